/*
 * Runs one startup or connectivity job chosen by an integer id given at construction: network
 * probes, app list upload, upload-session control, startup, screensaver loading or a plain delay.
 * run dispatches on the id, and unknown ids fall back to the delay job, so the result type depends
 * on the job: a String for the DNS and server probes, Unit for the others. The probes report
 * problems through trackTestNet, which sends a test_net analytics event and only logs SDK errors.
 * The upload job picks a free local port, prepares a writable directory, then starts an
 * UploadSession and stores it in RemotePushManager.
 */
package app.loading

import kotlinx.coroutines.flow.collectLatest

import android.util.Log
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushManager
import app.core.AppHelper
import app.install.AppCommandManager
import app.maintenance.AppStartup
import app.screensaver.ScreensaverManager
import app.support.UploadSession
import app.util.DeviceUtils
import com.tv.base.data.DomainMan
import kotlinx.coroutines.delay
import com.umeng.analytics.MobclickAgent
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.net.UnknownHostException
import java.util.Arrays
import android.os.Environment

internal class NetworkCheckTask(private val taskId: Int) {

    /**
     * Job ids accepted by the constructor; each maps to one branch of run, and DELAY behaves the
     * same as any unrecognised id.
     */
    companion object {
        const val DNS = 0x00
        const val SERVER = 0x01
        const val APPS = 0x02
        const val SESSION_CLOSE = 0x03
        const val SESSION_STATE = 0x04
        const val SESSION_STATE_FLOW = 0x05
        const val SESSION_OPEN = 0x06
        const val STARTUP = 0x07
        const val SCREENSAVER = 0x08
        const val DELAY = 0x09
    }

    /**
     * Suspends for the whole chosen job; for the collecting jobs that means until the flow ends or
     * the caller's coroutine is cancelled.
     */
    suspend fun run(): Any {
        return when (taskId) {
            DNS -> checkDns()
            SERVER -> checkServer()
            APPS -> collectAllApps()
            SESSION_CLOSE -> closeSessionQuietly()
            SESSION_STATE -> checkSessionActive()
            SESSION_STATE_FLOW -> collectUploadState()
            SESSION_OPEN -> startUploadServer()
            STARTUP -> startupDelayed()
            SCREENSAVER -> loadScreensaver()
            DELAY -> delayedUnit()
            else -> delayedUnit()
        }
    }

    private suspend fun checkDns(): String {
        delay(1500L)
        var pubDnsOk = false
        for (host in DeviceUtils.probeHosts) {
            // Each probe entry must be host:port; an entry without a colon or with a non-numeric
            // port throws here, outside the try.
            val parts = host.split(Regex(":"))
            val address = parts[0]
            val port = parts[1].toInt()
            try {
                // use closes the socket even when connect fails; 5000 ms bounds each attempt, and
                // the first success stops the loop.
                Socket().use { it.connect(InetSocketAddress(address, port), 5000) }
                pubDnsOk = true
                break
            } catch (e: Throwable) {
                Log.w("NetworkUtil", Unit.toString(), e)
            }
        }
        var collection: Collection<InetAddress>? = null
        val meOk = try {
            !NetworkDetectUtil.resolveHostAddresses().isNullOrEmpty()
        } catch (e: Throwable) {
            Log.w("NetworkDetectUtil", "testNet", e)
            false
        }
        try {
            // A NullPointerException from the platform lookup is rethrown as UnknownHostException,
            // which the outer catch absorbs, so baiduOk ends up false.
            collection = try {
                Arrays.asList(*InetAddress.getAllByName("www.baidu.com"))
            } catch (e: NullPointerException) {
                throw UnknownHostException("Broken system behaviour for dns lookup of www.baidu.com").apply { initCause(e) }
            }
        } catch (e: Throwable) {
            // a failed lookup leaves the collection null
        }
        val baiduOk = try {
            !collection.isNullOrEmpty()
        } catch (e: Throwable) {
            Log.w("NetworkDetectUtil", "testNet", e)
            false
        }
        // For example, pubDnsOk true, meOk false and baiduOk true return "net check
        // fail::pubDnsOk:true:me:false:baidu:true".
        if (!pubDnsOk || !meOk) {
            trackTestNet(mapOf("result" to "net check fail, DNS", "info" to ("pubDnsOk:$pubDnsOk:me:$meOk:baidu:$baiduOk"), "exception" to "-1"))
            return "net check fail::pubDnsOk:$pubDnsOk:me:$meOk:baidu:$baiduOk"
        }
        return "success"
    }

