package com.bumptech.glide

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import java.io.File

/**
 * The app's own QR-code, path and Wi-Fi helpers (not part of Glide).
 */
object g_2 {
    /** A size x size QR code of text, black on white. */
    @JvmStatic
    fun G(size: Int, text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    /** The absolute path of file, or "" for null. */
    @JvmStatic
    fun q0(file: File?): String = file?.absolutePath ?: ""

    /** The SSID without the quotes WifiConfiguration keeps around it. */
    @JvmStatic
    fun x0(ssid: String): String =
        if (ssid.length > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid.substring(1, ssid.length - 1) else ssid

    /** Security of a scan result: 0 open, 1 WEP, 2 PSK, 3 EAP. */
    @JvmStatic
    fun X(result: ScanResult): Int = when {
        result.capabilities.contains("WEP") -> 1
        result.capabilities.contains("PSK") -> 2
        result.capabilities.contains("EAP") -> 3
        else -> 0
    }

    /** PSK type of a scan result: 1 WPA, 2 WPA2, 3 both, 0 unknown. */
    @JvmStatic
    fun W(result: ScanResult): Int {
        val wpa = result.capabilities.contains("WPA-PSK")
        val wpa2 = result.capabilities.contains("WPA2-PSK")
        return if (wpa && wpa2) 3 else if (wpa2) 2 else if (wpa) 1 else 0
    }

    /** Removes the saved configurations of ssid; true when there was one and all went. */
    @JvmStatic
    fun y0(wifiManager: WifiManager, ssid: String): Boolean {
        val configs = wifiManager.configuredNetworks?.filter { it.SSID != null && x0(it.SSID) == ssid }.orEmpty()
        var removed = configs.isNotEmpty()
        for (config in configs) removed = wifiManager.removeNetwork(config.networkId) && removed
        return removed
    }
}
