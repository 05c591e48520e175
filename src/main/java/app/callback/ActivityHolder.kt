package app.callback

import ansh0.ehgo4.ex1k8.data.model.AppBean
import app.config.AppBeanCallback
import app.config.AppSelectDialog

/** The key-shortcut picker's app callback (kind 29): the picked app goes to the selected shortcut of [owner]. */
class ActivityHolder(private val kind: Int, private val owner: Any) : AppBeanCallback {
    override fun accept(appBean: AppBean) {
        AppSelectDialog.assignSelectedKey(owner as AppSelectDialog, appBean)
    }
}
