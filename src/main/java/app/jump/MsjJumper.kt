package app.jump

import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject

/**
 * Opens an installed partner app on the page a jump entry names: the app's launch intent carries
 * each key of the entry as a string extra. Returns false when the app has no launch intent.
 */
object MsjJumper {
    @JvmStatic
    fun jump(context: Context, pkgName: String, info: JsonObject): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(pkgName) ?: return false
        for ((key, value) in info.entrySet()) {
            intent.putExtra(key, if (value.isJsonPrimitive) value.asString else value.toString())
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }
}
