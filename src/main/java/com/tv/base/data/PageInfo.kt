package com.tv.base.data

/**
 * Paging part of a search request: the page asked for, its size and the total known so far.
 */
data class PageInfo(
    var page: Int = 1,
    var pageSize: Int = 0,
    var total: Int = 0
)
