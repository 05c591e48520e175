package app.wifi

/** The Wi-Fi list's access point row item, under the names its users give it. */
typealias AccessPoint = AccessPointPreference
typealias WifiItem = AccessPointPreference
