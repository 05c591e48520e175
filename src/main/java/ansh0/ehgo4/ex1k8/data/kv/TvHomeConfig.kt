/*
 * Keeps the launcher's persistent settings in one named preference file, and each property or
 * getter and setter pair reads or writes its key on every call. A few writes also notify
 * observers: the theme feeds userMode, the city feeds curCity and starts a weather fetch, the
 * wallpaper feeds MainApplication.cacheFlow, and the screensaver time reschedules the idle timer.
 * Net-speed display follows the user's own choice once one has been saved, and a separate default
 * flag before that. An in-memory copy of the has-operation flag decides which of the two applies.
 */
package ansh0.ehgo4.ex1k8.data.kv

import app.maintenance.AppStartup

import app.util.PreferenceStore

import app.core.AppHelper

import android.content.SharedPreferences

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.RestartInfo
import ansh0.ehgo4.ex1k8.data.model.ThemeInfo

import app.screensaver.ScreensaverManager

import com.google.gson.Gson

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Configuration class
 * Used to store some common configurations for easy management and maintenance of configurations
 *
 * 配置管理,
 * 用于存储一些通用配置, 便于管理和维护配置
 */
object TvHomeConfig {

    /**
     * Unit of the screensaver time, one minute
     *
     * 屏保时间的单位, 一分钟
     */
    private const val SCREENSAVER_TIME_UNIT = 1000 * 60

    /**
     * Preset screensaver times
     *
     * 预设的屏保时间
     */
    val SCREENSAVER_TIME_ARRAY = arrayListOf(
        5, 10, 30, -1
    )

    /**
     * Preference name
     *
     * 首选项名称
     */
    private const val SP_NAME = "permanent_config"

    // ---------------------------- Key to be stored ------------------------------------
    /**
     * agree key
     *
     * 同意协议的key
     */
    private const val KEY_COMPLETED_AGREEMENT = "completed_agreement"
    private const val KEY_LOG_CMD = "log_cmd"
    private const val KEY_LOG_COUNT = "log_count"
    /**
     * Homepage theme key
     *
     * 首页主题key
     */
    private const val KEY_HOME_THEME = "home_theme"

    /**
     * Homepage configuration key
     *
     * 首页配置key
     */
    private const val KEY_HOME_CONFIG = "home_configs_"

    /**
     * Homepage grid parameter key
     *
     * 首页网格参数key
     */
    private const val KEY_HOME_GRID_CONFIG = "home_grid_configs"

    /**
     * Home page key event configuration
     *
     * 首页按键事件配置
     */
    private const val KEY_KEY_EVENT = "key_event_configs"

    /**
     * Settings lock password
     *
     * 设置中心锁密码
     */
    private const val KEY_LOCK_PASS = "lock_pass"

    /**
     * Theme parameter lock password
     *
     * 主题参数锁密码
     */
    private const val KEY_THEME_LOCK_PASS = "theme_lock_pass"

    /**
     * Key name: Whether to clean up automatically
     *
     * key名称: 是否自动清缓存
     */
    private const val KEY_AUTO_CLEAN = "auto_clean"

    /**
     * Key name: screen saver time
     *
     * key名称: 屏保时间
     */
    private const val KEY_SCREENSAVER_TIME = "screensaver_time"

    private const val KEY_SCREENSAVER_TYPE = "screensaver_type"

    /**
     * Whether to enable network speed (network speed display)
     *
     * 是否开启网速(网速显示)
     */
    private const val KEY_NET_SPEED = "net_speed"

    /**
     * Whether to open P (image quality)
     *
     * 是否打开 P(画质)
     */
    private const val KEY_OPEN_P = "open_p"

    /**
     * Boot animation key
     *
     * 开机动画key
     */
    private const val KEY_BOOT_IN = "boot_in"

    /**
     * Wallpaper cache address
     *
     * 壁纸缓存地址
     */
    private const val KEY_WALLPAPER = "wallpaper"

    /**
     * Support shutdown and restart
     *
     * 支持关机重启
     */
    private const val KEY_SUPPORT_REBOOT = "supportReboot"

    private const val KEY_REQUESTED_PERMISSION = "requested_permission"

    private const val KEY_HAS_OPERATION_SPEED = "has_operation_speed"

    private const val KEY_HAS_NET_SPEED = "has_net_speed"

    private const val KEY_CUR_CITY = "cur_city"

    private const val KEY_USER_GUIDE = "completed_user_guide_"

    private const val KEY_NET_USER_GUIDE = "net_user_guide"

    private const val KEY_NOTICE_SHOW_TIMES = "notice_showtimes_"

    private const val KEY_RESTART_INFO = "restartInfo"

    private const val KEY_HUAWEI_CAST_SWITCH = "hw_cast_switch"

    /**
     * Must stay above the flows and hasOperation, because object properties initialize in
     * declaration order and those initializers read it through homeTheme, curCityCode and
     * hasOperationNetSpeed.
     */
    private val kvUtil = PreferenceStore(
        AppHelper.getInstance(), SP_NAME
    )

