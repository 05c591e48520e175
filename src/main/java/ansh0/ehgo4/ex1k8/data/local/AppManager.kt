/*
 * Builds and caches app entries for launchable installed packages, with a trimmed icon and a
 * banner image, and sorts them for display. getAllApps walks the installed packages and passes
 * each one to generateAppBean. That method filters the package, reuses a cached AppBean when
 * nothing has changed, and otherwise rebuilds it. A rebuild crops the icon (getIconBitmap, then
 * cropTransparentPixels), picks a banner or draws one (getBannerIcon and getPixelColorFromIcon),
 * and attaches group data from GlobalRepository. The in-memory cache is shared by generateAppBean
 * and getAppBean, and the three preference stores hold sort and group data read by the sort keys.
 */
package ansh0.ehgo4.ex1k8.data.local

import app.util.DeviceUtils
import app.util.PreferenceStore
import app.logs.LogUploader
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.AppGroup
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.Log
import java.io.File

object AppManager {

    const val TAG: String = "AppManager"

    /**
     * Sentinel used by getPixelColorFromIcon for "no side class chosen yet"; it equals the -1 "not
     * a plain colour" class of getGrayOrBlackColorOrTransparent.
     */
    const val UNDEFINED = -1

    private const val KV_NAME = "app_sort"
    private const val KV_APP_GROUP_SORT_NAME = "app_with_group_sort"
    const val KV_GROUP_NAME = "app_group"

    val KV_UTIL: PreferenceStore = PreferenceStore(
        MainApplication.getInstance(), storeName = KV_NAME
    )
    /**
     * Maps a group name, or a package name for ungrouped apps, to a display position; read by
     * groupOrderSortKey.
     */
    val KV_APP_GROUP_SORT: PreferenceStore = PreferenceStore(
        MainApplication.getInstance(), storeName = KV_APP_GROUP_SORT_NAME
    )
    val KV_APP_GROUP: PreferenceStore = PreferenceStore(
        MainApplication.getInstance(), storeName = KV_GROUP_NAME
    )

    /**
     * Keyed by package name and filled only by generateAppBean, so getAppBean returns null for any
     * package not yet generated.
     */
    private val ALL_APP_CACHE_MAP: MutableMap<String, AppBean> = mutableMapOf()

    /**
     * Evaluates to 0xFFFFFFFF, which is opaque white, and is the fallback colour throughout.
     */
    private const val DEFAULT_BG_COLOR = -0x1000000 or 0xFFFFFF

