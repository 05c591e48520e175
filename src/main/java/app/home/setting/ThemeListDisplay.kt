/*
 * Shows the loaded themes in the ModelChangeDialog's list and wires each row click to
 * ItemClickHandler kind 0, which saves the chosen theme. With fewer than two themes the dialog
 * closes without showing anything.
 */
package app.home.setting

import app.databinding.ActivityMainSettingBinding
import app.databinding.DialogModelChangeBinding

import ansh0.ehgo4.ex1k8.data.model.ThemeInfo
import ansh0.ehgo4.ex1k8.set.MainSettingActivity

/**
 * ModelChangeDialog Theme List Display
 * 主题列表显示器 - 负责显示主题列表
 */
internal class ThemeListDisplay(
    private val themes: List<ThemeInfo>,
    private val fragment: ModelChangeDialog
) {
    /**
     * Before the list is shown, the host activity's settings container is made invisible and the
     * dialog content fully opaque.
     */
    fun show() {
        // An empty list also has size below 2, so both cases lead to dismissal.
        if (themes.isEmpty() || themes.size < 2) {
            fragment.dismissAllowingStateLoss()
            return
        }

        // Hide activity background
        (fragment.activity as? MainSettingActivity)?.let {
            (it.getBinding() as ActivityMainSettingBinding).settingContainer.alpha = 0f
        }
        (fragment.binding as DialogModelChangeBinding).contentLayout.alpha = 1f

        // Setup adapter
        val adapter = SetModelAdapter().apply {
            setOnItemClickListener(ItemClickHandler(0, fragment))
        }

        (fragment.binding as DialogModelChangeBinding).themeList.adapter = adapter
        adapter.setData(themes)
        // The full refresh follows setData so every row binds to the new list.
        adapter.notifyDataSetChanged()

        // Request focus
        (fragment.binding as DialogModelChangeBinding).themeList.post {
            (fragment.binding as DialogModelChangeBinding).themeList.requestFocus()
        }
    }
}
