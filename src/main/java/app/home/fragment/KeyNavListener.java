/*
 * Maps D-pad presses on a focused view to focus moves between a home fragment's quick menu and
 * grid, or passes them to a notice view, depending on the kind and target given at construction.
 * The view passed to onKey is the one that received the key, while the fragment or notice view
 * comes from target.
 */
package app.home.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.tv.base.ui.BaseDBFragment;

import app.databinding.HomeSimpleClockBindingBase;
import app.databinding.HomeContentBindingBase;
import ansh0.ehgo4.ex1k8.notice.ImageNoticeView;

/**
 * Handles keys by kind. Kind 0 drives a HomePromoFragment and kind 1 a HomeFragment4; these
 * two branches differ only in those types and must be kept in step. Any other kind hands the event
 * to ImageNoticeView.
 */
public final class KeyNavListener implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyNavListener(int index, Object target) {
        this.kind = index;
        this.target = target;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0:
                // Only ACTION_DOWN is acted on. Key-up events, and any key other than the four
                // D-pad directions, return false so default handling still runs.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    boolean handled = true;
                    // Left and right are consumed after the view is passed to shakeSideways, so
                    // the default horizontal focus search is skipped.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        okio.u_2.shakeSideways(view);
                        return handled;
                    }
                    // Down hands focus to the fragment's grid and up hands it to its quick menu.
                    // Both return true, so the key is not processed further.
                    BaseDBFragment fragment = (HomePromoFragment) this.target;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        ((HomeContentBindingBase) fragment.getBinding()).gridView.requestFocus();
                        return handled;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        ((HomeContentBindingBase) fragment.getBinding()).quickMenu.fetchFocus();
                        return handled;
                    }
                }
                return false;
            case 1:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    boolean handled = true;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        okio.u_2.shakeSideways(view);
                        return handled;
                    }
                    BaseDBFragment fragment = (app.home.HomeFragment4) this.target;
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        ((HomeSimpleClockBindingBase) fragment.getBinding()).gridView.requestFocus();
                        return handled;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        ((HomeSimpleClockBindingBase) fragment.getBinding()).quickMenu.fetchFocus();
                        return handled;
                    }
                }
                return false;
            default:
                // This branch returns whatever the ImageNoticeView handler decides, so that
                // handler's rules for consuming keys apply here.
                return ImageNoticeView.setShowLeftRightButton$lambda4((ImageNoticeView) this.target, view, keyCode, event);
        }
    }
}
