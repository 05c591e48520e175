package app.presenter

/** The presenter a row adapter builds for its items. */
typealias ItemPresenter = androidx.leanback.widget.Presenter
