/*
 * Collects Kotlin extension helpers for Android views: fades, scaling and slides through
 * ViewPropertyAnimator, a focus-scale animation cached on each view as a tag, mirrored reflection
 * bitmaps, fake-drag paging for ViewPager2, and small setters for visibility, margins, spacing and
 * input filters. The only shared state is the lazily built interpolator and the per-view animator
 * tag. captureReflection renders a layout into a bitmap and passes it to createReflectionBitmap.
 * Every helper touches views, so calls belong on the main thread.
 */
@file:JvmName("ViewUtilsKt")

package app.ui.callbacks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import ansh0.ehgo4.ex1k8.MainApplication

import app.logs.LogUploader
import app.ui.actions.ActionFunction1
import ansh0.ehgo4.ex1k8.R
import com.tv.libflow.widget.ImgConstraintLayout

import kotlin.jvm.internal.Ref

/**
 * Built once on first use. The control points (0.9, 0) and (0.1, 1) give a curve that starts
 * slowly, moves fastest in the middle and eases into the end.
 */
private val interpolator = lazy { if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
    android.view.animation.PathInterpolator(0.9f, 0.0f, 0.1f, 1.0f)
} else {
    android.view.animation.AccelerateDecelerateInterpolator()
} }

/**
 * Maps an animation fraction in 0..1 through the shared curve. Below Lollipop it creates a new
 * accelerate-decelerate interpolator on every call.
 */
internal fun interpolate(input: Float): Float {
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        (interpolator.value as android.view.animation.BaseInterpolator).getInterpolation(input)
    } else {
        android.view.animation.AccelerateDecelerateInterpolator().getInterpolation(input)
    }
}

/**
 * Returns a new instance on each call, with the same curve as the lazy one.
 */
internal fun createInterpolator(): android.view.animation.BaseInterpolator {
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        android.view.animation.PathInterpolator(0.9f, 0.0f, 0.1f, 1.0f)
    } else {
        android.view.animation.AccelerateDecelerateInterpolator()
    }
}

// Builds a vertically mirrored copy of the bottom part of the bitmap, faded out by a gradient.
internal fun createReflectionBitmap(src: android.graphics.Bitmap, reflectionHeight: Int, reflectionColor: Int, reflectionColor2: Int): android.graphics.Bitmap {
        val width = src.width
        val height = src.height
        val matrix = android.graphics.Matrix()
        matrix.preScale(1f, -1f)
        // Takes the bottom reflectionHeight rows and flips them vertically. With a height of 200
        // and a reflectionHeight of 50, rows 150..199 are used, so reflectionHeight must lie in
        // 1..height.
        val reflectionImage = android.graphics.Bitmap.createBitmap(src, 0, height - reflectionHeight, width, reflectionHeight, matrix, false)
        val bitmapWithReflection = android.graphics.Bitmap.createBitmap(width, reflectionHeight, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmapWithReflection)
        canvas.drawBitmap(reflectionImage, 0f, 0f, null)
        val defaultPaint = android.graphics.Paint()
        defaultPaint.shader = android.graphics.LinearGradient(0f, 0f, 0f, reflectionHeight.toFloat(), reflectionColor, reflectionColor2, android.graphics.Shader.TileMode.CLAMP)
        // DST_IN keeps the mirrored pixels but scales them by the gradient's alpha, so the alpha
        // of the two colors sets the fade from top to bottom.
        defaultPaint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN)
        canvas.drawRect(0f, 0f, width.toFloat(), reflectionHeight.toFloat(), defaultPaint)
        // Only the intermediate crop is recycled. The caller owns the returned bitmap.
        reflectionImage.recycle()
        return bitmapWithReflection
    }

internal fun View.fadeIn(duration: Long = 300L) {
    // Stops any running property or legacy animation so the fade starts from the current alpha.
    animate().cancel()
    clearAnimation()
    visibility = View.VISIBLE
    if (duration <= 0) {
        alpha = 1.0f
    } else {
        animate().alpha(1.0f).setDuration(duration).start()
    }
}

/**
 * A visibility below zero means the visibility is left as it is. Otherwise it is set at once for a
 * zero duration, or handed with the view to FadeOutListener.
 */
