/*
 * Global lookups: the signed-in user id from the shared store, and checks of the device's phone
 * brand.
 */
package com.whyd.cyhj.global

import android.os.Build

import com.dreamlin.data_core.share.CoreMMKV

object GlobalInstance {

    // "" while nobody is signed in.
    fun userId(): String = CoreMMKV.mmkv.decodeString("keyUserId", "")

    fun isHuawei(): Boolean = isBrand("huawei")

    fun isXiaomi(): Boolean = isBrand("xiaomi")

    fun isVivo(): Boolean = isBrand("vivo")

    fun isOppo(): Boolean = isBrand("oppo")

    fun isHonor(): Boolean = isBrand("honor")

    /**
     * Matches when either BRAND or MANUFACTURER equals the name, ignoring case, so a device with
     * manufacturer HUAWEI and brand HONOR counts as both.
     */
    private fun isBrand(brand: String): Boolean =
        Build.BRAND.equals(brand, ignoreCase = true) || Build.MANUFACTURER.equals(brand, ignoreCase = true)
}
