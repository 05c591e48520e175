/*
 * Routes key events for a video notice to one of two static handlers on VideoNoticeView: code 0
 * goes to onViewKey and any other code to onPlayerViewKey. The handler's return value is passed
 * back unchanged, so it decides whether the key is consumed.
 */
package app.notice;

import android.view.KeyEvent;
import android.view.View;
import ansh0.ehgo4.ex1k8.notice.VideoNoticeView;

public final class VideoNoticeKeyListener implements View.OnKeyListener
{
    public final int action;
    public final VideoNoticeView noticeView;

    public VideoNoticeKeyListener(VideoNoticeView videoNoticeView, int i) {
        action = i;
        noticeView = videoNoticeView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (action) {
            case 0:
                return VideoNoticeView.onViewKey(noticeView, view, i, keyEvent);
            default:
                return VideoNoticeView.onPlayerViewKey(noticeView, view, i, keyEvent);
        }
    }
}
