package app.ui.sheet

import android.content.Context
import android.widget.RelativeLayout
import com.fortuneonline.app.R

/**
 * Styles the root of an alert: the rounded card background that shows through the dialog's
 * transparent window.
 */
class ViewStyler {
    companion object {
        fun applyStyle(context: Context, root: RelativeLayout) {
            root.background = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.sheets_dialog_background)
        }
    }
}
