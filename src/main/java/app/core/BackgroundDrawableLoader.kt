/*
 * Loads the installing-success drawable into MainApplication.successIcon when run as a suspend
 * block; the scope it gets is not used. For a nine-patch, insets equal to minus its padding make
 * it draw that far beyond its bounds. For example, a left padding of 8 pixels draws it 8 pixels
 * further left. Any failure while loading leaves successIcon null.
 */
package app.core

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.NinePatchDrawable
import androidx.core.content.res.ResourcesCompat
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import kotlinx.coroutines.CoroutineScope

class BackgroundDrawableLoader(val resources: Resources) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MainApplication.successIcon = try {
            ResourcesCompat.getDrawable(resources, R.drawable.installing_success, null).let { drawable ->
                if (drawable is NinePatchDrawable) {
                    val padding = Rect()
                    drawable.getPadding(padding)
                    InsetDrawable(drawable, -padding.left, -padding.top, -padding.right, -padding.bottom)
                } else {
                    drawable
                }
            }
        } catch (e: Throwable) {
            null
        }
    }
}
