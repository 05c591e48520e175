package app.appmanager.helpers

/** Puts the presenter's app list into the dialog's grid on each emission, while the dialog lives. */
internal class AppGroupSubscriber(private val fragment: AppGroupDialogFragment2) {
    suspend fun invoke() {
        fragment.presenter?.appsFlow?.collect { apps ->
            fragment.list.setData(apps)
        }
    }
}
