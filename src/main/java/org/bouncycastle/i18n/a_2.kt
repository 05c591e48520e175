package org.bouncycastle.i18n

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * The app's own "open a document in WPS" helper (not part of BouncyCastle).
 */
object a_2 {
    @JvmStatic
    fun i(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, type)
            .setPackage("cn.wps.moffice_i18n_TV")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /** The qqmusic jump: opens the app with the jump entry's parameters. */
    @JvmStatic
    fun h(context: Context, pkgName: String, info: com.google.gson.JsonObject): Boolean =
        app.jump.MsjJumper.jump(context, pkgName, info)
}
