/*
 * Search reply envelope; success is read from code, and the payload is SearchData.
 */
package com.tv.base.data.search

import com.tv.base.data.BaseResponse

class SearchResponse : BaseResponse<SearchData>()
