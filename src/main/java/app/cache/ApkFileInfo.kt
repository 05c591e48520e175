package app.cache

/** A downloaded APK's cache name (MathUtils.fileNameFromUrl): the md5 when given, else the URL's file name. */
class ApkFileInfo(val key: String) {
    fun fileName(): String = key
    fun fileMd5(): String = key
}
