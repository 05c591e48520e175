package ansh0.ehgo4.ex1k8.set.fragment.network.sys

/** WifiManager.addNetwork refused the configuration (for a secured network: a bad password). */
class AddNetworkFailException(message: String) : Exception(message)
