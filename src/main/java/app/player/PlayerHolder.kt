package app.player

import android.content.Context
import app.jump.MsjJumper
import com.google.gson.JsonObject

/** Jumps into the mgtv and youku players with a jump entry's parameters. */
object PlayerHolder {
    @JvmStatic
    fun openMgtv(context: Context, pkgName: String, info: JsonObject): Boolean = MsjJumper.jump(context, pkgName, info)

    @JvmStatic
    fun openYouku(context: Context, pkgName: String, info: JsonObject): Boolean = MsjJumper.jump(context, pkgName, info)
}
