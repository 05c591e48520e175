/*
 * Deferred setter that, when invoked, stores the owner object as the fragment's promoteInfo and
 * returns Unit, so it can be passed wherever a Kotlin Function0 callback is expected. Every kind
 * runs the same assignment.
 */
package app.home.promote;

import kotlin.jvm.functions.Function0;
import app.home.BaseHomeFragment;
import kotlin.Unit;
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

import java.util.LinkedHashMap;

public final class PromoteInfoSetter implements Function0<Object> {
    public final int kind;
    public final Object owner;
    public final HomeFragment value;

    public PromoteInfoSetter(HomeFragment homeFragment, Object obj, int i) {
        this.kind = i;
        this.value = homeFragment;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BaseHomeFragment fragment = this.value;
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException at invoke time, not at construction, if owner
                // is not a PromoteInfo. A null owner passes the cast and clears promoteInfo.
                PromoteInfo promoteInfo = (PromoteInfo) obj;
                LinkedHashMap linkedHashMap = HomeFragment.gridConfig;
                fragment.promoteInfo = promoteInfo;
                return unit;
            default:
                PromoteInfo promoteInfo2 = (PromoteInfo) obj;
                LinkedHashMap linkedHashMap2 = HomeFragment.gridConfig;
                fragment.promoteInfo = promoteInfo2;
                return unit;
        }
    }
}
