/*
 * Draws a clock as text formatted by a styleable date pattern, on the main thread, once per second
 * aligned to whole uptime seconds. startClock builds one reusable Runnable that reads the current
 * time and adds a stored offset when an app startup instance exists. It reformats the text only
 * when the formatted string changes. Window attach clears any pending tick and restarts the clock,
 * while detach sets a flag that makes the next tick return without rescheduling. onDraw paints the
 * text itself so it can fill the content height and follow gravity.
 */
package com.tv.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig

import app.maintenance.AppStartup
import app.blur.InitListener
import app.ui.animation.SysTimeListener

import ansh0.ehgo4.ex1k8.R

import java.util.Calendar

/**
 * 定义时间显示格式的时钟布局
 */
class TextClockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Used when the layout gives no dateFormat attribute or only a blank one.
     */
    private val DEFAULT_DATE_FORMAT: String = "kk:mm"

    private val mCalendar: Calendar = Calendar.getInstance()
    private val mHandler: Handler
    private lateinit var mTicker: Runnable
    /**
     * The ticker checks this first, so once it is set no further ticks are posted.
     */
    private var mTickerStopped: Boolean = false
    private var mSysTimeUpdated: SysTimeListener? = null // 日历时间更新
    private var mIInit: InitListener? = null

    private var mInitUpdateTime: Long = 0

    private var mTimeUpdateCount: Int = 0
    /**
     * Holds the last formatted text; resetting it to empty forces the next tick to set the text
     * and redraw.
     */
    private var timeText: String = ""
    private var isFixXY = false

    private val mDateFormat =
        context.obtainStyledAttributes(attrs, R.styleable.TextClockView).let {
            val dataFormat = it.getString(R.styleable.TextClockView_dateFormat)
            val isFixXY = it.getBoolean(R.styleable.TextClockView_textSizeFixXY, false)
            it.recycle()
            // Assigning isFixXY from this initializer works because it is declared earlier, so its
            // own false initializer has already run.
            this.isFixXY = isFixXY
            if (dataFormat.isNullOrBlank()) {
                DEFAULT_DATE_FORMAT
            } else {
                dataFormat
            }
        }

    init {
        /**
         * 基于handler实现秒度更新UI
         */
        mHandler = Handler(Looper.getMainLooper())
    }

    /**
     * 开始自动同步更新事件
     */
    private fun startClock() {
        // The Runnable is built once and reused, so removeCallbacks can cancel a pending tick by
        // identity.
        if (!::mTicker.isInitialized) {
            mTicker = Runnable {
                if (mTickerStopped) return@Runnable
                try {
                    // 有启动实例时叠加时间差
                    mCalendar.setTimeInMillis(
                        AppStartup.instance?.let {
                            // The offset applies only while a startup instance exists; otherwise
                            // plain wall-clock time is used.
                            System.currentTimeMillis() + ForeverConfig.diffTime
                        } ?: System.currentTimeMillis()
                    )

                    refreshDate()
                    val newTime = DateFormat.format(mDateFormat, mCalendar).toString()
                    // Comparing strings skips setText and invalidate on ticks where the shown text
                    // is unchanged, e.g. most seconds with the default minute pattern.
                    if (newTime != timeText) {
                        timeText = newTime
                        text = DateFormat.format(mDateFormat, mCalendar)
                        invalidate()
                    }

                    // 对齐到下一个整秒
                    val next = (SystemClock.uptimeMillis() / 1000 + 1) * 1000

                    // postAtTime uses the uptime clock, and next is the following whole second:
                    // uptime 12345 ms gives 13000, so the tick fires 655 ms later.
                    mHandler.postAtTime(mTicker, next)
                } catch (throwable: Throwable) {
                    // A failure skips the reschedule, so ticking stops until startClock runs
                    // again.
                    throwable.printStackTrace()
                }
            }
            mTicker.run()
        } else {
            // With the Runnable already built, this just ticks now; onAttachedToWindow and
            // setIInit remove the pending tick first.
            mTicker.run()
        }
    }

    val currentTime: Long
        get() = mCalendar.timeInMillis

    override fun onAttachedToWindow() {
        // Cleared before restarting so the new tick is not rejected by the stopped check.
        mTickerStopped = false
        super.onAttachedToWindow()
        if (::mTicker.isInitialized) {
            // Removing the pending post keeps a second tick chain from starting alongside the new
            // one.
            mHandler.removeCallbacks(mTicker)
        }
        refreshDate()
        startClock()
    }

    companion object {
        /** Runs the clock's tick now (SwitchRunnable kind 0). */
        fun tick(view: TextClockView) = view.startClock()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending posts are not removed here; the flag makes the next one return without
        // rescheduling.
        mTickerStopped = true
    }

    /**
     * 重绘，自适应高度
     */
    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        if (text.isEmpty()) return
        val paint: Paint = paint
        // With textSizeFixXY the font size equals the content height, e.g. height 60 with 5 px top
        // and bottom padding gives 50 px.
        paint.textSize = if (isFixXY) ((height - paddingTop - paddingBottom).toFloat()) else textSize
        paint.typeface = typeface
        paint.color = currentTextColor

        // 绘制的内容
        val w: Float = paint.measureText(text)

        val metric: Paint.FontMetrics = paint.getFontMetrics()
        val cWidth = (width - paddingLeft - paddingRight).toFloat()
        val cHeight = (height - paddingTop - paddingBottom).toFloat()

        // 水平方向布局
        val x: Float
        // Masking keeps only the horizontal bits, so START and END reduce to LEFT and RIGHT here.
        when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.RIGHT ->                 //x轴，同布局自身完成右中对齐矫正
                x = paddingLeft + cWidth - w

            Gravity.CENTER_HORIZONTAL -> x = (cWidth - w) / 2f + paddingLeft

            Gravity.LEFT ->                  //x轴，同布局自身完成左中对齐矫正
                x = paddingLeft.toFloat()

            else ->                               //x轴，同布局自身完成左中对齐矫正
                x = paddingLeft.toFloat()
        }

        // 垂直方向布局
        var y: Float
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            // Ascent is negative, so negating it puts the top of the text on the top padding.
            Gravity.TOP -> y = -metric.ascent + paddingTop

            Gravity.BOTTOM ->                //y轴，同布局自身完成底部对齐矫正
                y = paddingTop + cHeight - metric.descent

            // Centers the glyph box on the content middle: content height 50, ascent -40 and
            // descent 10 give y = paddingTop + 25 + 15 = paddingTop + 40.
            Gravity.CENTER_VERTICAL -> y = paddingTop + cHeight / 2f - (metric.descent + metric.ascent) / 2f

            else -> {
                //y轴，同布局自身完成垂直居中对齐矫正
                y = paddingTop + cHeight / 2f - (metric.descent + metric.ascent) / 2f
            }
        }

        canvas.drawText(text, x, y, paint)
    }

    private fun refreshDate() {}

    fun setIInit(iInit: InitListener) {
        if (::mTicker.isInitialized) {
            mHandler.removeCallbacks(mTicker)
        }
        // Clearing timeText makes the restarted tick redraw even when the formatted time is
        // unchanged.
        mInitUpdateTime = SystemClock.uptimeMillis()
        timeText = ""
        startClock()
    }

    fun setSysTimeUpdated(sysSetTime: SysTimeListener) {
        refreshDate()
    }
}
