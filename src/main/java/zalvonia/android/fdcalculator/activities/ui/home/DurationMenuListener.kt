/*
 * Lets the user pick a period count from a popup menu instead of typing it. Each click builds a
 * new PopupMenu anchored to the given EditText and fills it from extensionperiodmenu. The chosen
 * item's number, from 1 to 10, is then written into that field, which HomeFragment later reads as
 * an Int.
 */
package zalvonia.android.fdcalculator.activities.ui.home

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import zalvonia.android.fdcalculator.R

class DurationMenuListener(context: Context, editText: EditText) :
    View.OnClickListener {

    private val context: Context = context
    private val editText: EditText = editText

    override fun onClick(v: View) {
        // The menu is anchored to the stored EditText, not to the clicked view v, so it opens at
        // the field even when another view owns this listener.
        val popup = PopupMenu(context, editText)
        SupportMenuInflater(context).inflate(R.menu.extensionperiodmenu, popup.menu)
        popup.setOnMenuItemClickListener(
            object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    // The ten item ids map in order to "1" through "10". For example, action_25
                    // writes "5" and action_50 writes "10".
                    val str: String = when (item.itemId) {
                        R.id.action_5 -> "1"
                        R.id.action_10 -> "2"
                        R.id.action_15 -> "3"
                        R.id.action_20 -> "4"
                        R.id.action_25 -> "5"
                        R.id.action_30 -> "6"
                        R.id.action_35 -> "7"
                        R.id.action_40 -> "8"
                        R.id.action_45 -> "9"
                        R.id.action_50 -> "10"
                        else -> return true
                    }
                    // This replaces the field's whole text. The values are always whole numbers,
                    // so HomeFragment's toInt parse accepts them.
                    editText.setText(str)
                    return true
                }
            })
        popup.show()
    }
}
