/*
 * Wraps a single VideoNoticeView so the player listeners can iterate over notice views.
 */
package app.notice;

import ansh0.ehgo4.ex1k8.notice.VideoNoticeView;

public final class VideoNoticeHolder
{
    public final VideoNoticeView noticeView;
    
    public VideoNoticeHolder(VideoNoticeView videoView) {
        noticeView = videoView;
    }
}
