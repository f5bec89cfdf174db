/*
 * Reads and writes Boolean and String values in one named SharedPreferences file.
 */
package com.zalritra.appfleet.util

import android.content.Context
import android.content.SharedPreferences
import com.zalritra.appfleet.FleetApplication

/**
 * SharedPreferences文件读写，每次读写时才取应用Context
 */
class SpHelper(private val name: String) {

    /**
     * The context is fetched on every access, so a helper may be built early but can only be used
     * after FleetApplication.onCreate has stored the context.
     */
    private val sp: SharedPreferences
        get() = FleetApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Stores a String or Boolean; null removes the key.
     */
    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        // Any other type, null included, removes the key.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            else -> editor.remove(key)
        }
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T {
        // A default that is not a Boolean is cast to String, so it must be a String or null.
        return when (default) {
            is Boolean -> sp.getBoolean(key, default)
            else -> sp.getString(key, default as String?)
        } as T
    }
}
