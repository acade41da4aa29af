// Stand-in for Tencent's MMKV, whose native libraries the JVM can't load: a store on SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val preferences: SharedPreferences) {

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun decodeString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun encode(key: String, value: Boolean): Boolean = preferences.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: String): Boolean = preferences.edit().putString(key, value).commit()

    companion object {
        private lateinit var context: Context

        // Real MMKV returns its root directory path here; this returns nothing.
        @JvmStatic
        fun initialize(context: Context) {
            this.context = context.applicationContext
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
    }
}
