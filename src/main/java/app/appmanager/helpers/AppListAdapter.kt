package app.appmanager.helpers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo
import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo
import app.databinding.ItemGroupBinding
import app.databinding.ItemSubCuratedBinding
import app.databinding.LayoutAppBinding
import app.databinding.LayoutPlaceholderBinding

class AppListAdapter(application: MainApplication, callback: AppManagerListener) :
    AppListAdapter2(application, callback) {
    /**
     * Group rows use AppViewHolder, and bindGroup only fills holders of that type.
     */
    override fun createGroupHolder(parent: ViewGroup): BaseAppViewHolder {
        val binding = ItemGroupBinding.inflate(LayoutInflater.from(app), parent)
        return AppViewHolder(this,binding)
    }

    /**
     * attachToParent is false because RecyclerView attaches item views itself. Attaching here
     * would give the view a parent twice.
     */
    override fun createAppHolder(parent: ViewGroup): AppViewHolder2 {
        val binding = DataBindingUtil.inflate<LayoutAppBinding>(
            LayoutInflater.from(app),
            R.layout.item_app_manager, parent, false
        )
        return UpdateViewHolder(this,binding)
    }

    override fun createSubCuratedHolder(parent: ViewGroup): GenericViewHolder {
        val binding = ItemSubCuratedBinding.inflate(LayoutInflater.from(app), parent)
        return SubCuratedViewHolder(binding)
    }

    /**
     * Placeholder rows are served by SmallAppViewHolder, which bindPlaceholder checks for.
     */
    override fun createPlaceholderHolder(parent: ViewGroup): GenericViewHolder {
        val binding = DataBindingUtil.inflate<LayoutPlaceholderBinding>(
            LayoutInflater.from(app),
            R.layout.item_app_sys, parent, false
        )
        return SmallAppViewHolder(binding)
    }

    /**
     * A holder of any other type is left untouched. executePendingBindings applies the values at
     * once, so a recycled row never shows the previous item's data while it is laid out.
     */
    override fun bindGroup(viewHolder: BaseAppViewHolder, item: AppBean) {
        if (viewHolder is AppViewHolder) {
            viewHolder.bean = item
            val binding = viewHolder.binding as ItemGroupBinding
            binding.app = item
            binding.firstIcon = item.drawable1
            binding.secondIcon = item.drawable2
            binding.thirdIcon = item.drawable3
            binding.fourthIcon = item.drawable4
            binding.executePendingBindings()
        }
    }

    /**
     * The binding reads updateFlag, app and updateInfo together. info may be null, and then the
     * row has no pending update.
     */
    override fun bindApp(viewHolder: AppViewHolder2, item: AppBean, info: UpdateInfo?,updateFlag:Boolean) {
        if (viewHolder is UpdateViewHolder) {
            viewHolder.bean = item
            val binding = viewHolder.binding as LayoutAppBinding
            binding.updateFlag=updateFlag
            binding.app=item
            binding.updateInfo=info
            binding.executePendingBindings()
        }
    }

    override fun bindSubCurated(viewHolder: GenericViewHolder, item: SubCuratedInfo) {
        if (viewHolder is SubCuratedViewHolder) {
            val binding = viewHolder.binding as ItemSubCuratedBinding
            binding.curatedInfo = item
            binding.executePendingBindings()
        }
    }

    override fun bindPlaceholder(viewHolder: GenericViewHolder, item: AppBean) {
        if (viewHolder is SmallAppViewHolder) {
            val binding = viewHolder.binding as LayoutPlaceholderBinding
            binding.appInfo = item
            // Slot mapping: drawable1 is the large icon, drawable2 the overlay, drawable3 the
            // banner and drawable4 the icon.
            binding.setLargeIconDrawable(item.drawable1)
            binding.setOverlayDrawable(item.drawable2)
            binding.setBannerDrawable(item.drawable3)
            binding.setIconDrawable(item.drawable4)
            binding.executePendingBindings()
        }
    }
}
