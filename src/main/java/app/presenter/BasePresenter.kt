package app.presenter

/** A leanback presenter whose rows need nothing on unbind: the same as [ItemPresenter]. */
abstract class BasePresenter : ItemPresenter()
