package app.home.focus

import app.home.BaseHomeFragment

/** Property form of BaseHomeFragment.getOutCallback() for the home pages. */
val BaseHomeFragment<*>.outCallback get() = getOutCallback()

