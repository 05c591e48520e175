/*
 * Base class for promote-item bindings. It holds the poster ImageView, the four bindable values
 * that subclass setters store and subclass executeBindings() reads, and a progress value for the
 * slot. onJumpStart() sets progress to 0, and onJumpSuccess() or onJumpFailed() set it back to -1.
 * showProgress() only stores the number and touches no view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

public abstract class PromoteItemBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView posterView;
    public boolean mSelected;
    public PromoteInfo mPromoteInfo;
    public int mPosition;
    public int mOffset;

    public PromoteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView posterView) {
        // Passes 0 observed fields, so subclasses have no field changes to handle.
        super(bindingComponent, root, 0);
        this.posterView = posterView;
    }
    public abstract void setSelected(boolean selected);

    public abstract void setPromoteInfo(PromoteInfo promoteInfo);

    public abstract void setPosition(int position);

    public abstract void setOffset(int offset);

    public int getOffset() { return mOffset; }

    /** The slot's download progress while its app is fetched, -1 when none runs. */
    public int progress = -1;

    public void showProgress(int progress) { this.progress = progress; }

    public void onJumpStart() { showProgress(0); }

    public void onJumpSuccess() { showProgress(-1); }

    public void onJumpFailed() { showProgress(-1); }
}
