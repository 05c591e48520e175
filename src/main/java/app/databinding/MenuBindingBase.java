/*
 * Gives HomeQuickMenu a typed view of the quick menu binding. The constructor keeps the grid, icon
 * and clock views and finds the title view by its binding tag. getName and getSubtitle return
 * stored strings, while setName and setTitleValue are left to the subclass. setLogo and
 * setAppState store a value and rebind everything.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tv.base.widget.GradientTextView;
import com.tv.base.widget.TextClockView;
import com.tv.libflow.widget.TvSelectedHorizontalGridView;

import app.core.StorageSettings;

/** layout_quick_menu's binding as HomeQuickMenu sees it: the logo, name, subtitle and the app state it binds. */
public abstract class MenuBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TvSelectedHorizontalGridView menuGrid;
    public final ImageView iconView;
    public final TextClockView timeView;
    /** Slot 2 of the layout, found before the subclass clears its tag. */
    public final GradientTextView titleText;
    protected String subtitleText;
    protected String titleValue;
    protected String iconUrl;
    protected StorageSettings state;

    protected MenuBindingBase(Object component, View root, ConstraintLayout rootLayout, TvSelectedHorizontalGridView menuGrid,
            ImageView iconView, TextClockView timeView) {
        // One local field slot is declared for observable tracking.
        super(component, root, 1);
        this.rootLayout = rootLayout;
        this.menuGrid = menuGrid;
        this.iconView = iconView;
        this.timeView = timeView;
        titleText = root.findViewWithTag("binding_2");
    }

    public abstract void setName(String name);

    public abstract void setTitleValue(String value);

    /**
     * getName returns subtitleText and getSubtitle returns titleValue. setSubtitle writes through
     * the abstract setTitleValue, so a subclass decides which of the two it updates.
     */
    public String getName() { return subtitleText; }

    public String getSubtitle() { return titleValue; }

    public void setSubtitle(String subtitle) { setTitleValue(subtitle); }

    public String getLogo() { return iconUrl; }

    /**
     * invalidateAll rebinds every value, not only the logo.
     */
    public void setLogo(String logo) { iconUrl = logo; invalidateAll(); }

    public StorageSettings getAppState() { return state; }

    public void setAppState(StorageSettings appState) { state = appState; invalidateAll(); }
}