    /**
     * Finds the bounding box of pixels that are non-zero with alpha at least 140, then widens the
     * shorter side toward a square while staying inside the bitmap. Non-bitmap drawables and any
     * exception return the input unchanged.
     */
    private fun cropTransparentPixels(drawable: Drawable): Drawable {
        // 将 Drawable 转换为 Bitmap
        if (drawable is BitmapDrawable) {
            return kotlin.runCatching {
                val bitmap: Bitmap = drawable.bitmap

                // 定义透明阈值，alpha 值小于这个阈值则被认为是透明的（范围：0-255）
                val transparentThreshold = 140

                // 获取图像的宽高
                val width = bitmap.width
                val height = bitmap.height

                // 获取图像的所有像素数据
                val pixels = IntArray(width * height)
                // Reads the whole bitmap into one array in row-major order, so pixel (x, y) is
                // found at y * width + x.
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

                // 初始化最小和最大边界
                var minX = width
                var minY = height
                var maxX = 0
                var maxY = 0

                // 遍历每个像素，判断是否为透明像素
                for (y in 0 until height) {
                    for (x in 0 until width) {
                        val pixel = pixels[y * width + x]
                        val alpha = Color.alpha(pixel)
                        // 如果 alpha 值大于阈值，则认为是非透明像素
                        if (pixel != 0 && alpha >= transparentThreshold) {
                            // 更新最小边界
                            if (x < minX) minX = x
                            if (y < minY) minY = y
                            // 更新最大边界
                            if (x > maxX) maxX = x
                            if (y > maxY) maxY = y
                        }
                    }
                }

                // 如果找不到非透明像素，返回原始图像
                if (minX > maxX || minY > maxY) {
                    return drawable
                }


                // The box sizes are max minus min, one less than the pixel count. The crop below
                // uses the same differences, so the last qualifying row and column are left out.
                val width0 = (maxX - minX)
                val height0 = (maxY - minY)

                val minX0: Int
                val minY0: Int
                val maxX0: Int
                val maxY0: Int

                // Wide box case: the height grows by half the size difference on each side. For a
                // 100x100 bitmap with opaque x 20..79 and y 40..59, width0 = 59 and height0 = 19.
                // That gives minY1 = 20 and maxY1 = 79, so the crop is 59x59 at (20, 20).
                if (width0 > height0) {

                    if (width0 == width) {
                        minX0 = minX
                        maxX0 = maxX

                        minY0 = 0
                        maxY0 = height
                    } else {
                        // 扩展后的高度不超过原图高度
                        val height1 = if (width0 > height) height else width0
                        val minY1 = minY - ((height1 - height0) / 2)
                        val maxY1 = maxY + ((height1 - height0) / 2)

                        val minY2: Int
                        val maxY2: Int
                        var minX1: Int
                        var maxX1: Int
                        // When the grown box runs past the bottom, it is shifted up to end at the
                        // height. When it starts above 0, it is pinned to the top instead.
                        if (minY1 in 0..maxY1) {
                            if (maxY1 > height) {
                                minX1 = minX
                                maxX1 = maxX
                                maxY2 = height
                                minY2 = height - height1
                            } else {
                                minY2 = minY1
                                minX1 = minX
                                maxX1 = maxX
                                maxY2 = maxY1
                            }
                        } else {
                            minY2 = 0
                            minX1 = minX
                            maxX1 = maxX
                            maxY2 = height1
                        }

                        minX0 = minX1
                        maxX0 = maxX1
                        maxY0 = maxY2
                        minY0 = minY2
                    }

                } else if (width0 < height0) {


                    if (height0 == height) {
                        minX0 = 0
                        maxX0 = width
                        minY0 = minY
                        maxY0 = maxY
                    } else {
                        // 扩展后的宽度不超过原图宽度
                        val width1 = if (height0 > width) width else height0
                        val minX1 = minX - ((width1 - width0) / 2)
                        val maxX1 = maxX + ((width1 - width0) / 2)

                        val minX2 : Int
                        val maxX2 : Int
                        if (minX1 < 0){
                            minX2 = 0
                            maxX2 = width1
                        }else {
                            if (maxX1 > width) {
                                maxX2 = width
                                minX2 = width - width1
                            } else {
                                maxX2 = maxX1
                                minX2 = minX1
                            }
                        }

                        minX0 = minX2
                        maxX0 = maxX2
                        minY0 = minY
                        maxY0 = maxY
                    }

                } else {
                    minX0 = minX
                    maxX0 = maxX
                    minY0 = minY
                    maxY0 = maxY
                }

                // 裁剪图像为边界内的非透明部分
                val w = (maxX0 - minX0)
                val h = (maxY0 - minY0)
                // createBitmap throws if w or h is 0, for example with a single opaque pixel;
                // runCatching then returns the original drawable.
                val croppedBitmap = Bitmap.createBitmap(
                    bitmap,
                    minX0,
                    minY0,
                    w,
                    h
                )

                BitmapDrawable(croppedBitmap)
            }.getOrDefault(drawable)
        } else {
            return drawable
        }
    }

    /**
     * 获取应用的横幅图标
     */
    private fun getBannerIcon(
        pm: PackageManager,
        applicationInfo: ApplicationInfo,
        icon: Drawable
    ): Drawable {

        // getApplicationBanner exists only from API 20, so older devices always take the
        // generated-banner path.
        val banner = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            pm.getApplicationBanner(applicationInfo)
        } else {
            null
        }

