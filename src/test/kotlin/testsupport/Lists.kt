/*
 * Climbs from the first view showing the text up to the RecyclerView's direct child, and taps that
 * whole row.
 */
package testsupport

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Taps the row of a list under [root] (a page's list, or a dialog's window) that shows [text]. */
fun tapRow(root: View, text: String) {
    var row: View = viewWithText(root, text)!!
    while (row.parent !is RecyclerView) row = row.parent as View
    tap(row)
}
