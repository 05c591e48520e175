package ansh0.ehgo4.ex1k8.data.kv

import ansh0.ehgo4.ex1k8.data.model.AppCommandInfo
import ansh0.ehgo4.ex1k8.data.model.DeviceInfo
import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import app.core.AppHelper
import app.launch.intent.BackgroundTaskLambda
import app.util.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Values that outlive a reinstall: the device id and uuid (kept in the "forever_config" store and
 * mirrored to the hxid files on external storage by PermanentUtils), the market channel, the
 * server time offset and the device verification state.
 */
object ForeverConfig {

    private const val SP_NAME = "forever_config"

    private val store by lazy { PreferenceStore(AppHelper.getInstance(), SP_NAME) }

    private val _deviceInfo = MutableStateFlow<DeviceInfo?>(null)
    val deviceInfo: StateFlow<DeviceInfo?> = _deviceInfo

    /** The verification result while it says the device is locked, else null. */
    private val _lockInfo = MutableStateFlow<DeviceInfo?>(null)
    val lockInfo: StateFlow<DeviceInfo?> = _lockInfo

    /** The lock a device command turned on (lockStatus 1), until a command turns it off. */
    private var remoteLock: DeviceInfo? = null

    var deviceId: String = ""
        private set

    private var uuid: String = ""

    /** The state of the last device verification; 0 before any. */
    private var mDeviceState = 0

    var market: String
        get() = store.prefs.getString("market", null) ?: "default"
        set(value) = store.putString("market", value)

    /** Server time minus device time, in ms. */
    var diffTime: Long
        @JvmName("diffTimeValue") get() = store.prefs.getLong("diffTime", 0L)
        set(value) { store.putLong("diffTime", value) }

    fun getDiffTime() = diffTime

    /** Device wall-clock time at which [diffTime] was stored. */
    var diffStamp: Long
        get() = store.prefs.getLong("diffStamp", 0L)
        set(value) { store.putLong("diffStamp", value) }

    /** Floor for accepted server times. */
    var miniStamp: Long
        get() = store.prefs.getLong("miniStamp", 0L)
        set(value) { store.putLong("miniStamp", value) }

    var setApp: String?
        get() = store.prefs.getString("setApp", null)
        set(value) = store.putString("setApp", value)

    var networkApp: String?
        get() = store.prefs.getString("networkApp", null)
        set(value) = store.putString("networkApp", value)

    fun init() {
        deviceId = readOrCreate("deviceInfo", PermanentUtils.SD_DEVICE_ID_NAME)
        uuid = readOrCreate("uuid", PermanentUtils.SD_UUID_NAME)
        mDeviceState = store.prefs.getInt("deviceState", 0)
    }

    /** The stored value, else the external file's, else a new one; kept in both places. */
    private fun readOrCreate(key: String, fileName: String): String {
        val file = PermanentUtils.getFile(fileName)
        val value = store.prefs.getString(key, null).takeUnless { it.isNullOrEmpty() }
            ?: PermanentUtils.readStringFromFile(file).takeUnless { it.isNullOrEmpty() }
            ?: UUID.randomUUID().toString().replace("-", "")
        store.putString(key, value)
        if (PermanentUtils.readStringFromFile(file) != value) PermanentUtils.saveStringToFile(value, file)
        return value
    }

    fun getUUID(): String = uuid

    fun getMDeviceState(): Int = mDeviceState

    /** GET /api/v2/verify: publishes the result; a locked device also goes to [lockInfo]. */
    suspend fun checkDeviceInfo() {
        val info = runCatching { AppNetwork.fetchDeviceInfo()?.data }.getOrNull() ?: return
        mDeviceState = info.state
        store.putInt("deviceState", info.state)
        _deviceInfo.value = info
        _lockInfo.value = info.takeIf { it.deviceLocked() } ?: remoteLock
    }

    /** /api/deviceOperations/operate: [AppCommandInfo.isLockEnable] locks the device as a locked record does. */
    fun setRemoteLock(command: AppCommandInfo) {
        val base = _deviceInfo.value ?: DeviceInfo(deviceId, mDeviceState, 0, 0, null, null, null)
        remoteLock = if (command.isLockEnable) base.copy(hasLock = 2, title = command.lock.takeUnless { it.isNullOrEmpty() } ?: base.title) else null
        _lockInfo.value = _deviceInfo.value?.takeIf { it.deviceLocked() } ?: remoteLock
    }

    /** Writes the uuid back to its external file when the file was lost. */
    fun checkUuidInfo() {
        val file = PermanentUtils.getFile(PermanentUtils.SD_UUID_NAME)
        if (uuid.isNotEmpty() && PermanentUtils.readStringFromFile(file).isEmpty()) {
            PermanentUtils.saveStringToFile(uuid, file)
        }
    }

    fun syncTime() {
        AppHelper.getAppScope().launch(Dispatchers.IO) { BackgroundTaskLambda(8).invoke(null) }
    }

    fun scheduleSync() {
        AppHelper.getAppScope().launch(Dispatchers.IO) { BackgroundTaskLambda(9).invoke(null) }
    }
}
