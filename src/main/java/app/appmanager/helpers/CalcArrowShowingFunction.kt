/*
 * Wraps calcArrowShowing as a function value, so a holder can be passed wherever a (holder) ->
 * Unit is expected.
 */
package app.appmanager.helpers

import app.appmanager.helpers.AppListAdapter2 as TypedPresenter
import app.appmanager.helpers.BaseAppViewHolder as BaseAppMoveViewHolder

class CalcArrowShowingFunction(private val presenter: TypedPresenter): (BaseAppMoveViewHolder) -> Unit {
    override fun invoke(p1: BaseAppMoveViewHolder) {
        presenter.calcArrowShowing(p1)
    }
}
