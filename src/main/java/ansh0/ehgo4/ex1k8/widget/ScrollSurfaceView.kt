/*
 * Draws one line of text onto a SurfaceView that sits above the window with a translucent format.
 * Layout attributes set the text, size, color, speed and repeat count, and onSizeChanged and the
 * text setters call measureDistance, which fills the width and start-position fields. Creating the
 * surface starts a single-thread scheduler that runs a DelayedRunnable bound to this view every
 * 100 ms. Destroying the surface raises mStopScroll and shuts that scheduler down. The position
 * fields are plain JVM fields that code outside the class can reach.
 */
package ansh0.ehgo4.ex1k8.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import ansh0.ehgo4.ex1k8.R
import scroll.ScrollCallback
import tasks.DelayedRunnable
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ScrollSurfaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {
    private val TAG = "ScrollTextView"

    private val mRect = Rect()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mSurfaceHolder: SurfaceHolder =  holder

    private var mText: String? = null
    private var mTextSize = 0f
    private var mTextColor = 0

    private var mH = 0
    /**
     * Width from the last onSizeChanged; measureDistance copies it into mTextX, so the text starts
     * just past the right edge.
     */
    @JvmField var mW = 0
    @JvmField var mTextY = 0f
    @JvmField var mTextX = 0f
    @JvmField var mTextWidth = 0f
    /**
     * Speed comes from attribute index 0 and times from index 4, with the defaults shown; inside
     * this class both are only stored.
     */
    @JvmField var mSpeed = 3
    @JvmField var mTimes = Integer.MAX_VALUE

    /**
     * A new scheduler is created on each surfaceCreated and shut down on surfaceDestroyed, so each
     * surface lifetime gets its own thread.
     */
    private var mScheduledExecutorService: ScheduledExecutorService? = null


    /**
     * 使滚动线程停止标示
     */
    @JvmField
    var mStopScroll = false

    @JvmField
    var callback: ScrollCallback? = null

    fun setCallback(lis: ScrollCallback) {
        callback = lis
    }

    init {
        mSurfaceHolder.addCallback(this)

        // Attributes are read by index: 0 speed, 1 text, 2 color (default black), 3 size (default
        // 30), 4 times.
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.scrollSurfaceViewAttrs)
        mText = array.getString(1)
        mTextSize = array.getDimension(3, 30f)
        mTextColor = array.getColor(2, Color.BLACK)
        mSpeed = array.getInteger(0, mSpeed)
        mTimes = array.getInteger(4, mTimes)

        array.recycle()

        mPaint.setColor(mTextColor)
        mPaint.setTextSize(mTextSize)
        mPaint.setFakeBoldText(true);

        // Keeping the surface on top with a translucent format lets the CLEAR fill in draw show
        // what lies beneath the view.
        setZOrderOnTop(true)
        holder.setFormat(PixelFormat.TRANSLUCENT)
        isFocusable = true
    }

    /**
     * Synchronized so overlapping callers take turns between lockCanvas and unlockCanvasAndPost;
     * each frame is cleared fully, then the text is drawn once with (x, y) as its baseline origin.
     */
    @Synchronized
    fun draw(x: Float, y: Float) {
        val canvas: Canvas = mSurfaceHolder.lockCanvas()
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        canvas.drawText(mText!!, x, y, mPaint)
        mSurfaceHolder.unlockCanvasAndPost(canvas)
    }

    /**
     * 测量text的宽度, 高度.测量text绘制的x, y坐标
     */
    fun measureDistance() {

        val text: String? = mText

        // Null or blank text leaves the earlier width and positions unchanged.
        if (null != text && !text.isBlank()) {

            mTextWidth = mPaint.measureText(text)
            mTextX = mW.toFloat()

            /**
             * 文本居中，计算文本y坐标.
             */
            mPaint.getTextBounds(text, 0, text.length, mRect)
            // This is the baseline that centres the glyph bounds vertically, and the bounds are
            // halved in integer math. For example, top -21, bottom 5 and height 60 give 16 / 2 +
            // 30 = 38.
            mTextY = -(mRect.top + mRect.bottom) / 2 + mH / 2f

        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Size is stored before measuring because measureDistance reads mW and mH.
        mW = w
        mH = h
        measureDistance()

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Log.i(TAG, "surfaceChanged: " + holder + ", " + format + ", " + width + ", " + height, null)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {

        Log.i(TAG, "surfaceCreated: $holder", null)

        // The flag is cleared before scheduling so that a recreated surface runs again after an
        // earlier destroy.
        mStopScroll = false
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        // The first run comes after 100 ms, then one every 100 ms, on the single scheduler thread.
        mScheduledExecutorService!!.scheduleAtFixedRate(DelayedRunnable(3, this), 100, 100, TimeUnit.MILLISECONDS)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Log.i(TAG, "surfaceDestroyed: " + holder, null)

        mStopScroll = true
        mScheduledExecutorService?.shutdown()
    }

    fun setText(text: String?) {
        mText = text
        measureDistance()
    }

    fun setTextSize(size: Int) {
        mTextSize = size.toFloat()
        mPaint.textSize = mTextSize
        measureDistance()
    }

    fun setTextColor(color: Int) {
        // Color does not affect text metrics, so unlike setText and setTextSize this does not
        // remeasure.
        mTextColor = color
        mPaint.color = color
    }

    fun setSpeed(speed: Int) {
        mSpeed = speed
    }

    fun setTimes(times: Int) {
        mTimes = times
    }

}
