/*
 * Reads the launcher icon of an APK file on disk and sets it on an ImageView. Through reflection
 * it builds a separate AssetManager on the APK path and wraps it in Resources with this app's
 * densities and configuration, so the APK's icon id resolves against its own resources. From
 * Lollipop on, the icon id comes from ApkIconDecoder.parse; older releases call
 * PackageParser.parsePackage and read applicationInfo.icon. Errors are logged and leave the icon
 * null. Parsing runs in the caller's context, and only the view update switches to the main
 * dispatcher.
 */
package app.filelist

import android.content.pm.ApplicationInfo
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.widget.ImageView
import app.core.AppHelper
import app.fileinfo.FileInfo
import app.util2.ApkIconDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun loadApkIcon(
    obj: FileInfo, iconView: ImageView
) {
    val context = AppHelper.instance
    var apkIcon: Drawable? = null //初始化应用图标
    val path = obj.path
    var e: Exception? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // An empty path skips parsing, so the view is cleared.
        if (path.isNotEmpty()) {
            try {
                val packageParserClass =
                    Class.forName("android.content.pm.PackageParser")
                val packageClass =
                    Class.forName("android.content.pm.PackageParser\$Package")
                val packageInfo = ApkIconDecoder.parse(
                    path, packageParserClass, packageClass
                )
                val assetMag = Class.forName("android.content.res.AssetManager")
                val assets =
                    assetMag.getConstructor().newInstance() as AssetManager
                val assetPath = assetMag.getDeclaredMethod(
                    "addAssetPath", String::class.java
                )
                assetPath.invoke(assets, path) //调用AssetManager对象中的addAssetPath方法
                val res0 = context.resources
                // Only the three density fields are copied; they choose which density of the icon
                // is decoded.
                val res = Resources(
                    assets, DisplayMetrics().apply {
                        scaledDensity = res0.displayMetrics.scaledDensity
                        densityDpi = res0.displayMetrics.densityDpi
                        density = res0.displayMetrics.density
                    },
                    res0.configuration
                )
                try {
                    // A null packageInfo gives 0, and only a positive id is looked up, so a
                    // package without an icon yields null.
                    val iconId: Int = packageInfo?.icon ?: 0
                    apkIcon = if (iconId > 0) {
                        res.getDrawable(iconId)
                    } else {
                        null
                    }
                } catch (value: Throwable) {
                    Log.e("getApkIcon", "Could not load app icon", value)
                }

                res.flushLayoutCache()
                assets.close()
            } catch (exception: Exception) {
                // Kept and logged once after the block, leaving apkIcon null.
                e = exception
            }
            if (e != null) {
                Log.e(null, "getUninstallApkIcon21", e)
            }
        }
    } else {
        try {
            val packageClass = Class.forName("android.content.pm.PackageParser")
            val packageParserConstructor = packageClass
                .getConstructor(String::class.java)
            // Before Lollipop the parser is built with the archive path.
            val parser = packageParserConstructor.newInstance(path)
            val res0 = context.resources
            val metrics = DisplayMetrics()
            metrics.setTo(res0.displayMetrics)

            val parsePackageMethod= packageClass.getDeclaredMethod(
                "parsePackage",
                File::class.java,
                String::class.java, DisplayMetrics::class.java,
                Int::class.java
            )
            val pkg = parsePackageMethod
                .invoke(
                    parser,
                    File(path), path, metrics, 0
                )
            val pkgClass = pkg.javaClass
            val service = pkgClass.getDeclaredField("applicationInfo")
            val appInfo = service.get(pkg) as ApplicationInfo

            val assetMgrClass = Class.forName("android.content.res.AssetManager")
            val assetMgrConstructor = assetMgrClass.getConstructor()
            val assetMag = assetMgrConstructor.newInstance()
            val assetPath = assetMgrClass.getDeclaredMethod(
                "addAssetPath", String::class.java
            )
            assetPath.invoke(assetMag, path)

            // Looked up before use so close can be invoked after the drawable lookup, even if it fails.
            val assetDestroy = assetMgrClass.getDeclaredMethod("close")
            val res = Resources(
                assetMag as AssetManager,
                metrics, res0.configuration
            )
            try {
                // Unlike the newer branch, the icon id is used without checking for 0.
                apkIcon = res.getDrawable(appInfo.icon)
            } finally {
                assetDestroy.invoke(assetMag)
            }
        } catch (exception: Exception) {
            Log.e(null, "getUninstallApkIcon20", exception)
        }
    }

    // The view is touched only on the main dispatcher; a null icon clears any image left from an
    // earlier item.
    if (apkIcon!=null){
        withContext(Dispatchers.Main){
            iconView.setImageDrawable(apkIcon)
        }
    } else {
        withContext(Dispatchers.Main){
            iconView.setImageBitmap(null)
        }
    }
}
