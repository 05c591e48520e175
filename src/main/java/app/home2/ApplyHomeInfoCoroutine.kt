/*
 * Pushes new home info onto the home screen. It runs as a suspend function. It updates the quick
 * menu logo and sets the bottom grid spacing. It creates the promote adapter on the fragment the
 * first time one is needed, then loads the promote list into it. If the bottom grid was empty
 * before this run, it asks the fragment to place focus.
 */
package app.home2

import app.databinding.HomeMenuBaseBinding
import app.home.HomeViewModel
import app.home.setting.ItemClickHandler
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import app.util.ResourceUtils

internal class ApplyHomeInfoCoroutine(
	var fragment: HomeFragment
) : suspend (HomeInfo?) -> Unit {

	override suspend fun invoke(info: HomeInfo?) {
		if (fragment.isViewCreate()) {
			(fragment.binding as HomeMenuBaseBinding).quickMenu.updateLogoName(
				info?.logo,
				info?.brandName,
				info?.brandColor
			)
		}
		val column1 = ResourceUtils.dpToPxDefault(
			1, 48f, 0.5f
		).toInt()

		(fragment.binding as HomeMenuBaseBinding).bottomGrid.setHorizontalSpacing(column1)
		(fragment.binding as HomeMenuBaseBinding).bottomGrid.setVerticalSpacing(0)
		// This is checked before any items are set, so focus moves only when the row started out
		// empty.
		val homeEmpty = (fragment.binding as HomeMenuBaseBinding).bottomGrid.childCount < 1
		// The promote list is read from the shared view model state, not from the info argument,
		// which only feeds the logo.
		val homeInfo = HomeViewModel.homeInfoState?.value
		if (homeInfo != null) {
			if (!homeInfo.promoteList
					.isNullOrEmpty()
			) {
				// The adapter is built and attached only once, and later runs just replace its
				// items.
				if (fragment.promoteAdapter == null) {
					fragment.promoteAdapter = PromoteAdapter().also { adapter ->
						adapter.setOnItemClickListener(
							ItemClickHandler(
								4, fragment
							)
						)
					}
					(fragment.binding as HomeMenuBaseBinding).bottomGrid.adapter = fragment.promoteAdapter
				}
				fragment.promoteAdapter?.setItems(
					homeInfo.promoteList!!,
					fragment.promoteSpacing
				)
			}
		}
		if (homeEmpty) fragment.onShowPromote()
	}
}
