/*
 * Adapts a list of Choice items to a spinner-style view and shows each choice's title. The closed
 * view uses the primary text colour and the drop-down rows the secondary one. Items are read from
 * the adapter's own reference to the list, and each item's position serves as its id.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belbera.app.ui.model.Choice
import com.fortuneonline.app.R

class ChoiceArrayAdapter(context: Context, resource: Int, objects: List<Choice>) : ArrayAdapter<Choice>(context, resource, objects) {

    private var viewContext: Context = context
    private var layoutResourceId: Int = resource
    private val items: List<Choice> = objects


    override fun getItem(position: Int): Choice {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        // The superclass inflates or reuses the row from the layout resource; the cast below
        // requires that row to be a TextView.
        val view = super.getDropDownView(position, convertView, parent)
        val text = view as TextView
        text.setTextColor(ContextCompat.getColor(view.context, R.color.colorTextSecondary))
        // Overwrites the text the superclass set with the choice's title.
        text.text = items[position].title

        return text
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they change when the list order changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val text = super.getView(position, convertView, parent) as TextView
        text.setTextColor(ContextCompat.getColor(text.context, R.color.colorTextPrimary))
        text.text = items[position].title
        return text

    }
}
