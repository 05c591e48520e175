/*
 * Acts as a one-argument callback whose fixed kind picks its action. Kinds 0 to 6 point the given
 * Intent at one activity each, using ctx as the Context. Any other kind cancels ctx as a Request.
 */
package app.home

import android.content.Context
import android.content.Intent
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity
import ansh0.ehgo4.ex1k8.clear.MemoryClearActivity
import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity
import ansh0.ehgo4.ex1k8.search.SearchActivity
import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import ansh0.ehgo4.ex1k8.ui.home.agreement.AgreementActivity
import ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity
import app.network.call.Request

class ActivityLauncher(val kind: Int, val ctx: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> (arg as Intent).setClass(ctx as Context, AgreementActivity::class.java)
            1 -> (arg as Intent).setClass(ctx as Context, MemoryClearActivity::class.java)
            2 -> (arg as Intent).setClass(ctx as Context, CacheCleanActivity::class.java)
            3 -> (arg as Intent).setClass(ctx as Context, SearchActivity::class.java)
            4 -> (arg as Intent).setClass(ctx as Context, WeatherMainActivity::class.java)
            5 -> (arg as Intent).setClass(ctx as Context, SwitchSkinActivity::class.java)
            6 -> (arg as Intent).setClass(ctx as Context, ThemeLockActivity::class.java)
            else -> (ctx as Request).cancel()
        }
        // The result is always Unit, whichever branch ran. A wrong type for arg or ctx throws
        // ClassCastException before this line is reached.
        return Unit
    }
}
