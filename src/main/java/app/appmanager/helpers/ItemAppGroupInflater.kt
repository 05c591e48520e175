/*
 * Inflates item_app_group_list into an ItemAppGroupListBinding whose root must be a Button, used
 * for both binding fields.
 */
package app.appmanager.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ansh0.ehgo4.ex1k8.R
import app.databinding.ItemAppGroupListBinding

object ItemAppGroupInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemAppGroupListBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAppGroupListBinding {
        val view: View? = inflater.inflate(R.layout.item_app_group_list, parent, false)
        // The layout is inflated detached and added by hand, so parent must be non-null whenever
        // attachToParent is true or the !! throws.
        if (attachToParent) parent!!.addView(view)
        if (view == null) throw NullPointerException("rootView")
        // A root that is not a Button throws ClassCastException here.
        val button = view as Button
        return ItemAppGroupListBinding(button, button)
    }
}
