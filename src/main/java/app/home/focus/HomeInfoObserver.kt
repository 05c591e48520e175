/*
 * Applies each HomeInfo emission to the promote page. When the view exists, it first updates the
 * quick menu's logo, name and colour. It then sorts the promote entries into four slots by sortNum
 * and shows or hides each slot's container. A filled slot gets its PromoteInfo bound and its
 * offset set from ApkInstallHelper.canJumpToPromote. When the fragment's isActive flag is set, a
 * non-empty list also triggers onShowPromote and clears the flag, so later emissions skip focus
 * placement until the flag is set again.
 */
package app.home.focus

import app.databinding.PromoteBinding
import app.home.ApkInstallHelper
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import android.view.View

class HomeInfoObserver(private val f: HomePromoteFragment) : suspend (HomeInfo?) -> Unit {
    override suspend fun invoke(it: HomeInfo?) {
        if (f.isViewCreate()) {
            val binding = f.binding as PromoteBinding
            binding.quickMenu.updateLogoName(it?.logo, it?.brandName, it?.brandColor)
        }

        // A null HomeInfo, a null list and an empty list all reach the else branch, which hides
        // every slot.
        val promoteList = it?.promoteList
        if (!promoteList.isNullOrEmpty()) {
            var topPromote: PromoteInfo? = null
            var leftPromote: PromoteInfo? = null
            var rightPromote: PromoteInfo? = null
            var bottomPromote: PromoteInfo? = null
            // 按 sortNum 分配推荐位，其余的放到最后一个
            for (promote in promoteList) {
                // A later entry overwrites an earlier one with the same sortNum, and any other
                // sortNum, a null sortNum or a null entry goes to the bottom slot; e.g. sortNums
                // 1, 4, 5 fill top with the first entry and bottom with the last, and hide left
                // and right.
                when {
                    promote?.sortNum == 1 -> {
                        topPromote = promote
                    }
                    promote?.sortNum == 2 -> {
                        leftPromote = promote
                    }
                    promote?.sortNum == 3 -> {
                        rightPromote = promote
                    }
                    else -> {
                        bottomPromote = promote
                    }
                }
            }
            val binding = f.binding as PromoteBinding
            if (topPromote != null) {
                binding.topContainer.visibility = View.VISIBLE
                binding.firstPromote = topPromote
                binding.slotOne.offset = ApkInstallHelper.canJumpToPromote(topPromote)
            } else {
                binding.topContainer.visibility = View.GONE
            }
            if (leftPromote != null) {
                binding.leftContainer.visibility = View.VISIBLE
                binding.secondPromote = leftPromote
                binding.slotTwo.offset = ApkInstallHelper.canJumpToPromote(leftPromote)
            } else {
                binding.leftContainer.visibility = View.GONE
            }
            if (rightPromote != null) {
                binding.rightContainer.visibility = View.VISIBLE
                binding.thirdPromote = rightPromote
                binding.slotThree.offset = ApkInstallHelper.canJumpToPromote(rightPromote)
            } else {
                binding.rightContainer.visibility = View.GONE
            }
            if (bottomPromote != null) {
                binding.bottomContainer.visibility = View.VISIBLE
                binding.fourthPromote = bottomPromote
                binding.slotFour.offset = ApkInstallHelper.canJumpToPromote(bottomPromote)
            } else {
                binding.bottomContainer.visibility = View.GONE
            }
            // This runs only after visibility is set, because onShowPromote focuses the top
            // container only when it is visible.
            if (f.isActive) {
                f.onShowPromote()
                f.isActive = false
            }
        } else {
            val binding = f.binding as PromoteBinding
            binding.topContainer.visibility = View.GONE
            binding.leftContainer.visibility = View.GONE
            binding.rightContainer.visibility = View.GONE
            binding.bottomContainer.visibility = View.GONE
        }
    }
}
