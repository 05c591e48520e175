/*
 * Handles direction keys for several home screens and the file browser through one
 * OnBackKeyListener. The constructor's kind picks the screen's behaviour, and target holds that
 * screen's fragment or activity, which each branch casts itself. In kinds 1 to 4, key code 3 hides
 * the page-down tip and switches HomeActivity to page 1, and codes other than 1 and 3 shake the
 * view. Kind 5 does the same for the section fragment, kind 6 focuses the current file page's
 * grid, and any other kind reacts at the top of a file list. The Boolean result tells the caller
 * whether the key was consumed.
 */
package app.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileBrowserActivity
import app.databinding.DeviceGridBaseBinding as ActivityFileBrowserBinding
import app.databinding.FileTabBinding2 as FragmentFileListBinding
import app.databinding.HomeQuickMenuBinding as FragmentHomeGridBinding
import app.databinding.HomeContentBindingBase as FragmentHomeListBinding
import app.databinding.HomeBaseBinding as FragmentHomeNormalClockContentBinding
import app.databinding.PromoteBinding as FragmentHomePromoteBinding
import app.databinding.HomeMenuBinding2 as FragmentHomeSectionBinding
import app.filelist.FileListFragment
import app.ui.callbacks.hide
import app.home.focus.HomeNormalClockContentFragment
import app.home.focus.HomePromoteFragment
import app.home.promote.HomeFragment as HomeGridFragment
import app.home.fragment.HomePromoFragment as HomeListFragment
import app.home3.HomeFragment as HomeSectionFragment
import com.tv.libflow.widget.OnBackKeyListener
import okio.u_2

