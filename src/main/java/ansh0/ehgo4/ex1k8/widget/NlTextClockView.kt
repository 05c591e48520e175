/*
 * Shows the current lunar date text and rechecks it about once a second on the main looper. The
 * time used is system time plus ForeverConfig.diffTime when AppStartup.instance exists. startClock
 * runs updateTime at once; each tick builds the text from an optional prefix, the separator and
 * mLunarUtils, sets it only when it changed, and schedules the next tick at the following whole
 * second of uptime. Attaching restarts the chain, and detaching sets a flag that makes the next
 * tick return without rescheduling. onDraw draws the text itself as a single line placed by
 * gravity.
 */
package ansh0.ehgo4.ex1k8.widget

import app.maintenance.AppStartup

import app.launch.intent.LunarUtils

import app.blur.InitListener
import app.ui.animation.SysTimeListener

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig

import java.util.Calendar

class NlTextClockView @JvmOverloads constructor(
        private val mContext: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(mContext, attrs, defStyle) {


    private val mAttrs: AttributeSet? = attrs
    private var mCalendar: Calendar? = null
    private var mTicker: Runnable? = null
    /**
     * Checked at the start of every tick; once true, the pending tick returns without posting
     * another, which ends the chain.
     */
    private var mTickerStopped = false
    private val mDateFormat = "EE"
    private var mSysTimeUpdated: SysTimeListener? = null
    private var mIInit: InitListener? = null
    /**
     * Last text shown; ticks compare against it to skip redundant setText and invalidate calls,
     * and setIInit clears it to force one refresh.
     */
    private var timeText: String? = ""
    private var hasNlPrefix: Boolean = false
    /**
     * Used only when hasNlPrefix is set; setDu replaces it, and the change appears on the next
     * tick.
     */
    private var separator: String = "  "
    private val mHandler: Handler

    private val mLunarUtils: LunarUtils
    private var mInitUpdateTime: Long = 0
    private var mTimeUpdateCount = 0

    /**
     * Builds the ticker on first use and runs it synchronously; that run shows the text and posts
     * every following tick.
     */
    private fun startClock() {
        if (mTicker == null) {
            mTicker = Runnable { updateTime(this) }
            mTicker!!.run()
        } else {
            mTicker!!.run()
        }
    }


    init {
        val t = mContext.obtainStyledAttributes(mAttrs, R.styleable.nlTextClockViewAttrs, 0, 0)
        // Index 0 of the nlTextClockViewAttrs styleable, false when unset.
        hasNlPrefix = t.getBoolean(0, false)
        t.recycle()
        mCalendar = Calendar.getInstance()
        // The diffTime offset applies only once AppStartup.instance exists; otherwise plain system
        // time is used.
        mCalendar!!.setTimeInMillis(
            if (AppStartup.instance != null) System.currentTimeMillis() + ForeverConfig.diffTime else System.currentTimeMillis()
        )
        mHandler = Handler(Looper.getMainLooper())
        mLunarUtils = LunarUtils()
    }


    companion object {
        fun updateTime(nlTextClockView: NlTextClockView) {
            if (nlTextClockView.mTickerStopped) return
            try {
                nlTextClockView.mCalendar!!.setTimeInMillis(
                    if (AppStartup.instance != null) System.currentTimeMillis() + ForeverConfig.diffTime else System.currentTimeMillis()
                )
                nlTextClockView.refreshDate()
                nlTextClockView.mLunarUtils.setCalendar(nlTextClockView.mCalendar!!)
                val builder = StringBuilder()
                if (nlTextClockView.hasNlPrefix) {
                    builder.append("农历").append(nlTextClockView.separator)
                }
                // Appends mLunarUtils through its toString(), after setCalendar has given it the
                // current time.
                builder.append(nlTextClockView.mLunarUtils)
                val l = builder.toString()
                if (l != nlTextClockView.timeText) {
                    nlTextClockView.timeText = l
                    nlTextClockView.text = l
                    nlTextClockView.invalidate()
                }
                // Try for another second; make this uniform across devices
                val now = SystemClock.uptimeMillis()
                // Aligns ticks to whole uptime seconds: now = 12345 gives 12345 + 655 = 13000, and
                // now = 13000 gives 14000, so the delay is never zero.
                val next = now + (1000 - now % 1000)
                nlTextClockView.mHandler.postAtTime(nlTextClockView.mTicker!!, next)
            } catch (e: Throwable) {
                // An exception skips the postAtTime call, so ticking stops until startClock runs
                // again.
                e.printStackTrace()
            }
        }
    }

    private fun refreshDate() {}

    /**
     * Time from the latest tick or from construction, not a fresh clock reading.
     */
    val currentTime: Long
        get() {
            return mCalendar!!.timeInMillis
        }

    override fun onAttachedToWindow() {
        mTickerStopped = false
        super.onAttachedToWindow()
        if (mTicker != null) {
            // Removing the pending tick before startClock keeps a second chain of ticks from
            // running alongside the first.
            mHandler.removeCallbacks(mTicker!!)
        }
        refreshDate()
        startClock()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The pending tick is not removed; it sees the flag and stops rescheduling.
        mTickerStopped = true
    }

    /**
     * super.onDraw is not called, so only this single drawText output appears, with no line
     * wrapping.
     */
    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        if (text.isEmpty()) return
        val mPaint = paint
        mPaint.textSize = textSize
        mPaint.typeface = typeface
        mPaint.color = currentTextColor
        val textWidth = mPaint.measureText(text)
        val fontMetrics = mPaint.fontMetrics
        val containerWidth = width - paddingLeft - paddingRight
        val containerHeight = height - paddingTop - paddingBottom

        // 计算 x 坐标
        val x: Float
        val hGravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        x = when (hGravity) {
            // Example: containerWidth 200, textWidth 80 and paddingLeft 10 give x = 70.
            Gravity.CENTER_HORIZONTAL -> ((containerWidth - textWidth) / 2 + paddingLeft)
            Gravity.RIGHT -> (containerWidth + paddingLeft - textWidth)
            else -> paddingLeft.toFloat()
        }

        // 计算 y 坐标（基于基线）
        val y: Float
        val vGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK
        y = when (vGravity) {
            // ascent is negative; with ascent -30 and descent 8, half the sum is -11, so the
            // baseline sits 11 px below the vertical centre of the content box.
            Gravity.CENTER_VERTICAL -> ((containerHeight / 2f) + paddingTop - (fontMetrics.descent + fontMetrics.ascent) / 2f) // 基线居中
            Gravity.TOP -> (paddingTop - fontMetrics.ascent)                  // 顶部对齐
            Gravity.BOTTOM -> (paddingTop + containerHeight - fontMetrics.descent) // 底部对齐
            else -> ((containerHeight / 2f) + paddingTop - (fontMetrics.descent + fontMetrics.ascent) / 2f)        // 默认居中
        }
        canvas.drawText(text, x, y, mPaint)
    }

    fun setDu(a: String) {
        separator = a
    }

    /**
     * Cancels any pending tick and clears timeText, so the restarted clock sets the text even if
     * it is unchanged.
     */
    fun setIInit(iInit: InitListener) {
        if (mTicker != null) {
            mHandler.removeCallbacks(mTicker!!)
        }
        mInitUpdateTime = SystemClock.uptimeMillis()
        timeText = ""
        startClock()
    }

    fun setSysTimeUpdated(sysSetTime: SysTimeListener) {
        refreshDate()
    }
}
