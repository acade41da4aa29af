/*
 * Robolectric tests for the app's core helpers: user consent, the memory text, the online-service
 * page, version comparison, the invite fragment, the API clients and the brand-specific web URLs.
 * They run against the stubs, so stored values live in SharedPreferences and crash reports appear
 * as ERROR entries under the CrashReport tag in ShadowLog. Common.headers is one map shared by the
 * whole process, so clearHeaders empties it after each test. Without that, header-dependent URLs
 * would depend on the order the tests run in.
 */
package app.core

import android.app.ActivityManager
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView

import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.whyd.cyhj.App
import com.whyd.cyhj.business.invite.InviteMoneyFragment
import com.whyd.cyhj.common.component.WebActivity

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog

import retrofit2.Retrofit

import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class AppCoreTest {

    /**
     * The application Robolectric created for the current test, read fresh on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs a WebActivity through its full lifecycle; the tests use it only to host started intents
     * and fragments.
     */
    private fun activity() = Robolectric.setupActivity(WebActivity::class.java)

    /**
     * Recovers the base URL from a Retrofit service proxy. The proxy's invocation handler is an
     * inner class, and reflection reads its enclosing Retrofit instance from the synthetic this$0
     * field.
     */
    private fun host(service: Any): String {
        val handler = Proxy.getInvocationHandler(service)
        val retrofit = handler.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(handler)
        return (retrofit as Retrofit).baseUrl().toString()
    }

    /**
     * Counts the reports the CrashReport stub wrote, since it logs each one at ERROR under that
     * tag.
     */
    private fun reported() = ShadowLog.getLogsForTag("CrashReport").count { it.type == Log.ERROR }

    @After
    fun clearHeaders() = Common.headers.clear()

    @Test
    fun consentIsKeptOnceAgreed() {
        assertTrue(app is App)
        // Relies on a fresh store for each test, so nothing has been agreed yet.
        assertFalse(AppUtils.isAgreed())
        AppUtils.setAgreed()
        assertTrue(AppUtils.isAgreed())
    }

    @Test
    fun memoryInfoShowsMegabytes() {
        // 0x400000 bytes is 4 MB in total and 0x180000 is 1.5 MB available. The expected text
        // shows used 2 and available 1, so each figure is cut down to whole megabytes on its own:
        // 2.5 becomes 2 and 1.5 becomes 1.
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 0x400000L; availMem = 0x180000L }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        assertEquals("总内存:4MB\n已使用内存:2MB\n可用内存:1MB", AppUtils.memoryInfo(app))
    }

    @Test
    fun onlineServiceOpensChatPage() {
        // The stored user id and the channel header both end up in the query of the chat URL.
        CoreMMKV.mmkv.encode("keyUserId", "u42")
        Common.headers["channel"] = "huawei"
        val activity = activity()
        AppUtils.openOnlineService(activity)
        // Launches the intent that openOnlineService started, so the new WebActivity sees the same
        // extras.
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // WebActivity sets the WebView itself as its content view, so it is the first child of
        // android.R.id.content.
        val webView = web.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("在线客服", web.title)
        assertEquals(
            "https://chat.example/chat.html?staffid=YOUR_STAFF_ID&groupid=YOUR_GROUP_ID&product=cyhj" +
                "&productName=财运黄金&userId=u42&appVersion=1.1.2&channel=huawei",
            shadowOf(webView).lastLoadedUrl,
        )
    }

    @Test
    fun compareVersionsComparesNumbers() {
        // Parts compare as numbers, not text: 10 beats 9 although "10" sorts before "9". A missing
        // part counts as 0, so 1.2 equals 1.2.0 but is below 1.2.1.
        assertEquals(1, AppUtils.compareVersions("1.10", "1.9"))
        assertEquals(-1, AppUtils.compareVersions("1.2", "1.2.1"))
        assertEquals(0, AppUtils.compareVersions("1.2", "1.2.0"))
    }

    @Test
    fun compareVersionsReportsNonNumericParts() {
        // A non-numeric part on either side gives -1 and posts one crash report, so these two
        // calls leave two ERROR entries.
        assertEquals(-1, AppUtils.compareVersions("1.a", "1.0"))
        assertEquals(-1, AppUtils.compareVersions("1.0", "1.0.b"))
        assertEquals(2, reported())
    }

    @Test
    fun inviteFragmentIsShownUnderItsClassName() {
        val activity = activity()
        InviteNavigator.showInviteFragment(activity)
        // Fragment commits run later on the main looper, so it is idled before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.fragmentManager.findFragmentByTag(InviteMoneyFragment::class.java.name)
        assertTrue(fragment is InviteMoneyFragment && fragment.isVisible)
        // A second call reuses the fragment kept under the tag instead of adding another.
        InviteNavigator.showInviteFragment(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(fragment, activity.fragmentManager.findFragmentByTag(InviteMoneyFragment::class.java.name))
    }

    @Test
    fun inviteFragmentIsSkippedForMissingOrFinishingActivity() {
        // A null activity is ignored without throwing.
        InviteNavigator.showInviteFragment(null)
        val activity = activity().apply { finish() }
        InviteNavigator.showInviteFragment(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.fragmentManager.findFragmentByTag(InviteMoneyFragment::class.java.name))
    }

    @Test
    fun apiClientsAreBuiltOnceForTheirHosts() {
        // The primary client takes its host from the environment flag at the first call. Switching
        // back to production afterwards still returns the same instance with the test host.
        CoreMMKV.mmkv.encode("keyTestEnv", true)
        val primary = ApiClients.getPrimaryRetrofit()
        assertEquals("http://api-test.example/shua-cyhj/", host(primary))
        CoreMMKV.mmkv.encode("keyTestEnv", false)
        assertSame(primary, ApiClients.getPrimaryRetrofit())
        // The second client always uses the pages host and is also built only once.
        assertEquals("https://pages.example/cyhj/", host(ApiClients.getRetrofit()))
        assertSame(ApiClients.getRetrofit(), ApiClients.getRetrofit())
        assertEquals("file:////android_asset/web/", ApiClients.getAssetBaseUrl())
    }

    @Test
    fun brandPagesFollowTheBrand() {
        // With brand vivo and one header, both pages are the vivo URLs with the header appended as
        // a query.
        ShadowBuild.setBrand("vivo")
        Common.headers["k"] = "v"
        assertEquals(WebUrls.vivoPrivacyUrl + "?k=v", WebUrls.privacyUrlForBrand())
        assertEquals(WebUrls.vivoAgreementUrl + "?k=v", WebUrls.agreementUrlForBrand())
    }

    @Test
    fun brandOrderPicksTheFirstMatch() {
        // A device that matches both Huawei and Honor gets the Huawei pages, so Huawei is checked
        // first. The headers are empty here, so the URLs carry no query.
        ShadowBuild.setManufacturer("HUAWEI")
        ShadowBuild.setBrand("HONOR")
        assertEquals(WebUrls.huaweiPrivacyUrl, WebUrls.privacyUrlForBrand())
        assertEquals(WebUrls.huaweiAgreementUrl, WebUrls.agreementUrlForBrand())
        // A brand that matches none of the checks falls back to the general pages.
        ShadowBuild.setManufacturer("Google")
        ShadowBuild.setBrand("google")
        assertEquals(WebUrls.privacyUrl, WebUrls.privacyUrlForBrand())
        assertEquals(WebUrls.agreementUrl, WebUrls.agreementUrlForBrand())
    }

    @Test
    fun otherPagesAndTheirLocalFiles() {
        assertEquals("https://pages.example/thirdPage.html", WebUrls.thirdPartyGroupUrl())
        for (url in listOf(WebUrls.thirdPartyPageUrl(), WebUrls.privacyPageUrl(), WebUrls.agreementPageUrl())) {
            // Turns each file URL back into an asset path and checks that the page exists and has
            // a heading.
            val page = app.assets.open(url.removePrefix("file:////android_asset/")).reader().readText()
            assertTrue(url, "<h1>" in page)
        }
    }

    @Test
    fun appendHeadersAddsEachHeader() {
        // With no headers the URL stays unchanged. Otherwise the headers follow in insertion
        // order, after ? or, when the URL already has a query, after &.
        assertEquals("a", WebUrls.appendHeaders("a"))
        Common.headers["k"] = "v"
        Common.headers["n"] = "m"
        assertEquals("a?k=v&n=m", WebUrls.appendHeaders("a"))
        assertEquals("a?b=c&k=v&n=m", WebUrls.appendHeaders("a?b=c"))
    }
}
