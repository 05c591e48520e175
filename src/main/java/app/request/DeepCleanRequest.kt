package app.request

import android.app.Activity

/** One stage of the deep clean: the clean screen and the EmDeepClean stage it runs. */
class DeepCleanRequest(val activity: Activity, val mode: Any)
