/*
 * Keeps a file row's icon and name views and its FileInfo variable. setFileInfo stores the value
 * and marks the whole binding dirty, and a subclass writes it into the views when it next rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fileinfo.FileInfo;

/** Base of item_file_layout's binding (FileSizeBinding): the file's icon and name views and its fileInfo variable. */
public abstract class ViewBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView nameText;
    protected FileInfo mFileInfo;

    protected ViewBindingBase(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView nameText) {
        // 0 observable local fields, so the row rebinds only through setFileInfo's invalidateAll.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.nameText = nameText;
    }

    public FileInfo getFileInfo() {
        return mFileInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        mFileInfo = fileInfo;
        invalidateAll();
    }
}
