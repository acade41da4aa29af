/*
 * Collects small app helpers: the agreement flag kept in the MMKV store, a memory summary, opening
 * the online service chat in WebActivity with common headers added through WebUrls.appendHeaders,
 * and a dotted version comparison that reports parse failures to CrashReport.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle

import com.dreamlin.base.ui.NoBindActivity
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.extension.openActivity
import com.dreamlin.utils.ThreadUtils
import com.tencent.bugly.crashreport.CrashReport
import com.whyd.cyhj.common.component.WebActivity
import com.whyd.cyhj.global.GlobalInstance

import kotlin.math.max

object AppUtils {

    /**
     * Returns false until setAgreed has stored true under the same key.
     */
    fun isAgreed(): Boolean {
        return CoreMMKV.mmkv.decodeBool("keyAgree", false)
    }

    fun setAgreed() {
        CoreMMKV.mmkv.encode("keyAgree", true)
    }

    /**
     * The divisor 0x100000 is 1,048,576 bytes, so 3,221,225,472 bytes shows as 3072MB; without an
     * ActivityManager it returns the labels with no numbers.
     */
    fun memoryInfo(context: Context): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return if (activityManager != null) {
            val mi = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(mi)
            val usedMemory = mi.totalMem - mi.availMem
            "总内存:${mi.totalMem / 0x100000L}MB\n" +
                    "已使用内存:${usedMemory / 0x100000L}MB\n" +
                    "可用内存:${mi.availMem / 0x100000L}MB"
        } else {
            "总内存：\n已使用内存\n可用内存:"
        }
    }

    fun openOnlineService(activity: NoBindActivity) {
        val url =
            "https://chat.example/chat.html?staffid=YOUR_STAFF_ID&groupid=YOUR_GROUP_ID&product=cyhj&productName=财运黄金&userId=${GlobalInstance.userId()}&appVersion=1.1.2"
        activity.openActivity(
            WebActivity::class.java,
            Bundle().apply {
                putString("title", "在线客服")
                // The common headers go after the chat URL's own query, joined with "&".
                putString("linkUrl", WebUrls.appendHeaders(url))
            },
        )
    }

    /**
     * Compares part by part as integers and treats missing parts as 0, so "1.2" vs "1.2.0" gives 0
     * and "1.10" vs "1.9" gives 1.
     */
    fun compareVersions(version1: String, version2: String): Int {
        val components1 = version1.split(".")
        val components2 = version2.split(".")
        val maxLength = max(components1.size, components2.size)
        for (i in 0 until maxLength) {
            val part1 = try {
                if (i < components1.size) components1[i].toInt() else 0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                CrashReport.postCatchedException(e, ThreadUtils.mainThread)
                // A non-integer part on either side returns -1 whatever the order, after reporting
                // the exception.
                return -1
            }
            val part2 = try {
                if (i < components2.size) components2[i].toInt() else 0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                CrashReport.postCatchedException(e, ThreadUtils.mainThread)
                return -1
            }
            if (part1 > part2) return 1
            if (part1 < part2) return -1
        }
        return 0
    }
}
