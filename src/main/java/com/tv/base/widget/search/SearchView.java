/*
 * A vertical, horizontally centred search panel for a TV remote. It inflates its layout through
 * data binding, wires the back and clear buttons and the on-screen keyboard to shared listener
 * objects, and keeps the typed text in the binding. Deleting or clearing text sends the new
 * keyword straight to the search activity reached through the text-change listener, with search
 * mode switched off. D-pad presses at the panel's left, right or top edge go to the border
 * listener, which decides whether the key is consumed. Both listeners are optional and set after
 * construction; until then edge keys and text changes are not passed on.
 */
package com.tv.base.widget.search;

import app.ui.callbacks.ViewUtilsKt;

import app.home.FocusHighlightListener;

import keys.OnDirectionKeyListener;
import keys.OnRemoteKeyListener;
import keys.SearchClickListener;
import keys.SearchKeyListener;

import holders.ActivityHolder;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.search.SearchActivityKeyHandler;

import ansh0.ehgo4.ex1k8.R;

import bindings.SearchViewBinding;

public class SearchView extends LinearLayout {

    /**
     * Created once in the constructor; the text, input field, tip and buttons are all reached
     * through it.
     */
    private final SearchViewBinding binding;
    /**
     * Asked whether an edge key press should leave the panel; while null, edge keys are never
     * consumed here.
     */
    private OnDirectionKeyListener mSearchBorder;
    /**
     * Only used in its SearchActivityKeyHandler form: it is cast to that type whenever the text
     * changes, so any other implementation throws ClassCastException on delete or clear.
     */
    private OnRemoteKeyListener mSearchTextChange;

    public SearchView(Context context) {
        this(context, null);
    }

    // Entry points used by the shared listener classes.
    public static void performDeleteClick(SearchView searchView, View view) {
        searchView.onDeleteClick(view);
    }

    public static boolean performLeftUpKey(SearchView searchView, View view, int i, KeyEvent event) {
        return searchView.onLeftUpKey(view, i, event);
    }

    public static boolean performRightUpKey(SearchView searchView, View view, int i, KeyEvent event) {
        return searchView.onRightUpKey(view, i, event);
    }

    public static void performClearClick(SearchView searchView, View view) {
        searchView.onClearAction(view);
    }

    public static void performFocusScaleUp(View view, boolean hasFocus) {
        onFocusScaleUp(view, hasFocus);
    }

    public static void performFocusScaleDown(View view, boolean hasFocus) {
        onFocusScaleDown(view, hasFocus);
    }

    public static void invokeFocusScaleUp(View view, boolean hasFocus) {
        onFocusScaleUp(view, hasFocus);
    }

    public static void invokeFocusScaleDown(View view, boolean hasFocus) {
        onFocusScaleDown(view, hasFocus);
    }

    public static SearchViewBinding getBinding(SearchView searchView) {
        return searchView.binding;
    }

    public static OnDirectionKeyListener getSearchBorder(SearchView searchView) {
        return searchView.mSearchBorder;
    }

    public static OnRemoteKeyListener getSearchTextChange(SearchView searchView) {
        return searchView.mSearchTextChange;
    }

    /**
     * The clicked view is ignored; a click removes one character, just as the back key does.
     */
    private void onDeleteClick(View view) {
        searchDel();
    }

