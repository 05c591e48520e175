package app.ui

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.viewpager2.widget.ViewPager2
import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileBrowserActivity
import app.content.ContentBuilder
import app.content.ContentBuilderApi31
import app.content.ContentBuilderLegacy
import app.content.ViewContentHelper
import app.databinding.ActivityFileBrowserBinding
import app.databinding.FragmentFileListBinding
import app.databinding.FragmentHomeGridBinding
import app.databinding.FragmentHomeListBinding
import app.databinding.FragmentHomeNormalClockContentBinding
import app.databinding.FragmentHomePromoteBinding
import app.databinding.FragmentHomeSectionBinding
import app.db.OpenHelper
import app.db.OpenHelperConfiguration
import app.db.OpenHelperFactory
import app.db.framework.FrameworkOpenHelper
import app.filelist.FileListFragment
import app.ui.callbacks.ViewUtils
import app.home.focus.HomeNormalClockContentFragment
import app.home.focus.HomePromoteFragment
import app.home.pages.HomeGridFragment
import app.home.pages.HomeListFragment
import app.home.section.HomeSectionFragment
import app.keys.OnBackKeyListener
import app.support.TaggedWrapper
import okio.u_2

/** Shared key, database-factory and content-commit callbacks, selected by [kind]. */
class CallbackDispatcher(
    private val kind: Int,
    private val target: Any?,
) : OnBackKeyListener, OpenHelperFactory {

    /**
     * The kind given at construction decides what target is cast to, and a target of another type
     * throws ClassCastException. Only key codes 1 and 3 get special handling.
     */
    override fun onKey(keyCode: Int, view: View): Boolean {
        var handled = false
        val self = target
        when (kind) {
            1 -> {
                // For kinds 1 and 2, key code 1 returns false so the event is not consumed. Every
                // other code returns true.
                if (keyCode != 1) {
                    if (keyCode != 3) {
                        u_2.t(view)
                    } else {
                        val fragment = self as HomeNormalClockContentFragment
                        val pagDownTip = (fragment.binding as FragmentHomeNormalClockContentBinding).pagDownTip
                        ViewUtils.hide(pagDownTip)
                        val activity = fragment.activity
                        // The page switch happens only when the activity is attached and holds
                        // that view.
                        if (activity != null && activity.findViewById<ViewPager2>(2131428342) != null) {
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
                        u_2.t(view)
                    } else {
                        val fragment = self as HomePromoteFragment
                        val pagDownTip = (fragment.binding as FragmentHomePromoteBinding).pagDownTip
                        ViewUtils.hide(pagDownTip)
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
                val fragment = self as HomeListFragment
                // Kinds 3 and 4 always consume the key. For key code 1, focus moves to contentList
                // only when its visibility is 0 (View.VISIBLE).
                if (keyCode != 1) {
                    if (keyCode != 3) {
                        u_2.t(view)
                    } else {
                        val pagDownTip = (fragment.binding as FragmentHomeListBinding).pagDownTip
                        ViewUtils.hide(pagDownTip)
                        val activity = fragment.activity
                        if (activity != null && activity.findViewById<ViewPager2>(2131428342) != null) {
                            fragment.homeActivity?.selectPage(1)
                        }
                    }
                } else if ((fragment.binding as FragmentHomeListBinding).contentList.visibility == 0) {
                    (fragment.binding as FragmentHomeListBinding).contentList.requestFocus()
                }
                return true
            }

            4 -> {
                val fragment = self as HomeGridFragment
                if (keyCode != 1) {
                    if (keyCode != 3) {
                        u_2.t(view)
                    } else {
                        val pagDownTip = (fragment.binding as FragmentHomeGridBinding).pagDownTip
                        ViewUtils.hide(pagDownTip)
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

            // Kind 5 scrolls the section fragment itself instead of switching pages, and always
            // consumes the key.
            5 -> {
                val fragment = self as HomeSectionFragment
                if (keyCode != 1) {
                    if (keyCode != 3) {
                        u_2.t(view)
                    } else {
                        val pagDownTip = (fragment.binding as FragmentHomeSectionBinding).pagDownTip
                        ViewUtils.hide(pagDownTip)
                        fragment.scrollToNextPage()
                    }
                } else {
                    (fragment.binding as FragmentHomeSectionBinding).sectionList.fetchFocus()
                }
                return true
            }

            6 -> {
                val activity = self as FileBrowserActivity
                if (keyCode == 3) {
                    try {
                        val currentItem = (activity.binding as ActivityFileBrowserBinding).pager.currentItem
                        // This tag only finds the page fragment while the ViewPager2 adapter tags
                        // fragments as "f" plus an item ID equal to the position.
                        val fragment = activity.supportFragmentManager.findFragmentByTag("f$currentItem")
                        if (fragment is FileListFragment) {
                            // Focus moves only when the grid has children. Any failure in the
                            // lookup is swallowed and the key is still consumed.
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
                // Key code 1 returns false so the event keeps going. onReachTop fires only when
                // selection is at position 0, and all other codes are consumed.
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

    /**
     * Target must be a Context. A null or empty database name throws IllegalArgumentException
     * before any helper is built.
     */
    override fun createOpenHelper(configuration: OpenHelperConfiguration): OpenHelper {
        val context = target as Context
        val callback = configuration.callback
        val name = configuration.name
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return FrameworkOpenHelper(context, name, callback, true, true)
    }

    fun onCommitContent(
        contentInfo: TaggedWrapper,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var committed = false
        var bundle = opts
        // On API 25 and above with flag bit 1 set, permission is requested first. If that fails,
        // the method returns false and nothing is committed.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed", e)
                return committed
            }
            val info = contentInfo.impl.inputContentInfo() as InputContentInfo
            // The caller's bundle is copied rather than changed when the content info extra is
            // added. A null bundle gets a fresh one.
            bundle = if (bundle == null) {
                Bundle()
            } else {
                Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val data = ClipData(contentInfo.impl.getDescription(), ClipData.Item(contentInfo.impl.contentUri()))
        val impl = contentInfo.impl
        val builder: ContentBuilder = if (sdkInt >= 31) {
            ContentBuilderApi31(data, 2)
        } else {
            ContentBuilderLegacy(data, 2)
        }
        builder.setLinkUri(impl.linkUri())
        builder.setExtras(bundle)
        val payload = builder.build()
        // The method returns true only when performReceiveContent returns null for the built
        // payload.
        if (ViewContentHelper.performReceiveContent(target as AppCompatEditText, payload) == null) {
            committed = true
        }
        return committed
    }
}
