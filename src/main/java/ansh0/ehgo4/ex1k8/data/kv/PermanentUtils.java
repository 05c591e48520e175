/*
 * Keeps small strings in files under a hxid directory at the root of external storage. getFile
 * resolves a name to a File there and creates the directory if needed; saveStringToFile writes a
 * string as UTF-8 and readStringFromFile reads it back as one line-joined string; clearData
 * removes the directory. I/O failures are logged, not thrown, so callers see null, an empty string
 * or a no-op.
 */
package ansh0.ehgo4.ex1k8.data.kv;

import app.util.DeviceUtils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.charset.Charset;

/**
 * 持久化存储工具
 */
@SuppressWarnings({"unused", "WeakerAccess", "TryFinallyCanBeTryWithResources"})
public class PermanentUtils {
    static final String TAG = "PermanentUtils";

    /**
     * 文件夹名 hxid
     ***/
    static final String SD_FILE_DIR_NAME = "hxid";

    /**
     * 文件名
     **/
    static final String SD_DEVICE_ID_NAME = "hxdev.data";

    /**
     * 文件uuid名
     **/
    static final String SD_UUID_NAME = "uuid.data";

    /**
     * 清空所有数据
     */
    public static void clearData() {
        try {
            File rootFile = Environment.getExternalStorageDirectory();
            // Returns at once if external storage has no root, leaving nothing to delete.
            if (rootFile == null) {
                return;
            }
            File rootDir = new File(rootFile.getAbsolutePath(), SD_FILE_DIR_NAME);
            // Only an existing directory is passed to DeviceUtils.deleteRecursively, so a repeat
            // call does nothing.
            if (rootDir.exists()) {
                // 删除文件夹数据
                DeviceUtils.deleteRecursively(rootDir);
            }
        } catch (Exception ex) {
            Log.w(null, TAG, ex);
        }
    }

    /**
     * 获取文件
     *
     * @param name 文件名字
     */
    public static File getFile(String name) {
        // A null or empty name yields null rather than the directory itself.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            File rootFile = Environment.getExternalStorageDirectory();
            if (rootFile == null) {
                return null;
            }
            File rootDir = new File(rootFile.getAbsolutePath(), SD_FILE_DIR_NAME);
            // The directory is created and opened for read, write and execute only on first use;
            // the returned file itself is not created here.
            if (!rootDir.exists()) {
                // 文件夹不存在
                rootDir.mkdirs();
                rootDir.setWritable(true);
                rootDir.setReadable(true);
                rootDir.setExecutable(true);
            }
            return new File(rootDir, name);
        } catch (Exception ex) {
            Log.w(null, TAG, ex);
        }
        return null;
    }

    /**
     * 从sd卡文本中读取字符串
     *
     * @param file 文件
     * @return 返回字符串
     */
    public static String readStringFromFile(File file) {
        // A missing file reads as an empty string, the same as an empty file, so callers cannot
        // tell the two apart.
        if ((file == null) || (!file.exists())) {
            return "";
        }

        FileReader reader = null;
        BufferedReader bufReader = null;
        StringBuilder szTxt = new StringBuilder();
        try {
            reader = new FileReader(file);
            bufReader = new BufferedReader(reader);
            String szReaderTxt;
            while ((szReaderTxt = bufReader.readLine()) != null) {
                // readLine drops line breaks, so lines are joined directly: a file holding "ab", a
                // newline, then "cd" reads back as "abcd".
                szTxt.append(szReaderTxt);
            }
        } catch (Exception ex) {
            Log.w(null, TAG, ex);
        } finally {
            try {
                if (bufReader != null) {
                    bufReader.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ex) {
            }
        }
        // After a read error this returns whatever was read before it, possibly empty.
        return szTxt.toString();
    }

    /**
     * 写字符串到SD卡中
     *
     * @param writeData 被写的字符串
     * @param file      写到哪里去
     */
    public static void saveStringToFile(String writeData, File file) {
        if (file == null) {
            return;
        }

        // Null or empty input becomes an empty string, so the file is still opened and left at
        // zero bytes.
        writeData = TextUtils.isEmpty(writeData) ? "" : writeData;
        byte[] bufferInfo = writeData.getBytes(Charset.forName("UTF-8"));
        if (bufferInfo == null) {
            return;
        }

        FileOutputStream stream = null;
        BufferedOutputStream bufferStream = null;
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // This constructor overwrites, so earlier contents are replaced rather than appended
            // to.
            stream = new FileOutputStream(file);
            bufferStream = new BufferedOutputStream(stream);
            bufferStream.write(bufferInfo);
        } catch (Exception ex) {
            Log.w(null, TAG, ex);
        } finally {
            try {
                if (bufferStream != null) {
                    bufferStream.close();
                }
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ex) {
            }
        }
    }
}
