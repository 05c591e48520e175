package app.notice;

/**
 * Entry in PlayerController.noticeViews; the view is fixed at construction.
 */
public final class VideoNoticeHolder
{
    public final VideoNoticeView noticeView;
    
    public VideoNoticeHolder(VideoNoticeView videoView) {
        noticeView = videoView;
    }
}
