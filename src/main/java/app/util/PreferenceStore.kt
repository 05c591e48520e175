/*
 * Key-value store that prefers MMKV and falls back to plain SharedPreferences. On construction,
 * the named SharedPreferences file is imported into an MMKV instance of the same name and then
 * cleared, so later reads and writes go to MMKV. Each put or remove commits synchronously.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.tencent.mmkv.MMKV

class PreferenceStore(context: Context, storeName: String?) {

    /**
     * If MMKV returns null or throws, the untouched SharedPreferences is used. The import runs at
     * every construction, but after the first clear the source is empty and adds nothing.
     */
    val prefs: SharedPreferences = run {
        val candidate = context.getSharedPreferences(storeName, Context.MODE_PRIVATE)
        try {
            val mmkv = MMKV.mmkvWithID(storeName, MMKV.SINGLE_PROCESS_MODE)
            if (mmkv != null) {
                // Move the old SharedPreferences content into MMKV
                mmkv.importFromSharedPreferences(candidate)
                candidate.edit().clear().apply()
                mmkv
            } else candidate
        } catch (e: Throwable) {
            Log.w(null, "${Unit}", e)
            candidate
        }
    }

    fun putString(key: String, value: String?) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.commit()
    }

    /**
     * Returns the editor after it has already been committed, so any further edits need another
     * commit.
     */
    fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.commit()
        return editor
    }

    fun putLong(key: String, value: Long): SharedPreferences.Editor {
        val editor = prefs.edit()
        editor.putLong(key, value)
        editor.commit()
        return editor
    }

    fun putInt(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    fun getString(key: String, defaultValue: String?): String? {
        return prefs.getString(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    fun remove(key: String) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.commit()
    }
}
