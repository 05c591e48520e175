package app.home;

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;

import app.databinding.HomeBaseBinding2;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class HomeScrollListener implements Function4<Object, Object, Object, Object, Object> {
    public final HomeActivity activity;
    public final HomeBaseBinding2 binding;

    public HomeScrollListener(HomeActivity activity, HomeBaseBinding2 binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object stateArg, Object firstValue, Object secondValue, Object flagArg) {
        Integer integer = (Integer) stateArg;
        int intValue = integer;
        Float firstFloat = (Float) firstValue;
        // getClass() serves as a null check: a null argument throws NullPointerException here.
        firstFloat.getClass();
        Float secondFloat = (Float) secondValue;
        secondFloat.getClass();
        Boolean flag = (Boolean) flagArg;
        flag.getClass();
        HomeActivity home = this.activity;
        // State 2 is forwarded only while input is allowed, a handler is set, and the pager cannot
        // scroll further down. State 7 turns user input off.
        if (intValue == 2 && home.getUserInputAllowed() && home.getAdapterHolder() != null && !this.binding.pager.canScrollVertically(1)) {
            Function4<Integer, Float, Float, Boolean, Unit> handler = home.getAdapterHolder();
            if (handler != null) {
                handler.invoke(integer, firstFloat, secondFloat, flag);
            }
        } else if (intValue == 7) {
            home.setUserInputAllowed(false);
        } else {
            boolean started = HomeActivity.getHomeReady();
        }
        return Unit.INSTANCE;
    }
}
