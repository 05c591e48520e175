package androidx.viewpager2.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The app's FragmentStateAdapter with a fixed page count that can look up the fragment it made
 * for a position (FragmentStateAdapter tags each one "f" + its item id).
 */
abstract class BaseFragmentStateAdapter(private val activity: FragmentActivity, private val pageCount: Int) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pageCount

    fun getFragmentPosition(position: Int): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f" + getItemId(position))
}
