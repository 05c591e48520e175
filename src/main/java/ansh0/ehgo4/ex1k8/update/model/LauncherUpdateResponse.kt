package ansh0.ehgo4.ex1k8.update.model

import com.tv.base.data.BaseResponse

class LauncherUpdateResponse : BaseResponse<LauncherUpdateInfo>()
