/*
 * Callback through which a hosted screen hands text to its activity.
 */
package zalvonia.android.fdcalculator.util

/**
 * Implemented by the activity that hosts HomeFragment; takes the maturity amount for an extension.
 */
interface Communicator {
    fun passData(data: String)
}
