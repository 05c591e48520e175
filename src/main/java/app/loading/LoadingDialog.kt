/*
 * A dialog fragment runs three checks one after another and shows each step's progress, then
 * always ends by revealing close and exit buttons. The constructor builds one sliding and one
 * rotating animation, which every step reuses. createViewBinding resolves all the child views that
 * onResume and showChoices later touch through binding. onResume launches a coroutine, tracked by
 * checkJob, that runs the steps in order and stops at the first failure. showChoices ends every
 * run, and init wires up the two buttons.
 */
package app.loading

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import app.core.AppHelper
import app.databinding.LoadingDialogBinding
import app.util.ResourceUtils
import androidx.viewbinding.ViewBindings
import com.tv.base.ui.BaseDialogVBFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadingDialog : BaseDialogVBFragment<LoadingDialogBinding>() {

    /**
     * Shared by all three progress views. Each step calls clearAnimation on its view before the
     * next step starts it on another view, so only one view runs it at a time.
     */
    val animation01: TranslateAnimation
    val animation02: RotateAnimation

    private var checkJob: Job? = null

    init {
        // The offset is truncated to whole pixels by toInt. The view then slides horizontally from
        // -offset to +offset, so with an offset of 135 px it covers 270 px per pass.
        val offset = ResourceUtils.dpToPxDefault(1, 90.0f, 0.5f).toInt().toFloat()
        animation01 = TranslateAnimation(-offset, offset, 0.0f, 0.0f)
        // Spins a full turn around the view's own center, because both pivots are 0.5 relative to
        // the view itself.
        animation02 = RotateAnimation(
            0.0f, 360.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Both animations repeat forever at 800 ms per cycle with constant speed, so they only
        // stop when clearAnimation is called on the view running them.
        animation01.duration = 800
        animation01.repeatCount = Animation.INFINITE
        animation01.interpolator = LinearInterpolator()
        animation02.duration = 800
        animation02.repeatCount = Animation.INFINITE
        animation02.interpolator = LinearInterpolator()
        // Set in the constructor so the style is in place before the fragment creates its dialog.
        setStyle(STYLE_NORMAL, R.style.ST_Dialog)
    }

    /**
     * Looks up the required children in a fixed order and stops at the first one that is missing.
     * Before each lookup, id is set to that view's id, so the exception below names exactly the
     * view that was not found.
     */
    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): LoadingDialogBinding {
        val view = inflater.inflate(R.layout.dialog_loading, group, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.close_button
        val closeButton = ViewBindings.findChildViewById<View>(view, R.id.close_button) as Button?
        if (closeButton != null) {
            id = R.id.exit_button
            val exitButton = ViewBindings.findChildViewById<View>(view, R.id.exit_button) as Button?
            if (exitButton != null) {
                id = R.id.steps_layout
                val stepsLayout = ViewBindings.findChildViewById<View>(view, R.id.steps_layout) as LinearLayout?
                if (stepsLayout != null) {
                    id = R.id.status_text
                    val statusText = ViewBindings.findChildViewById<View>(view, R.id.status_text) as TextView?
                    if (statusText != null) {
                        id = R.id.network_test_icon
                        val networkTestIcon: View? = ViewBindings.findChildViewById<View>(view, R.id.network_test_icon)
                        if (networkTestIcon != null) {
                            id = R.id.network_test_progress
                            val networkTestProgress: View? = ViewBindings.findChildViewById<View>(view, R.id.network_test_progress)
                            if (networkTestProgress != null) {
                                id = R.id.loading_spinner
                                val loadingSpinner: View? = ViewBindings.findChildViewById<View>(view, R.id.loading_spinner)
                                if (loadingSpinner != null) {
                                    id = R.id.api_icon
                                    val apiIcon: View? = ViewBindings.findChildViewById<View>(view, R.id.api_icon)
                                    if (apiIcon != null) {
                                        id = R.id.api_progress
                                        val apiProgress: View? = ViewBindings.findChildViewById<View>(view, R.id.api_progress)
                                        if (apiProgress != null) {
                                            id = R.id.network_detect_icon
                                            val networkDetectIcon: View? = ViewBindings.findChildViewById<View>(view, R.id.network_detect_icon)
                                            if (networkDetectIcon != null) {
                                                id = R.id.network_detect_progress
                                                val networkDetectProgress: View? = ViewBindings.findChildViewById<View>(view, R.id.network_detect_progress)
                                                if (networkDetectProgress != null) {
                                                    // The layout's root view is cast to FrameLayout, so
                                                    // it must be one.
                                                    return LoadingDialogBinding(
                                                        view as FrameLayout, closeButton, exitButton, stepsLayout, statusText,
                                                        networkTestIcon, networkTestProgress, loadingSpinner, apiIcon,
                                                        apiProgress, networkDetectIcon, networkDetectProgress
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still holding that view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Keeps a second run from starting while one is still active, for example when the dialog
        // resumes again mid-check.
        if (checkJob?.isActive == true) return
        // lifecycleScope is cancelled when the fragment is destroyed. An onResume with no run in
        // progress starts a fresh run from the first step, reusing the same two animation objects.
        checkJob = lifecycleScope.launch(Dispatchers.Main) {
            // Show the first step
            binding.loadingSpinner.visibility = View.VISIBLE
            binding.loadingSpinner.startAnimation(animation02)
            binding.statusText.setText(R.string.step_test_api)
            binding.stepsLayout.visibility = View.VISIBLE
            binding.apiProgress.setBackgroundResource(R.drawable.shape_initialization_floating_view_bg)
            binding.apiProgress.startAnimation(animation01)
            binding.apiProgress.visibility = View.VISIBLE

            // 1. First check (IO thread)
            val application: MainApplication = AppHelper.instance
            // The first check runs off the main thread and returns a Boolean. On false, the step
            // shows the close icon, the choices appear and the coroutine ends, so later steps
            // never start.
            val isConnected = withContext(Dispatchers.IO) { ConnectivityCheckTask(application).run() }
            // Stops the slide before the background changes, so the done or close icon rests in
            // place.
            binding.apiProgress.clearAnimation()
            if (!isConnected) {
                binding.apiProgress.setBackgroundResource(R.drawable.close_icon)
                binding.statusText.setText(R.string.test_api_fail)
                showChoices()
                return@launch
            } else {
                binding.apiProgress.setBackgroundResource(R.drawable.done_icon)
                binding.apiIcon.setBackgroundResource(R.drawable.admin_icon)
            }

            // 2. Second check (IO thread)
            binding.statusText.setText(R.string.step_test_network)
            binding.networkTestProgress.setBackgroundResource(R.drawable.shape_initialization_floating_view_bg)
            binding.networkTestProgress.startAnimation(animation01)
            binding.networkTestProgress.visibility = View.VISIBLE
            // Only the exact string "success" counts as passing. Any other returned text fails
            // this step and ends the run.
            val netResult = withContext(Dispatchers.IO) { NetworkCheckTask(NetworkCheckTask.DNS).run() }
            binding.networkTestProgress.clearAnimation()
            if (netResult != "success") {
                binding.networkTestProgress.setBackgroundResource(R.drawable.close_icon)
                binding.statusText.setText(R.string.test_network_fail)
                showChoices()
                return@launch
            } else {
                binding.networkTestProgress.setBackgroundResource(R.drawable.done_icon)
                binding.networkTestIcon.setBackgroundResource(R.drawable.computer_icon)
            }

            // 3. Third check (suspend function)
            binding.statusText.setText(R.string.step_detect_network)
            binding.networkDetectProgress.setBackgroundResource(R.drawable.shape_initialization_floating_view_bg)
            binding.networkDetectProgress.startAnimation(animation01)
            binding.networkDetectProgress.visibility = View.VISIBLE
            // Suspends until the detection result arrives. Unlike the first two checks, a failure
            // here does not return early but falls through to showChoices below.
            val detectResult = NetworkDetectUtil.runOnIoDispatcher()
            binding.networkDetectProgress.clearAnimation()
            if (detectResult == "success") {
                binding.networkDetectProgress.setBackgroundResource(R.drawable.done_icon)
                binding.networkDetectIcon.setBackgroundResource(R.drawable.network_icon)
                binding.statusText.setText(R.string.init_success)
            } else {
                binding.networkDetectProgress.setBackgroundResource(R.drawable.close_icon)
                // On failure, the result text is appended after a colon. A result of "timeout"
                // would display as the localized failure text followed by ":timeout".
                binding.statusText.text = "${binding.rootLayout.resources.getString(R.string.test_network_ico_fail)}:$detectResult"
            }

            // Every run that gets this far shows the choices whether the third step passed or
            // failed, and the early returns above also call showChoices first.
            showChoices()
        }
    }

    /**
     * Stops and hides the spinner that onResume started and shows both buttons. It then gives
     * focus to the close button, also from touch mode, so it is ready to be pressed.
     */
    private fun showChoices() {
        binding.loadingSpinner.clearAnimation()
        binding.loadingSpinner.visibility = View.GONE
        binding.closeButton.visibility = View.VISIBLE
        binding.exitButton.visibility = View.VISIBLE
        binding.closeButton.requestFocus()
        binding.closeButton.requestFocusFromTouch()
    }

    /**
     * The close button only dismisses the dialog. The exit button's behavior is handed to
     * LoadingDialogClickListener, built with this fragment and the value 1.
     */
    override fun init() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.exitButton.setOnClickListener(LoadingDialogClickListener(this, 1))
    }
}
