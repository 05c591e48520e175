/*
 * Shows a Wi-Fi settings page as a grid of rows: a header, an on/off switch, a divider, then the
 * access points handed to showAccessPoints. init wires the adapter's listener and click handler,
 * creates the WifiDelegate, collects the application event flow while started, and schedules the
 * first refresh. showAccessPoints rebuilds the row list and passes it to the adapter with a shared
 * diff callback. onItemClick sends a tap to a connect call, a confirmation dialog, the detail page
 * or the switch. Location permissions are requested only on this instance's first resume.
 */
package app.wifi.settings

import android.os.Bundle
import android.location.LocationManager
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.set.MainSettingActivity
import ansh0.ehgo4.ex1k8.set.fragment.network.sys.WifiDelegate

import app.common.BaseFragment
import app.common.WifiDividerItem
import app.common.WifiHeaderItem
import app.common.WifiSwitchItem
import app.permission.PermissionHelper as PermissionCompat
import app.core.AppHelper
import app.databinding.FragmentSettingsBinding
import app.home.setting.ItemClickHandler
import app.permission.PermissionHelper as PermissionRequester
import app.logs.LogUploader
import app.ui.actions.ItemDiffCallback
import app.util.ResourceUtils
import app.wifi.AccessPointPreference
import app.wifi.connect.SingletonHolder

import app.item.ActionRunner

class WifiSettingsFragment() : BaseFragment<FragmentSettingsBinding>() {
    /**
     * The title is stored in arguments so it is kept when the fragment is re-created through the
     * no-argument constructor; reading title throws if no arguments were ever set, and gives ""
     * when the key is missing.
     */
    constructor(title: String) : this() { arguments = Bundle().apply { putString("title", title) } }
    private val title: String get() = requireArguments().getString("title").orEmpty()


    /**
     * Stays null until init runs, so every use goes through a safe call and does nothing before
     * then.
     */
    var wifiController: WifiDelegate? = null

    var lastRefreshTime: Long = 0

    /**
     * Set after the first resume even when the activity is not a MainSettingActivity, so the
     * request is never retried by this instance.
     */
    private var permissionRequested: Boolean = false
    val diffCallback = ItemDiffCallback(1)

    val adapter = WifiListAdapter(0)

    /**
     * Keeps the last non-empty list given to showAccessPoints; an empty list never replaces it.
     */
    var accessPoints: List<Any?> = emptyList<Any>()

    /**
     * Lazy, so title is read only after arguments exist; the same instance is reused on every
     * rebuild.
     */
    val wifiHeaderItem by lazy {
        WifiHeaderItem(R.drawable.ic_set_network, title)
    }

    val wifiSwitchItem by lazy {
        WifiSwitchItem(
            R.drawable.ic_top_wifi,
            R.string.wlan
        ).apply {
            // Applies the switch's current checked state to Wi-Fi and starts a scan; onItemClick
            // flips checked before invoking this, so the new state is the one applied.
            action = {
                wifiController?.setWifiEnabled(checked)
                wifiController?.scanNow()
                true
            }
        }
    }

    var lastScanTime: Long = 0L

