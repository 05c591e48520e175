package ansh0.ehgo4.ex1k8.set.fragment.skin;

import com.tv.base.data.BaseResponse;

public final class WallpaperResponse extends BaseResponse<WallpaperInfo> {
}