    /**
     * Uses the same 1.12 factor as onFocusScaleUp, so the up and down variants animate
     * identically.
     */
    private static void onFocusScaleDown(View view, boolean hasFocus) {
        ViewUtilsKt.animateScaleAxes(view, hasFocus, 1.12f);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private static void onFocusScaleUp(View view, boolean hasFocus) {
        ViewUtilsKt.animateScaleAxes(view, hasFocus, 1.12f);
    }

    private void onClearAction(View view) {
        // Clearing sets the text to null rather than an empty string, matching what searchDel
        // leaves after removing the last character.
        binding.setSearchText(null);
        if (mSearchTextChange != null) {
            SearchActivityKeyHandler activity = (SearchActivityKeyHandler) mSearchTextChange;
            // Read back after the clear, so the activity gets whatever the binding now holds for
            // the text.
            String text = binding.searchText;
            // Search mode is switched off before the keyword is applied, the same order that
            // searchDel uses.
            activity.activity.searchMode = false;
            activity.activity.applySearchKeyword(text, false);
        }
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // With clipping off, children such as scaled-up buttons can draw beyond their parent's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);

        // Passing this as the parent inflates the layout directly into this LinearLayout.
        binding = SearchViewBinding.inflate(LayoutInflater.from(context), this);
        binding.searchInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // The hint is built from HTML font spans, two of which carry a colour, so it is set as the
        // Spanned returned by Html.fromHtml rather than as a plain string.
        binding.searchInput.setHint(Html.fromHtml("<font>请输入影片的</font><font color='#0F80FF'>首字母</font><font>或</font><font color='#0F80FF'>全拼</font>"));
        binding.bottomTip.setText("搜索内容均来源于第三方应用");
        binding.keyboard.setCallback(new ActivityHolder(3, this));
        binding.searchBack.setOnClickListener(new SearchClickListener(this, 0));
        binding.searchBack.setOnFocusChangeListener(new FocusHighlightListener(1));
        binding.searchBack.setOnKeyListener(new SearchKeyListener(this, 0));
        binding.searchClear.setOnClickListener(new SearchClickListener(this, 1));
        binding.searchClear.setOnFocusChangeListener(new FocusHighlightListener(2));
        binding.searchClear.setOnKeyListener(new SearchKeyListener(this, 1));
    }

    // Border codes passed on: 1 = left, 2 = top, 3 = right.
    private boolean onLeftUpKey(View view, int i, KeyEvent event) {
        // Only key-down events are handled; key-up and any other key return false, so normal focus
        // search continues. Example: DPAD_LEFT down with a border listener that returns true gives
        // true, and a sound may play.
        int c = event.getAction();
        boolean pass = false;
        if (c == KeyEvent.ACTION_DOWN) {
            if (i == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (mSearchBorder != null) {
                    pass = mSearchBorder.onDirectionKey(1, view);
                }
            } else if (i == KeyEvent.KEYCODE_DPAD_UP) {
                if (mSearchBorder != null) {
                    pass = mSearchBorder.onDirectionKey(2, view);
                }
            }
            if (pass) {
                int sound;
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        sound = View.FOCUS_UP;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        sound = View.FOCUS_DOWN;
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        sound = View.FOCUS_LEFT;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        sound = View.FOCUS_RIGHT;
                        break;
                    default:
                        sound = -1;
                        break;
                }
                // The focus sound plays only if focus has actually left the view the key came
                // from. The sound code is -1 for non-arrow key codes, and every View.FOCUS_*
                // direction used is positive, so the check skips only that case.
                if (findFocus() != view) {
                    if (sound > 0) {
                        playSoundEffect(SoundEffectConstants.getContantForFocusDirection(sound));
                    }
                }
            }
        }
        return pass;
    }

    public boolean backHaveFocus() {
        // True when the back button or any of its descendants holds focus.
        if (binding.searchBack.hasFocus()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        // Back is always consumed, even when there is no text to delete, so it never reaches the
        // default handling.
        if (i == KeyEvent.KEYCODE_BACK) {
            searchDel();
            return true;
        }
        return super.onKeyDown(i, event);
    }

    private boolean onRightUpKey(View view, int i, KeyEvent event) {
        // Mirrors onLeftUpKey for the right edge: DPAD_RIGHT maps to border code 3 and DPAD_UP to
        // 2, and the sound follows the same rule.
        int c = event.getAction();
        boolean pass = false;
        if (c == KeyEvent.ACTION_DOWN) {
            if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mSearchBorder != null) {
                    pass = mSearchBorder.onDirectionKey(3, view);
                }
            } else if (i == KeyEvent.KEYCODE_DPAD_UP) {
                if (mSearchBorder != null) {
                    pass = mSearchBorder.onDirectionKey(2, view);
                }
            }
            if (pass) {
                int sound;

                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        sound = View.FOCUS_UP;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        sound = View.FOCUS_DOWN;
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        sound = View.FOCUS_LEFT;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        sound = View.FOCUS_RIGHT;
                        break;
                    default:
                        sound = -1;
                        break;
                }
                if (findFocus() != view) {
                    if (sound > 0) {
                        playSoundEffect(SoundEffectConstants.getContantForFocusDirection(sound));
                    }
                }
            }
        }
        return pass;
    }

    public void requestFocusA() {
        // Looks up the key by id among this view's descendants, so the id must exist in the
        // inflated layout.
        findViewById(R.id.search_num_a).requestFocus();
    }

    public void requestFocusBack() {
        binding.searchBack.requestFocus();
    }

    public boolean searchDel() {
        // Removes the last character: "abc" becomes "ab", while a single "a" becomes null instead
        // of "". Null or empty text leaves everything unchanged and returns false, so no keyword
        // is sent.
        if (binding.searchText != null && binding.searchText.length() > 0) {
            if (binding.searchText.length() == 1) {
                binding.setSearchText(null);
            } else {
                binding.setSearchText(binding.searchText.substring(0, binding.searchText.length() - 1));
            }
            if (mSearchTextChange != null) {
                // Reached only when a listener is set; the shortened keyword is pushed with search
                // mode off.
                SearchActivityKeyHandler activity = (SearchActivityKeyHandler) mSearchTextChange;
                String moveTo = binding.searchText;
                activity.activity.searchMode = false;
                activity.activity.applySearchKeyword(moveTo, false);
            }
            return true;
        }
        return false;
    }

    public void setBottomTip(String topText) {
        binding.bottomTip.setText(topText);
    }

    public void requestFocusO() {
        findViewById(R.id.tv_search_o).requestFocus();
    }

    public void setHint(CharSequence topText) {
        binding.searchInput.setHint(topText);
    }

    public void setSearchBorder(OnDirectionKeyListener mSearchBorder) {
        this.mSearchBorder = mSearchBorder;
    }

    public void setSearchTextChange(OnRemoteKeyListener mSearchTextChange) {
        this.mSearchTextChange = mSearchTextChange;
    }
}
