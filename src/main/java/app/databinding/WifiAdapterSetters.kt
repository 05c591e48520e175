package app.databinding

import android.widget.ImageView
import android.widget.TextView
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import ansh0.ehgo4.ex1k8.ui.home.SubPromoteInfo
import app.wifi.settings.content
import config.KeyEventItem
import app.common.WifiHeaderItem
import app.item.SwitchItemData
import app.set.fragment.SubTitleItemInfo
import app.maintenance.ImageBindingAdapter
import java.io.File

// The layout variables app.wifi.settings.MultiTypeAdapter sets on bindings that keep them under
// other names (or, for jumpData and mode, bind no view to them).

fun ItemSettingEthernetBinding.setInfo(value: WifiHeaderItem?) {
    setTitle(value?.title)
    setIcon(value?.icon ?: 0)
}

fun ItemSettingSwitchBinding.setInfo(value: SwitchItemData?) {
    setTitle(value?.title)
    setIcon(value?.icon ?: 0)
    setChecked(value?.checked ?: false)
}

fun ItemSettingSubtitleBinding.setInfo(value: SubTitleItemInfo?) = setTitle(value?.title)

fun PromoteDetailBinding.setInfo(value: PromoteInfo?) { mPromoteInfo = value; invalidateAll() }

fun OperationStateBinding2.setInfo(value: SubPromoteInfo?) { promoteInfo = value; invalidateAll() }

/** The app state of the tile's jump (ApkInstallHelper.canJumpToApp); these layouts show none. */
@Suppress("UNUSED_PARAMETER")
fun PromoteDetailBinding.setJumpData(state: Int) {}

@Suppress("UNUSED_PARAMETER")
fun OperationStateBinding2.setJumpData(state: Int) {}

/** The tile's display mode; these layouts bind none. */
@Suppress("UNUSED_PARAMETER")
fun PromoteDetailBinding.setMode(mode: Int) {}

@Suppress("UNUSED_PARAMETER")
fun OperationStateBinding2.setMode(mode: Int) {}

val ItemAlbumPhotoBinding.ivPoster: ImageView get() = root.findViewById(R.id.ivPoster)

fun ItemPicturesLayoutBinding.setFile(file: File) = ImageBindingAdapter.loadImage(root.findViewById<ImageView>(R.id.iv_pic), file)

fun ItemTabTextLayoutBinding.setName(name: String?) { root.findViewById<TextView>(R.id.tv_title).text = name }

/** item_app_in: a digit-key shortcut tile, the key's number and the icon of the app it opens. */
fun ItemAppInBinding.setItem(item: KeyEventItem?) {
    root.findViewById<TextView>(R.id.tv_title).text = item?.num?.toString()
    root.findViewById<ImageView>(R.id.iv_icon).setImageDrawable(item?.content)
}
