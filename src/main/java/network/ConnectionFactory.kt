package network

import android.content.Context

/** Kept by the download connection creator; holds the application context it was made with. */
class ConnectionFactory(val context: Context)
