/*
 * Routes key events from the search page to a SearchActivity, reaching its views through the
 * activity's SearchPageBaseBinding. Direction code 0 scrolls the search scroller back to its start
 * and moves focus left, while remote code 3 scrolls toward the results and focuses whichever panel
 * is showing. Other handled codes shake the view as feedback, and unknown codes return false so
 * the key passes on.
 */
package app.search;

import android.view.FocusFinder;
import android.view.View;

import ansh0.ehgo4.ex1k8.search.SearchActivity;

import app.databinding.SearchPageBaseBinding;
import keys.OnDirectionKeyListener;
import keys.OnRemoteKeyListener;
import com.tv.libflow.widget.OnBackKeyListener;

import com.tv.libflow.widget.WidgetKeyListener;

import okio.u_2;

public final class SearchActivityKeyHandler implements OnDirectionKeyListener, OnRemoteKeyListener, WidgetKeyListener, OnBackKeyListener {

    public final SearchActivity activity;

    public SearchActivityKeyHandler(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public boolean onDirectionKey(int code, View view) {
        boolean flag = true;
        // Only codes 0 and 2 return true; codes 1 and 3 shake up and down yet return false, and
        // other nonzero codes do nothing and return false.
        if (code != 0) {
            if (code != 1) {
                if (code == 2) {
                    u_2.shakeSideways(view);
                    return flag;
                }
                if (code == 3) {
                    u_2.shakeUpDown(view);
                }
            } else {
                u_2.shakeUpDown(view);
            }
            flag = false;
        } else {
            // The fail view slides out and the scroller returns to x 0 before the focus search, so
            // the search runs on the reset layout.
            activity.slideFailView(false);
            ((SearchPageBaseBinding) activity.getBinding()).searchScroll.smoothScrollTo(0, 0);
            // 17 is View.FOCUS_LEFT, so this looks for the next view to the left inside
            // searchScroll.
            View view1 = FocusFinder.getInstance().findNextFocus(((SearchPageBaseBinding) activity.getBinding()).searchScroll, view, 17);
            if (view1 != null) {
                // In search mode the activity's saved focus wins over the found view; with no view
                // to the left, the search box takes focus.
                if (activity.searchMode) {
                    activity.restoreFocusState();
                } else {
                    view1.requestFocus();
                }
            } else {
                ((SearchPageBaseBinding) activity.getBinding()).searchView.requestFocusA();
            }
        }
        return flag;
    }

    @Override
    public boolean onRemoteKey(int code, View view) {
        boolean ret = true;
        // Codes 1, 2 and 4 only shake the view but still return true, consuming the key.
        switch (code) {
            case 1:
                u_2.shakeSideways(view);
                break;

            case 2:
                u_2.shakeUpDown(view);
                break;

            case 3:
                // Focus goes to the first match in order: the fail state's action button, the
                // result grid when containerFrame is visible, or the pager grid when rootLayout is
                // visible; with none of these the view shakes sideways.
                if (((SearchPageBaseBinding) activity.getBinding()).stateView.isShowFail()) {
                    ((SearchPageBaseBinding) activity.getBinding()).stateView
                            .getTvErrorAction1().requestFocus();
                } else if (((SearchPageBaseBinding) activity.getBinding()).containerFrame
                        .getVisibility() == View.VISIBLE) {
                    ((SearchPageBaseBinding) activity.getBinding()).resultGrid.requestFocus();
                } else if (((SearchPageBaseBinding) activity.getBinding()).rootLayout
                        .getVisibility() == View.VISIBLE) {
                    ((SearchPageBaseBinding) activity.getBinding()).searchScroll.smoothScrollTo(
                            activity.resultWidth, 0
                    );
                    // The scroller moves by resultWidth and the fail view slides in before the
                    // pager grid asks for focus.
                    activity.slideFailView(true);
                    ((SearchPageBaseBinding) activity.getBinding()).pagerGrid.requestFocus();
                } else {
                    u_2.shakeSideways(view);
                }
                break;

            case 4:
                u_2.shakeUpDown(view);
                break;

            default:
                ret = false;
                break;
        }
        return ret;
    }

}
