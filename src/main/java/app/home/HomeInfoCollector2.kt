/*
 * Reloads the home config on every HomeInfo it receives, ignoring the value itself.
 */
package app.home

import ansh0.ehgo4.ex1k8.ui.home.HomeInfo

class HomeInfoCollector2(private val viewModel: HomeViewModel) {

    operator fun invoke(item: HomeInfo?) {
        viewModel.loadHomeConfig()
    }
}