    /**
     * Seeded from the stored theme when the object is first used, or 0 if none is stored.
     */
    private val _userMode = MutableStateFlow(homeTheme)
    val userMode: StateFlow<Int> = _userMode

    /**
     * 当前城市
     */
    private val _curCity = MutableStateFlow(this.curCityCode)
    /**
     * Starts as the stored city code, or an empty string when none is saved.
     */
    val curCity: StateFlow<String> = _curCity

    fun hasRequestedPermission(): Boolean {
        return kvUtil.prefs.getBoolean(KEY_REQUESTED_PERMISSION, false)
    }

    fun setPermissionRequested(requested: Boolean) {
        kvUtil.putBoolean(KEY_REQUESTED_PERMISSION, requested)
    }

    /**
     * 是否存在操作网速
     */
    private var hasOperation = hasOperationNetSpeed()

    /**
     * Example: before any saveNetSpeed call, hasOperation is false and the has_net_speed default
     * decides. After saveNetSpeed(false), the result is false even if that default is true.
     */
    val isShowSpeed: Boolean
        get() = if (hasOperation) isShowNetSpeed else hasNetSpeed()

    val lockPass: String
        get() {
            // Empty string when no password is stored; a null from getString is also mapped to "".
            return kvUtil.getString(KEY_LOCK_PASS, "") ?: ""
        }

    fun saveLockPass(pass: String) {
        kvUtil.putString(KEY_LOCK_PASS, pass)
    }

    val themeLockPass: String
        get() {
            return kvUtil.getString(KEY_THEME_LOCK_PASS, "") ?: ""
        }

    fun saveThemeLockPass(pass: String) {
        kvUtil.putString(KEY_THEME_LOCK_PASS, pass)
    }

    /**
     * Each page has its own key, so page 3 reads "home_configs_3"; a page never saved gives "".
     */
    fun getHomeConfig(page: Int): String {
        return kvUtil.getString(KEY_HOME_CONFIG + page, "") ?: ""
    }

    fun setHomeConfig(config: String, page: Int) {
        kvUtil.putString(KEY_HOME_CONFIG + page, config)
    }

    /**
     * 是否同意协议
     */
    var isCompletedAgreement: Boolean
        get() {
            // False until an agreement has been stored.
            return kvUtil.prefs.getBoolean(KEY_COMPLETED_AGREEMENT, false)
        }
        set(value) {
            kvUtil.putBoolean(KEY_COMPLETED_AGREEMENT, value)
        }

    /**
     * 获取选择的壁纸
     */
    val wallpaper: String?
        get() = kvUtil.getString(KEY_WALLPAPER, null)

    /**
     * 保存选中的壁纸
     */
    fun setWallpaper(wallpaper: String) {
        kvUtil.putString(KEY_WALLPAPER, wallpaper)
        // Persisted before publishing, so an observer that reads wallpaper back sees the new
        // value.
        MainApplication.cacheFlow.value = wallpaper
    }

    /**
     * 获取页面的主题标识
     */
    /**
     * 保存页面的主题标识
     */
    var homeTheme: Int
        get() = kvUtil.getInt(KEY_HOME_THEME, 0)
        set(theme) {
            kvUtil.putInt(KEY_HOME_THEME, theme)
            // Stored before the flow changes, so collectors of userMode and later reads of
            // homeTheme agree.
            _userMode.value = theme
        }

    /**
     * 保存开机动画
     */
    /**
     * 获取开机动画
     */
    var bootIn: String
        get() = kvUtil.getString(KEY_BOOT_IN, "") ?: ""
        set(bootIn) {
            kvUtil.putString(KEY_BOOT_IN, bootIn)
        }

    fun getCompletedUserGuide(page: Int): Boolean {
        return kvUtil.prefs.getBoolean(KEY_USER_GUIDE + page, false)
    }

    fun setCompletedUserGuideGuide(completed: Boolean, page: Int): SharedPreferences.Editor {
        return kvUtil.putBoolean(KEY_USER_GUIDE + page, completed)
    }

    fun getNoticeLastShowTime(noticeId: Int): Long {
        // -1 means no show time has been stored for this notice id.
        return kvUtil.prefs.getLong(KEY_NOTICE_SHOW_TIMES + noticeId, -1)
    }

    fun setNoticeShowTime(noticeId: Int): SharedPreferences.Editor {
        // When AppStartup.instance is non-null, the device clock is shifted by
        // ForeverConfig.getDiffTime(); otherwise the raw device time is stored.
        return kvUtil.putLong(KEY_NOTICE_SHOW_TIMES + noticeId,
            if (AppStartup.instance != null) System.currentTimeMillis() + ForeverConfig.getDiffTime() else System.currentTimeMillis())
    }

    /**
     * 设置支持关机重启
     */
    /**
     * 获取是否支持关机重启指令的电视
     */
    var isSupportReboot: Boolean
        get() = kvUtil.prefs.getBoolean(KEY_SUPPORT_REBOOT, true)
        set(support) {
            // Defaults to true when never set.
            kvUtil.putBoolean(KEY_SUPPORT_REBOOT, support)
        }

