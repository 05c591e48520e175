/*
 * Forwards each connection state passed to collect into the view model's connected flow.
 */
package com.selvelix.app.filemanager.ui.home

class HomeStateCollector(private val viewModel: HomeViewModel) {

    suspend fun collect(connected: Boolean) {
        viewModel.connected.emit(connected)
    }
}
