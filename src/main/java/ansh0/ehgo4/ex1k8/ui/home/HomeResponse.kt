package ansh0.ehgo4.ex1k8.ui.home

import com.tv.base.data.BaseResponse

class HomeResponse : BaseResponse<HomeInfo>()
