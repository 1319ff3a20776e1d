/*
 * Shows each string in titles as a row of the detail_item layout, with the string at the same
 * index in descriptions beneath it.
 */
package app.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import zalvonia.android.fdcalculator.R

class DetailAdapter(private val context: Activity,val titles: Array<String>,val descriptions: Array<String>) : ArrayAdapter<String>(context,R.layout.detail_item, titles) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        // A new row is inflated on every call and convertView is not used. The row count comes
        // from titles, so descriptions needs at least as many entries.
        val rowView = inflater.inflate(R.layout.detail_item, null, true)

        val textTitleView = rowView.findViewById<TextView>(R.id.title)
        val descriptionView = rowView.findViewById<TextView>(R.id.description)

        textTitleView.text = titles[position]
        descriptionView.text = descriptions[position]

        return rowView
    }
}