    /**
     * Builds a text summary of a request to the time endpoint; if that request throws, it pings
     * DomainMan.fixedIp and requests /time from that address directly, appending both outcomes.
     */
    private suspend fun checkServer(): Any {
        delay(1500L)
        val sb = StringBuffer()
        var result: Any = sb
        try {
            val build = AppNetwork.getTimeInfoCall().execute().raw()
            // Any response below 500, including a 4xx such as 404, counts as the server being
            // reached.
            if (build.code < 500) {
                sb.append("success")
                trackTestNet(mapOf("result" to "success", "info" to "0", "exception" to "0"))
            } else {
                sb.append("net check fail")
                sb.append(",code fail=").append(build.code)
                sb.append(",testbd=").append(NetworkDetectUtil.isNetworkAvailable())
                trackTestNet(mapOf("result" to "success", "info" to sb.toString(), "exception" to "server code fail"))
            }
            Log.e("NetworkDetectUtil", "testServer:$sb", null)
            result = sb.toString()
        } catch (e: Throwable) {
            Log.w("NetworkDetectUtil", "testServer", e)
            var theIp = ""
            val buffer = StringBuffer()
            try {
                // Runs three pings and reads their output only after the process exits, joining
                // lines with CRLF.
                val process = Runtime.getRuntime().exec("/system/bin/ping -c 3 ${DomainMan.fixedIp}")
                var reader: BufferedReader? = null
                try {
                    process.waitFor()
                    reader = BufferedReader(InputStreamReader(process.inputStream))
                    while (true) {
                        val line = reader.readLine() ?: break
                        buffer.append(line + "\r\n")
                    }
                } finally {
                    // The reader is closed and the process destroyed even when reading fails.
                    reader?.close()
                    process.destroy()
                }
                theIp = buffer.toString()
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Output read before a failure is still kept.
                theIp = buffer.toString()
            }
            sb.append("net check fail,sip=${DomainMan.fixedIp}").append("dnsIp=${NetworkDetectUtil.resolveHostAddresses()}").append(",pingInfo=").append(theIp)
            try {
                // Requests by address, skipping name resolution, with a 5 s connect timeout; any
                // status code, even an error, takes this branch.
                val urlConnection = URL("http://${DomainMan.fixedIp}/time").openConnection() as HttpURLConnection
                urlConnection.setRequestProperty("Connection", "close")
                urlConnection.connectTimeout = 5000
                val code = urlConnection.responseCode
                trackTestNet(mapOf("result" to "success", "info" to sb.toString() + ",ip success code=" + code + ",testbd=" + NetworkDetectUtil.isNetworkAvailable(), "exception" to (e.message ?: "-2")))
                sb.append(",ip success code=$code").append(",testbd=${NetworkDetectUtil.isNetworkAvailable()},ex=${e.message}")
            } catch (ex: Throwable) {
                // The exception text prefers this second failure's message, then the first
                // request's message, then -3.
                trackTestNet(mapOf("result" to "success", "info" to sb.toString() + ",ip fail,testbd=" + NetworkDetectUtil.isNetworkAvailable(), "exception" to (ex.message
                    ?: e.message ?: "-3")))
                sb.append(",ip fail").append(",testbd=${NetworkDetectUtil.isNetworkAvailable()},ex=${ex.message}")
            }
            // Both fallback branches end with the accumulated summary as the result.
            result = sb.toString()
        }
        return result
    }

    private suspend fun collectAllApps() {
        // collectLatest cancels an upload still running when a newer app list arrives, so only the
        // latest list is sure to finish uploading.
        GlobalRepository.allAppFlow.collectLatest { AppCommandManager.uploadApps(it) }
    }

