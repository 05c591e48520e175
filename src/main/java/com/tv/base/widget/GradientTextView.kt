package com.tv.base.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text is painted with a left-to-right gradient of the colours and positions
 * given (HomeQuickMenu.setGradientTextView); without colours it paints its text colour.
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var colorList: IntArray? = null
    private var positionList: FloatArray? = null

    fun setColorList(colors: IntArray) {
        colorList = colors
        applyGradient()
    }

    fun setPositionList(positions: FloatArray) {
        positionList = positions
        applyGradient()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyGradient()
    }

    private fun applyGradient() {
        val colors = colorList
        val positions = positionList?.takeIf { it.size == colors?.size }
        paint.shader = if (colors == null || colors.size < 2 || width == 0) null
        else LinearGradient(0f, 0f, width.toFloat(), 0f, colors, positions, Shader.TileMode.CLAMP)
        invalidate()
    }
}
