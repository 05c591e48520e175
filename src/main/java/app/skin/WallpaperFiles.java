package app.skin;


import app.core.AppHelper;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class WallpaperFiles {
    public static final MutableStateFlow<List<Object>> wallpaperState = StateFlowKt.MutableStateFlow(null);
    /**
     * Both fields refer to the same object.
     */
    public static final MutableStateFlow<List<Object>> wallpaperStateRef = WallpaperFiles.wallpaperState;

    public static File getWallpaperDir() {
        File filesDir = AppHelper.INSTANCE.getInstance().getFilesDir();
        File file = new File(filesDir, "wallpaper");
        // Permissions are set only when the directory is first created, and each step runs only if
        // the previous one succeeded. If mkdirs fails, the returned File does not exist.
        if (!file.exists()) {
            file.mkdirs();
            if (file.exists() && file.setReadable(true, false) && file.setWritable(true, false)) {
                file.setExecutable(true, false);
            }
        }
        return file;
    }
}
