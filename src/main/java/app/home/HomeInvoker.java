package app.home;

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo;

import app.home.setting.ThemeDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.maintenance.MainHandler;
import app.maintenance.PermissionRequesterKt;
import app.item.ActionRunner;
import app.util.ToastUtils;

public final class HomeInvoker implements Function1<Object, Object> {
    public final int kind;
    public final HomeActivity activity;

    public HomeInvoker(int kind, HomeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        // kind fixes the argument type: 0 takes a Long, 1 ignores it, and any other kind takes a
        // Boolean. A null Boolean throws on unboxing.
        HomeActivity home = activity;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    long longValue = (Long) o;
                    boolean started = HomeActivity.getHomeReady();
                    HomeActivity current = activity;
                    com.bumptech.glide.e_2.e(current, 2131951785, null, PermissionRequesterKt.overlayWindowType(current.getApplicationContext()),
                            new SizeDialogInflater(current, longValue), 23).show();
                    return unit;
                }
            case 1:
                {
                    Void v = (Void) o;
                    // The flag is set before refreshHome, so the refresh reads true.
                    home.setPagerController(true);
                    HomeInfo value = HomeViewModel.Companion.getHomeInfoState().getValue();
                    HomeActivity.refreshPages(home);
                    return unit;
                }
            default:
                if (!(Boolean) o) {
                    androidx.fragment.app.DialogFragment dialog = home.getDialog();
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                    ToastUtils.showToast(home, "数据获取失败，切换到本地模式", 0);
                } else {
                    ThemeDialogFragment dialog = home.getDialog();
                    if (dialog != null) {
                        ActionRunner pending = dialog.getDismissRunnable();
                        if (pending != null) {
                            // Any pending runner is cancelled first, so only one is ever queued.
                            // The field holds the newly posted runner so the next call can cancel
                            // it.
                            MainHandler.handler.removeCallbacks(pending);
                            dialog.setDismissRunnable(null);
                        }
                        ActionRunner runner = new ActionRunner(1, dialog);
                        dialog.setDismissRunnable(runner);
                        MainHandler.postDelayed(runner, 2000L);
                    }
                }
                return unit;
        }
    }
}
