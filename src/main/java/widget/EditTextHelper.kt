package widget

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import app.config.AppSelectDialog
import app.menu.AppMenuListener
import config.KeyEventItem

/**
 * The operation popup's actions on a digit-key shortcut of the shortcut picker (menu key,
 * WifiKeyListener): reset picks another app for the key, restore default clears the key, open
 * starts the key's app.
 */
class EditTextHelper(private val item: KeyEventItem, private val dialog: AppSelectDialog) : AppMenuListener {
    override fun onOpen() {
        GlobalRepository.openApp(item.value)
    }

    override fun onReset() {
        dialog.selectedEntry = item
        AppSelectDialog.showAppPicker(dialog)
    }

    override fun onRestoreDefault() {
        item.value = ""
        item.notifyChange()
    }
}
