/*
 * Keeps a current pair of api and cdn hosts and rewrites outgoing URLs so they use that pair.
 * initDomainList opens the preference store, restores the last saved pair into curDomainFlow and
 * registers a connectivity receiver. When the device is online it also starts updateCurDomain,
 * which on an IO coroutine resolves each candidate host and tests its addresses by ping or by an
 * HTTP time request. The first candidate whose api and cdn hosts both pass is published and saved;
 * if none passes, the last built-in pair is published. recheckUrl, used by
 * DynamicDomainInterceptor, reads curDomainFlow to swap hosts, leaves hosts on a stored block list
 * alone, and adds a time-stamped hash segment to .mp4 and .apk paths.
 */
package com.tv.base.data

import app.maintenance.AppStartup
import app.adapter.ReceiverUtils
import app.util.DeviceUtils
import app.util.PreferenceStore
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URI
import java.net.URL
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.logs.LogUploader

/**
 * 检测可用域名，并在请求时替换 api / cdn 域名
 */
object DomainMan {
        /**
         * Holds the Base64-decoded form of the literal below, or an empty string when that literal
         * is blank; recheckUrl puts it in front of the text it hashes for signed media paths.
         */
        private val KEY:String by lazy {
                val key = ""
                if (key.isBlank()){
                        return@lazy ""
                }else{
                        return@lazy String(Base64.decode(key, Base64.NO_WRAP))
                }
        }
        /**
         * Every background probe runs here on Dispatchers.IO. CoroutineScope adds a plain Job, so
         * an exception that escapes a launched block cancels the scope, and later launches on it
         * will not run.
         */
        val coroutineScope: CoroutineScope by lazy {
                CoroutineScope(Dispatchers.IO + CoroutineName("DomainManCommon"))
        }
        /**
         * One Gson instance for all JSON reads and writes of domain lists, block lists and the
         * current pair.
         */
        val gson = Gson()
        /** The fixed server address of the last domain entry; a setting points it elsewhere (a test, at loopback). */
        @JvmStatic var fixedIp = "203.0.113.10"
        /**
         * api 的替代域名列表
         */
        private val DOMAIN_ARRAY
            get() = listOf(
                        ApiInfo(DomainInfo(""), DomainInfo("")),
                        ApiInfo(DomainInfo("api.service.example"), DomainInfo("cdn.service.example")),
                        ApiInfo(DomainInfo(fixedIp), DomainInfo("cdn.service.example"))
                )
        /**
         * Unlike DOMAIN_ARRAY, which is a getter rebuilt from fixedIp on each read, this list
         * reads fixedIp only once, on first access.
         */
        private val IP_DOMAIN_ARRAY by lazy {
                listOf(
                        "",
                        "config.service.example",
                        fixedIp
                )
        }
        /**
         * Starts from the stored current pair when it parses, else from the first entry of
         * DOMAIN_ARRAY. curDomainFlow is assigned during object initialisation, so this block runs
         * while kvUtil is still null, and the stored value is only loaded later by initDomainList.
         */
        private val _curDomainFlow: MutableStateFlow<SimpleApiInfo?> by lazy {
                var curDomainFlow: MutableStateFlow<SimpleApiInfo?>? = null
                var simpleApiInfo: SimpleApiInfo? = null
                val domail = curDomain
                if (domail.length > 0) {
                        try {
                                simpleApiInfo = gson.fromJson(domail, SimpleApiInfo::class.java)
                                curDomainFlow = MutableStateFlow(simpleApiInfo)
                        } catch (e: Exception) {
                                e.printStackTrace()
                        }
                }
                if (curDomainFlow == null) {
                        // A parse failure leaves curDomainFlow null, which lands here as well.
                        curDomainFlow = MutableStateFlow(DOMAIN_ARRAY[0].generationSimpleApi())
                }
                curDomainFlow
        }

        /**
         * Read-only view for collectors and for replaceDomain; only this object writes the mutable
         * flow behind it.
         */
        val curDomainFlow: StateFlow<SimpleApiInfo?> = _curDomainFlow

        /**
         * Created on first use; it has no state, so a single instance is shared by every client it
         * is added to.
         */
        val dynamicDomainInterceptor:DynamicDomainInterceptor by lazy {
                DynamicDomainInterceptor()
        }

        /**
         * Set by initDomainList. Until then every getter below returns an empty string and every
         * save method returns false.
         */
        internal var kvUtil: PreferenceStore? = null

