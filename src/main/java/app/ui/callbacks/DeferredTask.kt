package app.ui.callbacks

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.a0_2
import androidx.constraintlayout.motion.widget.G_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerScrollView
import ansh0.ehgo4.ex1k8.widget.NoBreakStyleTextView
import app.appmanager.helpers.AppItemLayoutInfo
import app.appmanager.helpers.AppListAdapter2
import app.appmanager.helpers.AppUpdateViewHolder
import app.appmanager.helpers.AppViewHolder
import app.appmanager.helpers.BaseAppViewHolder
import app.home.AnimationLayoutInfo
import app.ui.focus.FocusTarget
import app.ui.list.GridFocusScope
import app.ui.list.ListFocusScope
import app.wifi.settings.ActionHandler
import app.wifi.settings.UiActionLambda
import app.work.WorkProcessor
import app.work.WorkerRunner
import app.work.constraints.ConstraintListener
import app.work.constraints.ConstraintStateTracker
import app.work.futures.CancelledState
import app.work.futures.SettableResultFuture
import app.work.model.WorkId
import app.work.utils.ForegroundInfoTask
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Ref

/**
 * The kind decides how first and second are cast, and mismatched types throw ClassCastException
 * when the task runs.
 */
class DeferredTask(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                (first as UiActionLambda).invoke(second as AppManagerScrollView)
            }

            1 -> {
                val logoView = first as ImageView
                val containerLp = logoView.layoutParams as ConstraintLayout.LayoutParams
                val layoutInfo = second as AnimationLayoutInfo
                // This centres the logo in the container and then shifts it by offset. For
                // example, containerWidth 1000, logo width 200 and offset 10 give a left margin of
                // 410.
                containerLp.leftMargin = (layoutInfo.containerWidth - logoView.width) / 2 + layoutInfo.offset
                logoView.layoutParams = containerLp
                logoView.visibility = 0
            }

            2 -> {
                val location = intArrayOf(0, 0)
                val holder = first as BaseAppViewHolder
                holder.itemView.getLocationOnScreen(location)
                // The last flag is true only for AppUpdateViewHolder and AppViewHolder.
                val layoutInfo = if (holder !is AppUpdateViewHolder && holder !is AppViewHolder) {
                    AppItemLayoutInfo(
                        location[0],
                        location[1],
                        holder.itemView.width,
                        holder.itemView.height,
                        false)
                } else {
                    AppItemLayoutInfo(
                        location[0],
                        location[1],
                        holder.itemView.width,
                        holder.itemView.height,
                        true)
                }
                val bean = holder.bean
                // No click is sent when the holder has no bean. The first argument tells whether
                // this holder's position is the adapter's selected one.
                if (bean != null) {
                    val adapter = second as AppListAdapter2
                    adapter.clickListener.onItemClick(holder.absoluteAdapterPosition == adapter.selectedPosition,
                        layoutInfo, bean, true)
                }
            }

            3 -> {
                NoBreakStyleTextView.applyText(first as NoBreakStyleTextView, second as String)
            }

            4 -> {
                val viewGroup = first as G_2
                val views = second as Array<View>
                // -1 means the tag key is unset. A set p key stamps every view with
                // System.nanoTime(), and a set q key clears that tag.
                if (viewGroup.p != -1) {
                    for (view in views) {
                        view.setTag(viewGroup.p, System.nanoTime())
                    }
                }
                if (viewGroup.q != -1) {
                    val length = views.size
                    for (index in 0 until length) {
                        views[index].setTag(viewGroup.q, null)
                    }
                }
            }

            5 -> {
                SphericalGLSurfaceView.b(first as SphericalGLSurfaceView, second as SurfaceTexture)
            }

            6 -> {
                val workId = second as WorkId
                (first as WorkProcessor).onExecuted(workId, false)
            }

            7 -> {
                val runner = first as WorkerRunner
                val future = second as SettableResultFuture
                // A cancelled runner result is passed on by cancelling the given future.
                if (runner.resultFuture.value is CancelledState) {
                    future.cancel(true)
                }
            }

            8 -> {
                val list = first as List<ConstraintListener>
                val tracker = second as ConstraintStateTracker
                for (listener in list) {
                    // Each listener takes the tracker's current state before its callback runs, so
                    // the callback sees the new value.
                    listener.currentValue = tracker.currentState
                    listener.updateCallback(listener.callback, listener.currentValue)
                }
            }

            9 -> {
                val task = first as ForegroundInfoTask
                val futureImpl = second as SettableResultFuture
                // The worker starts only if the task's future is not cancelled. Otherwise the
                // result future is cancelled too.
                if (task.future.value !is CancelledState) {
                    futureImpl.setFuture(task.worker.startAsync())
                } else {
                    futureImpl.cancel(true)
                }
            }

            10 -> {
                (first as a0_2)
                    .b(second as Typeface)
            }

            11 -> {
                val worker = first as ConstraintTrackingWorker
                val innerFuture = second as ListenableFuture<ListenableWorker.Result>
                // Both outcomes are set under worker.lock. Unmet constraints set the result from
                // m_2() instead of delegating to the inner future.
                synchronized(worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        worker.future.set(androidx.work.m_2())
                    } else {
                        worker.future.setFuture(innerFuture)
                    }
                }
            }

            12 -> {
                val counter = second as Ref.IntRef
                val scope = first as ListFocusScope
                // This branch and the default one differ only in the ActionHandler kind (9 here,
                // 10 there) and the scope type.
                ActionHandler(9, scope, counter).invoke(FocusTarget.DEFAULT)
            }

            else -> {
                val counter = second as Ref.IntRef
                val scope = first as GridFocusScope<*>
                ActionHandler(10, scope, counter).invoke(FocusTarget.DEFAULT)
            }
        }
    }
}
