/*
 * Plain DialogFragment subclass; createDefault returns a fresh instance on each call.
 */
package com.tv.base.ui

import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun createDefault(): BaseDialogFragment = BaseDialogFragment()
    }
}
