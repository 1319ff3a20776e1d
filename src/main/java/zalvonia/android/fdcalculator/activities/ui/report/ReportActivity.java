/*
 * Builds a year-by-year table of compound growth from extras in the launching intent and shows it
 * in a list. onCreate sets up the action bar with an up arrow, reads the deposit, rate and
 * duration, compounds the balance once per year, and hands the entries to a ReportAdapter.
 * onSupportNavigateUp routes the up arrow through the back dispatcher. Tapping a row only shows a
 * toast.
 */
package zalvonia.android.fdcalculator.activities.ui.report;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.ReportAdapter;
import app.model.ReportEntry;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import zalvonia.android.fdcalculator.R;

import java.util.ArrayList;

public final class ReportActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_report);
        ActionBar titleActionBar = getSupportActionBar();
        if (titleActionBar != null) {
            titleActionBar.setTitle("Reports");
        }
        ActionBar upActionBar = getSupportActionBar();
        if (upActionBar != null) {
            upActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar homeActionBar = getSupportActionBar();
        homeActionBar.setHomeButtonEnabled(true);
        TextView yearTextView = findViewById(R.id.year);
        TextView depositTextView = findViewById(R.id.deposit);
        TextView interestTextView = findViewById(R.id.interest);
        TextView closingbalanceTextView = findViewById(R.id.closingbalance);
        TextView loanTextView = findViewById(R.id.loan);
        TextView withdrawalTextView = findViewById(R.id.withdrawal);
        ListView list = findViewById(R.id.list_report);
        // Extras missing from the intent default to zero, so a launch without a duration produces
        // an empty list.
        ArrayList<ReportEntry> reportEntries = new ArrayList<>();
        double openingBalance = getIntent().getDoubleExtra("openingbalance", 0.0d);
        double deposit = getIntent().getDoubleExtra("deposit", 0.0d);
        double interestRate = getIntent().getDoubleExtra("interestRate", 0.0d);
        int duration = getIntent().getIntExtra("duration", 0);
        // A duration below 1 skips the loop entirely; otherwise the loop runs exactly duration
        // times, with year counting from 1 and the break at year == duration ending it.
        if (1 <= duration) {
            int year = 1;
            // Compounding starts from the deposit, and each entry records that same deposit rather
            // than a running total.
            double previousClosingBalance = deposit;
            while (true) {
                // Interest is the previous closing balance times the percentage rate, cast to int
                // so the fraction is dropped. Example: a deposit of 1000 at 7.5 gives 75 in year 1
                // (closing 1075), then 1075 × 7.5 / 100 = 80.625, kept as 80 (closing 1155).
                int interest = (int) ((previousClosingBalance * interestRate) / 100);
                double currentClosingBalance = previousClosingBalance + interest;
                // Every year from 1 through 15 reaches exactly one add call in this chain, each
                // with the last two values set to zero. For year 16 and later no branch adds, so
                // the list stops at 15 rows while compounding continues until the loop ends.
                if (year < 3) {
                    reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                } else if (year != 3) {
                    if (year != 4) {
                        if (year == 5) {
                            reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                        } else if (year != 6) {
                            if (year != 7) {
                                if (year != 8) {
                                    if (year != 9) {
                                        if (year != 10) {
                                            if (year != 11) {
                                                if (year != 12) {
                                                    if (year != 13) {
                                                        if (year != 14) {
                                                            if (year == 15) {
                                                                reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                                                            }
                                                        } else {
                                                            reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                                                        }
                                                    } else {
                                                        reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                                                    }
                                                } else {
                                                    reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                                                }
                                            } else {
                                                reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                                            }
                                        } else {
                                            reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                                        }
                                    } else {
                                        reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                                    }
                                } else {
                                    reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                                }
                            } else {
                                reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                            }
                        } else {
                            reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                        }
                    } else {
                        reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                    }
                } else {
                    reportEntries.add(new ReportEntry(year, deposit, interest, currentClosingBalance, 0.0d, 0.0d));
                }
                if (year == duration) {
                    break;
                }
                // Advancing happens after the exit check, so year never passes duration and the
                // last closing balance computed belongs to the final year.
                year++;
                previousClosingBalance = currentClosingBalance;
            }
        }
        ReportAdapter adapter = new ReportAdapter(this, reportEntries);
        if (list != null) {
            list.setAdapter(adapter);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition and getItemIdAtPosition ask the adapter for the tapped row's
                // object and id; the toast shows the object's string form.
                Toast.makeText(ReportActivity.this, "Click on item at " + adapterView.getItemAtPosition(position) + " its item id " + adapterView.getItemIdAtPosition(position), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sending the up arrow through the back dispatcher lets any registered back callbacks run
        // first and otherwise finishes the activity; returning true tells the framework the up
        // event was handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