        /**
         * Kept so that repeated initDomainList calls register only one receiver.
         */
        private var networkChangeReceiver: NetworkChangeReceiver? = null

        /**
         * In-memory copy of the block list. replaceDomain fills it from storage only while it is
         * null or empty, and saveBlockDomain does not refresh it.
         */
        internal var blockDomains: List<String>? = null

        /**
         * Raw JSON of the block list, or an empty string when nothing is stored or kvUtil is not
         * set.
         */
        private val blockDomain: String
            get() = kvUtil?.getString(KEY_BLOCK_DOMAIN_LIST, "")?:""

        /**
         * Raw JSON stored by saveConfigDomain; it is empty until that has been saved.
         */
        internal val configDomain: String
                get() = kvUtil?.getString(KEY_DOMAIN_CONFIG_LIST, "")?:""

        /**
         * JSON of the last SimpleApiInfo saved by saveCurDomain.
         */
        private val curDomain: String
            get() = kvUtil?.getString(KEY_VALID_DOMAIN, "")?:""

        /**
         * JSON of the candidate list. updateCurDomain uses it when it is called without a list.
         */
        internal val domainList: String
                get() = kvUtil?.getString(KEY_API_DOMAIN_LIST, "")?:""

        /**
         * Runs the system ping binary with count packets and waits for it to exit. The result
         * begins with PING_SUCCESS on exit code 0 and with PING_FAIL otherwise, followed by the
         * stdout and stderr lines, e.g. "ping:Success,<output lines>". Callers only search the
         * result for PING_SUCCESS.
         */
        private fun getPingInfo(count: Int,domain: String): String {
                val stringBuffer = StringBuffer()
                try {
                        // The host string is joined into the command, so it is only given
                        // addresses taken from InetAddress.hostAddress.
                        val process = Runtime.getRuntime().exec("/system/bin/ping -c " +count + " " + domain)
                        val exitValue = process.waitFor()
                        if (exitValue == 0) {
                                stringBuffer.append(PING_SUCCESS).append(",")
                        } else {
                                stringBuffer.append(PING_FAIL).append(",")
                        }
                        var line: String? = ""
                        val reader = BufferedReader(InputStreamReader(process.inputStream))
                        while (reader.readLine().also { line = it } != null) {
                                stringBuffer.append(line + "\r\n")
                        }
                        val error = BufferedReader(InputStreamReader(process.errorStream))
                        while (error.readLine().also { line = it } != null) {
                                stringBuffer.append(line + "\r\n")
                        }
                        process.destroy()
                } catch (e: Throwable) {
                        // A failure to start the process or to read its output counts as a failed
                        // ping.
                        stringBuffer.append(PING_FAIL)
                        Log.e(TAG, "isValidIp", e)
                }
                return stringBuffer.toString()
        }

        /**
         * Resolves info.domain to all its addresses and returns true as soon as one of them passes
         * isValidIp; later addresses are not tested. A null domain, a failed lookup or an empty
         * result returns false, and the error is logged through LogUploader. skipSystem is handed
         * on to connectTest as its isConfig flag.
         */
        internal fun isValidHost(context: Context, info: DomainInfo, skipSystem: Boolean): Boolean {
                try {
                        val hostName = info.domain
                        val dns: List<InetAddress>
                        if (hostName == null) {
                                throw UnknownHostException("hostname == null")
                        } else {
                                try {
                                        // Some systems throw NullPointerException from the lookup;
                                        // it is rethrown as UnknownHostException so the outer
                                        // catch treats it like any other DNS failure.
                                        dns = InetAddress.getAllByName(hostName).toList()
                                } catch (e: NullPointerException) {
                                        val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostName")
                                        unknownHostException.initCause(e)
                                        throw unknownHostException
                                }
                                Log.i(TAG, "domain=$info,dns=$dns", null)
                                if (dns.isNotEmpty()) {
                                        var validResult = false
                                        var index = 0
                                        val size = dns.size
                                        while (index < size) {
                                                val address = dns[index]
                                                if (isValidIp(context, address, info, skipSystem)) {
                                                        validResult = true
                                                        break
                                                }
                                                ++index
                                        }
                                        return validResult
                                }
                        }
                } catch (e: Throwable) {
                        LogUploader.logError(TAG,"isValidHost error=${e.message}")
                }
                return false
        }

