/*
 * Builds an About or device-info dialog, chosen by the lite flag, which sets the title, top
 * margin, panel width, footer position and text size. init() fills static device and app details
 * directly, starts the view model's about and IP loads, and collects three flows. Each emission of
 * the about item or the loading state runs updateUi(), which shows the about content only once
 * loading is reported done. The IP flow is read once for an initial value and then collected so
 * later values replace the text. showAgreement() opens an agreement page in a child dialog keyed
 * by page type.
 */
package about

import app.agreement.AgreementDialogFragment
import android.annotation.SuppressLint
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.set.fragment.about.AboutInfo
import com.tv.base.ui.BaseDialogDBFragment
import app.databinding.DetailPageBinding
import app.maintenance.QuickMenuAnchor
import app.maintenance.SpanConfig
import maintenance.setImageUrl
import plugin.PluginManager
import app.startup.ProviderFunction0
import app.ui.callbacks.setMargins
import app.util.DeviceUtils
import app.util.ResourceUtils
import kotlinx.coroutines.launch

/**
 * When lite is true the dialog is the compact device-info form: the header and body picture rows
 * are never made visible, the footer sits at the top, and the long-ID line split is skipped.
 */
class AboutDialog(val lite: Boolean = false) : BaseDialogDBFragment<DetailPageBinding>() {

    val viewModel by viewModels<AboutViewModel>()

    val smallSpans = SpanConfig(listOf(20, 20, 20, 20, 20))
    val largeSpans = SpanConfig(listOf(20, 22, 20, 22, 20, 22))
    val lazyHelper = lazy(ProviderFunction0(29))

    init {
        setStyle(STYLE_NORMAL, R.style.MyDialogStyle)
    }

    override fun createViewBinding(inflater: LayoutInflater, root: ViewGroup?): DetailPageBinding {
        return DetailPageBinding.inflate(inflater, root, false)
    }

