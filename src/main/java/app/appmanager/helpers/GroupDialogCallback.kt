package app.appmanager.helpers

/**
 * Given to the add-app dialog a group dialog opens (kind 1): when an app has been added, the group
 * dialog reloads its app list, as GroupDialogAction kind 2 does after an app left the group.
 */
class GroupDialogCallback(private val fragment: AppGroupDialogFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.submitAppList()
    }
}
