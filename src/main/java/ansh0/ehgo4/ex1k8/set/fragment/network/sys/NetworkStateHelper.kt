package ansh0.ehgo4.ex1k8.set.fragment.network.sys

/** DeferredProvider kind 4: the Wi-Fi settings' network state helper, whose context gives the ConnectivityManager. */
typealias NetworkStateHelper = WifiDelegate
