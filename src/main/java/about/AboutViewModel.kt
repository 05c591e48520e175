package about

import androidx.lifecycle.viewModelScope
import ansh0.ehgo4.ex1k8.set.fragment.about.AboutInfo
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The About dialog's data: the intro and QR pictures (/api/aboutUs or the built-in text) and the
 * IP (/api/ipInfo). loadingState turns true once the intro is there.
 */
class AboutViewModel : BaseViewModel() {
    val aboutItemFlow = MutableStateFlow<AboutInfo?>(null)
    val ipItemFlow = MutableStateFlow("")
    val loadingState = MutableStateFlow(false)

    fun loadAboutInfo() {
        viewModelScope.launch {
            FetchAboutInfo(this@AboutViewModel)()
            loadingState.value = true
        }
    }

    fun loadIpInfo() {
        viewModelScope.launch { FetchIpInfo(this@AboutViewModel)() }
    }
}
