/*
 * Initializes the Umeng SDK as a box device, with the market from ForeverConfig as the channel;
 * the given scope is not used.
 */
package app.core

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope

class UmengInitAction(val application: MainApplication) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", ForeverConfig.market, UMConfigure.DEVICE_TYPE_BOX, null)
    }
}
