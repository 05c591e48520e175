/*
 * Device and filesystem helpers for an Android app: pixel conversion, recursive delete and folder
 * size, hardware address and IPv4 lookup, connectivity check, an MD5 hex digest and text writing.
 * The two MAC lookups share one fallback chain. A platform source comes first, then
 * NetworkInterface, then the first line of the interface's sysfs address file. Each result is
 * screened by isInvalidMac, and formatMac turns what survives into bare upper-case hex when isOk
 * is true. Most methods catch their own failures and return an empty string or null instead of
 * throwing.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.util.Log
import android.util.TypedValue

import ansh0.ehgo4.ex1k8.MainApplication

import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.security.MessageDigest
import java.util.Locale

object DeviceUtils {

    /**
     * Each entry is an IPv4 address and a port joined by a colon, in host:port form.
     */
    val probeHosts = arrayOf(
        "180.76.76.76:80",
        "119.29.29.29:80",
        "182.254.116.116:80",
        "8.8.8.8:53"
    )

    /**
     * ResourceUtils.applyDimension adds 0.5 before toInt truncates, which rounds to the nearest
     * pixel: 3dp at density 1.33 gives 3.99 + 0.5 = 4.49, so 4 rather than 3.
     */
    fun dpToPx(context: MainApplication, dp: Float): Int {
        return ResourceUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dp, 0.5f).toInt()
    }

    /**
     * Works depth first, removing children before their directory because a non-empty directory
     * cannot be deleted. A null listFiles result is treated like an empty directory, and delete
     * failures are not reported.
     */
    @JvmStatic
    fun deleteRecursively(file: File) {
        if (file.isFile) {
            file.delete()
            return
        }

        if (file.isDirectory) {
            val children = file.listFiles()
            if (children == null || children.isEmpty()) {
                file.delete()
                return
            }
            for (child in children) {
                deleteRecursively(child)
            }
            file.delete()
        }
    }

    /**
     * Adds file lengths and recurses into subdirectories; a null or missing directory yields 0.
     */
    fun folderSize(directory: File?): Long {
        var size: Long = 0
        if (directory != null && directory.exists()) {
            for (file in directory.listFiles()) {
                size += if (file.isFile) file.length() else folderSize(file)
            }
        }
        return size
    }

    /**
     * Reads eth0 through NetworkInterface and falls back to sysfs. It returns an empty string when
     * neither source gives a valid address.
     */
    fun getMacAddress(isOk: Boolean): String {
        var mac: String? = null
        var temp = getMacByInterface("eth0")
        if (isInvalidMac(temp)) {
            temp = readMacFromSysfs("eth0")
        }
        if (!isInvalidMac(temp)) {
            mac = temp
        }

        if (isOk) return formatMac(mac)
        return mac ?: ""
    }

    /**
     * Writes each hardware address byte as two lower-case hex digits, separated by colons, e.g.
     * aa:bb:cc:00:11:22. A missing interface gives null. A null hardware address fails inside the
     * loop and is caught, which also gives null.
     */
    fun getMacByInterface(interfaceName: String): String? {
        return try {
            val netInterface = NetworkInterface.getByName(interfaceName) ?: return null
            val macBytes = netInterface.hardwareAddress
            var count = 0
            val result = StringBuilder()
            result.append("")
            for (b in macBytes) {
                count++
                if (count > 1) {
                    result.append(":")
                }
                result.append(String.format("%02x", b))
            }
            result.append("")
            result.toString()
        } catch (e: Throwable) {
            Log.w("NetworkUtil", "${Unit}", e)
            null
        }
    }

    /**
     * Runs cat on the interface's sysfs address file and returns only its first output line. It
     * returns null if there is no output or the command fails.
     */
    fun readMacFromSysfs(interfaceName: String): String? {
        return try {
            val command = String.format("cat /sys/class/net/%s/address", interfaceName)
            val process = Runtime.getRuntime().exec(command)
            val reader = LineNumberReader(InputStreamReader(process.inputStream))
            reader.readLine().also { process.destroy() }
        } catch (e: Throwable) {
            Log.w("NetworkUtil", "${Unit}", e)
            null
        }
    }

    /**
     * Returns the first non-loopback IPv4 address, in enumeration order across all interfaces; the
     * labelled break stops both loops. The result is an empty string if none is found or
     * enumeration throws SocketException.
     */
    fun getLocalIpAddress(): String {
        var ip = ""
        try {
            val enInterfaces = NetworkInterface.getNetworkInterfaces()
            outer@ while (enInterfaces.hasMoreElements()) {
                val iface = enInterfaces.nextElement()
                val addresses = iface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val inetAddress = addresses.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        ip = inetAddress.getHostAddress()
                        break@outer
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return ip
    }

    /**
     * Hex-encodes the MD5 digest of the string's UTF-8 bytes with no separator, each of the 16
     * bytes giving two digits, so 32 lower-case characters. Any failure returns an empty string.
     */
    fun md5(str: String): String {
        var digest = ""
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(str.toByteArray())
            val byteData = md.digest()
            var count = 0
            val sb = StringBuilder()
            sb.append("")
            for (b in byteData) {
                count++
                if (count > 1) {
                    sb.append("")
                }
                sb.append(String.format("%02x", b))
            }
            sb.append("")
            digest = sb.toString()
        } catch (ignore: Throwable) {
        }
        return digest
    }

    /**
     * Tries WifiManager's connection info first, then the wlan0 interface, then sysfs; a value is
     * kept only if it passes isInvalidMac.
     */
    fun getWifiMacAddress(context: Context, isOk: Boolean): String {
        var mac: String? = null
        try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            val info = wifiManager?.connectionInfo
            mac = info?.macAddress
        } catch (e: Throwable) {
            Log.w("NetworkUtil", "${Unit}", e)
        }

        if (isInvalidMac(mac)) {
            val temp = getMacByInterface("wlan0")
            if (!isInvalidMac(temp)) {
                mac = temp
            } else {
                val sysfsMac = readMacFromSysfs("wlan0")
                mac = if (!isInvalidMac(sysfsMac)) sysfsMac else null
            }
        }

        if (isOk) {
            return formatMac(mac)
        }
        return mac ?: ""
    }

    /**
     * Returns false when the ConnectivityManager service is unavailable or the active network is
     * missing or not connected.
     */
    fun isNetworkConnected(context: Context): Boolean {
        var isConnected = false
        val manager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (manager != null) {
            val networkInfo = manager.activeNetworkInfo
            isConnected = networkInfo != null && networkInfo.isConnected
        }
        return isConnected
    }

    fun isInvalidMac(mac: String?): Boolean {
        // Null, blank and this one fixed address all count as invalid, so callers move on to their
        // next source.
        return mac == null || mac.isBlank() || "02:00:00:00:00:00" == mac
    }

    /**
     * Strips colons and upper-cases, so aa:bb:cc:dd:ee:ff becomes AABBCCDDEEFF; null or blank
     * gives an empty string.
     */
    fun formatMac(mac: String?): String {
        return if (mac == null || mac.isBlank()) ""
        else mac.replace(":", "").uppercase(Locale.CHINA)
    }

    /**
     * Blank content leaves the file untouched; otherwise the file is overwritten with the UTF-8
     * bytes. Errors such as a missing parent directory are logged, not thrown.
     */
    fun writeText(file: File, content: String) {
        try {
            if (content.isBlank()) return
            if (!file.exists()) {
                file.createNewFile()
            }
            FileOutputStream(file).use { stream ->
                stream.write(content.toByteArray(Charsets.UTF_8))
            }
        } catch (e: Throwable) {
            Log.e("FileUtils", "writeText", e)
        }
    }
}
