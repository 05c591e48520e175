/*
 * Draws the progress as a whole-number percentage in white over a ProgressBar, with the text's
 * right edge at the filled end of the bar.
 */
package ansh0.ehgo4.ex1k8.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ProgressBar

class TextProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {
    private var mPaint = Paint()

    private var rate = 0f
    private lateinit var text: String
    private val rect: Rect = Rect()

    init {
        mPaint.isAntiAlias = true
        mPaint.textSize = 16f
    }

    private fun setText(progress: Int) {
        rate = progress * 1.0f / getMax()
        // Progress 37 of max 100 gives rate 0.37 and "37%"; truncation turns 99.9% into 99.
        text = "${(rate * 100).toInt()}%"
    }

    @Synchronized override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.setEmpty()
        mPaint.getTextBounds(text, 0, text.length, rect)
        // With width 200, rate 0.5 and a text right edge of 30, x is 70; near zero progress the
        // text would start left of the view, so x is clamped to 0.
        var textX = this.width * rate - rect.right
        if (textX < 0) {
            textX = 0f
        }
        mPaint.textSize = 16f
        mPaint.color = Color.WHITE
        canvas.drawText(text, textX, (height / 2 - rect.top / 2).toFloat(), mPaint)
    }

    @Synchronized override fun setProgress(progress: Int) {
        // The text is updated before super so that the redraw triggered by the base class uses the
        // new value.
        setText(progress)
        super.setProgress(progress)
    }
}
