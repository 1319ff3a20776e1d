/*
 * Resets the calculator form. The constructor keeps three input fields and three result views, and
 * any click sets all six to empty text. The clicked view is ignored.
 */
package zalvonia.android.fdcalculator.activities.ui.home

import android.view.View
import android.widget.EditText
import android.widget.TextView

class ClearClickListener(depositAmount: EditText, frequency: EditText, interestRate: EditText, maturityAmount: TextView, totalDeposit: TextView, totalInterest: TextView) :
    View.OnClickListener {
    private  var depositAmount:EditText=depositAmount
    private  var frequency:EditText=frequency
    private  var interestRate:EditText=interestRate
    private  var maturityAmount:TextView=maturityAmount
    private  var totalDeposit:TextView=totalDeposit
    private  var totalInterest:TextView=totalInterest



    /**
     * Each field is cleared on its own, with no check, so clicking an already empty form changes
     * nothing.
     */
    override fun onClick(v: View) {
        depositAmount.setText("")
        frequency.setText("")
        interestRate.setText("")
        maturityAmount.setText("")
        totalDeposit.setText("")
        totalInterest.setText("")

    }
}
