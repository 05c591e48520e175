package app.home.promote

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import android.view.View
import androidx.leanback.widget.Presenter
import app.adapter.TaggedDelegate
import app.databinding.PromoteBindingBase
import app.home3.OperationDialogFragment
import app.home3.ViewBounds
import app.logs.LogUploader

/**
 * Action that shows the operation dialog for a promote card.
 *
 * Stores the item and its index on the fragment, computes the view's absolute
 * screen position, reuses or creates the dialog fragment, configures it and shows it.
 *
 * @param info PromoteInfo for the promote card
 * @param viewHolder The view holder of the card
 * @param position Position of the item in the list
 */
class ShowOperationDialogAction(
    val owner: HomeFragment,
    val info: PromoteInfo,
    val viewHolder: Presenter.ViewHolder,
    val position: Int,
    val anchor: View
) : () -> Unit {
    override fun invoke() {
        val a = owner
        val info = this.info

        // Store the promote info on the fragment
        a.promoteInfo2 = info

        // Items bound with PromoteBindingBase are offset by 3
        val childViewHolder = viewHolder as HomeGridPromoteViewHolder<*>
        val bindingIsPromote = childViewHolder.binding is PromoteBindingBase
        // Example: a PromoteBindingBase card at position 2 stores focusedIndex 5, while a card
        // with the other binding at position 2 stores 2.
        val adjustedPosition = if (bindingIsPromote) position + 3 else position
        a.focusedIndex = adjustedPosition

        // Get or create the operation dialog fragment keyed by tag
        val fm = a.getChildFragmentManager()
        // Looking up by tag reuses an existing instance, so repeated long clicks reconfigure one
        // fragment instead of creating another.
        var fragment = fm.findFragmentByTag("OperationDialogFragment")
        if (fragment is OperationDialogFragment) {
            // Fragment already exists
        } else {
            LogUploader.logError("AndroidAutoSize", "NO CACHE")
            fragment = OperationDialogFragment()
        }
        val dialog = fragment as OperationDialogFragment

        // Compute absolute position of the view for dialog placement
        val location = IntArray(2)
        val view = anchor
        // getLocationOnScreen fills the top-left corner in screen pixels. With width and height,
        // this gives the card's bounds for placing the dialog.
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val width = view.getWidth()
        val height = view.getHeight()
        val areaInfo = ViewBounds(x, y, width, height)

        // This always equals adjustedPosition, and its string form is the gridConfig key.
        val groupPosition = if (bindingIsPromote) adjustedPosition else position
        val key = groupPosition.toString()
        // A missing or empty layout entry sets hasLayout to false.
        val layout = HomeFragment.gridConfig[if (info != null) key else ""] as String?
        val okLayout = !(layout == null || layout.length == 0)

        val delegate = TaggedDelegate(4, a)

        // Set flags on the dialog fragment
        dialog.hasLayout = okLayout
        dialog.enabled = true
        dialog.anchorArea = areaInfo
        dialog.callback = delegate

        // Show dialog if not already added
        if (!dialog.isAdded()) {
            // Showing a fragment that is already added throws IllegalStateException, which the
            // isAdded check avoids.
            dialog.show(fm, "OperationDialogFragment")
        }
    }
}
