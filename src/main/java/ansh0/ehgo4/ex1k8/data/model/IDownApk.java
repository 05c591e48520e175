package ansh0.ehgo4.ex1k8.data.model;

/**
 * Describes one downloadable apk by its md5, url and size.
 */
public interface IDownApk {
    // 下载的apk md5
    String downApkMd5();

    // 下载的url
    String downApkUrl();

    // 下载的size
    long downApkSize();
}
