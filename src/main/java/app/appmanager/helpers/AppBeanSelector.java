/*
 * One Function1 whose behaviour is fixed by kind at construction. Kinds 0 to 6 map an AppBean to a
 * key: its groupId or childId boxed as a Long, or a sort key from AppManager. Any other kind
 * treats its argument as a time offset and records a clock sync. The argument's type must match
 * the kind, or the cast fails.
 */
package app.appmanager.helpers;

import android.os.SystemClock;

import ansh0.ehgo4.ex1k8.MainApplication;
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig;
import ansh0.ehgo4.ex1k8.data.local.AppManager;
import ansh0.ehgo4.ex1k8.data.model.AppBean;

import app.core.AppHelper;
import app.launch.intent.BackgroundTaskLambda;
import app.system.TimeSync;
import app.util2.AppDispatchers;
import app.util2.CoroutineLauncher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.ArrayList;

public final class AppBeanSelector implements Function1<Object, Object> {
    public final int kind;

    public AppBeanSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Object objInvoke;
        switch (this.kind) {
            case 0:
                // Example: a bean with groupId 7 yields Long 7, and kind 1 does the same with
                // childId.
                objInvoke = Long.valueOf(((AppBean) obj).groupId);
                break;
            case 1:
                objInvoke = Long.valueOf(((AppBean) obj).childId);
                break;
            case 2:
                objInvoke = AppManager.systemAppSortKey((AppBean) obj);
                break;
            case 3:
                objInvoke = AppManager.groupOrderSortKey((AppBean) obj);
                break;
            case 4:
                objInvoke = AppManager.groupIdSortKey((AppBean) obj);
                break;
            case 5:
                objInvoke = AppManager.childIdSortKey((AppBean) obj);
                break;
            case 6:
                objInvoke = AppManager.sortFactorKey((AppBean) obj);
                break;
            default:
                // Unboxing needs a non-null Long. The offset and the wall-clock time at which it
                // was stored are saved as a pair.
                long j = (Long) obj;
                ForeverConfig.INSTANCE.setDiffTime(j);
                ForeverConfig.INSTANCE.setDiffStamp(System.currentTimeMillis());
                // The background task starts only while no sync has been recorded. The assignment
                // below changes that, since elapsedRealtime counts up from boot.
                if (TimeSync.syncedAt <= 0) {
                    MainApplication application = MainApplication.instance;
                    CoroutineLauncher.launch(AppHelper.getAppScope(), AppDispatchers.background, null, new
                            BackgroundTaskLambda(9), 2);
                }
                // syncedAt is set before the queued actions run. The queue is then emptied, so
                // each action runs once for this sync.
                TimeSync.syncedAt = SystemClock.elapsedRealtime();
                for (Function0<?> action1 : TimeSync.pending) {
                    action1.invoke();
                }
                TimeSync.pending.clear();
                objInvoke = Unit.INSTANCE;
                break;
        }
        return objInvoke;
    }
}
