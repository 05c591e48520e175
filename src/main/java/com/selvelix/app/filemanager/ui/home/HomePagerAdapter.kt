/*
 * Creates each tab's fragment by class name through the fragment factory. Item ids are the tabs'
 * titleRes, so containsItem matches getItemId and FragmentStateAdapter can keep or drop fragments
 * as tabs change; duplicate titles would share an id.
 */
package com.selvelix.app.filemanager.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.AppHelper
import java.util.ArrayList

class HomePagerAdapter(
    val fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    val tabs = ArrayList<HomeTab>()

    override fun createFragment(position: Int): Fragment = fragmentManager.fragmentFactory
        .instantiate(AppHelper.instance.classLoader, tabs[position].fragmentClass.java.name)

    override fun getItemId(position: Int): Long = tabs[position].titleRes.toLong()

    override fun containsItem(itemId: Long): Boolean = tabs.any { it.titleRes.toLong() == itemId }

    override fun getItemCount(): Int = tabs.size
}
