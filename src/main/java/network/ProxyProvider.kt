package network

import com.tv.base.ui.BaseApplication
import java.net.Proxy

object ProxyProvider {
    /**
     * While [BaseApplication.isBlockProxy] is set, connections bypass any system proxy; otherwise
     * null leaves the choice to the system's proxy selector.
     */
    fun getProxy(): Proxy? = if (BaseApplication.isBlockProxy) Proxy.NO_PROXY else null
}