internal fun View.fadeOut(duration: Long = 300, visibility: Int = -1) {
    animate().cancel()
    clearAnimation()
    if (duration <= 0) {
        alpha = 0.0f
        if (visibility >= 0) {
            this.visibility = visibility
        }
    } else {
        val animator = animate().alpha(0.0f).setDuration(duration)
        if (visibility >= 0) {
            animator.setListener(FadeOutListener(visibility, this))
        }
        animator.start()
    }
}

internal fun View.animateScaleAxes(scale: Boolean, customScale: Float) {
    // True scales both axes to customScale over 180 ms. False returns them to 1.
    val targetScale = if (scale) customScale else 1f
    val scaleX = if (!scale) 1f else customScale

    animate()
        .scaleX(scaleX)
        .scaleY(targetScale)
        .setDuration(180L)
        .start()
}

internal fun FrameLayout.captureReflection(reflectionHeight: Int, reflectionColor: Int, reflectionColor2: Int): android.graphics.Bitmap? {
        try {
            // Uses the layout's current size. An unmeasured layout of zero width or height makes
            // createBitmap throw, which ends in the null return.
            val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
            draw(android.graphics.Canvas(bitmap))
            val reflection = createReflectionBitmap(bitmap, reflectionHeight, reflectionColor, reflectionColor2)
            bitmap.recycle()
            return reflection
        } catch (e: Throwable) {
            val application: MainApplication = LogUploader.application
            Log.e("doReflection", "$Unit", e)
            return null
        }
    }
internal fun View.slideView(isVisible: Boolean, parent: ImgConstraintLayout) {
    val x = parent.width

    bringToFront()

    if (isVisible) {
        // Clearing the listener before cancel keeps an earlier SlideAnimatorListener from
        // receiving the cancel callback.
        animate().setListener(null).cancel()
        clearAnimation()
        visibility = View.INVISIBLE
        // Starts offset by 60% of the view's own width. With a width of 100 and a parent width of
        // 1000, it moves from 60 to -900 over 180 ms.
        translationX = width * 0.6f
        visibility = View.VISIBLE

        animate()
            .setListener(SlideAnimatorListener(x, this, isVisible))
            .translationX(-x.toFloat() * 0.9f)
            .setDuration(180L)
            .start()
    } else {
        animate().setListener(null).cancel()
        clearAnimation()
        visibility = View.GONE
        // Leaves the view at the same start offset so the next show starts from the same place.
        translationX = width * 0.6f
    }
}

/**
 * axis is a signed page offset. The call returns quietly when input is off, a fake drag is already
 * running, the adapter is empty, or the target falls outside the list, for example currentItem 0
 * with axis -1.
 */
internal fun ViewPager2.smoothScrollPageBy(axis: Int) {
    if (!isUserInputEnabled || isFakeDragging || adapter == null || adapter!!.itemCount == 0) {
        return
    }

    val handler = Handler(Looper.getMainLooper())

    val adapter = adapter ?: return
    val targetItem = currentItem + axis
    val itemCount = adapter.itemCount
    if (targetItem !in 0 until itemCount) {
        return
    }

    val height = height

    if (height <= 0) {
        // Not measured yet: try again once the pager has been laid out.
        post { smoothScrollPageBy(axis) }
        return
    }

    // A drag that cannot begin is dropped, and none of the step objects are created.
    if (!beginFakeDrag()) {
        return
    }

    val scrollToNextPage = HomeFetchRoutine(handler, this, targetItem, 0)
    val applySmoothStep = AllAppUpdater(this, Ref.FloatRef(), axis, handler)
    val resetFlags = ActionFunction1(1)
    val stepHandler = Handler(Looper.getMainLooper())
    // The work continues in the posted Launcher on the main looper, which receives the page height
    // as a float along with the other step objects.
    stepHandler.post( Launcher(height.toFloat(), stepHandler, resetFlags, 1L, applySmoothStep, scrollToNextPage) )
}

internal inline fun RecyclerView.addSpacingDecoration(horizontalSpace: Int, verticalSpace: Int, type: Int) {
    // Each call adds another decoration, so repeated calls stack spacing.
    addItemDecoration(FetchContinuation(type, horizontalSpace, verticalSpace))
}

