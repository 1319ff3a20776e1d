/*
 * Lets the user set how many times a year the deposit compounds, using a popup menu anchored to
 * the given EditText. Each click builds and shows a new PopupMenu from popup_menu. Choosing an
 * item writes its count per year into the field.
 */
package zalvonia.android.fdcalculator.activities.ui.home

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import zalvonia.android.fdcalculator.R

class FrequencyMenuListener( context: Context,  editText: EditText) :
    View.OnClickListener {

    private val context: Context = context
    private val editText: EditText =editText

    override fun onClick(v: View) {
        val popup = PopupMenu(context, editText)
        SupportMenuInflater(context).inflate(R.menu.popup_menu, popup.menu)
        popup.setOnMenuItemClickListener(
            object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    // Each value is the number of periods per year: yearly gives 1, halfyearly 2,
                    // thriceyear 3, quarterly 4, bimonthly 6 and monthly 12. Every one of them
                    // divides 12 evenly.
                    val str: String = when(item.itemId) {
                        R.id.action_yearly -> "1"
                        R.id.action_halfyearly -> "2"
                        R.id.action_thriceyear -> "3"
                        R.id.action_quarterly -> "4"
                        R.id.action_bimonthly -> "6"
                        R.id.action_monthly -> "12"
                        else -> return true
                    }
                    editText.setText(str)
                    return true
                }
            })
        popup.show()
    }
}
