/*
 * Runs the fixed-deposit calculator screen. onCreateView looks up the inputs, the buttons and the
 * result views, then wires the listeners. The frequency and period fields open popup menus.
 * Calculate checks the inputs, grows the deposit by the full rate once per period and shows
 * rounded results. Clear empties the form. The extension button sends the shown maturity amount to
 * the hosting activity through Communicator, and Report opens ReportActivity. The results live in
 * locals captured by these lambdas, so Report sends whatever the last successful Calculate stored,
 * or zeros before any.
 */
package zalvonia.android.fdcalculator.activities.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import zalvonia.android.fdcalculator.R
import zalvonia.android.fdcalculator.activities.ui.report.ReportActivity
import zalvonia.android.fdcalculator.util.Communicator
import java.math.BigDecimal
import java.math.RoundingMode

class HomeFragment : Fragment() {
    /**
     * This only calls the base class. The views are locals captured by listeners, not fields, so
     * nothing is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * comm is set in onCreateView. Reading it before that throws, because the property is
     * lateinit.
     */
    lateinit var comm:Communicator
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        // These locals outlive onCreateView because the click lambdas capture them. Calculate
        // writes them, and Report reads them later.
        var maturityAmount = 0.0
        var totalInterest = 0.0
        var totalDeposit: Double = 0.0
        var depositAmount: Double = 0.0
        var interestRate: Double = 0.0
        var maturityPeriod: Int = 0
        // If context is null, requireContext throws instead of returning null, so ppf_ct is never
        // null.
        val ppf_ct = context ?: requireContext()
        val ed_ppf_depositAmount = root.findViewById(R.id.ed_ppf_depositAmount) as EditText
        val ed_ppf_frequency = root.findViewById(R.id.ed_ppf_frequency) as EditText
        val ed_ppf_interestRate = root.findViewById(R.id.ed_ppf_interestRate) as EditText
        val ed_ppf_maturityPeriod = root.findViewById(R.id.ed_ppf_maturityPeriod) as EditText
        val btn_calculate = root.findViewById(R.id.btn_calculate) as Button
        val btn_clear = root.findViewById(R.id.btn_clear) as Button
        val btn_extension = root.findViewById(R.id.btn_extension) as Button
        val btn_report = root.findViewById(R.id.btn_report) as Button
        val txt_maturityAmount = root.findViewById(R.id.txt_maturityAmount) as TextView
        val txt_totalDeposit = root.findViewById(R.id.txt_totalDeposit) as TextView
        val txt_totalInterest = root.findViewById(R.id.txt_totalInterest) as TextView
// The hosting activity must implement Communicator, or this cast throws when the view is created.
comm = activity as Communicator
        ed_ppf_frequency.setOnClickListener(FrequencyMenuListener(ppf_ct,ed_ppf_frequency))
        ed_ppf_maturityPeriod.setOnClickListener(DurationMenuListener(ppf_ct,ed_ppf_maturityPeriod))
        btn_calculate.setOnClickListener {
            // Each check sets an error on the first bad field and stops, so only one error shows
            // per tap.
            if (ed_ppf_depositAmount.text.length==0){
                ed_ppf_depositAmount.setError("Deposit amount shouldn't be Empty",resources.getDrawable(android.R.drawable.stat_notify_error))
                return@setOnClickListener
            }
            // The minimum is inclusive: 500 passes and 499.99 is rejected.
            if (ed_ppf_depositAmount.text.toString().toDouble()<500){
                ed_ppf_depositAmount.setError("Deposit amount shouldn't be less then 500",resources.getDrawable(android.R.drawable.stat_notify_error))
                return@setOnClickListener
            }
            if (ed_ppf_interestRate.text.length==0){
                ed_ppf_interestRate.setError("Interest amount shouldn't be Empty",resources.getDrawable(android.R.drawable.stat_notify_error))
                return@setOnClickListener
            }
            // The maximum is inclusive: 15 passes. There is no lower bound, so a rate of 0 gives
            // zero interest.
            if (ed_ppf_interestRate.text.toString().toDouble()>15){
                ed_ppf_interestRate.setError("Interest amount shouldn't be more then 15%",resources.getDrawable(android.R.drawable.stat_notify_error))
                return@setOnClickListener
            }
            if (ed_ppf_maturityPeriod.text.length==0){
                ed_ppf_maturityPeriod.setError("Maturity period shouldn't be Empty",resources.getDrawable(android.R.drawable.stat_notify_error))
                return@setOnClickListener
            }
            // Both totals start from zero on every tap, so pressing Calculate again does not add
            // onto the previous result.
            totalInterest = 0.0
            var openingBalance: Double = 0.0
            depositAmount = ed_ppf_depositAmount.text.toString().toDouble()
            // Only a single deposit goes in, so the total deposit always equals the entered
            // amount.
            openingBalance += depositAmount * 1
            totalDeposit = openingBalance
            interestRate = ed_ppf_interestRate.text.toString().toDouble()
            maturityPeriod = ed_ppf_maturityPeriod.text.toString().toInt()

            // The full rate is applied once in each period, and each period's interest is added to
            // the balance. Take 1000 at 10 over 2 periods: period 1 adds 100 for a balance of
            // 1100, and period 2 adds 110 for 1210, so the total interest is 210. If the period is
            // 0, the loop does not run and the deposit is returned unchanged.
            for (period in 1..maturityPeriod) {
                var ci =
                    openingBalance * interestRate / 100

                openingBalance += ci

                totalInterest = totalInterest.plus(ci)
                maturityAmount = openingBalance
                // This writes to standard output and does not change the displayed results.
                println("test data--${interestRate}--${openingBalance}--${totalInterest}")
            }
            // BigDecimal.valueOf takes the double's shortest decimal form (500.1, not its binary
            // value), and CEILING rounds any leftover fraction up, e.g. 1210.001 shows as 1210.01.
            txt_maturityAmount.setText("Maturity Amount-  "+ BigDecimal.valueOf(openingBalance).setScale(2, RoundingMode.CEILING))
            // The total deposit uses the same two-decimal CEILING rounding as the maturity amount.
            txt_totalDeposit.setText("Total Deposit -  "+ BigDecimal.valueOf(totalDeposit).setScale(2, RoundingMode.CEILING))
            txt_totalInterest.setText("Total Interest -  "+ BigDecimal.valueOf(totalInterest).setScale(2, RoundingMode.CEILING))

            // The report button becomes visible only after a calculation passes every check.
            btn_report.visibility = View.VISIBLE
        }
        btn_extension.setOnClickListener {
            // The prefix removed here must match the label written by Calculate exactly, including
            // its two spaces. For example, "Maturity Amount-  1210.00" is passed on as "1210.00".
            comm.passData(txt_maturityAmount.text.toString().replace("Maturity Amount-  ", ""))
        }
        btn_clear.setOnClickListener(ClearClickListener(ed_ppf_depositAmount,ed_ppf_frequency,ed_ppf_interestRate,txt_maturityAmount,txt_totalDeposit,txt_totalInterest))

        // The lambda reads the captured variables when it is clicked, so it sends the values from
        // the most recent Calculate. The opening balance sent is always 0.0.
        btn_report.setOnClickListener {
            startActivity(Intent(activity, ReportActivity::class.java)
                .putExtra("openingbalance", 0.0)
                .putExtra("deposit", depositAmount)
                .putExtra("interestRate", interestRate)
                .putExtra("duration", maturityPeriod)
            )
        }
        return root
    }

}
