package app.appmanager.helpers

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A grid tile holder with its data binding. */
open class GenericViewHolder(@JvmField val binding: ViewDataBinding, view: View) : RecyclerView.ViewHolder(view)

/** Curated (not installed) tile; the large adapter also serves its system tile through it. */
open class SubCuratedViewHolder(binding: ViewDataBinding) : GenericViewHolder(binding, binding.root)

/** The system-apps tile. */
class SmallAppViewHolder(binding: ViewDataBinding) : SubCuratedViewHolder(binding)

/** Curated tile of the large (horizontal) grid. */
class BaseAppViewHolderSubCurated(binding: ViewDataBinding) : SubCuratedViewHolder(binding)
