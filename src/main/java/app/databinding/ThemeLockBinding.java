/*
 * Holds the theme lock screen's views as final fields. A caller finds each view by id and passes
 * it to the constructor, which only stores them, and getRoot returns the root layout. Nothing here
 * inflates, looks up or binds, so each argument's id and type must match the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_theme_lock, built by ThemeLockActivity.createViewBinding from the views
 * it finds by id.
 */
public final class ThemeLockBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * One text view per digit 0 to 9, as separate fields, so code that handles the digit keys
     * alike has to name all ten.
     */
    public final TextView num0, num1, num2, num3, num4, num5, num6, num7, num8, num9;
    public final ConstraintLayout firstOptionRow;
    public final Button doneButton;
    public final TextView rightActionText;
    public final ConstraintLayout rightActionLayout;
    public final ImageView leftActionIcon, rightActionIcon;
    public final ConstraintLayout secondOptionRow, leftActionLayout;
    public final TextView leftActionText;
    public final ConstraintLayout lockSwitchRow, inputPanel, menuPanel, resultPanel;
    public final SwitchCompat lockSwitch;
    public final TextView tipText, inputText, resultText;
    /**
     * Four dot views, numbered from 1, while the digit fields start at 0.
     */
    public final View pinDot1, pinDot2, pinDot3, pinDot4;

    /**
     * Arguments must follow the field order one for one. Ten TextViews come in a row and several
     * ConstraintLayouts share a type, so swapping two still compiles but stores the wrong view in
     * a field.
     */
    public ThemeLockBinding(ConstraintLayout rootLayout, TextView num0, TextView num1, TextView num2, TextView num3,
            TextView num4, TextView num5, TextView num6, TextView num7, TextView num8, TextView num9,
            ConstraintLayout firstOptionRow, Button doneButton, TextView rightActionText,
            ConstraintLayout rightActionLayout, ImageView leftActionIcon, ImageView rightActionIcon,
            ConstraintLayout secondOptionRow, ConstraintLayout leftActionLayout, TextView leftActionText,
            ConstraintLayout lockSwitchRow, ConstraintLayout inputPanel, ConstraintLayout menuPanel,
            ConstraintLayout resultPanel, SwitchCompat lockSwitch, TextView tipText, TextView inputText,
            TextView resultText, View pinDot1, View pinDot2, View pinDot3, View pinDot4) {
        this.rootLayout = rootLayout;
        this.num0 = num0; this.num1 = num1; this.num2 = num2; this.num3 = num3; this.num4 = num4;
        this.num5 = num5; this.num6 = num6; this.num7 = num7; this.num8 = num8; this.num9 = num9;
        this.firstOptionRow = firstOptionRow;
        this.doneButton = doneButton;
        this.rightActionText = rightActionText;
        this.rightActionLayout = rightActionLayout;
        this.leftActionIcon = leftActionIcon;
        this.rightActionIcon = rightActionIcon;
        this.secondOptionRow = secondOptionRow;
        this.leftActionLayout = leftActionLayout;
        this.leftActionText = leftActionText;
        this.lockSwitchRow = lockSwitchRow;
        this.inputPanel = inputPanel;
        this.menuPanel = menuPanel;
        this.resultPanel = resultPanel;
        this.lockSwitch = lockSwitch;
        this.tipText = tipText;
        this.inputText = inputText;
        this.resultText = resultText;
        this.pinDot1 = pinDot1; this.pinDot2 = pinDot2; this.pinDot3 = pinDot3; this.pinDot4 = pinDot4;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the constructor's root typed as ConstraintLayout rather than View, which Java
        // accepts as a covariant return of ViewBinding.getRoot.
        return rootLayout;
    }
}
