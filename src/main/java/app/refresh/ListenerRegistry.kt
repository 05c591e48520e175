package app.refresh

import ansh0.ehgo4.ex1k8.data.GlobalRepository

/**
 * What RefreshInvokeService runs when its alarms fire: the refresh listeners (the server data is
 * fetched again) and the refresh callback each night, the reboot listeners once.
 */
object ListenerRegistry {
    val instance get() = this
    val refreshListeners = mutableListOf<() -> Any?>({ GlobalRepository.fetchServerData() })
    var refreshCallback: (() -> Any?)? = null
    val rebootListeners = mutableListOf<() -> Any?>()
    val listeners get() = rebootListeners
}
