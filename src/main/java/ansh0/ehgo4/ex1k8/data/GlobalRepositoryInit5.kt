package ansh0.ehgo4.ex1k8.data

import android.os.SystemClock

import ansh0.ehgo4.ex1k8.MainApplication

import kotlinx.coroutines.delay

// Polls the apps every 3 seconds during the first minute after launch
internal suspend fun pollFetchApps() {
    while (SystemClock.elapsedRealtime() - MainApplication.launchTime < 60 * 1000) {
        // The delay runs first, so the last fetch may land up to 3 s past 60 s.
        delay(3000)
        GlobalRepository.fetchApps()
    }
}