        private fun isValidIp(context: Context, address: InetAddress, info: DomainInfo, skipSystem: Boolean): Boolean {
                if (!address.hostAddress.startsWith("127.") && address.hostAddress != "0.0.0.0" && !address.isSiteLocalAddress) {
                        var count: String
                        if (info.type!=null&&info.type ==2) {
                                try {
                                        count = getPingInfo(2, address.hostAddress)
                                        LogUploader.logMessage(TAG, "ip=" + address.hostAddress + ",pingResult=" + count)
                                        if (count.contains(PING_SUCCESS, false)) {
                                                return true
                                        }
                                        count = connectTest(address.hostAddress, skipSystem, info.domain)
                                        LogUploader.logMessage(TAG, "ip=" + address.hostAddress + ",timeResult=" + count + "}")
                                        if (count.contains(PING_SUCCESS, false)) {
                                                return true
                                        }
                                } catch (e: Throwable) {
                                        Log.e(TAG, "ping isValidIp", e)
                                }
                        } else if (info.type!=null&&info.type==1) {
                                try {
                                        count = connectTest(address.hostAddress, skipSystem, info.domain)
                                        LogUploader.logMessage(TAG, "ip=" + address.hostAddress + ",timeResult=" + count)
                                        if (count.contains(PING_SUCCESS, false)) {
                                                return true
                                        }
                                } catch (e: Throwable) {
                                        Log.e(TAG, "ping isValidIp", e)
                                }
                        } else {
                                // Entries with no probe type pass on their address check alone.
                                return true
                        }
                        // Reached only when a type 1 or type 2 probe did not succeed or threw an
                        // exception.
                        val map = mapOf("pingInfo" to address.toString())
                        Log.i("TrackUtil", "domain_ping_fail" + " with multiple params", null)
                        try {
                                MobclickAgent.onEvent(context, "domain_ping_fail", map)
                        } catch (e: Throwable) {
                                Log.w("TrackUtil", "onEvent: " + "domain_ping_fail", e)
                        }
                        return false
                } else {
                        // The analytics event carries the rejected address so that bad DNS answers
                        // can be told apart from unreachable servers.
                        val map = mapOf("dnsInfo" to address.toString())
                        Log.i("TrackUtil", "domain_ip_fail" + " with multiple params", null)
                        try {
                                MobclickAgent.onEvent(context, "domain_ip_fail", map)
                        } catch (e: Throwable) {
                                Log.w("TrackUtil", "onEvent: " + "domain_ip_fail", e)
                        }
                        return false
                }
        }

        /**
         * Returns a PING_SUCCESS or PING_FAIL marker string, e.g. "ping:Fail,code=404" or
         * "ping:Fail,ex=<message>". With isConfig the request goes to /time/1.txt on bakHost, the
         * host name, so it resolves again instead of using the address under test; otherwise it
         * goes to /time on the given address.
         */
        private fun connectTest(host: String, isConfig: Boolean, bakHost: String?): String {
                val result = StringBuffer()
                try {
                        val urlConnection: URL
                        val connection: HttpURLConnection
                        if (isConfig) {
                                urlConnection = URL("http://$bakHost/time/1.txt")
                                connection = urlConnection.openConnection() as HttpURLConnection
                        } else {
                                urlConnection = URL("http://$host/time")
                                connection = urlConnection.openConnection() as HttpURLConnection
                        }
                        connection.setRequestProperty("Connection", "close")
                        // Only the connect timeout is set; reading the response uses
                        // HttpURLConnection's default read timeout.
                        connection.connectTimeout = 3000
                        val responseCode = connection.responseCode
                        Log.i(TAG, "Response Headers: " + connection.headerFields, null)
                        if (responseCode == 200) {
                                result.append(PING_SUCCESS)
                        } else if (responseCode == 304 && isConfig) {
                                result.append(PING_SUCCESS)
                        } else {
                                result.append(PING_FAIL)
                                result.append(",code=$responseCode")
                        }
                } catch (e: Throwable) {
                        result.append(PING_FAIL)
                        result.append(",ex=${e.message}")
                }
                return result.toString()
        }

