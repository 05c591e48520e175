package app.home

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

class HomeViewModelObserverCoroutine(
    private val activity: HomeActivity
) {
    /**
     * Observation follows the activity lifecycle. Events go to HomeInvoker kind 1, which rebuilds the pages.
     */
    fun run() {
        val homeActivity = activity
        (homeActivity.viewModel as HomeViewModel).homeEvent.observe(
            homeActivity,
            { HomeInvoker(1, homeActivity).invoke(it) }
        )
    }
}
