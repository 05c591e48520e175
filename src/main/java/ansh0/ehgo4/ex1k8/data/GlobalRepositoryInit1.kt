package ansh0.ehgo4.ex1k8.data

import android.os.SystemClock

import ansh0.ehgo4.ex1k8.MainApplication

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectAllAppFlow() {
    // collectLatest cancels an unfinished recheck when a newer app list is emitted.
    GlobalRepository.allAppFlow.collectLatest {
        GlobalRepository.recheckNumAppIn()
        // Within the first minute after launch, or while updates are unfinished, recheck updates
        if (SystemClock.elapsedRealtime() - MainApplication.launchTime < 60 * 1000 || !GlobalRepository.updateFinish)
            GlobalRepository.checkAllAppUpdate()
    }
}
