// Stands in for the view-binding runtime library (androidx.databinding:viewbinding), which no registry here serves.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
