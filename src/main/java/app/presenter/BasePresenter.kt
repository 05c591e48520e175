package app.presenter

/** A leanback presenter whose rows need nothing on unbind: the ItemPresenter the grid adapters take. */
abstract class BasePresenter : ItemPresenter()
