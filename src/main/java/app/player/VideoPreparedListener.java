/*
 * Starts playback once the media player is prepared, but only while the controller's playEnabled
 * flag is set. It then marks the controller as playing and makes each registered notice view fully
 * visible.
 */
package app.player;

import android.media.MediaPlayer;
import android.util.Log;

import ansh0.ehgo4.ex1k8.MainApplication;
import app.core.AppHolder;
import app.notice.VideoNoticeHolder;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    public final PlayerController player;
    
    public VideoPreparedListener(PlayerController player) {
        this.player = player;
    }
    
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MainApplication application = AppHolder.application;
        Log.i("VideoPlayer", "setOnPreparedListener", null);
        PlayerController controller = player;
        if (controller.playEnabled) {
            controller.playing = true;
            // Looping stays off so the completion callback fires at the end of each play.
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
            for (VideoNoticeHolder holder : controller.noticeViews) {
                MainApplication app = AppHolder.application;
                Log.i("FloatViewManager", "VideoNotice play", null);
                holder.noticeView.setAlpha(1.0F);
            }
        }
    }
}
