package app.weather.ui

import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.weather.model.Weather
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ArrayBlockingQueue

class BackgroundPagerAdapter : PagerAdapter() {

	val items = ArrayList<String>()
	/**
	 * Holds at most ten detached views for reuse.
	 */
	val recycleQueue = ArrayBlockingQueue<ImageView>(10)
	/**
	 * Maps each region code to the view currently added to the container.
	 */
	val attachedViews = LinkedHashMap<String, ImageView>()
	val weatherByRegion = LinkedHashMap<String, Weather?>()

	/**
	 * Pages are matched by their tag, the region code. After items changes, a page keeps its view
	 * at the code's new index, and a code no longer listed returns POSITION_NONE so the pager
	 * destroys it.
	 */
	override fun getItemPosition(`object`: Any): Int {
		val code = ((`object` as? View)?.tag as? String)
		if (code == null) {
			return POSITION_NONE
		}
		val index = items.indexOf(code)
		if (index >= 0) {
			return index
		}
		return POSITION_NONE
	}

	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
		val view = `object` as ImageView
		// Clears the image before queueing, so a reused view never shows the previous region's
		// background.
		view.setImageBitmap(null)
		container.removeView(view)
		val code = view.tag as? String
		if (!code.isNullOrEmpty()) {
			view.tag = null
			attachedViews.remove(code)
		}
		// offer returns false when ten views are already queued; the view is then dropped.
		recycleQueue.offer(view)

		Log.i("BGPager", "destroyItem: attachedViewsSize=${attachedViews.size} cacheSize=${recycleQueue.size}")
	}

	override fun getCount(): Int {
		return items.size
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		// A new view is built only when the queue is empty.
		val view = recycleQueue.poll() ?: ImageView(container.context).apply {
			layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			scaleType = ImageView.ScaleType.FIT_XY
			setBackgroundResource(R.color.dialog_bg)
		}
		val code = items[position]
		view.tag = code
		attachedViews[code] = view
		container.addView(view)

		val weather = weatherByRegion[code]
		loadBackground(view, weather)

		Log.i("BGPager", "instantiateItem@$position: attachedViewsSize=${attachedViews.size} cacheSize=${recycleQueue.size}")

		return view
	}

	override fun isViewFromObject(view: View, `object`: Any): Boolean {
		Log.i("BGPager", "isViewFromObject: attachedViewsSize=${attachedViews.size} cacheSize=${recycleQueue.size}")
		if (view == `object`) {
			return view.tag == (`object` as? View)?.tag
		}
		return false
	}

	/**
	 * Reloads on every primary change, so weatherByRegion updates appear without re-instantiating
	 * the page.
	 */
	override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
		val view = `object` as ImageView
		loadBackground(view, weatherByRegion[view.tag])
	}

	companion object {

		/** The loading mark's flip about its horizontal axis, one turn per cycle. */
		@JvmStatic
		fun createVerticalFlipAnimator(view: View): ObjectAnimator =
			ObjectAnimator.ofFloat(view, View.ROTATION_X, 0f, 360f)

		@JvmStatic
		fun loadBackground(view: ImageView, weather: Weather?) {
			val url = weather?.lives?.bgImg
			// Without a URL, the pending Glide request is cleared so a late result cannot refill
			// the empty view.
			if (url.isNullOrEmpty()) {
				Glide.with(view).run {
					clear(view)
				}
				view.setImageDrawable(null)
			} else {
				Glide.with(view)
					.load(url)
					.transition(DrawableTransitionOptions.withCrossFade(24))
					.into(view)
			}
			Log.i("BGPager", "$view onWeatherDataReady: 加载图片 ${view.tag} ${weather?.lives?.bgImg}")
		}

	}

}
