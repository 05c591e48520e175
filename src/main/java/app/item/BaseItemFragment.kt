package app.item

/** ItemClickHandler kind 11: a settings fragment holding item rows. */
typealias BaseItemFragment = app.common.BaseFragment<*>