    @SuppressLint("SetTextI18n", "ObsoleteSdkInt")
    override fun init() {
        val binding = this.binding as DetailPageBinding
        binding.pendingFlag = lite
        binding.shareView.text = if (lite) {
            MainApplication.getInstance().getString(R.string.device_info_title)
        } else {
            MainApplication.getInstance().getString(R.string.about_title)
        }
        // Lite mode uses a larger top margin (80 versus 30) and, below, a wider panel (1000 versus
        // 500), both converted through dpToPxDefault before being applied as pixels.
        val topMargin = if (lite) {
            ResourceUtils.dpToPxDefault(1, 80f, 0.5f)
        } else {
            ResourceUtils.dpToPxDefault(1, 30f, 0.5f)
        }
        binding.rootLayout.setMargins(0, topMargin.toInt(), 0, 0)
        binding.detailLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = if (lite) {
                ResourceUtils.dpToPxDefault(1, 1000f, 0.5f).toInt()
            } else {
                ResourceUtils.dpToPxDefault(1, 500f, 0.5f).toInt()
            }
        }
        // Lite mode pins the footer to the top, otherwise to the bottom
        val anchor = QuickMenuAnchor(binding.footerRow)
        anchor.getConstraintSet().setVerticalBias(anchor.viewId, if (lite) 0f else 1f)
        // The constraint set is applied only when the anchor reports a parent layout, so the bias
        // change has no effect otherwise.
        val parentLayout = anchor.parentLayout
        if (parentLayout != null) {
            anchor.getConstraintSet().applyTo(parentLayout)
        }
        // Every info line gets the same size in sp, 28 in lite mode and 25 otherwise, so a new
        // info view must be added here to match.
        arrayOf(
            binding.errorView,
            binding.actorView,
            binding.tagView,
            binding.statusView,
            binding.emptyView,
            binding.updateView,
            binding.directorView,
            binding.countryView,
            binding.descriptionView,
        ).forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (lite) 28f else 25f) }
        // The spinner stays until updateUi() sees loading finished and calls hideLoading().
        binding.loadingView.showLoading()
        // The integer passed to each listener selects which button's action it performs; the
        // download button has a click listener only.
        binding.detailButton.setOnClickListener(AboutClickListener(this, 0))
        binding.detailButton.setOnKeyListener(KeyDialogListener(this, 0))
        binding.playButton.setOnClickListener(AboutClickListener(this, 1))
        binding.playButton.setOnKeyListener(KeyDialogListener(this, 1))
        binding.downloadButton.setOnClickListener(AboutClickListener(this, 2))
        // Both this collector and the loading-state one call updateUi(), so the UI is refreshed
        // whichever of the two values changes last.
        lifecycleScope.launch {
            (viewModel as AboutViewModel).aboutItemFlow.collect { updateUi() }
        }
        lifecycleScope.launch {
            (viewModel as AboutViewModel).ipItemFlow.collect {
                binding.countryView.text = getString(R.string.device_info_ip, it)
            }
        }
        lifecycleScope.launch {
            (viewModel as AboutViewModel).loadingState.collect { updateUi() }
        }
        (viewModel as AboutViewModel).loadAboutInfo()
        (viewModel as AboutViewModel).loadIpInfo()
        val context = MainApplication.getInstance()
        val packageName = context.packageName
        // Any failure looking up the package info leaves versionName null, and that null is passed
        // into the formatted string.
        val versionName = try {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (ignore: Throwable) {
            null
        }
        binding.errorView.text =
            getString(R.string.device_info_app_version, versionName)
        binding.actorView.text =
            getString(R.string.device_info_channel, ForeverConfig.market)
        binding.tagView.text = getString(R.string.device_info_model, Build.MODEL)
        binding.statusView.text =
            getString(R.string.device_info_release, Build.VERSION.RELEASE)
        binding.emptyView.text =
            getString(
                R.string.device_info_wireless_mac,
                DeviceUtils.getWifiMacAddress(context, false)
            )
        binding.updateView.text =
            getString(R.string.device_info_eth_mac, DeviceUtils.getMacAddress(false))
        binding.directorView.text = getString(
            R.string.device_info_plugin_version,
            PluginManager.getPluginVersionName(context, "hxzm").toString()
        )
        // Seeds the IP line from the flow's current value; the collector above overwrites it on
        // each later emission.
        binding.countryView.text = getString(
            R.string.device_info_ip,
            (viewModel as AboutViewModel).ipItemFlow.value
        )
        val detailId = getString(R.string.device_info_id, ForeverConfig.deviceId)
        binding.descriptionView.text = detailId
        // On API 20 and below, outside lite mode, the formatted ID is split after its 22nd
        // character and also copied into durationView, which is then shown. The formatted text
        // must be at least 22 characters or this throws; exactly 22 is accepted and ends in the
        // newline. For example, a 30-character text becomes 22 characters, a newline, then the
        // remaining 8.
        if (Build.VERSION.SDK_INT <= 20 && !lite) {
            if (22 > detailId.length) {
                throw IndexOutOfBoundsException(
                    "Index n is out of bounds for string length " + detailId.length
                )
            }
            val hyphen = StringBuilder(detailId).insert(22, '\n').toString()
            binding.descriptionView.text = hyphen
            binding.durationView.text = detailId
            binding.durationView.visibility = View.VISIBLE
        }
    }

    /**
     * Reuses a fragment already registered under the per-type tag. Only when none is found, or it
     * is not an AgreementDialogFragment, is a new one created and given the page type before being
     * shown under that tag.
     */
    fun showAgreement(pageType: String) {
        val dialogTag = "AgreementContentDialog-$pageType"
        var dialogFragment = childFragmentManager.findFragmentByTag(dialogTag)
        if (dialogFragment !is AgreementDialogFragment) {
            dialogFragment = AgreementDialogFragment()
            dialogFragment.agreementType = pageType
        }
        dialogFragment.show(childFragmentManager, dialogTag)
    }

    /**
     * Does nothing until loadingState is true. When the item is null, both picture rows are hidden
     * and the introduction is cleared. When it is present, each row is hidden if its picture URL
     * is null or empty, and otherwise filled and shown unless in lite mode. In lite mode a row
     * with a URL is left in its current visibility. Both branches finish the same way: the content
     * frame is hidden, the spinner removed and the footer shown.
     */
    fun updateUi() {
        val aboutViewModel = viewModel as AboutViewModel
        if (!aboutViewModel.loadingState.value) {
            return
        }
        val binding = this.binding as DetailPageBinding
        val aboutItem = aboutViewModel.aboutItemFlow.value
        if (aboutItem != null) {
            binding.favoriteView.text = aboutItem.introduction.orEmpty()
            if (aboutItem.leftPicUrl.isNullOrEmpty()) {
                binding.headerRow.visibility = View.GONE
            } else {
                if (!lite) {
                    binding.headerRow.visibility = View.VISIBLE
                    binding.yearView.text = aboutItem.leftTopText
                    binding.titleView.text = aboutItem.leftBottomText
                    binding.posterView.setImageUrl(aboutItem.leftPicUrl)
                }
            }
            if (aboutItem.rightPicUrl.isNullOrEmpty()) {
                binding.bodyRow.visibility = View.GONE
            } else {
                if (!lite) {
                    binding.bodyRow.visibility = View.VISIBLE
                    binding.genreView.text = aboutItem.rightTopText
                    binding.subtitleView.text = aboutItem.rightBottomText
                    binding.badgeView.setImageUrl(aboutItem.rightPicUrl)
                }
            }
            binding.contentFrame.visibility = View.GONE
            binding.loadingView.hideLoading()
            binding.footerRow.visibility = View.VISIBLE
        } else {
            binding.headerRow.visibility = View.GONE
            binding.bodyRow.visibility = View.GONE
            binding.favoriteView.text = ""
            binding.contentFrame.visibility = View.GONE
            binding.loadingView.hideLoading()
            binding.footerRow.visibility = View.VISIBLE
        }
    }

}
