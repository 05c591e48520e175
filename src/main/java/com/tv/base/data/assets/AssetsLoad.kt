/*
 * Reads a JSON file from the app's assets into one string and parses it with Gson into the
 * requested type. An empty file name or any read or parse error gives null, and errors are logged.
 */
package com.tv.base.data.assets

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader

object AssetsLoad {
    const val TAG = "AssetsLoad"

    /**
     * Inline and reified so that T::class.java can be passed to Gson. Generic parameters of T are
     * not kept, so a type like List<Foo> parses to Gson's default element types.
     */
    inline fun <reified T> loadJsonString(ctx: Context, fileName: String): T? {
        if (fileName.isEmpty()) return null

        try {
            val stream = ctx.assets.open(fileName)
            val reader = BufferedReader(InputStreamReader(stream))
    
            val builder = StringBuilder()
            var readLine: String?
            reader.use {
                // readLine strips line breaks, so lines are joined with no separator. Valid JSON
                // still parses because it cannot hold raw newlines inside strings.
                while (reader.readLine().also { readLine = it } != null) {
                    builder.append(readLine)
                }
            }
    
            val jsonString = builder.toString()
            val res = Gson().fromJson(jsonString, T::class.java)
            return res
        } catch (e: Throwable) {
            Log.e(TAG, Unit.toString(), e)
        }
        return null
    }
}
