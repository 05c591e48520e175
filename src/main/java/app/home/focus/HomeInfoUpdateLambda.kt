/*
 * Applies a new HomeInfo to the content fragment: it binds the info, updates the quick menu's
 * logo, brand name and colour, and sorts the promote list into three slots by sortNum. A slot that
 * gets a promote is shown and bound, with its offset set from canJumpToPromote. A slot with no
 * promote is hidden, and all three are hidden when the list is null or empty. After a non-empty
 * list, onShowPromote runs once if the fragment's isActive flag is set, and the flag is then
 * cleared.
 */
package app.home.focus

import android.view.View
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import app.home.ApkInstallHelper

class HomeInfoUpdateLambda(private val fragment: HomeNormalClockContentFragment) {
    private suspend fun updateHomeInfo(homeInfo: HomeInfo?): Unit {
        val data = homeInfo
        if (data != null) {
            // A null HomeInfo keeps the previous binding, but the quick menu is still given null
            // values and the slots below are hidden.
            fragment.binding.setHomeInfo(data)
        }
        if (fragment.isViewCreate()) {
            fragment.binding.quickMenu.updateLogoName(
                data?.getLogo(),
                data?.getBrandName(),
                data?.getBrandColor()
            )
        }
        var left: PromoteInfo? = null
        var right: PromoteInfo? = null
        var bottom: PromoteInfo? = null
        val list = data?.getPromoteList()
        if (!list.isNullOrEmpty()) {
            list.forEach {
                // Sort number 1 goes to the left slot and 2 to the bottom slot. Anything else,
                // including a null element, goes to the right slot. A later element overwrites an
                // earlier one in the same slot, so sortNum 3 followed by 5 leaves the 5 in the
                // right slot.
                when (it?.getSortNum()) {
                    1 -> left = it
                    2 -> bottom = it
                    else -> right = it
                }
            }
            left?.let { info ->
                fragment.binding.weatherContainerLeft.setVisibility(View.VISIBLE)
                fragment.binding.setPromoteInfoLarge(info)
                fragment.binding.promoteBinding
                    .setOffset(ApkInstallHelper.canJumpToPromote(info))
            } ?: run { fragment.binding.weatherContainerLeft.setVisibility(View.GONE) }
            bottom?.let { info ->
                fragment.binding.weatherFrame.setVisibility(View.VISIBLE)
                fragment.binding.setPromoteInfoSmall(info)
                fragment.binding.promoteSmallBinding
                    .setOffset(ApkInstallHelper.canJumpToPromote(info))
            } ?: run { fragment.binding.weatherFrame.setVisibility(View.GONE) }
            right?.let { info ->
                fragment.binding.weatherContainerRight.setVisibility(View.VISIBLE)
                fragment.binding.setMainPromoteInfo(info)
                fragment.binding.promoteLargeBinding
                    .setOffset(ApkInstallHelper.canJumpToPromote(info))
            } ?: run { fragment.binding.weatherContainerRight.setVisibility(View.GONE) }
            if (fragment.isActive) {
                fragment.onShowPromote()
                fragment.isActive = false
            }
        } else {
            fragment.binding.weatherContainerLeft.setVisibility(View.GONE)
            fragment.binding.weatherFrame.setVisibility(View.GONE)
            fragment.binding.weatherContainerRight.setVisibility(View.GONE)
        }
    }

    suspend operator fun invoke(p1: HomeInfo?) = updateHomeInfo(
        p1
    )
}

private fun PromoteInfo.getSortNum(): Int = sortNum
