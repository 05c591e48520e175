package monitor

import app.core.AppHelper
import com.bumptech.glide.Glide

/** Frees the images the home screens held when the launcher goes away. */
class HomeCleaner private constructor() {

    fun clean() {
        Glide.get(AppHelper.instance).clearMemory()
    }

    companion object {
        private val instance = HomeCleaner()

        @JvmStatic
        fun getInstance() = instance
    }
}
