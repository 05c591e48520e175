/*
 * Holds one HomeQuickMenu reference in a final field.
 */
package app.home4;

import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

public final class QuickMenuHolder {

    public final HomeQuickMenu menu;

    public QuickMenuHolder(HomeQuickMenu menu) {
        this.menu = menu;
    }
}