    /**
     * 设置是否启用 P画质
     */
    /**
     * 获取是否启用了 P画质
     */
    var isOpenP: Boolean
        get() = kvUtil.prefs.getBoolean(KEY_OPEN_P, false)
        set(enable) {
            kvUtil.putBoolean(KEY_OPEN_P, enable)
        }

    /**
     * 重启信息
     */
    val restartInfo: RestartInfo?
        get() {
            // Reads the literal key "restartInfo", which matches KEY_RESTART_INFO and the key
            // written by saveRestartInfo only by its text.
            val json = kvUtil.getString("restartInfo", "")
            var info: RestartInfo? = null
            try {
                info = Gson().fromJson(json, RestartInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return info
        }

    fun saveRestartInfo(info: RestartInfo) {
        var json = ""
        try {
            json = Gson().toJson(info)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        kvUtil.putString("restartInfo", json)
    }

    /**
     * 保存是否开启网速(网速显示)
     */
    fun saveNetSpeed(enable: Boolean) {
        // The choice is marked as user-made before it is stored, so isShowSpeed switches from the
        // default flag to KEY_NET_SPEED from here on.
        if (!hasOperation) {
            saveHasOperationNetSpeed(true)
        }
        kvUtil.putBoolean(KEY_NET_SPEED, enable)
    }

    /**
     * 获取是否开启了网速(网速显示)
     */
    val isShowNetSpeed: Boolean
        get() = kvUtil.prefs.getBoolean(KEY_NET_SPEED, false)

    /**
     * 是否自动清缓存
     */
    /**
     * 设置是否自动清缓存
     */
    var isAutoClean: Boolean
        get() = kvUtil.prefs.getBoolean(KEY_AUTO_CLEAN, true)
        set(enable) {
            // Defaults to true when never set.
            kvUtil.putBoolean(KEY_AUTO_CLEAN, enable)
        }

    /**
     * 设置当前的城市码
     */
    fun setCurCity(city: String): Boolean {
        // Compares with the flow's current value, not the stored one. The same city returns false
        // and writes and fetches nothing.
        if (curCity.value != city) {
            _curCity.value = city
            kvUtil.putString(KEY_CUR_CITY, city)
            // The fetch starts only after both the flow and the preference hold the new code.
            GlobalRepository.fetchWeather(city)
            return true
        }
        return false
    }

    /**
     * 获取当前的城市码
     */
    val curCityCode: String
        get() = kvUtil.getString(KEY_CUR_CITY, "") ?: ""

    var keyEventConfig: String
        get() = kvUtil.getString(KEY_KEY_EVENT, "") ?: ""
        set(config) {
            kvUtil.putString(KEY_KEY_EVENT, config)
        }

    var screenSaverType: Int
        get() = kvUtil.getInt(KEY_SCREENSAVER_TYPE, 1)
        set(type) {
            // Defaults to type 1 when never set.
            kvUtil.putInt(KEY_SCREENSAVER_TYPE, type)
        }

    /**
     * 首页网格参数
     */
    var homeGridConfig: String
        get() = kvUtil.getString(KEY_HOME_GRID_CONFIG, "") ?: ""
        set(gridConfig) {
            kvUtil.putString(KEY_HOME_GRID_CONFIG, gridConfig)
        }

    /**
     * 保存屏保时间 (分钟)
     */
    /**
     * 获取屏保时间
     *
     * @return 分钟
     */
    var screenSaverTime: Int
        get() = kvUtil.getInt(KEY_SCREENSAVER_TIME, SCREENSAVER_TIME_ARRAY[1])
        set(time) {
            // Stored in minutes. When unset, the getter returns SCREENSAVER_TIME_ARRAY[1], which
            // is 10. The idle timer is rescheduled only after the new value is written.
            kvUtil.putInt(KEY_SCREENSAVER_TIME, time)
            ScreensaverManager.rescheduleIdle()
        }

    // 用户主题信息
    var userThemeInfo: ThemeInfo? = null

    /**
     * False until setNetUserGuideGuide stores a value.
     */
    val netUserGuide: Boolean
        get() = kvUtil.prefs.getBoolean(KEY_NET_USER_GUIDE, false)

    fun setNetUserGuideGuide(completed: Boolean): SharedPreferences.Editor {
        return kvUtil.putBoolean(KEY_NET_USER_GUIDE, completed)
    }

    fun saveHasNetSpeed(enable: Boolean) {
        kvUtil.putBoolean(KEY_HAS_NET_SPEED, enable)
    }

    fun hasNetSpeed(): Boolean {
        return kvUtil.prefs.getBoolean(KEY_HAS_NET_SPEED, false)
    }

    fun saveHasOperationNetSpeed(exsits: Boolean) {
        // Keeps the cached copy that isShowSpeed reads in step with the stored flag. Otherwise the
        // copy is loaded only once, when the object initializes.
        hasOperation = exsits
        kvUtil.putBoolean(KEY_HAS_OPERATION_SPEED, exsits)
    }

    fun hasOperationNetSpeed(): Boolean {
        return kvUtil.prefs.getBoolean(KEY_HAS_OPERATION_SPEED, false)
    }

}