    companion object {
        fun getStringById(id: Int): String {
            return MainApplication.getInstance().getString(id)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(layoutInflater, group)
    }

    override fun init() {
        val binding = binding as FragmentSettingsBinding

        // The root is hidden here and nothing in init makes it visible again.
        binding.root.visibility = View.INVISIBLE

        val fragment = this
        val hoppingListener = WifiKeyListener(fragment, 0)
        adapter.callbacks.apply {
            listener = hoppingListener
            clickHandler = ItemClickHandler(1, this@WifiSettingsFragment)
        }

        val spacing = ResourceUtils.dpToPxDefault(1, 8f, 0.5f)

        with(binding) {
            gridView.verticalSpacing = spacing.toInt()
            this.title = this@WifiSettingsFragment.title
            // The back button is only shown when there is something to go back to
            showBack = (activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 1

            gridView.adapter = this@WifiSettingsFragment.adapter

            wifiController = WifiDelegate(
                requireContext(),
                this@WifiSettingsFragment,
                this@WifiSettingsFragment
            )

            // Collection pauses while the fragment is below STARTED and ends when its lifecycle is
            // destroyed.
            lifecycleScope.launchWhenStarted {
                MainApplication.eventFlow.collect(HomeFetchRoutine(this@WifiSettingsFragment))
            }

            lastScanTime = System.currentTimeMillis()

            // Posted so the first refresh runs after the adapter and wifiController are set;
            // onResume also calls refresh, so it can run twice on start.
            gridView.post {
                refresh()
            }
        }

    }

    // Rebuilds the rows from the current Wi-Fi state and shows the page
    override fun refresh() {
        wifiController?.updateAccessPoints()
        binding.root.post(ActionRunner(4, this))
    }

    override fun release() {
        // Drops the listener and click handler, both of which hold a reference to this fragment.
        adapter.callbacks.clear()
    }

    fun onItemClick(item: Any?) {
        val isAccessPoint = item is AccessPointPreference
        val isJump = item is WifiHeaderItem
        val isSwitch = item is WifiSwitchItem
        Log.i(
            "SetWifiFragment",
            "click item:isAccessPoint:$isAccessPoint isJump:$isJump isSwitch:$isSwitch\r\n $item ",
            null
        )

        // Branch order matters: an already connected point goes back to the delegate; a saved,
        // reachable point (rssi not Int.MAX_VALUE) gets the confirmation dialog; an unsaved point
        // with security 0 connects through SingletonHolder; anything else goes to the delegate.
        if (item is AccessPointPreference) {
            val accessPoint = item
            val wifiConfiguration = accessPoint.wifiConfig

            // 记录 AccessPoint 相关信息
            Log.i(
                "SetWifiFragment",
                "isConnect:${accessPoint.isConnected()} isReachable:${accessPoint.rssi != Int.MAX_VALUE}  \r\nconfig:$wifiConfiguration ",
                null
            )

            if (accessPoint.isConnected()) {
                wifiController?.connect(accessPoint)
            } else if (wifiConfiguration != null && accessPoint.rssi != Int.MAX_VALUE) {
                val fM = childFragmentManager
                var dialog = fM.findFragmentByTag("DialogRecheck")
                // A dialog already held under the tag is reused; the isAdded check below keeps a
                // second tap from showing it twice.
                if (dialog !is ConfirmLaunchTask) {
                    LogUploader.logError("AndroidAutoSize", "NO CACHE")
                    dialog = ConfirmLaunchTask()
                }
                dialog.preference = accessPoint
                if (!dialog.isAdded) {
                    dialog.show(fM, "DialogRecheck")
                }
            } else if (accessPoint.security == 0) {
                SingletonHolder.connect(AppHelper.getContext(), accessPoint, null)
            } else {
                wifiController?.connect(accessPoint)
            }
        } else if (item is WifiHeaderItem) {
            showDetailFragment(null, true)
        } else if (item is WifiSwitchItem) {
            val switchItem = item
            switchItem.setChecked(!switchItem.checked)
            switchItem.action?.invoke()
        }
    }

    fun showAccessPoints(accessPoints: List<Any>) {
        Log.i("SetWifiFragment", "get wifi list = $accessPoints", null)

        if (accessPoints.isNotEmpty()) {
            this.accessPoints = accessPoints
        }

        // Row order is fixed: header, switch, divider, then access points. The switch defaults to
        // checked when there is no delegate or manager, and access points are added only while it
        // is checked, so Wi-Fi off with five points gives three rows.
        val allItems = buildList<Any> {

            add(wifiHeaderItem)
            add(wifiSwitchItem.apply { setChecked(wifiController?.wifiManager?.isWifiEnabled ?: true) })
            add(WifiDividerItem())

            if (wifiSwitchItem.checked && accessPoints.isNotEmpty()) {
                addAll(accessPoints)
            }
        }

        val hasWifiManager = wifiController != null
        // Unlike the switch state above, this defaults to false when the delegate or manager is
        // missing.
        val isWifiEnabled = wifiController?.wifiManager?.isWifiEnabled ?: false
        val hasEmptyAccessPoints = accessPoints.isEmpty()

        if (hasWifiManager && isWifiEnabled && hasEmptyAccessPoints) {

            // Both location permissions must compare equal to 0, the platform's granted value.
            val hasLocationPermission = PermissionCompat.checkSelfPermission(
                AppHelper.getContext(),
                "android.permission.ACCESS_FINE_LOCATION"
            ) == 0 && PermissionCompat.checkSelfPermission(
                AppHelper.getContext(),
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == 0

            if (hasLocationPermission && Build.VERSION.SDK_INT >= 23) {
                val locationManager = AppHelper.getContext()
                    .getSystemService("location") as? LocationManager

                // The provider states are queried, but their results are not used
                if (locationManager != null && locationManager.isProviderEnabled("gps")) {
                    locationManager.isProviderEnabled("network")
                }
            }
        }

        // Because the header and switch are the same objects each time, the diff callback can
        // match them across rebuilds.
        adapter.setItems(allItems, diffCallback)
    }
    override fun onResume() {
        super.onResume()

        refresh()

        if (!permissionRequested) {
            val activity = requireActivity() as? MainSettingActivity
            if (activity != null) {
                PermissionRequester.requestPermissions(
                    activity,
                    listOf(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                )
            }
            permissionRequested = true
        }
    }

    fun showDetailFragment(accessPoint: AccessPointPreference?, isDetail: Boolean) {
        val activity = activity as? MainSettingActivity
        if (activity != null) {
            // The activity-wide isDetail flag is set before the fragment is looked up or added.
            MainSettingActivity.isDetail = isDetail

            // An existing fragment under "set_detail" is reused as is; only a new one gets its
            // title from the access point, which is "" when accessPoint is null, as it is from
            // onItemClick.
            var detailFragment = activity.supportFragmentManager.findFragmentByTag("set_detail")

            if (detailFragment == null) {
                val title = accessPoint?.title?.toString() ?: ""
                detailFragment = WifiInfoFragment(title)
            }

            // Added with a back stack entry; commitAllowingStateLoss does not throw after state is
            // saved, but the transaction can then be lost.
            if (!detailFragment.isAdded) {
                activity.supportFragmentManager.beginTransaction()
                    .add(R.id.frameSetContainer, detailFragment, "set_detail")
                    .addToBackStack("set_detail")
                    .commitAllowingStateLoss()
            }
        }
    }

}
