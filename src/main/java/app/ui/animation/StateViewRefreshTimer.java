package app.ui.animation;

import android.os.CountDownTimer;
import android.util.Log;

import ansh0.ehgo4.ex1k8.MainApplication;

import app.logs.LogUploader;

import com.tv.base.widget.StateView;

public final class StateViewRefreshTimer extends CountDownTimer {
    public final StateView stateView;

    public StateViewRefreshTimer(StateView stateView) {
        super(60000L, 10000L);
        this.stateView = stateView;
    }

    @Override
    public final void onFinish() {
        MainApplication application = LogUploader.application;
        Log.w("StateView", "CountDownFinish", null);
    }

    @Override
    public final void onTick(long l) {
        // This skips the first tick, which fires at start with about 60 s left. Refreshes
        // therefore run every 10 s, starting roughly 10 s in.
        if (l > 50000) {
            return;
        }
        stateView.refresh(false);
    }
}
