/*
 * Robolectric tests that drive MainActivity through its views and menu: typing into fields,
 * clicking buttons, picking from popups and opening the detail, share and rate screens. Each test
 * gets a fresh activity from start(), and helpers idle the main looper after every click or menu
 * choice so queued fragment transactions finish before asserting. The report screen is built
 * separately from the intent the calculator started, because started activities are only recorded,
 * not launched. Toasts and started intents are read back through Robolectric shadows.
 */
package zalvonia.android.fdcalculator

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import app.model.ReportEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalvonia.android.fdcalculator.activities.MainActivity
import zalvonia.android.fdcalculator.activities.ui.home.HomeFragment
import zalvonia.android.fdcalculator.activities.ui.report.ReportActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // setup() runs create, start and resume, so HomeFragment is already in the container.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Fragment transactions and popup work are queued on the main looper; without idling,
     * assertions would see the old state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun type(id: Int, value: String) = activity.findViewById<EditText>(id).setText(value)

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun menu(id: Int) {
        shadowOf(activity).clickMenuItem(id)
        idle()
    }

    private fun pickFromPopup(field: Int, title: String) {
        click(field)
        // Clicking the field opens a popup, and the latest one recorded is taken as that field's
        // list.
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView as ListView
        // first throws if no row's text equals title, failing the test instead of clicking a wrong
        // row.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(null, position, list.adapter.getItemId(position))
        idle()
    }

    /**
     * Frequency is left as it is, so calculations here use whatever that field holds.
     */
    private fun calculate(deposit: String, rate: String, period: String) {
        type(R.id.ed_ppf_depositAmount, deposit)
        type(R.id.ed_ppf_interestRate, rate)
        type(R.id.ed_ppf_maturityPeriod, period)
        click(R.id.btn_calculate)
    }

    private fun assertCalculatorShown() {
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
        // Confirms the menu screens handed the container back without closing the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun startShowsCalculatorUnderActionBar() {
        assertTrue(activity.supportActionBar!!.isShowing)
        assertCalculatorShown()
        assertTrue(activity.findViewById<View>(R.id.btn_calculate).isShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_report).visibility)
    }

    @Test
    fun frequencyPopupWritesPeriodsPerYear() {
        pickFromPopup(R.id.ed_ppf_frequency, "Quarterly")
        // The popup shows a label but writes the periods per year: Quarterly gives 4.
        assertEquals("4", text(R.id.ed_ppf_frequency))
    }

    @Test
    fun maturityPopupWritesPeriod() {
        pickFromPopup(R.id.ed_ppf_maturityPeriod, "5")
        assertEquals("5", text(R.id.ed_ppf_maturityPeriod))
    }

    @Test
    fun calculateShowsResultsAndReport() {
        calculate("1000", "10", "2")
        // With frequency empty, compounding is yearly: 1000 × 1.1 × 1.1 = 1210, so interest is
        // 1210 − 1000 = 210.
        assertEquals("Maturity Amount-  1210.00", text(R.id.txt_maturityAmount))
        assertEquals("Total Deposit -  1000.00", text(R.id.txt_totalDeposit))
        assertEquals("Total Interest -  210.00", text(R.id.txt_totalInterest))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_report).visibility)
        calculate("500.1", "10", "1")
        // One year at 10% on 500.1 gives 550.11, showing two decimals are kept.
        assertEquals("Maturity Amount-  550.11", text(R.id.txt_maturityAmount))
        assertEquals("Total Deposit -  500.10", text(R.id.txt_totalDeposit))
    }

    @Test
    fun calculateRejectsBadInput() {
        val cases = listOf(
            Triple("", "10", R.id.ed_ppf_depositAmount to "Deposit amount shouldn't be Empty"),
            Triple("499", "10", R.id.ed_ppf_depositAmount to "Deposit amount shouldn't be less then 500"),
            Triple("1000", "", R.id.ed_ppf_interestRate to "Interest amount shouldn't be Empty"),
            Triple("1000", "16", R.id.ed_ppf_interestRate to "Interest amount shouldn't be more then 15%"))
        for ((deposit, rate, error) in cases) {
            // Clears any earlier error so the check reflects only this run's validation.
            activity.findViewById<EditText>(error.first).error = null
            calculate(deposit, rate, "2")
            assertEquals(error.second, activity.findViewById<EditText>(error.first).error.toString())
            // No result text is written and the report button stays hidden when validation fails.
            assertEquals("", text(R.id.txt_maturityAmount))
            assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_report).visibility)
        }
        // The empty-period error is reached only once deposit and rate are valid.
        calculate("1000", "10", "")
        assertEquals("Maturity period shouldn't be Empty", activity.findViewById<EditText>(R.id.ed_ppf_maturityPeriod).error.toString())
    }

    @Test
    fun clearBlanksAllButMaturityPeriod() {
        type(R.id.ed_ppf_frequency, "4")
        calculate("1000", "10", "2")
        click(R.id.btn_clear)
        for (id in listOf(R.id.ed_ppf_depositAmount, R.id.ed_ppf_frequency, R.id.ed_ppf_interestRate,
                R.id.txt_maturityAmount, R.id.txt_totalDeposit, R.id.txt_totalInterest)) {
            assertEquals("", text(id))
        }
        assertEquals("2", text(R.id.ed_ppf_maturityPeriod))
    }

    /**
     * The report screen is built straight from the recorded intent, since Robolectric does not
     * launch started activities.
     */
    private fun report(intent: Intent) = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()

    private fun rows(report: ReportActivity) = report.findViewById<ListView>(R.id.list_report).adapter

    @Test
    fun reportListsOneRowAYearAndUpReturns() {
        calculate("1000", "7.5", "2")
        click(R.id.btn_report)
        val report = report(shadowOf(activity).nextStartedActivity)
        assertEquals("Reports", report.supportActionBar!!.title)
        // Year 1 earns 7.5% of 1000 = 75, closing at 1075; year 2 earns 80.625, stored as 80, so
        // the balance closes at 1075 + 80 = 1155.0, while deposit stays 1000.0.
        assertEquals(listOf(ReportEntry(1, 1000.0, 75, 1075.0, 0.0, 0.0), ReportEntry(2, 1000.0, 80, 1155.0, 0.0, 0.0)),
            (0 until rows(report).count).map { rows(report).getItem(it) })
        val list = report.findViewById<ListView>(R.id.list_report)
        val row = list.adapter.getView(1, null, list)
        assertEquals("1155.0", row.findViewById<TextView>(R.id.closingbalance).text.toString())
        list.performItemClick(row, 1, 1)
        // The toast text begins with the data class toString of the clicked entry.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Click on item at ReportEntry(year=2"))
        // Up from the action bar finishes the report activity.
        shadowOf(report).clickMenuItem(android.R.id.home)
        assertTrue(report.isFinishing)
    }

    @Test
    fun reportKeepsAtMostFifteenRowsAndNoneWithoutExtras() {
        val intent = Intent(activity, ReportActivity::class.java)
        // Without extras the report has no rows.
        assertEquals(0, rows(report(intent)).count)
        intent.putExtra("deposit", 1000.0).putExtra("interestRate", 7.5).putExtra("duration", 20)
        // A 20-year duration still gives only 15 rows.
        assertEquals(15, rows(report(intent)).count)
    }

    @Test
    fun extensionPutsMaturityAmountIntoDeposit() {
        calculate("1000", "10", "2")
        click(R.id.btn_extension)
        // The maturity amount arrives without its label, only the formatted number.
        assertEquals("1210.00", text(R.id.ed_ppf_depositAmount))
    }

    @Test
    fun detailsListThreeTopics() {
        menu(R.id.menu_detail)
        val list = activity.findViewById<ListView>(R.id.listview_deatil)
        // Rows are built through getView so their title views can be read.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
        assertEquals(listOf("What is FD or Fixed Deposit", "How to Use FD Calculator?", "FD Calculator – Benefits"),
            rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        list.performItemClick(rows[1], 1, 1)
        assertEquals("Click on item at How to Use FD Calculator? its item id 1", ShadowToast.getTextOfLatestToast())
        // The detail fragment sits on the back stack, so back pops it; idling runs that queued
        // pop.
        activity.onBackPressed()
        idle()
        assertCalculatorShown()
    }

    @Test
    fun shareStartsChooserAndReturns() {
        menu(R.id.menu_share)
        // The share menu starts a chooser wrapping a plain-text send intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val message = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(message.startsWith("FD and RD Calculation"))
        assertTrue(message.endsWith("\n\nhttp://play.google.com/store/apps/details?id=zalvonia.android.fdcalculator"))
        assertCalculatorShown()
    }

    @Test
    fun rateOpensMarketOrWebStoreAndReturns() {
        menu(R.id.menu_rate)
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse("market://details?id=zalvonia.android.fdcalculator"), market.data)
        // The flags are compared as one whole int, so any flag added or removed fails the test.
        assertEquals(1208483840, market.flags)
        assertCalculatorShown()

        // With a resolver only for the web intent and activity checking on, starting the
        // unresolved first intent fails and the rate screen falls back to the web one.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=zalvonia.android.fdcalculator"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.Page" }
        })
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        menu(R.id.menu_rate)
        assertEquals(web.data, shadowOf(activity).nextStartedActivity.data)
        // Only the web intent was recorded; the failed start left no entry.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertCalculatorShown()
    }
}
