package app.home

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

class HomeViewModelObserverCoroutine(
    private val activity: HomeActivity
) {
    /**
     * Observation follows the activity lifecycle. Events go to FocusNavigator type 1.
     */
    fun run() {
        val homeActivity = activity
        (homeActivity.viewModel as HomeViewModel).homeEvent.observe(
            homeActivity,
            FunctionObserver(
                FocusNavigator(1, homeActivity),
                0
            )
        )
    }
}
