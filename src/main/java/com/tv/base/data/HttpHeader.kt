/*
 * Builds the map of HTTP headers sent with server requests, describing the device hardware, OS
 * version and app version. getCommonHeaders collects its values from the package manager, Build,
 * DeviceUtils and getMotherBoardNo. It then runs all of them except User-Agent and Connection
 * through getEncodedValue, which URL-encodes them as UTF-8 and turns null, blank or failing input
 * into an empty string. The User-Agent and Connection values are fixed constants and go in
 * unencoded.
 */
package com.tv.base.data

import app.util.DeviceUtils
import android.content.Context
import android.os.Build
import android.util.Log
import java.net.URLEncoder

/**
 * 服务器接口访问http header
 */
object HttpHeader {
    private const val TAG = "HttpHeader"

    const val HEADER_APP_HU = "hu"
    const val HEADER_APP_ID = "appId"
    const val HEADER_APP_THEME_TYPE = "themeType"
    const val HEADER_APP_CHANNEL = "channel"
    const val HEADER_DEVICE_ID = "deviceId"

    const val HEADER_UUID = "uuid"

    private const val HEADER_APP_VERSION_CODE = "versionCode"
    private const val HEADER_APP_VERSION_NAME = "versionName"
    private const val HEADER_HW_BRAND = "hwBrand"
    private const val HEADER_HW_MODEL = "hwModel"
    private const val HEADER_HW_BOARD_NO = "hwBoardNo"
    private const val HEADER_HW_ETH_MAC = "hwEthMac"
    private const val HEADER_HW_WLAN_MAC = "hwWlanMac"
    private const val HEADER_OS_VERSION_CODE = "osVersionCode"
    private const val HEADER_OS_VERSION_NAME = "osVersionName"

    private const val HEADER_USER_AGENT = "User-Agent"
    private const val VALUE_USER_AGENT = "Huanxi/Projector1.0"
    private const val HEADER_CONNECTION = "Connection"
    private const val VALUE_CONNECTION_KEEP_ALIVE = "keep-alive"
    private const val VALUE_CONNECTION_CLOSE = "close"

    fun getCommonHeaders(ctx: Context): Map<String, String> {
        val packageName: String = ctx.packageName

        // Any failure reading the package info gives -1, so the versionCode header becomes "-1"
        // rather than being left out.
        val appVerCode: Int = try {
            ctx.packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: Throwable) {
            -1
        }
        // A null here reaches getEncodedValue, which turns it into an empty header value, so the
        // key is still present.
        val appVerName: String? = try {
            ctx.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Throwable) {
            null
        }

        // Every key is always present, and missing device data shows up as an empty string.
        // Connection is always sent as close.
        return mapOf(
            (HEADER_HW_BRAND to getEncodedValue(Build.BRAND)),
            (HEADER_HW_MODEL to getEncodedValue(Build.MODEL)),
            (HEADER_HW_ETH_MAC to getEncodedValue(DeviceUtils.getMacAddress(true))),
            (HEADER_HW_WLAN_MAC to getEncodedValue(DeviceUtils.getWifiMacAddress(ctx, true))),
            (HEADER_OS_VERSION_CODE to getEncodedValue("${Build.VERSION.SDK_INT}")),
            (HEADER_OS_VERSION_NAME to getEncodedValue(Build.VERSION.RELEASE)),

            (HEADER_APP_VERSION_CODE to getEncodedValue("$appVerCode")),
            (HEADER_APP_VERSION_NAME to getEncodedValue(appVerName)),

            (HEADER_USER_AGENT to VALUE_USER_AGENT),
            (HEADER_CONNECTION to VALUE_CONNECTION_CLOSE),

            (HEADER_HW_BOARD_NO to getEncodedValue(getMotherBoardNo()))
        )
    }

    /**
     * Tries three serial sources in turn, and moves to the next only while the value is null,
     * blank or "UNKNOWN" in any case. A failure logs a warning and resets the value to null, so
     * the next source still runs. The result of the last source tried is returned as is, even if
     * it is still "UNKNOWN".
     */
    private fun getMotherBoardNo(): String? {
        var boardNo: String? = null

        // boardNo starts as null, so this check always passes and Build.SERIAL is always read
        // first.
        if (boardNo.isNullOrEmpty() || boardNo.isBlank() || boardNo.equals("UNKNOWN", ignoreCase = true)) {
            try {
                boardNo = Build.SERIAL
            } catch (e: Throwable) {
                Log.w(TAG, "getMotherBoardNo", e)
                boardNo = null
            }
        }

        if (boardNo.isNullOrEmpty() || boardNo.isBlank() || boardNo.equals("UNKNOWN", ignoreCase = true)) {
            try {
                // Build.getSerial is static, so it is looked up and invoked by reflection with a
                // null receiver. A non-String result counts as null.
                val cls: Class<*> = Build::class.java
                val getSerial = cls.getMethod("getSerial")
                val temp = getSerial.invoke(null)
                boardNo = if (temp is String) temp else null
            } catch (e: Throwable) {
                Log.w(TAG, "getMotherBoardNo", e)
                boardNo = null
            }
        }

        if (boardNo.isNullOrEmpty() || boardNo.isBlank() || boardNo.equals("UNKNOWN", ignoreCase = true)) {
            try {
                // Last resort: reads the "ro.serialno" system property through the hidden
                // SystemProperties.get(String), reached by reflection.
                val cls = Class.forName("android.os.SystemProperties")
                val invoke = cls.getMethod("get", String::class.java).invoke(cls, "ro.serialno")
                boardNo = if (invoke is String) invoke else null
            } catch (e: Throwable) {
                Log.w(TAG, "getMotherBoardNo", e)
                boardNo = null
            }
        }
        return boardNo
    }

    /**
     * Null or blank input gives "". Otherwise URLEncoder turns a value such as "Android TV" into
     * "Android+TV". An encoding exception also yields "".
     */
    fun getEncodedValue(value: String?): String {
        if (value.isNullOrBlank()) return ""

        try {
            return URLEncoder.encode(value, "UTF-8")
        } catch (ignored: Throwable) {
        }
        return ""
    }
}
