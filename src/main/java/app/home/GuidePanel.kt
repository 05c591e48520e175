package app.home

/** DeferredProvider kind 6: the user guide dialog (key 23, the centre key, pages on). */
typealias GuidePanel = UserGuideDialog
