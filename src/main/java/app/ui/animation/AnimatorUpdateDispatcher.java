package app.ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.tv.base.widget.ExpandLayout;
import com.tv.base.widget.LoadingView;

/**
 * kind picks which widget's update handler runs. view must be that widget's type, or the cast
 * throws. Any kind other than 0 is treated as a LoadingView.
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
            default:
                LoadingView.handleAnimationUpdate((LoadingView) view, animator);
                return;
        }
    }
}
