/*
 * Handles the download result for a video notice. On success with a file that exists, it hands the
 * file to the notice view, marks notices as shown, starts playback with the view fully transparent
 * and reports show. Cancellation, errors and a null or missing file report hide instead.
 */
package app.notice;

import app.floatwindow.NoticeCallback;
import app.download.MediaCallbackBase;

import ansh0.ehgo4.ex1k8.notice.VideoNoticeView;
import java.io.File;

public final class VideoNoticeCallback extends MediaCallbackBase
{
    public final NoticeCallback callback;
    public final VideoNoticeView noticeView;
    
    public VideoNoticeCallback(NoticeCallback callback, VideoNoticeView video) {
        this.callback = callback;
        noticeView = video;
    }
    
    @Override
    public final boolean isCanceled() {
        return false;
    }
    
    @Override
    public final void onCancel() {
        callback.onHide();
    }
    
    @Override
    public final void onError(Throwable th) {
        callback.onHide();
    }

    @Override
    public final void onProgress(long current, long total) {
    }

    @Override
    public final void onSuccess(File file) {
        NoticeCallback noticeCallback = callback;
        if (file != null && file.exists()) {
            VideoNoticeView videoView = noticeView;
            videoView.file = file;
            VideoNoticeView.isShowed = true;
            // The view starts invisible, and VideoPreparedListener raises alpha to 1 for its
            // notice views once the player is prepared.
            videoView.setAlpha(0.0f);
            videoView.startPlay();
            noticeCallback.onShow();
            return;
        }
        noticeCallback.onHide();
    }
}
