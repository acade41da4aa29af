// Stand-in for Tencent's Bugly crash-report service: writes the report to the log.
package com.tencent.bugly.crashreport

import android.util.Log

object CrashReport {

    @JvmStatic
    fun postCatchedException(e: Throwable, thread: Thread) {
        // Real Bugly uploads the exception; this only logs it.
        Log.e("CrashReport", "caught on ${thread.name}", e)
    }
}
