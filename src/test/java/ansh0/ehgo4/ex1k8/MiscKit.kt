package ansh0.ehgo4.ex1k8

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Lets the main looper and the stand-in's answers run for a while. */
fun settle(rounds: Int = 6) = repeat(rounds) {
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    Thread.sleep(150)
}

/** Prints the screen under [root] and returns the texts shown on it. */
fun screen(root: View, title: String): String {
    println("== $title"); StartHost.print(root, "")
    val out = StringBuilder()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView) out.append(v.text).append('|')
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out.toString()
}
