package app.home.setting

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import app.browser.FileListAdapter
import app.databinding.AppCheckItemBinding
import app.databinding.FileSizeBinding
import app.databinding.ForecastItemBinding
import app.databinding.ItemAlbumImgSkinBinding
import app.databinding.ItemAlbumPhotoSinkBinding
import app.databinding.ItemAppSelectedTabBinding
import app.databinding.ItemSelectionTextLayoutBinding
import app.databinding.ItemSettingChooseBinding
import app.databinding.OperationStateRightBinding2
import app.fileinfo.FileInfo
import app.ui.tab.TabAdapter
import app.ui.tab.TabItem

// The row bindings of MultiTypeAdapter's kinds, under the names the presenter gives them: the
// views each row reads by id, and its variables. A row's "checked" variable is its root's
// activated state, which the row backgrounds draw.

fun ItemSettingChooseBinding.setChecked(checked: Boolean) {
    root.isActivated = checked
}

val ItemSettingChooseBinding.checked: Boolean get() = root.isActivated

fun ItemSettingChooseBinding.setName(name: String?) {
    root.findViewById<TextView>(R.id.tv_name).text = name
}

fun ItemAlbumImgSkinBinding.setChecked(checked: Boolean) {
    root.isActivated = checked
}

val ItemAlbumImgSkinBinding.checked: Boolean get() = root.isActivated

val ItemAlbumImgSkinBinding.ivPoster: ImageView get() = root.findViewById(R.id.iv_poster)

/** The album photo's delete button row. */
class AlbumDeleteLayout(val btnDelete: View)

fun ItemAlbumPhotoSinkBinding.setChecked(checked: Boolean) {
    root.isActivated = checked
}

val ItemAlbumPhotoSinkBinding.checked: Boolean get() = root.isActivated

val ItemAlbumPhotoSinkBinding.clContent: ViewGroup get() = root.findViewById(R.id.cl_content)

val ItemAlbumPhotoSinkBinding.flPoster: View get() = root.findViewById(R.id.fl_poster)

val ItemAlbumPhotoSinkBinding.ivPoster: ImageView get() = root.findViewById(R.id.iv_poster)

val ItemAlbumPhotoSinkBinding.deleteLayout: AlbumDeleteLayout get() = AlbumDeleteLayout(root.findViewById(R.id.btn_delete))

/** The promote card: its poster, whether it can jump (the position state) and its mode (the top margin). */
fun OperationStateRightBinding2.setInfo(info: PromoteInfo) = operationState.setPosterImg(info.posterImg)

fun OperationStateRightBinding2.setCanJump(canJump: Int) = operationState.setPosition(canJump)

fun OperationStateRightBinding2.setMode(mode: Int) = operationState.setMarginTop(mode)

val ForecastItemBinding.ivLocation: View get() = root.findViewById(R.id.iv_location)

fun ForecastItemBinding.setCityName(name: String?) {
    root.findViewById<TextView>(R.id.tv_city).text = name
}

val ItemSelectionTextLayoutBinding.cbTab: CheckBox get() = root.findViewById(R.id.cb_tab)

fun ItemSelectionTextLayoutBinding.setTabName(name: String?) {
    cbTab.text = name
}

val FileSizeBinding.ivIc: ImageView get() = iconView

fun FileSizeBinding.setInfo(info: FileInfo?) {
    fileInfo = info
}

/** The file grid's owner: its view model, whose scope loads the apk icons. */
val FileListAdapter.owner get() = viewModel

val ItemAppSelectedTabBinding.tvText: TextView get() = root.findViewById(R.id.tv_text)

fun ItemAppSelectedTabBinding.setItem(item: TabItem) {
    tvText.text = item.title
}

val TabAdapter.textColorRes: Int get() = textColor

/** A tab's background: its picture. */
val TabItem.backgroundRes: Int get() = iconRes

fun AppCheckItemBinding.setBean(bean: AppBean) {
    appInfo = bean
    invalidateAll()
}

/** The screensaver rows' checked interval and kind positions, and their rows. */
var app.ui.home.SettingsAdapter.selectedTimeIndex: Int
    get() = timePosition
    set(value) {
        timePosition = value
    }

var app.ui.home.SettingsAdapter.selectedTypeIndex: Int
    get() = typePosition
    set(value) {
        typePosition = value
    }

fun app.ui.home.SettingsAdapter.dataAdapter(): androidx.leanback.widget.ArrayObjectAdapter = objectAdapter

val androidx.leanback.widget.ArrayObjectAdapter.items: List<Any?> get() = unmodifiableList()

/** The city grid's weather by city code. */
val weather.loader.WeatherRepository.weatherMap: HashMap<String, ansh0.ehgo4.ex1k8.weather.model.Weather?> get() = weatherByCode
