package app.home.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/** What the quick menu shows: the border under it, and whether it is in search mode. */
data class QuickMenuMessage(val showBorder: Boolean = false, val isInSearchMode: Boolean = false)

/** Quick-menu state shared by the pages of the home activity. */
class QuickMenuSharedViewModel : ViewModel() {
    val quickMenuVisibleState = MutableStateFlow(false)
    val quickMenuMessageState = MutableStateFlow(QuickMenuMessage())
}

val HomePromoFragment.quickMenuSharedViewModel: QuickMenuSharedViewModel
    get() = ViewModelProvider(requireActivity()).get(QuickMenuSharedViewModel::class.java)

/** The page's grid state: the adapter holding the current app list. */
class PromoteMessage(val adapter: RecyclerView.Adapter<*>?)

/**
 * The page's app list on the home view model, as its sibling pages read it (HomeFragment4): each
 * list goes into the page's AppGridController, whose adapter the page shows.
 */
class HomePromoModel(private val fragment: HomePromoFragment) {
    fun loadPromoteApps() = fragment.globalViewModel.loadHomeConfig()

    val messageState: Flow<PromoteMessage>
        get() = fragment.globalViewModel.appListFlow.map { state ->
            PromoteMessage(fragment.promoController?.apply { updateList(state.apps) }?.adapter)
        }
}

val HomePromoFragment.homeViewModelInstance: HomePromoModel
    get() = HomePromoModel(this)
