/*
 * Shows the system apps in a dialog and launches the one clicked. onCreateView reads
 * appsFlow.value a single time, so the list is a snapshot and later emissions do not reach it. The
 * view model comes from the constructor or, failing that, from the parent AppManagerFragment.
 * SysAppAdapter builds each row as a plain TextView with the app's icon at its start.
 */
package app.appmanager.helpers

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

/**
 * The system-apps tile's dialog: the system apps (AppManagerViewModel.appsFlow) in a vertical
 * list; OK on one launches it. HorizontalSysAppDialog is the same in a row (display mode 6).
 * Rebuilt after its screen is recreated, it takes the view model of the app manager page that
 * shows it.
 */
open class SysAppDialog(private val viewModel: AppManagerViewModel? = null, private val horizontal: Boolean = false) :
    DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no view model passed in, the parent fragment must be an AppManagerFragment, or the
        // cast throws.
        val apps = (viewModel ?: (requireParentFragment() as AppManagerFragment).viewModel as AppManagerViewModel).appsFlow.value
        return RecyclerView(requireContext()).apply {
            // The framework saves and restores a view's state only when the view has an id.
            id = R.id.rv_app_list
            layoutManager = LinearLayoutManager(
                context, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false
            )
            adapter = SysAppAdapter(apps)
        }
    }

    /**
     * Keeps the list it was given and does not observe appsFlow.
     */
    private inner class SysAppAdapter(private val apps: List<AppBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = apps.size

        /**
         * Each row is focusable so remote navigation can land on it; the padding values are raw
         * pixels.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                isFocusable = true
                textSize = 24f
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = 16
                setPadding(24, 16, 24, 16)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = apps[position]
            val view = holder.itemView as TextView
            view.text = bean.label
            // setCompoundDrawables uses the drawable's own bounds, so they are first set on the
            // bean's icon to 64 by 64 pixels. A null icon leaves the row without one.
            view.setCompoundDrawables(bean.icon?.apply { setBounds(0, 0, 64, 64) }, null, null, null)
            view.setOnClickListener {
                // A package with no launch activity yields null, and the click then does nothing.
                val intent = it.context.packageManager.getLaunchIntentForPackage(bean.pkgName) ?: return@setOnClickListener
                it.context.startActivity(intent)
            }
        }
    }
}

/**
 * Passes only horizontal = true, which switches the LinearLayoutManager to a horizontal row.
 */
class HorizontalSysAppDialog(viewModel: AppManagerViewModel? = null) : SysAppDialog(viewModel, true)
