package app.home;

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;

import app.databinding.HomeBaseBinding2;
import app.function.QuadCallback;
import app.lang.Unit;

public final class HomeScrollListener implements QuadCallback {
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
        if (intValue == 2 && home.userInputAllowed && home.scrollHandler != null && !this.binding.pager.canScrollVertically(1)) {
            PageScrollHandler handler = home.scrollHandler;
            if (handler != null) {
                handler.invoke(integer, firstFloat, secondFloat, flag);
            }
        } else if (intValue == 7) {
            home.userInputAllowed = false;
        } else {
            boolean started = HomeActivity.started;
        }
        return Unit.INSTANCE;
    }
}
