/*
 * Runnable that moves focus on a screen when it runs, with taskType choosing both the view and the
 * class that target is cast to. Type 1 moves the file browser grid to its first item and focuses
 * it. Types 6 and 7 focus the app list of the vertical or horizontal picker. Type 8 focuses a
 * button in the about dialog, and any other value treats target as AppsFragment and focuses its
 * grid. A target that does not match its type throws ClassCastException. The private extension
 * properties at the end give the binding fields the names used in run.
 */
package com.tv.base.ui

import app.databinding.DialogAppSelectHorizontalBinding
import app.databinding.DialogAppSelectVerticalBinding
import app.databinding.DetailPageBinding as FragmentSettingsBinding
import app.databinding.FragmentSettingsBinding as FragmentAppsBinding
import app.databinding.DeviceGridBaseBinding

import android.view.View

import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileBrowserActivity

import app.config.AppSelectVerticalDialog
import app.config.AppSelectHorizontalDialog
import about.AboutDialog as SettingsDialog
import app.apps.AppsFragment

/**
 * Callers must pair taskType with a target of the matching class; a type with no case of its own,
 * such as 2, is treated as AppsFragment.
 */
class DeferredTask(val taskType: Int, val target: Any): Runnable {
    override fun run() {
        when (taskType) {
            1 -> {
                val browserView = target as FileBrowserActivity

                with(browserView.binding as DeviceGridBaseBinding) {
                    // The selection is reset to position 0 before focusing, so focus lands on the
                    // first cell.
                    gridView.setSelectedPosition(0)
                    gridView.requestFocus()
                }
            }
            6 -> ((target as AppSelectVerticalDialog).binding as DialogAppSelectVerticalBinding).appList.requestFocus()
            7 -> ((target as AppSelectHorizontalDialog).binding as DialogAppSelectHorizontalBinding).appList.requestFocus()
            8 -> {
                with((target as SettingsDialog).binding as FragmentSettingsBinding) {
                    // focus the first visible button
                    val view: View = if (primaryButton.visibility == View.VISIBLE) {
                        primaryButton
                    } else if (secondaryButton.visibility == View.VISIBLE) {
                        // If neither the primary nor the secondary button is visible, the fallback
                        // button is focused without its visibility being checked.
                        secondaryButton
                    } else {
                        fallbackButton
                    }
                    view.requestFocus()
                }
            }
            else -> ((target as AppsFragment).binding as FragmentAppsBinding).appGrid.requestFocus()
        }
    }
}

// The app pickers' app list, and the apps page's grid (AppsFragment binds fragment_settings), under the names used above.
private val DialogAppSelectVerticalBinding.appList get() = rvApp
private val DialogAppSelectHorizontalBinding.appList get() = rvApp
private val FragmentAppsBinding.appGrid get() = q
// The about dialog's three buttons, in their order on the page (detail, play, download).
private val FragmentSettingsBinding.primaryButton get() = detailButton
private val FragmentSettingsBinding.secondaryButton get() = playButton
private val FragmentSettingsBinding.fallbackButton get() = downloadButton
