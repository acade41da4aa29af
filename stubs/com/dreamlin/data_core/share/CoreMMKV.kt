// Stand-in for the app's base library (com.dreamlin, served by no registry): the app's key-value store.
package com.dreamlin.data_core.share

import com.tencent.mmkv.MMKV

object CoreMMKV {

    val mmkv: MMKV
        get() = MMKV.defaultMMKV()
}
