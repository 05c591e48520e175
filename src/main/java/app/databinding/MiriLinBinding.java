/*
 * Binds the memory speed-up dialog from a four-slot mapBindings array: the root, then the loading
 * icon, progress view and status text in slots 1 to 3. setStatus stores the freed-size text and
 * calls changed(), and bindViews writes it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** dialog_memory_clean: the memory speed-up dialog: its spinning icon, progress and the status (freed size) text. */
public class MiriLinBinding extends IncludeBinding {
    public final ImageView loadingIcon;
    public final View progress;
    public final TextView statusView;
    protected String mStatus;

    public MiriLinBinding(View root) {
        this(root, mapBindings(null, root, 4, null, null));
    }

    /**
     * The tags are cleared after lookup so setRootTag can register this binding on the root.
     */
    private MiriLinBinding(View root, Object[] bindings) {
        super(root);
        root.setTag(null);
        loadingIcon = (ImageView) bindings[1];
        loadingIcon.setTag(null);
        progress = (View) bindings[2];
        progress.setTag(null);
        statusView = (TextView) bindings[3];
        statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setStatus(String status) {
        mStatus = status;
        changed();
    }

    @Override
    protected void bindViews() {
        // Only the status text is bound, so the icon and progress are driven by the caller.
        statusView.setText(mStatus);
    }
}
