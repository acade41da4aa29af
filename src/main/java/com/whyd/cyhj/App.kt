/*
 * Application subclass that initializes MMKV once at process start, before any store read.
 */
package com.whyd.cyhj

import android.app.Application

import com.tencent.mmkv.MMKV

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
    }
}
