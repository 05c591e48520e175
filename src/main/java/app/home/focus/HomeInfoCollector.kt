/*
 * Applies each HomeInfo emission to the fragment it was given. When the view exists, the quick
 * menu gets the logo, brand name and brand color. The promote list is then sorted into five slots
 * by sortNum, and each slot's container is shown or hidden. A filled slot stores its item on the
 * binding, where the fragment's click and refresh code reads it, and gets its offset from
 * ApkInstallHelper.canJumpToPromote. A null HomeInfo or an empty list hides all five containers.
 */
package app.home.focus

import android.view.View
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import app.home.ApkInstallHelper

/**
 * Applies each emitted [HomeInfo] to the promote fragment: the brand header and the promote slots.
 */
internal class HomeInfoCollector(
    private val fragment: HomePromoteFragment2
) : suspend (HomeInfo?) -> Unit {

    /**
     * collectLatest calls this for every emission. It only forwards to the extension helpers,
     * which run with the fragment as receiver so they reach its binding and flags directly.
     */
    override suspend fun invoke(homeInfo: HomeInfo?) {
        fragment.dispatchResult(homeInfo)
    }

    private fun HomePromoteFragment2.collect(homeInfo: HomeInfo?){
        // A null homeInfo also goes to the else branch, because the safe call yields null, which
        // is why the loop below can use !! on the list.
        if (!homeInfo?.promoteList.isNullOrEmpty()) {
            var subtitleItem: PromoteInfo? = null
            var leftItem: PromoteInfo? = null
            var rightItem: PromoteInfo? = null
            var bottomItem: PromoteInfo? = null
            var middleItem: PromoteInfo? = null
            // sortNum 1-4 pick a fixed slot; any other entry goes to the last slot
            for (item in homeInfo?.promoteList!!) {
                if (item?.sortNum == 1) {
                    subtitleItem = item
                } else if (item?.sortNum == 2) {
                    leftItem = item
                } else if (item?.sortNum == 3) {
                    rightItem = item
                } else if (item?.sortNum == 4) {
                    bottomItem = item
                } else {
                    // Null entries also reach this branch, so a later null overwrites an earlier
                    // middle item: for sortNums [2, 5, null] the middle container ends up hidden.
                    // A repeated sortNum likewise keeps its last entry.
                    middleItem = item
                }
            }
            if (subtitleItem != null) {
                binding.topContainer.visibility = View.VISIBLE
                binding.subtitleItem = subtitleItem
                binding.subtitleBinding.setOffset(ApkInstallHelper.canJumpToPromote(subtitleItem))
            } else {
                binding.topContainer.visibility = View.GONE
            }
            if (leftItem != null) {
                binding.leftPanel.visibility = View.VISIBLE
                binding.firstItem = leftItem
                binding.firstBinding.setOffset(ApkInstallHelper.canJumpToPromote(leftItem))
            } else {
                binding.leftPanel.visibility = View.GONE
            }
            if (rightItem != null) {
                binding.rightPanel.visibility = View.VISIBLE
                binding.secondItem = rightItem
                binding.secondBinding.setOffset(ApkInstallHelper.canJumpToPromote(rightItem))
            } else {
                binding.rightPanel.visibility = View.GONE
            }
            if (bottomItem != null) {
                binding.bottomContainer.visibility = View.VISIBLE
                binding.thirdItem = bottomItem
                binding.thirdBinding.setOffset(ApkInstallHelper.canJumpToPromote(bottomItem))
            } else {
                binding.bottomContainer.visibility = View.GONE
            }
            if (middleItem != null) {
                binding.middleContainer.visibility = View.VISIBLE
                binding.fourthItem = middleItem
                binding.fourthBinding.setOffset(ApkInstallHelper.canJumpToPromote(middleItem))
            } else {
                binding.middleContainer.visibility = View.GONE
            }
            // isActive belongs to the fragment. Clearing it before calling onShowPromote makes the
            // initial focus placement happen once each time the flag is set. It also runs only
            // after the visibilities above are final, which matters because onShowPromote checks
            // topContainer's visibility.
            if (isActive) {
                isActive = false
                onShowPromote()
            }
        } else {
            binding.topContainer.visibility = View.GONE
            binding.leftPanel.visibility = View.GONE
            binding.rightPanel.visibility = View.GONE
            binding.bottomContainer.visibility = View.GONE
            binding.middleContainer.visibility = View.GONE
        }
    }

    /**
     * The brand header is updated only when isViewCreate() is true, while collect runs in every
     * case.
     */
    private fun HomePromoteFragment2.dispatchResult(homeInfo: HomeInfo?){
        if (isViewCreate()) {
            binding.quickMenu.updateLogoName(homeInfo?.logo, homeInfo?.brandName, homeInfo?.brandColor)
        }
        collect(homeInfo)
    }
}
