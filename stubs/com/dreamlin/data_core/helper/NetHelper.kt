// Stand-in for the app's base library (com.dreamlin, served by no registry): builds the API clients.
package com.dreamlin.data_core.helper

import retrofit2.Retrofit

object NetHelper {

    inline fun <reified T> newRetrofit(baseUrl: String): T =
        Retrofit.Builder().baseUrl(baseUrl).build().create(T::class.java)
}
