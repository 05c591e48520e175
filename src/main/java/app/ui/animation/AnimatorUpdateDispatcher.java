package app.ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

import ansh0.ehgo4.ex1k8.widget.LoadingView;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.tv.base.widget.ExpandLayout;
import com.white.progressview.CircleProgressView;
import com.white.progressview.HorizontalProgressView;

/**
 * kind picks which widget's update handler runs. view must be that widget's type, or the cast
 * throws. Any kind of 4 or more is treated as a DefaultTimeBar.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public AnimatorUpdateDispatcher(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0:
                ExpandLayout.handleAnimationUpdate((ExpandLayout) view, animator);
                return;
            case 1:
                CircleProgressView.a((CircleProgressView) view, animator);
                return;
            case 2:
                HorizontalProgressView.a((HorizontalProgressView) view, animator);
                return;
            case 3:
                LoadingView.handleAnimationUpdate((LoadingView) view, animator);
                return;
            default:
                DefaultTimeBar.a((DefaultTimeBar) view, animator);
                return;
        }
    }
}