        // A null banner or a StateListDrawable banner is replaced by a drawn one: a 248x148 dp
        // canvas filled with a colour taken from the icon's side. The icon is drawn there at
        // 110x110 dp, centred and clipped to a rounded square with a 24 dp radius. Any failure
        // gives a plain white ColorDrawable.
        return if (banner is StateListDrawable || banner == null) {
            // 图标参数
            kotlin.runCatching {

                val bannerWidth = DeviceUtils.dpToPx(MainApplication.getInstance(), 248f)
                val bannerHeight = DeviceUtils.dpToPx(MainApplication.getInstance(), 148f)


                val iconWidth = DeviceUtils.dpToPx(MainApplication.getInstance(), 110f)
                val iconHeight = DeviceUtils.dpToPx(MainApplication.getInstance(), 110f)
                val radius = DeviceUtils.dpToPx(
                    MainApplication.getInstance(),
                    24f
                )

                val bannerBgColor = getPixelColorFromIcon(icon)
                // 创建主图
                val bannerBitmap = Bitmap.createBitmap(bannerWidth, bannerHeight, Bitmap.Config.ARGB_8888)
                // 绘制背景
                Canvas(bannerBitmap).apply {
                    val bgPaint = Paint().apply {
                        color = bannerBgColor
                        style = Paint.Style.FILL
                    }

                    drawRect(0f, 0f, bannerWidth.toFloat(), bannerHeight.toFloat(), bgPaint)
                    val x0 = (bannerWidth - iconWidth) / 2f
                    val y0 = (bannerHeight - iconHeight) / 2f
                    val clipPath = Path().apply {
                        addRoundRect(
                            RectF(x0, y0, x0 + iconWidth, y0 + iconHeight),
                            radius.toFloat(), radius.toFloat(), Path.Direction.CW
                        )
                    }
                    // The clip is set before drawing, so only the icon is masked and the
                    // background rectangle filled above is left whole.
                    clipPath(clipPath)
                    icon.setBounds(
                        x0.toInt(), y0.toInt(),
                        (x0 + iconWidth).toInt(),
                        (y0 + iconHeight).toInt()
                    )
                    icon.draw(this)
                }
                BitmapDrawable(bannerBitmap)
            }.getOrDefault(ColorDrawable(DEFAULT_BG_COLOR))
        } else {
            banner
        }

    }


    /**
     * Renders any drawable into an ARGB bitmap at its natural size. Drawables that report no size
     * (a negative value) get 140 px on that side.
     */
    private fun getBitmapFromDrawable(
        drawable: Drawable,
    ): Bitmap {
        val width = if (drawable.intrinsicWidth < 0) 140 else drawable.intrinsicWidth
        val height = if (drawable.intrinsicHeight < 0) 140 else drawable.intrinsicHeight

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }


    /**
     * Scales to 100x100 and counts colours only in the left half (x 0..49) and the middle rows (y
     * 25..74), which gives 2500 samples. On a tie, the colour that reached the top count first
     * wins, because only a strictly higher count replaces it.
     */
    private fun getDominantColorIncludingTransparent(bitmap: Bitmap): Int {
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
        val colorFrequency = mutableMapOf<Int, Int>()
        var maxColor: Int? = null
        var maxCount = 0
        (0 until scaledBitmap.width / 2).forEach { x ->

            (scaledBitmap.height / 4..<scaledBitmap.height * 3 / 4).forEach { y ->
                val pixel = scaledBitmap.getPixel(x, y)
                // 包含透明色，不忽略透明像素
                val count = (colorFrequency[pixel] ?: 0) + 1
                colorFrequency[pixel] = count
                if (count > maxCount) {
                    maxCount = count
                    maxColor = pixel
                }
            }
        }
        return maxColor ?: DEFAULT_BG_COLOR
    }

    /**
     * Sorts a colour into classes: 1 for alpha below 100, 2 for luminance below 50, 3 for grey,
     * and -1 for anything else. For example, (128,128,128) has luminance 128 and channel gaps of
     * 0, so it returns 3. (200,30,30) gives about 80.8 with large gaps, so it returns -1.
     */
    private fun getGrayOrBlackColorOrTransparent(color: Int): Int {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        val a = Color.alpha(color)

        // 定义透明色的阈值：如果 alpha 值小于某个阈值，视为透明
        val transparentThreshold = 100 // 半透明阈值
        if (a < transparentThreshold) {
            return 1 // 透明色（低不透明度）
        }
        // 计算像素的亮度（灰度值）
        val luminance = (0.299 * r + 0.587 * g + 0.114 * b)

        // 判断是否为黑色（低亮度）
        if (luminance < 50) {
            return 2 // 黑色
        }

        // 判断是否为灰色（r、g、b值差距较小且亮度较高）
        val diffRG = kotlin.math.abs(r - g)
        val diffGB = kotlin.math.abs(g - b)
        val diffRB = kotlin.math.abs(r - b)

        // 灰色的特征是r、g、b差距小，且亮度在中等范围
        return if (diffRG < 20 && diffGB < 20 && diffRB < 20 && luminance in 50.0..200.0) {
            3 // 灰色
        } else {
            -1 // 非纯色像素
        }
    }


    /**
     * Adaptive icons are first flattened into a bitmap, because cropTransparentPixels only handles
     * BitmapDrawable. If flattening fails, the adaptive drawable is passed on and comes back
     * uncropped.
     */
    private fun getIconBitmap(icon: Drawable): Drawable {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && icon is AdaptiveIconDrawable) {
            val appIcon: Drawable = kotlin.runCatching {
                BitmapDrawable(getBitmapFromDrawable(icon))
            }.getOrDefault(icon)

            cropTransparentPixels(appIcon)
        } else
            cropTransparentPixels(icon)
    }

    /**
     * 返回主图之外区域
     */
    private fun getPixelColorFromIcon(icon: Drawable): Int {

        // The scan walks the middle row from x = 0 in steps of 3, up to one third of the width.
        // The first pixel that is not transparent, black or grey becomes the background. From x =
        // 18, the first step past 15, the dominant colour's class is computed once. The scan stops
        // at a pixel of that same class, keeping it unless the class is transparent. If the scan
        // ends without a match, the colour stays white.
        val sideWidth = 15
        val stepWidth = 3

        var bitMapSideType = UNDEFINED
        //计算整个图标的底色
        var dominantColor = Int.MAX_VALUE

        var isDominantColorChecked = false
        var bitMapFirstPixel = DEFAULT_BG_COLOR


        return kotlin.runCatching {

            if (icon is BitmapDrawable) {
                val bitmap = icon.bitmap


                var x = 0
                outerloop@ while (x < bitmap.width / 3) {
                    // 当前像素 x坐标的值对应的底色
                    val y = bitmap.height / 2

                    val sideColor = bitmap.getPixel(x, y)


                    val color = getGrayOrBlackColorOrTransparent(sideColor)

                    if (color < 0) {
                        bitMapFirstPixel = sideColor
                        break@outerloop
                    }

                    if (x > sideWidth) {

                        if (!isDominantColorChecked) {
                            kotlin.runCatching {
                                val color0 = getDominantColorIncludingTransparent(bitmap)
                                dominantColor = color0
                            }
                            isDominantColorChecked = true

                            // Int.MAX_VALUE marks a failed dominant-colour computation.
                            // bitMapSideType then stays -1, and no pixel can still have class -1
                            // at this point because such a pixel already ended the loop, so no
                            // match occurs.
                            if (dominantColor != Int.MAX_VALUE) {
                                bitMapSideType = getGrayOrBlackColorOrTransparent(dominantColor)
                            }
                        }

                        if (color == bitMapSideType) {
                            // 透明底色时使用默认底色
                            if (bitMapSideType != 1) {
                                bitMapFirstPixel = sideColor
                            }
                            break@outerloop
                        }

                    }

                    x += stepWidth
                }

                // The chosen colour is made opaque here, so the banner background never shows
                // through.
                removeAlphaDirect(bitMapFirstPixel)
            } else {
                DEFAULT_BG_COLOR
            }
        }.getOrDefault(DEFAULT_BG_COLOR)
    }

    /**
     * A fully transparent colour becomes white. Any other keeps its RGB with alpha forced to 0xFF;
     * for example, 0x80FF0000 becomes 0xFFFF0000.
     */
    private fun removeAlphaDirect(argb: Int): Int {
        var ret = 0
        val alpha = argb ushr 0x18
        if (alpha == 0x00) {
            ret = DEFAULT_BG_COLOR
        } else {
            ret = -0x1000000 or (argb and 0x00FFFFFF)
        }
        return ret
    }

    @JvmStatic
    fun systemAppSortKey(appBean: AppBean) = if (appBean.isSystemApp) 1 else 0
    /**
     * Negated so that a higher sortFactor sorts earlier under ascending compareBy.
     */
    @JvmStatic
    fun sortFactorKey(appBean: AppBean) = -appBean.sortFactor
    @JvmStatic
    fun groupIdSortKey(appBean: AppBean) = appBean.groupId

    /**
     * Entries with no stored position get Int.MAX_VALUE and sort after every positioned entry.
     */
    @JvmStatic
    fun groupOrderSortKey(appBean: AppBean) =
        KV_APP_GROUP_SORT.getInt(
            if (appBean.isGroup) appBean.groupName else appBean.pkgName,
            Int.MAX_VALUE
        )

    @JvmStatic
    fun childIdSortKey(appBean: AppBean) = appBean.childId

    /**
     * 检查应用是否可以启动
     */
    fun appCannotLaunch(ctx: Context, pkgName: String): Boolean {
        // A missing launch intent or any exception counts as not launchable, so such packages are
        // excluded.
        return try {
            ctx.packageManager.getLaunchIntentForPackage(pkgName) == null
        } catch (e: Exception) {
            true
        }
    }

    /**
     * 检查是否是当前应用
     */
    fun appIsMySelf(pkgName: String): Boolean {
        // Compares against one fixed package name so that generateAppBean skips that package.
        return pkgName == "ansh0.ehgo4.ex1k8"
    }

    /**
     * 检查是否是系统应用
     */
    fun appIsSystem(applicationInfo: ApplicationInfo): Boolean {
        return applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }

    /**
     * 生成应用 Bean
     */
    fun generateAppBean(
        ctx: Context,
        pm: PackageManager,
        pkgInfo: PackageInfo,
        doFresh: Boolean = false
    ): AppBean? {
        val pkgName = pkgInfo.packageName

        // The filters run before the cache lookup, so a package that becomes blocked is dropped
        // even if a cached bean exists.
        if (appIsMySelf(pkgName)
            || appCannotLaunch(ctx, pkgName)
            || GlobalRepository.isAppBlocked(pkgName)
        ) {
            return null
        }
        val applicationInfo = pkgInfo.applicationInfo ?: return null
        // File.length() returns 0 for a missing file, which still works as a change marker against
        // the cached size.
        val apkSize = File(applicationInfo.sourceDir).length()
        var appBean = ALL_APP_CACHE_MAP.get(pkgName)
        // A cached bean is reused when versionCode and APK size both match and doFresh is false.
        // Changes to group membership are therefore picked up only on refresh or when the package
        // itself changes.
        if (appBean != null && pkgInfo.versionCode == appBean.verCode && apkSize == appBean.apkSize && !doFresh) {
            // hint: nothing changed, no need to refresh
        } else {
            val appName = applicationInfo.loadLabel(pm).toString()
            val icon = pm.getApplicationIcon(applicationInfo)
            // The cropped icon serves both as the bean's icon and as the source drawn into a
            // generated banner.
            val icon0 = getIconBitmap(icon)
            val icon1 = getBannerIcon(pm, applicationInfo, icon0)
            val verName = pkgInfo.versionName ?: ""
            val verCode = pkgInfo.versionCode
            val installTime = pkgInfo.firstInstallTime
            val selected = false

            var appGroup: AppGroup? = null
            var appGroupChild: AppGroup.AppGroupChild? = null
            // Stops at the first group that has a child with this package name, leaving that group
            // and child in the captured variables.
            getAllGroups()?.firstOrNull {
                appGroupChild = it?.children?.firstOrNull { it.packageName == pkgName }
                if (appGroupChild != null) {
                    appGroup = it
                }
                appGroupChild != null
            }

            appBean = AppBean(
                icon0,
                appName,
                pkgName,
                verName,
                verCode,
                apkSize,
                installTime,
                appIsSystem(applicationInfo),
                selected,
                banner = icon1,
            )

            if (appGroup != null) {
                appBean!!.groupName = appGroup!!.name
                appBean!!.groupId = appGroup!!.id
                appBean!!.hasGroup = true

                if (appGroupChild != null) {
                    appBean!!.childId = appGroupChild!!.id
                }
            }

            ALL_APP_CACHE_MAP[pkgName] = appBean!!
        }

        return appBean

    }

    private fun getAllGroups(): List<AppGroup>? {
        return GlobalRepository.getAllAppGroups()
    }

    /**
     * 获取所有应用
     */
    fun getAllApps(ctx: Context, sort: Boolean = true): List<AppBean> {
        val pm = ctx.packageManager
        // Flag 0 requests basic package data, which covers the versionCode, versionName, install
        // time and applicationInfo read by generateAppBean.
        val applications = pm.getInstalledPackages(0)
        val result = mutableListOf<AppBean>()

        applications.forEach {
            generateAppBean(ctx, pm, it)?.let {
                result.add(it)
            }
        }

        // sortApp sorts the freshly built list in place; with sort false, install-list order is
        // kept.
        return if (sort) sortApp(result) else result
    }

    /**
     * 获取应用信息
     */
    fun getAppBean(pkgName: String) = ALL_APP_CACHE_MAP[pkgName]


    /**
     * 获取软件版本号
     */
    fun getVerCode(ctx: Context, pkgName: String) = try {
        // Returns -1 when the package lookup throws, for example for an unknown package.
        ctx.packageManager.getPackageInfo(pkgName, 0).versionCode
    } catch (e: Throwable) {
        LogUploader.application.let {
            Log.w(
                TAG,
                "getVerCode",
                e
            )
        }
        -1
    }

    /**
     * 获取软件版本名
     */
    fun getVerName(ctx: Context, pkgName: String): String = try {
        // A null versionName gives an empty string, while a failed lookup gives the string "-1".
        ctx.packageManager.getPackageInfo(pkgName, 0).versionName ?: ""
    } catch (e: Throwable) {
        LogUploader.application.let {
            Log.w(
                TAG,
                "getVerName",
                e
            )
        }
        "-1"
    }

    /**
     * 列表排序
     */
    fun sortApp(apps: MutableList<AppBean>): MutableList<AppBean> {
        // Keys apply in order: user apps before system apps, stored group position, groupId,
        // childId, then sortFactor from highest to lowest.
        apps.sortWith(
            compareBy(
                ::systemAppSortKey,
                ::groupOrderSortKey,
                ::groupIdSortKey,
                ::childIdSortKey,
                ::sortFactorKey
            )
        )
        return apps
    }

}
