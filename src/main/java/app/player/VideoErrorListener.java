/*
 * On a media player error, releases the controller and then closes each registered video notice.
 * Each notice's info is marked as hidden by the user and its callback is told to hide, and a null
 * info or callback is skipped.
 */
package app.player;

import android.media.MediaPlayer;
import android.util.Log;

import ansh0.ehgo4.ex1k8.MainApplication;
import app.core.AppHolder;
import app.floatwindow.NoticeCallback;
import ansh0.ehgo4.ex1k8.notice.NoticeInfo;
import app.notice.VideoNoticeHolder;
import ansh0.ehgo4.ex1k8.notice.VideoNoticeView;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
    public final PlayerController player;
    
    public VideoErrorListener(PlayerController player) {
        this.player = player;
    }
    
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        PlayerController controller = player;
        controller.release();
        for (VideoNoticeHolder holder : controller.noticeViews) {
            MainApplication application = AppHolder.application;
            Log.i("FloatViewManager", "VideoNotice onError", null);
            VideoNoticeView noticeView = holder.noticeView;
            NoticeInfo info = noticeView.noticeInfo;
            if (info != null) {
                info.setHideByUser(true);
            }
            NoticeCallback callback = noticeView.noticeCallback;
            if (callback != null) {
                callback.onHide();
            }
        }
        // Returning true tells MediaPlayer the error was handled, so it does not also call the
        // completion listener, which would otherwise restart playback.
        return true;
    }
}
