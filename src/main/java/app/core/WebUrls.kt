/*
 * Builds the web page URLs the app opens: privacy and agreement pages chosen by device brand on a
 * static host, third-party pages, and bundled asset pages under the asset base from ApiClients.
 * Every public function passes its URL through appendHeaders, which adds each entry of
 * Common.headers as a query parameter, read at the time of the call. The @JvmField values hold the
 * raw URLs without those parameters.
 */
package app.core

import com.dreamlin.data_core.interceptor.Common
import com.whyd.cyhj.global.GlobalInstance

object WebUrls {

    @JvmField
    val privacyUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-privacy.html"
    }

    @JvmField
    val huaweiPrivacyUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-huawei-privacy.html"
    }

    @JvmField
    val honorPrivacyUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-honor-privacy.html"
    }

    @JvmField
    val vivoPrivacyUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-vivo-privacy.html"
    }

    @JvmField
    val xiaomiPrivacyUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-xiaomi-privacy.html"
    }

    @JvmField
    val oppoPrivacyUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-oppo-privacy.html"
    }

    @JvmField
    val agreementUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-agreement.html"
    }

    @JvmField
    val huaweiAgreementUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-huawei-agreement.html"
    }

    @JvmField
    val honorAgreementUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-honor-agreement.html"
    }

    @JvmField
    val vivoAgreementUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-vivo-agreement.html"
    }

    @JvmField
    val xiaomiAgreementUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-xiaomi-agreement.html"
    }

    @JvmField
    val oppoAgreementUrl = run {
        val host = "https://static.example/app/privacy/"
        val appName = "cyhj"
        "$host$appName/$appName-oppo-agreement.html"
    }

    /**
     * Brand checks run in this order and the first match wins; a device matching none gets the
     * generic privacy page.
     */
    fun privacyUrlForBrand(): String {
        val url = when {
            GlobalInstance.isHuawei() -> huaweiPrivacyUrl
            GlobalInstance.isXiaomi() -> xiaomiPrivacyUrl
            GlobalInstance.isVivo() -> vivoPrivacyUrl
            GlobalInstance.isOppo() -> oppoPrivacyUrl
            GlobalInstance.isHonor() -> honorPrivacyUrl
            else -> privacyUrl
        }
        return appendHeaders(url)
    }

    /**
     * Uses the same brand order as privacyUrlForBrand, so both links for one device come from the
     * same brand.
     */
    fun agreementUrlForBrand(): String {
        val url = when {
            GlobalInstance.isHuawei() -> huaweiAgreementUrl
            GlobalInstance.isXiaomi() -> xiaomiAgreementUrl
            GlobalInstance.isVivo() -> vivoAgreementUrl
            GlobalInstance.isOppo() -> oppoAgreementUrl
            GlobalInstance.isHonor() -> honorAgreementUrl
            else -> agreementUrl
        }
        return appendHeaders(url)
    }

    fun thirdPartyGroupUrl(): String {
        // A fixed page on the same host as the base URL in ApiClients, not under its "cyhj/" path.
        val url = "https://pages.example/thirdPage.html"
        return appendHeaders(url)
    }

    fun thirdPartyPageUrl(): String {
        // Points into the same asset directory as the asset base from ApiClients, but is written
        // out here instead of read from it.
        val url = "file:////android_asset/web/third.html"
        return appendHeaders(url)
    }

    fun privacyPageUrl(): String {
        val url = ApiClients.getAssetBaseUrl() + "privacy.html"
        return appendHeaders(url)
    }

    fun agreementPageUrl(): String {
        val url = ApiClients.getAssetBaseUrl() + "agreement.html"
        return appendHeaders(url)
    }

    // Appends every common header as a query parameter, after "&" where url has a query already,
    // dropping the trailing separator.
    fun appendHeaders(url: String): String {
        // The separator depends only on whether url already contains "?"; each header then adds
        // "key=value&".
        var urlHeader = url + if ("?" in url) "&" else "?"
        Common.headers.apply {
            for (header in entries) {
                urlHeader += "${header.key}=${header.value}&"
            }
        }
        // With no headers this strips only the added "?" or "&" and returns url unchanged; otherwise
        // it drops the last "&", e.g. "a" with {k=v} gives "a?k=v" and "a?b=c" gives "a?b=c&k=v".
        urlHeader = urlHeader.substring(startIndex = 0, endIndex = urlHeader.length - 1)
        return urlHeader
    }
}
