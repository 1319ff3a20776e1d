/*
 * Hosts the calculator in a single container, swapping in the detail, share and rate fragments
 * from the options menu and returning to the calculator on back. Menu choices go onto the fragment
 * back stack, and back pops that stack before the activity is allowed to close. Through
 * Communicator it receives text and writes it straight into the deposit field of its own view
 * hierarchy.
 */
package zalvonia.android.fdcalculator.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import zalvonia.android.fdcalculator.R
import zalvonia.android.fdcalculator.activities.ui.detail.DeatilFragment
import zalvonia.android.fdcalculator.activities.ui.home.HomeFragment
import zalvonia.android.fdcalculator.activities.ui.rateus.RateFragment
import zalvonia.android.fdcalculator.activities.ui.share.ShareFragment
import zalvonia.android.fdcalculator.util.Communicator

/**
 * Launcher: shows the calculator and reaches the other screens from the action bar's menu.
 */
class MainActivity : AppCompatActivity(), Communicator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // After recreation the fragment manager restores the existing fragment, so adding again
        // would stack a second HomeFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, HomeFragment()).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val fragment = when (item.itemId) {
            R.id.menu_detail -> DeatilFragment()
            R.id.menu_share -> ShareFragment()
            R.id.menu_rate -> RateFragment()
            else -> return super.onOptionsItemSelected(item)
        }
        // Being on the back stack lets back return to the calculator instead of closing the
        // activity.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
        return true
    }

    // Share and Rate call this while their own transaction still runs, so the pop is queued.
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    // Extension: the maturity amount becomes the calculator's deposit amount.
    override fun passData(data: String) {
        // The lookup runs on the activity's current views, so it reaches the field only while
        // HomeFragment's view is attached.
        findViewById<EditText>(R.id.ed_ppf_depositAmount).setText(data)
    }
}
