/*
 * Restarts playback when a video ends. The controller is released, and if its current file is
 * non-null afterwards, play is called with that file again. This gives a loop without
 * MediaPlayer's own looping.
 */
package app.player;

import android.media.MediaPlayer;
import android.util.Log;

import ansh0.ehgo4.ex1k8.MainApplication;
import app.core.AppHolder;

import java.io.File;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	public final PlayerController player;
	
	public VideoCompletionListener(PlayerController player) {
		this.player = player;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		MainApplication application = AppHolder.application;
		Log.i("VideoPlayer", "setOnCompletionListener", null);
		PlayerController controller = player;
		controller.release();
		File file = controller.currentFile;
		if (file != null) {
			controller.play(file);
		}
	}
}
