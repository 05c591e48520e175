package app.home.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.DialogModelChangeBinding
import com.tv.base.ui.BaseDialogVBFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The theme list (/api/theme): picking a theme saves it as the home theme. The content stays
 * hidden until ThemeListDisplay has at least two themes to show.
 */
class ModelChangeDialog : BaseDialogVBFragment<DialogModelChangeBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogModelChangeBinding =
        DialogModelChangeBinding.inflate(inflater, container, false)

    override fun init() {
        binding.contentLayout.alpha = 0f
        lifecycleScope.launch(Dispatchers.IO) { ThemeListLoader(this@ModelChangeDialog).load() }
    }
}