        /**
         * Returns the host unchanged when it contains any block-list entry. Otherwise a host
         * starting with cdn or test.cdn becomes the current cdn, and one starting with api or
         * test.api becomes the current api, e.g. api.x.example becomes the api of curDomainFlow.
         * The whole host is replaced, and it is kept if the flow or that field is null.
         */
        private fun replaceDomain(domain: String): String {
                var mBlockDomains = blockDomains
                // The block list is loaded lazily; a parse failure leaves blockDomains as it was,
                // so the check is tried again on the next call.
                if (mBlockDomains.isNullOrEmpty()) {
                        val blockDomain = blockDomain
                        if (blockDomain.length > 0) {
                                val type = object : TypeToken<List<String>>() {}.type
                                try {
                                        blockDomains = gson.fromJson(blockDomain, type)
                                } catch (e: Exception) {
                                        e.printStackTrace()
                                }
                        }
                }

                mBlockDomains = blockDomains
                if (mBlockDomains != null) {
                        val iterator = mBlockDomains.iterator()

                        while (iterator.hasNext()) {
                                val bDomain = iterator.next()
                                if (domain.contains(bDomain, false)) {
                                        return domain
                                }
                        }
                }

                // This is a prefix test on the host, so any host starting with the letters cdn or
                // api is swapped, not only exact subdomains.
                return if (domain.startsWith("cdn")
                        || domain.startsWith("test.cdn")) {
                        curDomainFlow.value?.cdn ?: domain
                } else if (domain.startsWith("api")
                        || domain.startsWith("test.api")) {
                        curDomainFlow.value?.api ?: domain
                } else {
                        domain
                }
        }

        /**
         * Like the three save methods below, this serialises to JSON and writes it under its key.
         * It returns true only when kvUtil is set and nothing threw.
         */
        internal fun saveBlockDomain(domains: List<String>): Boolean {
                try {
                        val json = gson.toJson(domains)
                        kvUtil?.let {
                                it.putString(KEY_BLOCK_DOMAIN_LIST, json)
                                return true
                        }
                } catch (e: Throwable) {
                        Log.e(TAG, Unit.toString(), e)
                }
                return false
        }

        /**
         * Stores the config host list that configDomain reads back.
         */
        internal fun saveConfigDomain(domains: List<String>): Boolean {
                try {
                        val json = gson.toJson(domains)
                        kvUtil?.let {
                                it.putString(KEY_DOMAIN_CONFIG_LIST, json)
                                return true
                        }
                } catch (e: Throwable) {
                        Log.e(TAG, Unit.toString(), e)
                }
                return false
        }

        /**
         * Persists the pair chosen by updateCurDomain so _curDomainFlow and initDomainList can
         * restore it later.
         */
        internal fun saveCurDomain(domain: SimpleApiInfo): Boolean {
                try {
                        val json = gson.toJson(domain)
                        kvUtil?.let {
                                it.putString(KEY_VALID_DOMAIN, json)
                                return true
                        }
                } catch (e: Throwable) {
                        Log.e(TAG, Unit.toString(), e)
                }
                return false
        }

        /**
         * Its output is what updateCurDomain parses from domainList when it is called without a
         * list.
         */
        internal fun saveDomainList(domains: List<ApiInfo>): Boolean {
                try {
                        val json = gson.toJson(domains)
                        kvUtil?.let {
                                it.putString(KEY_API_DOMAIN_LIST, json)
                                return true
                        }
                } catch (e: Throwable) {
                        Log.e(TAG, Unit.toString(), e)
                }
                return false
        }

        /**
         * True for any host containing "api.", wherever it appears in the string.
         */
        private fun trackDomain(domain: String): Boolean {
                return domain.contains("api.", false)
        }

        /**
         * Chooses the candidate list in this order: the argument, then the stored domainList JSON,
         * then DOMAIN_ARRAY. Entries are tested one at a time with blocking network probes, so a
         * pass can take several seconds for each host. Calls are not serialised, so two runs can
         * overlap, and whichever publishes last wins.
         */
        fun updateCurDomain(context: Context, domainList: List<ApiInfo>? = null) {
                coroutineScope.launch {
                        var newDomainList: List<ApiInfo>? = domainList
                        // An empty argument list is treated the same as a null one.
                        if (newDomainList.isNullOrEmpty()) {
                                val domainListJson = DomainMan.domainList
                                if (domainListJson.length > 0) {
                                        val type = object : TypeToken<List<ApiInfo?>?>() {}.type
                                        try {
                                                newDomainList = gson.fromJson(domainListJson, type)
                                        } catch (e: Exception) {
                                                e.printStackTrace()
                                        }
                                }
                        }

                        // A stored list that is missing, fails to parse, or parses to an empty
                        // list falls back to the built-in pairs.
                        if (newDomainList.isNullOrEmpty()) {
                                newDomainList = DOMAIN_ARRAY
                        }

                        newDomainList?.let {
                                val iterator = it.iterator()

                                // The outer loop never runs twice: both of its exits return from
                                // the coroutine.
                                while (true) {
                                        while (iterator.hasNext()) {
                                                val info = iterator.next()
                                                // api 与 cdn 都可用时才采用该组域名
                                                if (isValidHost(context, info.api, false)
                                                        && isValidHost(context, info.cdn, true)
                                                ) {
                                                        // The api host is tested by address, the cdn host by
                                                        // name and /time/1.txt. Only a pair that passes both
                                                        // is published here and saved, and the method
                                                        // returns at once.
                                                        val validApiInfo = info.generationSimpleApi()
                                                        _curDomainFlow.value = validApiInfo
                                                        LogUploader.logMessage(TAG, "cru=${gson.toJson(validApiInfo)}")
                                                        saveCurDomain(validApiInfo)
                                                        val confirm = curDomainFlow.value?.api?:"null"
                                                        LogUploader.logMessage(TAG, "domain=$confirm,ok=true")
                                                        return@launch
                                                }
                                        }
                                        // With no passing candidate, the last built-in pair is
                                        // published but not saved, so the next start still
                                        // restores the last pair that passed.
                                        val simpleApiInfo = DOMAIN_ARRAY[DOMAIN_ARRAY.size - 1].generationSimpleApi()
                                        _curDomainFlow.value = simpleApiInfo
                                        LogUploader.logMessage(TAG, "domain=,ok=false")
                                        return@launch
                                }
                        }
                }
        }

