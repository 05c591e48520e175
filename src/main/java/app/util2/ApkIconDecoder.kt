package app.util2

import android.content.pm.ApplicationInfo
import java.io.File

/** Parses an APK file with the hidden PackageParser (API 21+ form) and hands back its ApplicationInfo. */
object ApkIconDecoder {
    fun parse(path: String, parserClass: Class<*>, packageClass: Class<*>): ApplicationInfo? {
        val parser = parserClass.getConstructor().newInstance()
        val parsePackage = parserClass.getDeclaredMethod("parsePackage", File::class.java, Int::class.javaPrimitiveType)
        val pkg = parsePackage.invoke(parser, File(path), 0) ?: return null
        return packageClass.getDeclaredField("applicationInfo").get(pkg) as ApplicationInfo?
    }
}
