package bootstrap

import ansh0.ehgo4.ex1k8.MainApplication

/** First step of onCreate after the base setup: reads the channel once. */
object AppInitializer {
    fun init(application: MainApplication) = MainApplication.updateChannel(application)
}
