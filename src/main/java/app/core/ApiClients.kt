/*
 * Holds base URLs and lazily built ApiService instances for network calls; each service is made by
 * NetHelper on first access and reused afterwards, and WebUrls reads the asset base URL from here.
 */
package app.core

import com.dreamlin.data_core.helper.NetHelper

import env.EnvConfig

import api.ApiService

object ApiClients {

    private val assetBaseUrl: String = "file:////android_asset/web/"

    private val baseUrl: String = "https://pages.example/" + "cyhj/"

    private val assetLazy = lazy<ApiService> { NetHelper.newRetrofit(assetBaseUrl) }
    private val retrofitLazy = lazy<ApiService> { NetHelper.newRetrofit(baseUrl) }

    // Test or production API, depending on the environment.
    private val primaryRetrofitLazy = lazy<ApiService> {
        // EnvConfig is checked only once, on first access, so a later change of environment does
        // not switch this service.
        NetHelper.newRetrofit(
            if (EnvConfig.isTestEnv()) {
                "http://api-test.example/shua-cyhj/"
            } else {
                "https://api.example/shua-cyhj/"
            },
        )
    }

    fun getRetrofit(): ApiService = retrofitLazy.value

    fun getAssetBaseUrl(): String = assetBaseUrl

    fun getPrimaryRetrofit(): ApiService = primaryRetrofitLazy.value
}
