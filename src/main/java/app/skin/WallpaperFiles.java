package app.skin;

import ansh0.ehgo4.ex1k8.MainApplication;

import app.core.AppHelper;

import java.io.File;

import kotlinx.coroutines.flow.N0_2;
import kotlinx.coroutines.flow.O0_2;

public abstract class WallpaperFiles {
    public static final N0_2 wallpaperState = O0_2.a(null);
    /**
     * Both fields refer to the same object.
     */
    public static final N0_2 wallpaperStateRef = WallpaperFiles.wallpaperState;

    public static File getWallpaperDir() {
        MainApplication instance = MainApplication.instance;
        File filesDir = AppHelper.getApplication().getFilesDir();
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
