package com.tv.base.model

import com.google.gson.JsonElement
import com.tv.base.data.BaseResponse

/** Plugin configuration reply; no caller reads its payload's fields. */
class PatchResponse : BaseResponse<JsonElement>()
