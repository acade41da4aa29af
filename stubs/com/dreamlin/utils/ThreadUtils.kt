// Stand-in for the app's base library (com.dreamlin, served by no registry): thread helpers.
package com.dreamlin.utils

import android.os.Looper

object ThreadUtils {

    val mainThread: Thread
        get() = Looper.getMainLooper().thread
}
