package app.home.appmanager.helpers

/** ItemClickHandler's names for the app manager's classes. */
typealias SubPromoteViewHolder = app.appmanager.helpers.SubPromoteViewHolder

/** Kind 6: the app group dialog's list. */
internal typealias AppListFragment = app.appmanager.helpers.AppGroupDialogFragment2

/** Kind 7: the app group dialog's grid. */
typealias AppGridFragment = app.appmanager.helpers.AppGroupDialogFragment
