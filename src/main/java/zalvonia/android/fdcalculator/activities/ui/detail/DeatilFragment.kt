/*
 * Shows three fixed-deposit help topics, each a title with a long body, in a ListView.
 * onCreateView inflates the layout, builds two hard-coded parallel arrays of titles and bodies,
 * and hands them with the hosting activity to DetailAdapter, which supplies the list rows. It then
 * attaches a click listener that shows a toast with the tapped item and its id. No state is kept
 * in fields, so everything is rebuilt each time the view is created.
 */
package zalvonia.android.fdcalculator.activities.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import zalvonia.android.fdcalculator.R
import app.adapter.DetailAdapter

class DeatilFragment : Fragment() {

    /**
     * This only calls the base class. The views are all locals of onCreateView, so no field
     * references need clearing when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.deatil_fragment, container, false)

        // Each title matches the body at the same index in descriptions, so the two arrays must
        // keep the same length and order.
        var titles = arrayOf("What is FD or Fixed Deposit","How to Use FD Calculator?","FD Calculator – Benefits")
        var descriptions = arrayOf(" Fixed Deposit is a kind of Term Deposit with higher interest rate (as compared to regular savings account) and because of high interest rate and low risk, it's quite a popular investment choice in India. The interest rate is fixed for the whole maturity period and, it's usually considered as an extremely safe investment. (AAA) \n" +
                "\n" +
                "The interest rates differ bank to bank and also on the maturity period (usually 1-3 years of term deposits offer higher interest rate). The interest is compounded quarterly (every three months) in most banks. \n" +
                "\n" +
                "Fixed Deposits have very low liquidity, and, you're not supposed to withdraw any amount (however you could take loan at low interest rate @ 1% or 2%) before maturity date. If you do, a penalty may be applied and the interest rate will be reduced. However, few banks (e.g ICICI) do offer fixed deposits with premature withdrawal facility. \n" +
                "\n" +
                "You also need to pay taxes on the interest earned during a financial year, depending on your tax bracket. If you're in 30% tax bracket, it would be better if you invest in debt or liquid funds. (returns are somewhat similar but you get the benefit of indexation) For long term need, you could also look for some alternatives to FD, such as Ultra Short Bond funds or liquid funds or PPF (very safe and it has tax benefit as well - sec 80C) and setting up SIP for equity mutual funds. Investing in equity asset is risky but it has potential to generate higher returns in long term, FD would barely beat inflation and actual returns are lower if you consider inflation and taxes \n" +
                "\n",
                "To use the FD calculator available here follow the steps stated below:\n" +
                "\n" +
                "Enter the deposit amount in the first field (Fixed Deposit Amount)\n" +
                "Enter the interest rate in the next field (Rate of Interest)\n" +
                "Enter the tenure duration (the period for which you want FD to be active)\n" +
                "Note: You can choose to enter FD duration in months or years.\n" +
                "\n" +
                "Hit the 'Calculate' button. The estimated maturity amount will be displayed in the table below the FD Calculator tool. You can also check the total interest in the column next to the maturity amount.",
                "Some of the prime merits of using the FD Calculator present are listed here:\n" +
                        "\n" +
                        "No scope of errors since it’s an automatic calculator\n" +
                        "Zeroing-in of cumbersome calculations at multiple tenure, amount and rates thus saving time and effort\n" +
                        "The tool is free of cost thus customers can use it multiple times and compare returns for different combinations of FD rates, tenure and amount")

        // The cast throws if the layout has no view with this id or that view is not a ListView.
        var listView = root.findViewById(R.id.listview_deatil) as ListView
        // The adapter stays null while the fragment has no activity, because DetailAdapter needs
        // the activity passed to it.
        var detailadapter: DetailAdapter?=null
        activity?.let {
            // The same titles and descriptions arrays are passed together, so row i pairs
            // titles[i] with descriptions[i].
            detailadapter = DetailAdapter(it, titles, descriptions)
        }
        // If the adapter is still null here, the list is simply shown empty and no rows can be
        // clicked.
        listView.adapter = detailadapter
        listView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // getItemAtPosition returns whatever the adapter's getItem gives for that row, and
                // the toast prints it with its string form.
                val item = parent.getItemAtPosition(position)
                // The id also comes from the adapter, through getItemId, so its value depends on
                // how DetailAdapter numbers its rows.
                val itemId: Long = parent.getItemIdAtPosition(position)

                // The fragment's activity is used as the toast context. With position 1, the text
                // reads "Click on item at " + item + " its item id " + itemId.
                Toast.makeText(activity, "Click on item at " + item + " its item id " + itemId, Toast.LENGTH_LONG).show()
            }
        })
        return root
    }

}
