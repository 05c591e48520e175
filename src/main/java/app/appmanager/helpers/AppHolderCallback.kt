package app.appmanager.helpers

/** While a tile is selected in move mode, each list change recomputes where it can still move. */
class AppHolderCallback(private val adapter: AppListAdapter2) : Callback {
    override fun invoke(holder: Any?): Any? {
        adapter.updateHolderState(holder as BaseAppViewHolder)
        return Unit
    }
}
