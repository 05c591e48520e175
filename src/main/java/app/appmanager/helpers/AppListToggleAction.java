/*
 * Function0 that expands or collapses the SubPromoteHolder's binding: kind 1 expands it, and kind
 * 0 and any other kind collapse it. A missing holder or binding makes the call a no-op. Every path
 * returns Unit, so it fits where a Kotlin lambda is expected.
 */
package app.appmanager.helpers;

import app.databinding.SubPromoteBaseBinding;

import kotlin.jvm.functions.Function0;

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment;

import kotlin.Unit;

public final class AppListToggleAction implements Function0<Object> {
    public final int kind;
    public final SubPromoteHolder holder;

    public AppListToggleAction(SubPromoteHolder subPromoteHolder, int kind) {
        this.kind = kind;
        this.holder = subPromoteHolder;
    }

    @Override
    public final Object invoke() {
        Unit n3;
        switch (this.kind) {
            case 0:
                SubPromoteHolder subPromoteHolder = holder;
                // A null holder or a null binding skips the update silently, and nothing throws.
                if (subPromoteHolder != null) {
                    SubPromoteBaseBinding binding = subPromoteHolder.getBinding();
                    if (binding != null) {
                        binding.setExpanded(false);
                    }
                }
                n3 = Unit.INSTANCE;
                break;
            case 1:
                SubPromoteHolder subPromoteHolder2 = holder;
                if (subPromoteHolder2 != null) {
                    SubPromoteBaseBinding binding2 = subPromoteHolder2.getBinding();
                    if (binding2 != null) {
                        // Only kind 1 sets expanded to true. For example, new
                        // AppListToggleAction(h, 1).invoke() opens the section, while kind 2
                        // closes it just like kind 0.
                        binding2.setExpanded(true);
                    }
                }
                n3 = Unit.INSTANCE;
                break;
            default:
                SubPromoteHolder subPromoteHolder3 = holder;
                if (subPromoteHolder3 != null) {
                    SubPromoteBaseBinding binding3 = subPromoteHolder3.getBinding();
                    if (binding3 != null) {
                        binding3.setExpanded(false);
                    }
                }
                n3 = Unit.INSTANCE;
                break;
        }
        return n3;
    }
}
