package com.tv.libflow.widget

/**
 * The page callback of a TvPagerVerticalGridView; GridEventListener hands it the next-page load.
 */
interface WidgetKeyListener
