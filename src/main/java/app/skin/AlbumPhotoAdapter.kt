/*
 * A list adapter for album photos whose selected row follows MainApplication.cacheFlow. On
 * construction it starts a collector in the given lifecycle scope, and that collector hands each
 * emitted path to SelectPhotoByPath.
 */
package app.skin

import androidx.lifecycle.LifecycleCoroutineScope
import app.adapter.AppListAdapter
import app.home.setting.MultiTypeAdapter
import app.presenter.ItemPresenter
import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import kotlinx.coroutines.launch

class AlbumPhotoAdapter(
    @JvmField
    val viewModel: SkinViewModel,
    @JvmField
    val activity: SwitchSkinActivity,
    impl: LifecycleCoroutineScope,
) :
    AppListAdapter() {

    override fun createPresenter(): ItemPresenter {
        return MultiTypeAdapter(this, 4)
    }

    /**
     * -1 means no row is selected. SelectPhotoByPath reads this value and writes it back.
     */
    @JvmField
    var selectedPosition = -1

    init {
        // 收集 MainApplication 的路径流，同步选中项
        impl.launch {
            SelectPhotoLauncher(this@AlbumPhotoAdapter).collectPaths()
        }
    }
}
