package com.bumptech.glide

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

/** The app's own permission check (not part of Glide). */
object f_2 {
    /** Whether every permission is granted; the overlay right counts when the app may draw overlays. */
    @JvmStatic
    fun i(context: Context, permissions: List<String>): Boolean = permissions.all {
        if (it == "android.permission.SYSTEM_ALERT_WINDOW") Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context)
        else ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
