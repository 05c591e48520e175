package storage

interface StorageListener {
    /** type 1 = a volume at path was mounted, 2 = it was unmounted or removed. */
    fun onStorageEvent(type: Int, path: String)
}
