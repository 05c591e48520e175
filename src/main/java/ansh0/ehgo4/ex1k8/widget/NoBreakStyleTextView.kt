/*
 * A TextView that wraps text itself: setText measures each character with the text paint and
 * inserts a space wherever the next character would overflow the content width. At maxLines it
 * stops and ends the text with "...". Character widths are cached per character. In debug mode,
 * onDraw adds red stroke boxes around each character's layout bounds.
 */
package ansh0.ehgo4.ex1k8.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import java.util.HashMap

class NoBreakStyleTextView : AppCompatTextView {
    /**
     * Keyed only by the character, so each distinct char is measured once for the life of the
     * view.
     */
    private val charWidthCache: HashMap<Char, Float> = HashMap()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // 预计算单个字符的宽度（带缓存）
    private fun getSingleCharWidth(char: Char): Float {
        if (char in charWidthCache) {
            return charWidthCache[char]!!
        }

        val paint = super.getPaint()
        val widthArray = FloatArray(1)
        // Uses TextView's text paint, not the private stroke paint below.
        paint.getTextWidths(charArrayOf(char), 0, 1, widthArray)
        val width = widthArray[0]
        charWidthCache[char] = width
        return width
    }

    // 按可用宽度插入空格分行，超过最大行数时截断并加省略号
    private fun splitText(text: CharSequence): String {
        if (TextUtils.isEmpty(text)) return ""

        // width is 0 before layout, which is why setText defers the split with post.
        val availableWidth = width - paddingLeft - paddingRight
        val result = StringBuilder()
        var currentLineWidth = 0
        var lineCount = 0

        for (i in text.indices) {
            val char = text[i]
            val charWidth = getSingleCharWidth(char)

            // 超出宽度则换行
            if ((currentLineWidth + charWidth).toInt() > availableWidth) {
                result.append(" ")
                currentLineWidth = 0
                lineCount++

                // 达到最大行数，直接截断
                if (lineCount >= maxLines) {
                    // Drops the inserted space and the character before it (maxOf guards short
                    // results), then adds "..." and stops reading text.
                    result.delete(maxOf(0, result.length - 2),result.length)
                    result.append("...")
                    break
                }
            }

            result.append(char)
            currentLineWidth = (currentLineWidth + charWidth).toInt()
        }

        return result.toString()
    }

    /**
     * Inside this class, paint resolves to the red stroke Paint declared below, not TextView's
     * text paint.
     */
    fun getStrokePaint() = paint

    var isDebug = false

    private val paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing after super puts the debug boxes over the rendered text.
        super.onDraw(canvas)
        if(isDebug){
            val text = text.toString()
            val layout = layout ?: return // 防止布局为空

            for (i in text.indices) {
                // 获取字符所在行信息
                val line = layout.getLineForOffset(i)

                // 绘制字符边框（调试用）
                canvas.drawRect(
                    layout.getPrimaryHorizontal(i), // 字符起始X
                    layout.getLineTop(line).toFloat(),        // 行顶部Y
                    layout.getPrimaryHorizontal(i + 1), // 字符结束X
                    layout.getLineBottom(line).toFloat(),// 行底部Y
                    paint
                )
            }
        }
    }

    // 公开方法供外部调用
    fun setText(text: String) {
        // Calling with a String from Kotlin picks this overload; the assignment inside goes to
        // TextView's CharSequence setter, so there is no recursion, and post runs the split after
        // layout has set the width.
        post { this.text = splitText(text) }
    }

    companion object {
        const val TAG = "NoBreakStyleTextView"
    }
}