        /**
         * Runs updateDomainListBody on the IO scope so initDomainList does not block.
         */
        private fun updateDomainList(context: Context) {
                coroutineScope.launch {
                        updateDomainListBody(context)
                }
        }

        /**
         * Must run before any stored value can be read or written, because it creates kvUtil. It
         * is called again by NetworkChangeReceiver on reconnect; each call recreates kvUtil and
         * reloads the saved pair, but registers the receiver only once.
         */
        fun initDomainList(ctx: Context) {
                kvUtil = PreferenceStore(ctx, SP_NAME);
                val domain = this.curDomain
                // This overwrites whatever _curDomainFlow holds with the saved pair, including a
                // pair a running updateCurDomain may have just published.
                if (domain.length > 0) {
                        this._curDomainFlow.value = gson.fromJson(domain, SimpleApiInfo::class.java)
                }

                // The context given on the first call is the one the receiver stays registered
                // with.
                if (this.networkChangeReceiver == null) {
                        val networkChangeReceiver = DomainMan.NetworkChangeReceiver()
                        val intentFilter = IntentFilter()
                        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                        // On API 33 and later registration goes through ReceiverUtils; earlier
                        // versions use the plain registerReceiver call.
                        if (Build.VERSION.SDK_INT >= 33) {
                                ReceiverUtils.registerNetworkReceiver(ctx, networkChangeReceiver, intentFilter)
                        } else {
                                val receiver = networkChangeReceiver as BroadcastReceiver
                                ctx.registerReceiver(receiver, intentFilter)
                        }
                        this.networkChangeReceiver = networkChangeReceiver
                }

                val service = ctx.getApplicationContext().getSystemService("connectivity")
                if (service is ConnectivityManager) {
                        val info = (service as ConnectivityManager).getActiveNetworkInfo()
                        if (info != null) {
                                // Probing starts only when a network is connected; otherwise it
                                // waits for the receiver to see a connection.
                                if (info.isConnected) {
                                        updateDomainList(ctx)
                                        this.updateCurDomain(ctx)
                                }
                        }
                }
        }

