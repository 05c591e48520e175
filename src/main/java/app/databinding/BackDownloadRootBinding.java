package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.tv.base.data.ApkDownloadInfo;

import ansh0.ehgo4.ex1k8.R;

/** dialog_bg_download as JalvaTraRoot reads it: the status line, the two loading views and the blur panel. */
public abstract class BackDownloadRootBinding extends RootBinding {
    public final TextView statusText;
    public final View loadingAnimView;
    public final View progressView;
    public final eightbitlab.com.blurview.BlurView blurView;
    public ApkDownloadInfo downloadInfo;

    protected BackDownloadRootBinding(View root) {
        super(root);
        statusText = root.findViewById(R.id.tv_status);
        loadingAnimView = root.findViewById(R.id.iv_loading);
        progressView = root.findViewById(R.id.pb_horizontal);
        blurView = root.findViewById(R.id.blurView);
    }

    /** The download's progress bar (progressView). */
    public android.widget.ProgressBar getProgressBar() {
        return (android.widget.ProgressBar) progressView;
    }

    /** The installing animation (loadingAnimView), whose background is an AnimationDrawable. */
    public View getLoadingIcon() {
        return loadingAnimView;
    }

    public void setDownloadInfo(ApkDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        changed();
    }
}
