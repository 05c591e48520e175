package com.selvelix.app.filemanager.ui.home

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * Pairs a string resource title with the fragment class shown for that tab.
 */
class HomeTab(
    @StringRes val titleRes: Int,
    val fragmentClass: KClass<out Fragment>
) {
    /** Tabs are the same tab when their titles are. */
    val id: Int get() = titleRes
}

typealias HomeItem = HomeTab
