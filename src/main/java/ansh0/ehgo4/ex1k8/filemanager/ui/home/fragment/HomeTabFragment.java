package ansh0.ehgo4.ex1k8.filemanager.ui.home.fragment;

import com.tv.base.ui.BaseFragment;

/**
 * 首页Fragment基类
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class HomeTabFragment extends BaseFragment {
}