// The animator set is kept as a view tag so repeated focus changes reuse and restart it.
internal inline fun View.setFocusScale(focusScale: Float = 1.12f, isFocused: Boolean) {
    // A focused view scales to focusScale, 1.12 by default; an unfocused one returns to 1.
    val scale = if (isFocused) {
        focusScale
    } else {
        1f
    }
    val viewTag = getTag(R.id.item_focus_animator)
    val set: AnimatorSet?
    val animator: AnimatorSet
    val set2 = viewTag as? AnimatorSet
    val childAnimations = set2?.childAnimations
    // The cached outer set is reused only when it has children, and its first child is taken as
    // the inner set of two scale animators.
    if (set2 != null && childAnimations != null && !childAnimations.isEmpty()) {
        clearAnimation()
        set2.cancel()
        set = set2
        animator = set2.childAnimations[0] as AnimatorSet
    } else {
        val viewAnimatorSet = AnimatorSet()
        // The fresh outer set is stored under the tag at once, but the inner set joins it only at
        // playTogether below.
        setTag(R.id.item_focus_animator, viewAnimatorSet)
        val scaleXAnimator = ObjectAnimator()
        scaleXAnimator.target = this
        scaleXAnimator.propertyName = "scaleX"
        val scaleYAnimator = ObjectAnimator()
        scaleYAnimator.target = this
        scaleYAnimator.propertyName = "scaleY"
        val set3 = AnimatorSet()
        set3.playTogether(scaleXAnimator, scaleYAnimator)
        set = viewAnimatorSet
        animator = set3
    }
    if (isFocused) {
        // Scale up through an intermediate value before settling on the target scale.
        if ((animator.childAnimations[0] as ObjectAnimator).propertyName == "scaleX") {
            val objectAnimator = animator.childAnimations[0] as ObjectAnimator
            val f = scaleX
            val overshoot = ConfirmLaunchTask.overshootValue(scale, 1, 0.25f, scale)
            objectAnimator.setFloatValues(f, overshoot, scale)
            (animator.childAnimations[1] as ObjectAnimator).setFloatValues(
                scaleY,
                overshoot,
                scale
            )
        } else {
            val objectAnimator2 = animator.childAnimations[0] as ObjectAnimator
            val f2 = scaleY
            val overshoot = ConfirmLaunchTask.overshootValue(scale, 1, 0.25f, scale)
            objectAnimator2.setFloatValues(f2, overshoot, scale)
            (animator.childAnimations[1] as ObjectAnimator).setFloatValues(
                scaleX,
                overshoot,
                scale
            )
        }
        // Focusing uses three keyframes over 360 ms. Unfocusing below uses a direct two-value move
        // over 200 ms.
        animator.duration = 360L
        set.playTogether(animator)
        set.start()
        return
    }
    if ((animator.childAnimations[0] as ObjectAnimator).propertyName == "scaleX") {
        (animator.childAnimations[0] as ObjectAnimator).setFloatValues(
            scaleX,
            scale
        )
        (animator.childAnimations[1] as ObjectAnimator).setFloatValues(
            scaleY,
            scale
        )
    } else {
        (animator.childAnimations[0] as ObjectAnimator).setFloatValues(
            scaleY,
            scale
        )
        (animator.childAnimations[1] as ObjectAnimator).setFloatValues(
            scaleX,
            scale
        )
    }
    animator.duration = 200L
    set.playTogether(animator)
    set.start()
}

internal inline fun EditText.addInputFilters(vararg moreFilters: InputFilter) {
    val arrayList = ArrayList<InputFilter>()
    // Existing filters stay first and the new ones follow in argument order. Duplicates are kept.
    arrayList.addAll(filters)
    arrayList.addAll(moreFilters)
    filters = arrayList.toTypedArray()
}

fun View.setVisible(isVisible: Boolean) {
    // Hiding uses GONE rather than INVISIBLE, so the view gives up its layout space.
    visibility = if (isVisible) View.VISIBLE else View.GONE
}



internal inline fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        setMargins(start, top, end, bottom)
        // Assigning the params back to the view requests a new layout, so the new margins take
        // effect.
        layoutParams = this
    }
}

/**
 * Same as setVisible(false), so the view becomes GONE.
 */
internal inline fun View.hide() = setVisible(isVisible = false)