/** Shared key callbacks, selected by [kind]. */
class CallbackDispatcher(
    private val kind: Int,
    private val target: Any?,
) : OnBackKeyListener {

    /**
     * Kinds 3 to 6 return true for every key code. Kinds 1 and 2 and the fall-through kind return
     * false only for key code 1.
     */
    override fun onDirectionKey(keyCode: Int, view: View): Boolean {
        var handled = false
        val self = target
        when (kind) {
            1 -> {
                // Key code 1 does nothing and stays unconsumed. Every other code is consumed.
                if (keyCode != 1) {
                    if (keyCode != 3) {
                        u_2.shakeSideways(view)
                    } else {
                        // The cast happens only on key code 3, so a target of the wrong type fails
                        // only when that key arrives.
                        val fragment = self as HomeNormalClockContentFragment
                        val pagDownTip = (fragment.binding as FragmentHomeNormalClockContentBinding).pagDownTip
                        pagDownTip.hide()
                        val activity = fragment.activity
                        // The page switch needs an attached activity that holds a ViewPager2 under
                        // that id. Otherwise only the tip is hidden.
                        if (activity != null && activity.findViewById<ViewPager2>(2131428342) != null) {
                            // homeActivity is a Lazy. selectPage reads its value and skips the
                            // switch when that value is null.
                            fragment.homeActivity?.selectPage(1)
                        }
                    }
                    handled = true
                }
                return handled
            }

            2 -> {
                if (keyCode != 1) {
                    if (keyCode != 3) {
                        u_2.shakeSideways(view)
                    } else {
                        val fragment = self as HomePromoteFragment
                        val pagDownTip = (fragment.binding as FragmentHomePromoteBinding).pagDownTip
                        pagDownTip.hide()
                        val activity = fragment.activity
                        if (activity != null && activity.findViewById<ViewPager2>(2131428342) != null) {
                            fragment.homeActivity?.selectPage(1)
                        }
                    }
                    handled = true
                }
                return handled
            }

            3 -> {
                // Here the cast comes before the key check, so a target of the wrong type throws
                // for every key code.
                val fragment = self as HomeListFragment
                if (keyCode != 1) {
                    if (keyCode != 3) {
                        u_2.shakeSideways(view)
                    } else {
                        val pagDownTip = (fragment.binding as FragmentHomeListBinding).pagDownTip
                        pagDownTip.hide()
                        val activity = fragment.activity
                        if (activity != null && activity.findViewById<ViewPager2>(2131428342) != null) {
                            fragment.homeActivity?.selectPage(1)
                        }
                    }
                } else if ((fragment.binding as FragmentHomeListBinding).contentList.visibility == 0) {
                    (fragment.binding as FragmentHomeListBinding).contentList.requestFocus()
                }
                // The key counts as consumed even when key code 1 finds the content list not
                // visible (visibility 0 is View.VISIBLE), so focus then stays put.
                return true
            }

            4 -> {
                val fragment = self as HomeGridFragment
                if (keyCode != 1) {
                    if (keyCode != 3) {
                        u_2.shakeSideways(view)
                    } else {
                        val pagDownTip = (fragment.binding as FragmentHomeGridBinding).pagDownTip
                        pagDownTip.hide()
                        val activity = fragment.activity
                        if (activity != null && activity.findViewById<ViewPager2>(2131428342) != null) {
                            fragment.homeActivity?.selectPage(1)
                        }
                    }
                } else if ((fragment.binding as FragmentHomeGridBinding).contentList.visibility == 0) {
                    (fragment.binding as FragmentHomeGridBinding).contentList.requestFocus()
                }
                return true
            }

            5 -> {
                val fragment = self as HomeSectionFragment
                if (keyCode != 1) {
                    if (keyCode != 3) {
                        u_2.shakeSideways(view)
                    } else {
                        val pagDownTip = (fragment.binding as FragmentHomeSectionBinding).pagDownTip
                        pagDownTip.hide()
                        // Unlike kinds 1 to 4, this switches to page 1 without checking for a
                        // ViewPager2.
                        fragment.scrollToNextPage()
                    }
                } else {
                    (fragment.binding as FragmentHomeSectionBinding).sectionList.fetchFocus()
                }
                // Key code 1 moves focus into the quick-menu section list through fetchFocus.
                return true
            }

            6 -> {
                val activity = self as FileBrowserActivity
                // Only key code 3 acts, yet every code is reported as consumed, so the other
                // direction keys are swallowed here.
                if (keyCode == 3) {
                    // Any exception while reaching the pager, fragment or grid is swallowed, and
                    // focus stays where it was.
                    try {
                        val currentItem = (activity.binding as ActivityFileBrowserBinding).pager.currentItem
                        // The lookup uses the "f" plus id tags that FragmentStateAdapter gives its
                        // fragments by default. If no FileListFragment has the tag, nothing is
                        // focused.
                        val fragment = activity.supportFragmentManager.findFragmentByTag("f$currentItem")
                        if (fragment is FileListFragment) {
                            // An empty grid has no children to focus, so focus stays on the
                            // current view.
                            if ((fragment.binding as FragmentFileListBinding).gridView.childCount > 0) {
                                (fragment.binding as FragmentFileListBinding).gridView.requestFocus()
                            }
                        }
                    } catch (ignored: Throwable) {
                    }
                }
                return true
            }

            else -> {
                // Key code 1 always returns false. It calls onReachTop first only when the grid's
                // selected position is 0. Every other code is consumed.
                if (keyCode == 1) {
                    val fragment = self as FileListFragment
                    if ((fragment.binding as FragmentFileListBinding).gridView.selectedPosition == 0) {
                        fragment.onReachTop()
                    }
                } else {
                    handled = true
                }
                return handled
            }
        }
    }
}

// The views and calls above under the names this class uses, on the tree's bindings and fragments.
private val FragmentHomeNormalClockContentBinding.pagDownTip: View get() = root.findViewById(R.id.pagDownTip)
/**
 * Maps the names used above onto the bindings' own views. The list fragment's content list is
 * entryView, and the grid fragment's is hgvHomePromotePosition1.
 */
private val FragmentHomeListBinding.contentList: View get() = entryView
private val FragmentHomeGridBinding.contentList: View get() = hgvHomePromotePosition1
private val FragmentHomeSectionBinding.sectionList get() = quickMenu
/**
 * Reading value resolves the Lazy on first use. A null activity makes the call a no-op.
 */
private fun Lazy<HomeActivity?>.selectPage(page: Int) = value?.switchPage(page)
/**
 * Always targets page 1, like the selectPage(1) calls above.
 */
private fun HomeSectionFragment.scrollToNextPage() = homeActivity.value?.switchPage(1)