    /**
     * Errors from closing are printed and swallowed, so this job does not throw.
     */
    private suspend fun closeSessionQuietly() {
        try {
            RemotePushManager.closeSession()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    private suspend fun checkSessionActive() {
        RemotePushManager.isSessionActive()
    }

    private suspend fun collectUploadState() {
        // Discards every state while keeping the flow subscribed until cancelled.
        RemotePushManager.uploadStateReadOnly.collect { }
    }

    /**
     * Closes any previous session first, so the new server starts without the old one still
     * running.
     */
    private suspend fun startUploadServer() {
        RemotePushManager.closeSession()
        with(RemotePushManager.portFlow) {
            // first local port without a listener; falls back to 7777 when none is free
            var port = 7777
            // Scans upward from 7777; a port where connecting to localhost throws IOException
            // counts as free. Example: if 7777 and 7778 accept and 7779 refuses, port becomes
            // 7779.
            var candidate = 7777
            while (candidate < 65536) {
                val socket = try {
                    Socket("localhost", candidate)
                } catch (e: IOException) {
                    port = candidate
                    break
                }
                try {
                    // The probe connection is closed at once; a close failure is only printed.
                    socket.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                ++candidate
            }
            // The chosen port is published on portFlow, and the session below is built from that
            // same value.
            this.value = port
            val value = value
            val session = UploadSession(value, AppHelper.instance)
            session.sslEnabled = false
            // First choice is a HZmUpload folder at the root of external storage, created with
            // read and write permission when absent.
            var dir: File? = File(Environment.getExternalStorageDirectory().toString() + File.separator + "HZmUpload")
            if (dir?.exists() != true) {
                try {
                    dir?.mkdirs()
                    dir?.setReadable(true)
                    dir?.setWritable(true)
                } catch (ex: Throwable) {
                    Log.e("UploadHttpServer", Unit.toString(), ex)
                }
            }
            // probe that the directory is really writable
            if (dir?.exists() == true) {
                // dir is kept only when the test file exists after createNewFile, after which the
                // file is deleted; any exception sets dir to null.
                dir = try {
                    val file = File(dir, "hxhxhxhtest.txt")
                    file.createNewFile()
                    Log.i("UploadHttpServer", "test:" + file.exists(), null)
                    (if (file.exists()) dir else null).also { file.delete() }
                } catch (ex: Throwable) {
                    Log.e("UploadHttpServer", Unit.toString(), ex)
                    null
                }
            }
            if (dir != null && dir.exists()) {
                Log.i("UploadHttpServer", "根目录外部存储", null)
            } else {
                // Falls back to the app-specific external HZmUpload folder; getExternalFilesDir
                // returns null when external storage is unavailable, and saveDir then receives
                // null.
                dir = AppHelper.instance.getExternalFilesDir("HZmUpload")
                if (dir != null && !dir.exists()) {
                    dir.mkdirs()
                    dir.setReadable(true)
                    dir.setWritable(true)
                }
                Log.i("UploadHttpServer", "应用外部存储", null)
            }
            session.saveDir = dir
            // RemotePushManager.events serves as both the event sink and the listener.
            session.events = RemotePushManager.events
            session.listener = RemotePushManager.events
            session.start()
            // The session is stored only after start returns, so a start that throws leaves
            // activeSession unchanged.
            RemotePushManager.activeSession = session
        }
    }

    private suspend fun startupDelayed() {
        delay(300L)
        AppStartup.start(true)
    }

    private suspend fun loadScreensaver() {
        // A failed fetch becomes null, so only a successful response with non-null data replaces
        // currentInfo and reschedules the idle timer.
        val resp = try {
            AppNetwork.fetchScreensaver()
        } catch (e: Throwable) {
            null
        }
        try {
            if (resp != null && resp.isSuccess) {
                resp.data?.let { ScreensaverManager.currentInfo = it
                    ScreensaverManager.rescheduleIdle() }
            }
        } catch (e: Throwable) {
            // the current screensaver stays unchanged
        }
    }

    private suspend fun delayedUnit() {
        // Serves DELAY and unknown ids alike, suspending for 3.65 seconds.
        delay(3650L)
    }
}

/**
 * Reports a "test_net" analytics event; failures of the analytics SDK are only logged.
 */
internal fun trackTestNet(map: Map<String, String>) {
    val application = AppHelper.instance
    Log.i("TrackUtil", "test_net with multiple params", null)
    try {
        // Every caller in this file passes result, info and exception keys as event attributes.
        MobclickAgent.onEvent(application, "test_net", map)
    } catch (e: Throwable) {
        Log.w("TrackUtil", "onEvent: test_net", e)
    }
}