        /**
         * Rebuilds the URL from scheme, host, optional port, path and raw query; any fragment is
         * dropped. Any parse or build error returns originUrl unchanged, so callers always get a
         * usable string.
         */
        fun recheckUrl(originUrl: String):String {
                try {
                        val urlInfo: URI = URI(originUrl)
                        var host = replaceDomain(urlInfo.host)
                        var path = urlInfo.rawPath
                        // The suffix is checked on the whole URL, so a URL with a query after the
                        // file name does not get the signed path.
                        if (originUrl.endsWith(".mp4", true) || originUrl.endsWith(".apk", true)) {
                                Log.e(TAG, "auth:$originUrl", null)
                                // When AppStartup.timeSynced is set, ForeverConfig.diffTime is
                                // added to correct the device clock before the stamp is taken.
                                val timeLong = if (AppStartup.timeSynced != null) System.currentTimeMillis() + ForeverConfig.diffTime else System.currentTimeMillis()
                                val sdf = SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA)
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"))
                                val dateStr = sdf.format(java.util.Date(timeLong))
                                // The result is "/" + a 12-digit minute stamp in GMT+08:00 + "/" +
                                // md5(KEY + stamp + decoded path) + the raw path, e.g. "/v/a.mp4"
                                // becomes "/<stamp>/<md5>/v/a.mp4".
                                path = "/$dateStr/" +
                                        DeviceUtils.md5("$KEY$dateStr${urlInfo.path}") + urlInfo.rawPath
                                Log.e(TAG, "auth:$path", null)
                        }
                        // URI.scheme is null only for relative input; http is used then.
                        val scheme = urlInfo.scheme ?: "http"
                        // A host left as it was keeps its port (e.g. a loopback server's).
                        val port = if (urlInfo.port != -1 && host == urlInfo.host) ":${urlInfo.port}" else ""
                        var final = "$scheme://$host$port$path"
                        // The raw query is appended as it was, so its percent-encoding is
                        // preserved.
                        if (urlInfo.rawQuery?.isNotEmpty() == true) {
                                final = "$final?${urlInfo.rawQuery}"
                        }
                        return final
                } catch (t: Throwable) {
                       return originUrl
                }

        }

        /**
         * Sends each request to the URL returned by recheckUrl. If that string cannot be parsed as
         * an HttpUrl, the original URL is kept; method, headers and body are carried over by
         * newBuilder.
         */
        class DynamicDomainInterceptor : Interceptor {

                override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val url = request.url.toUrl()
                        val newUrl = DomainMan.recheckUrl(url.toString()).toHttpUrlOrNull()
                        val final = request.newBuilder().url(newUrl ?: request.url).build()
                        val response = chain.proceed(final)
                        return response
                }
        }

        /**
         * Calls initDomainList on connectivity broadcasts that find a connected network, except
         * the first broadcast each instance receives, which only records the state.
         */
        class NetworkChangeReceiver : BroadcastReceiver() {
                /**
                 * -1 until the first broadcast, then 1 for connected and 0 for disconnected.
                 */
                private var preStata = -1

                override fun onReceive(context: Context, intent: Intent) {
                        var networkAvailable = false
                        val service = context.applicationContext.getSystemService("connectivity")
                        if (service is ConnectivityManager) {
                                val info = (service as ConnectivityManager).activeNetworkInfo
                                networkAvailable = info != null && info.isConnected
                        }

                        // A broadcast that finds a network connected triggers a full
                        // re-initialisation and reprobe even when the previous state was already
                        // connected.
                        if (preStata != -1) {
                                Log.i(TAG, "NetworkChangeReceiver:" + preStata.toString() + ":" + (if (networkAvailable) 1 else 0).toString() + ":" + networkAvailable, null)
                                if (networkAvailable) {
                                        DomainMan.initDomainList(context)
                                }
                        }
                        preStata = if (networkAvailable) 1 else 0
                }

                /**
                 * Names for the -1, 1 and 0 values held in preStata; onReceive uses the literal
                 * numbers.
                 */
                companion object {
                        private val STATE_NONE = -1
                        private val STATE_CONNECT = 1
                        private val STATE_DISCONNECT = 0
                }
        }

        /**
         * Log tag for all Log and LogUploader calls in this object and in NetworkChangeReceiver.
         */
        private const val TAG = "DomainManCommon"
        /**
         * Preference keys read or written above; the ones not read here belong to the same
         * preference file.
         */
        private const val KEY_API_DOMAIN_LIST = "net_api_domain"
        private const val KEY_DOMAIN_CONFIG_LIST = "net_config_domain"
        private const val KEY_BLOCK_DOMAIN_LIST = "net_block_domain"
        private const val KEY_VALID_DOMAIN = "valid_domain"
        private const val KEY_DOMAIN_LIST_VERSION = "net_domain_version"
        private const val KEY_E_TAG = "e_tag"
        private const val KEY_LAST_MODIFY = "last_modify"
        private const val UPDATE_DURATION = 1800000
        /**
         * The two markers that getPingInfo and connectTest put into their results; isValidIp
         * decides success only by finding PING_SUCCESS with contains.
         */
        private const val PING_FAIL: String = "ping:Fail"
        private const val PING_SUCCESS: String = "ping:Success"
        /**
         * Name of the preference file that initDomainList opens into kvUtil.
         */
        private const val SP_NAME = "forever_config"
        private const val isDebug = false
}
/**
 * Called only from updateDomainList on an IO coroutine, with the context given to initDomainList.
 */
private fun updateDomainListBody(context: Context) {

}
