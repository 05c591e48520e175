package ansh0.ehgo4.ex1k8.notice;

import com.tv.base.data.BaseResponse;

public final class NoticeResponse extends BaseResponse<NoticeInfo> {
}
