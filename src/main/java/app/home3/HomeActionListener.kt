package app.home3

/** What the grid operation dialog offers on a slot: replace its item, or restore the default (the tree's FragmentActions). */
typealias HomeActionListener = app.ui.FragmentActions
