package app.home.fragment

/** DeferredProvider kind 11: the home2 page, whose host is the HomeActivity. */
typealias HomeShortcutFragment = app.home2.HomeFragment
