package app.ui.animation

import androidx.appcompat.widget.a0_2
import androidx.emoji2.text.r_2
import androidx.fragment.app.B_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.S_2
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu
import app.font.TypefaceFactory
import app.home.BaseHomeFragment
import app.trace.TraceSection
import com.tv.base.widget.TextClockView
import okio.u_2

/**
 * One Runnable serves several jobs, chosen by kind; target must be of the type cast in that
 * branch, or the cast throws ClassCastException.
 */
class SwitchRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                TextClockView.tick(target as TextClockView)
            }
            1 -> {
                val animatedView = (target as BaseHomeFragment).animatedView
                if (animatedView != null) {
                    BaseHomeFragment.stopAnimation(animatedView)
                }
            }
            2 -> {
                HomeQuickMenu.requestMenuFocus(target as HomeQuickMenu)
            }
            3 -> {
                (target as B_2).invalidateMenu()
            }
            4 -> {
                (target as androidx.activity.m_2).b()
            }
            5 -> {
                val loader = target as androidx.emoji2.text.o_2
                // With no h to report to, return before doing any font loading; the check holds
                // the d_201 lock.
                synchronized(loader.d_201) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontResult = loader.d()
                    val resultCode = fontResult.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d_201) {
                        }
                    }
                    // Any non-zero result code goes to the catch below, so h gets u(t) instead of
                    // v(repo).
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each TraceSection.begin is paired with an end in a finally, so the sections
                    // stay balanced even when opening the file or building the repo throws.
                    val repo: r_2 = try {
                        TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceFactory.impl.createFromFonts(
                            loader.a,
                            arrayOf(fontResult),
                            0
                        )
                        val buffer = u_2.p(loader.a, fontResult.uri)
                        // A null buffer or typeface becomes a failure reported through h.u.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceSection.begin("EmojiCompat.MetadataRepo.create")
                            r_2(typeface, com.bumptech.glide.f_2.l(buffer))
                        } finally {
                            TraceSection.end()
                        }
                    } finally {
                        TraceSection.end()
                    }
                    synchronized(loader.d_201) {
                        loader.h?.v(repo)
                    }
                    // b() runs on both the success and the failure path.
                    loader.b()
                } catch (t: Throwable) {
                    synchronized(loader.d_201) {
                        loader.h?.u(t)
                    }
                    loader.b()
                }
            }
            6 -> {
                val owner = target as S_2
                val registry = owner.f
                // ON_PAUSE is sent only when b is 0; ON_STOP needs a at 0 and c set, so stop is
                // not sent unless a pause was recorded.
                if (owner.b == 0) {
                    owner.c = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            else -> {
                target as a0_2
            }
        }
    }
}
