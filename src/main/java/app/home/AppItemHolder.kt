package app.home

/** ItemClickHandler kind 3: the holder of an app slot. */
typealias AppItemHolder = ConfirmLaunchTask
