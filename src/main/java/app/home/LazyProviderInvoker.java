package app.home;

import android.content.Context;
import android.content.Intent;

import ansh0.ehgo4.ex1k8.service.RefreshService;
import ansh0.ehgo4.ex1k8.service.RefreshServiceManager;
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;
import ansh0.ehgo4.ex1k8.widget.HomeGlideBlurImgAnimation;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.weather.ui.CityListAdapterImpl;
import app.home.focus.HomePromoteFragment2;

import com.tv.base.ui.BaseDialogDBFragment;

public final class LazyProviderInvoker implements Function0<Object> {
    public final int kind;
    public final Object source;

    public LazyProviderInvoker(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // requireActivity throws if the fragment is not attached. A host other than
                    // HomeActivity yields null.
                    androidx.fragment.app.FragmentActivity activity = ((BaseHomeFragment) this.source).requireActivity();
                    return activity instanceof HomeActivity ? (HomeActivity) activity : null;
                }
            case 1:
                return new androidx.leanback.widget.ArrayObjectAdapter(((AppListAdapter) this.source).buildPresenter());
            case 2:
                return new androidx.leanback.widget.ArrayObjectAdapter(((CityListAdapterImpl) this.source).createPresenter());
            case 3:
                {
                    androidx.fragment.app.FragmentActivity activity = ((HomePromoteFragment2) this.source).requireActivity();
                    return activity instanceof HomeActivity ? (HomeActivity) activity : null;
                }
            case 4:
                return HomeGlideBlurImgAnimation.provide((Context) this.source);
            case 5:
                return HomeQuickMenu.provide((HomeQuickMenu) this.source);
            case 6:
                return BaseDialogDBFragment.provide((BaseDialogDBFragment) this.source);
            default:
                {
                    RefreshServiceManager manager;
                    Intent intent = new Intent((manager = (RefreshServiceManager) this.source).context, RefreshService.class);
                    Context context = manager.context;
                    // Flag 1 is BIND_AUTO_CREATE, and bound records whether the bind was accepted.
                    // If the context is an androidx.lifecycle.LifecycleOwner, manager is added to its
                    // lifecycle.
                    manager.bound = context.bindService(intent, manager, 1);
                    if (context instanceof androidx.lifecycle.LifecycleOwner) {
                        ((androidx.lifecycle.LifecycleOwner) context).getLifecycle().addObserver(manager);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
