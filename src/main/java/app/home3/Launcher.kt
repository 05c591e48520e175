package app.home3

/** DeferredProvider kind 13: the home3 page, whose host is the HomeActivity. */
typealias Launcher = HomeFragment
