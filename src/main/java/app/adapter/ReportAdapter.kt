/*
 * Turns a list of ReportEntry values into rows of the report_item layout, with one text field each
 * for year, deposit, closing balance, interest, loan and withdrawal. getView inflates a row only
 * when the list offers no recycled view. It keeps that row's six TextViews in a ViewHolder stored
 * in the row's tag, so later calls skip findViewById.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import zalvonia.android.fdcalculator.R

import app.model.ReportEntry

class ReportAdapter(private val context: Activity, myReportList: ArrayList<ReportEntry>) : ArrayAdapter<ReportEntry?>(context, R.layout.report_item, myReportList) {

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        val holder: ViewHolder
        var rowView = convertView
        // reuse views
        if (rowView == null) {
            val layoutInflater = LayoutInflater.from(context)
            // Passing the parent with attachToRoot false lets the layout's own parameters apply,
            // while the list itself adds the row.
            rowView = layoutInflater.inflate(R.layout.report_item, viewGroup, false)
            // configure view holder
            holder = ViewHolder()
            holder.year = rowView!!.findViewById(R.id.year)
            holder.deposit = rowView.findViewById(R.id.deposit)
            holder.closingBalance = rowView.findViewById(R.id.closingbalance)
            holder.interest = rowView.findViewById(R.id.interest)
            holder.loan = rowView.findViewById(R.id.loan)
            holder.withdrawal = rowView.findViewById(R.id.withdrawal)
        } else {
            // a recycled view carries its holder in the tag
            holder = rowView.tag as ViewHolder
        }
        // fill data
        val item = getItem(position)
        // The !! relies on the list holding no null entries. Each value is shown through toString,
        // with no number formatting.
        holder.year!!.text = item!!.year.toString()
        holder.deposit!!.text = item.deposit.toString()
        holder.closingBalance!!.text = item.closingBalance.toString()
        holder.interest!!.text = item.interest.toString()
        holder.loan!!.text = item.loan.toString()
        holder.withdrawal!!.text = item.withdrawal.toString()
        rowView.tag = holder
        return rowView
    }

    internal class ViewHolder {
        var year: TextView? = null
        var deposit: TextView? = null
        var closingBalance: TextView? = null
        var interest: TextView? = null
        var loan: TextView? = null
        var withdrawal: TextView? = null
    }
}
