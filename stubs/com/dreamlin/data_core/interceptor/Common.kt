// Stand-in for the app's base library (com.dreamlin, served by no registry): the common request headers.
package com.dreamlin.data_core.interceptor

object Common {

    // In insertion order, empty until the app puts some.
    val headers = LinkedHashMap<String, String>()
}
