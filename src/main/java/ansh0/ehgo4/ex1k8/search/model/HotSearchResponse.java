package ansh0.ehgo4.ex1k8.search.model;

import com.tv.base.data.BaseResponse;

public final class HotSearchResponse extends BaseResponse<HotSearchData> {
}
