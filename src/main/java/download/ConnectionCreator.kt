package download

import java.io.IOException
import java.net.HttpURLConnection

/** Opens the connection for one download URL (the app rewrites the host and applies its proxy). */
interface ConnectionCreator {
    @Throws(IOException::class)
    fun createConnection(url: String): HttpURLConnection
}
