/*
 * Callback picked by kind. Kinds 0 to 2 each show one fixed string-resource toast through the
 * application context when the flag is false, and any other kind shows the WindowOverlay held in
 * value. For toasts the flag suppresses the message, but for the overlay it is passed on
 * unchanged.
 */
package app.home.toast;

import app.core.AppHelper;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.floatwindow.WindowOverlay;
import ansh0.ehgo4.ex1k8.MainApplication;
import app.util.ToastUtils;

public final class MessageToastAction implements Function0<Object> {
    public final int kind;
    public final boolean owner;
    public final Object value;

    public MessageToastAction(int i, Object obj, boolean flag) {
        this.kind = i;
        this.value = obj;
        this.owner = flag;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        boolean flag = this.owner;
        Object obj = this.value;
        switch (this.kind) {
            case 0:
                // With the flag true, nothing is shown and Unit is still returned. The toast kinds
                // never read value.
                if (!flag) {
                    MainApplication application = MainApplication.instance;
                    ToastUtils.showToast(AppHelper.INSTANCE.getInstance(), 2131886443);
                }
                return unit;
            case 1:
                if (!flag) {
                    MainApplication application2 = MainApplication.instance;
                    ToastUtils.showToast(AppHelper.INSTANCE.getInstance(), 2131886444);
                }
                return unit;
            case 2:
                if (!flag) {
                    MainApplication application3 = MainApplication.instance;
                    ToastUtils.showToast(AppHelper.INSTANCE.getInstance(), 2131886188);
                }
                return unit;
            // The cast throws ClassCastException at invoke time if value is not a WindowOverlay.
            default:
                ((WindowOverlay) obj).show(flag);
                return unit;
        }
    }
}
