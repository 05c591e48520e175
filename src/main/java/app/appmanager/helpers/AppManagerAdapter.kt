/*
 * Supplies the layouts and data bindings for the four row kinds the base list adapter asks for:
 * app groups, single apps with update state, placeholder cards and curated entries. Each create
 * method inflates a data-binding layout without attaching it to the parent and wraps it in a
 * holder. Each bind method checks the holder type, pushes the bean, update info or curated info
 * into the binding, and then calls executePendingBindings so the row shows the new values at once
 * instead of on the next frame. A holder of any other type is left untouched.
 */
package app.appmanager.helpers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo
import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo
import app.databinding.AppBaseBinding
import app.databinding.AppCardBinding
import app.databinding.AppCuratedBaseBinding
import app.databinding.AppItemBinding6

class AppManagerAdapter(app: MainApplication, listener: AppManagerListener) :
    AppListAdapter2(app, listener) {
    override fun createGroupHolder(parent: ViewGroup): BaseAppViewHolder {
        // The non-null assertion throws if inflation yields no binding for the layout, so the
        // layout must be a data-binding layout of the type the holder expects.
        return AppViewHolder(
            this, DataBindingUtil.inflate(
                LayoutInflater.from(app), R.layout.item_app_group_horizontal, parent, false
            )!!
        )
    }

    override fun bindGroup(viewHolder: BaseAppViewHolder, appBean: AppBean) {
        if (viewHolder is AppViewHolder) {
            // The bean is stored both on the holder and in the binding. The four drawables are the
            // group's preview images filled in by GroupAppsCoroutine, and any of them may be null.
            viewHolder.bean = appBean
            (viewHolder.binding as AppBaseBinding).app = appBean
            (viewHolder.binding as AppBaseBinding).setFirstIcon(appBean.drawable1)
            (viewHolder.binding as AppBaseBinding).setSecondIcon(appBean.drawable2)
            (viewHolder.binding as AppBaseBinding).setThirdIcon(appBean.drawable3)
            (viewHolder.binding as AppBaseBinding).setFourthIcon(appBean.drawable4)
            (viewHolder.binding as AppBaseBinding).executePendingBindings()
        }
    }

    override fun createAppHolder(parent: ViewGroup): AppViewHolder2 {
        return AppUpdateViewHolder(
            this, DataBindingUtil.inflate(
                LayoutInflater.from(app), R.layout.item_app_manager_horizontal, parent, false
            )!!
        )
    }

    override fun bindApp(
        viewHolder: AppViewHolder2,
        appBean: AppBean,
        updateInfo: UpdateInfo?,
        enabled: Boolean
    ) {
        if (viewHolder is AppUpdateViewHolder) {
            // The update info may be null when no update data exists for this app. All three
            // values are set before the binding is executed, so they are applied together in one
            // pass.
            viewHolder.bean = appBean
            (viewHolder.binding as AppItemBinding6).setEnabled(enabled)
            (viewHolder.binding as AppItemBinding6).setAppInfo(appBean)
            (viewHolder.binding as AppItemBinding6).setUpdateInfo(updateInfo)
            (viewHolder.binding as AppItemBinding6).executePendingBindings()
        }
    }

    override fun createPlaceholderHolder(parent: ViewGroup): SubCuratedViewHolder {
        // Unlike the group and app holders, this holder receives only the binding and no adapter
        // reference.
        return SmallAppViewHolder(DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.item_app_sys_horizontal, parent, false)!!)
    }

    override fun bindPlaceholder(viewHolder: GenericViewHolder, appBean: AppBean) {
        // The same four drawable slots used by group rows feed the card's icon, poster, banner and
        // thumb images, in that order.
        if (viewHolder is SmallAppViewHolder) {
            (viewHolder.binding as AppCardBinding).appInfo = appBean
            (viewHolder.binding as AppCardBinding).iconDrawable = appBean.drawable1
            (viewHolder.binding as AppCardBinding).posterDrawable = appBean.drawable2
            (viewHolder.binding as AppCardBinding).bannerDrawable = appBean.drawable3
            (viewHolder.binding as AppCardBinding).thumbDrawable = appBean.drawable4
            (viewHolder.binding as AppCardBinding).executePendingBindings()
        }
    }

    override fun createSubCuratedHolder(parent: ViewGroup): SubCuratedViewHolder {
        val b: AppCuratedBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(app), R.layout.item_app_sub_horizontal, parent, false
        )!!
        return BaseAppViewHolderSubCurated(b)
    }

    override fun bindSubCurated(viewHolder: GenericViewHolder, subCuratedInfo: SubCuratedInfo) {
        // The whole SubCuratedInfo goes into the binding, and the layout reads what it shows from
        // that object.
        if (viewHolder is BaseAppViewHolderSubCurated) {
            (viewHolder.binding as AppCuratedBaseBinding).curatedInfo = subCuratedInfo
            (viewHolder.binding as AppCuratedBaseBinding).executePendingBindings()
        }
    }
}
