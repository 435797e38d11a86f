/*
 * Robolectric tests of the screen that AtyContainer shows by default, run against a local HTTP
 * server that serves a fixed user-info file. Before each test, launch points AppInfoUtil at that
 * server and uses settle to wait for UserDataCache's background fetch. Each test then checks the
 * header text, the screen that every row opens, or the recommend dialog.
 */
package com.bralevo.wongxd

import android.content.*
import android.os.Looper.getMainLooper
import android.view.View
import android.webkit.WebView
import com.bralevo.activity.WebViewActivity
import com.bralevo.data.cache.UserDataCache
import com.bralevo.lib.util.AppInfoUtil
import com.ntsshop.gouyouhui.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class MeTest {
    // Port 0 lets the OS choose a free port, which launch reads back.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val me = buildActivity(AtyContainer::class.java)

    @Before
    fun launch() {
        // A length of 0 makes HttpServer send a chunked body of any size, here the bytes of
        // stubs/api/user/info.
        server.createContext("/api/user/info") { it.sendResponseHeaders(200, 0); it.responseBody.use { o -> o.write(File("stubs/api/user/info").readBytes()) } }
        server.start()
        AppInfoUtil.getInstance().hostUrl = "http://127.0.0.1:" + server.address.port
        // Clearing account lets settle detect when this run's fetch has landed.
        UserDataCache.getSingle().account = ""
        me.setup()
        settle()
    }

    private fun settle() {
        // Polls up to 50 × 100 ms for account to fill in; the fetch writes account before
        // userInfo, so the extra 300 ms covers the gap between them.
        for (i in 1..50) if (UserDataCache.getSingle().account.isEmpty()) Thread.sleep(100)
        Thread.sleep(300)
        // Runs the main-looper tasks that fall due within the next 1.5 s of simulated time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500))
    }

    /** Clicks id in the open dialog, which must close, or on the screen. */
    private fun click(id: Int): Intent? {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        (dialog?.findViewById(id) ?: me.get().findViewById<View>(id)).performClick()
        // A click inside a dialog must dismiss it; clicks on the screen pass here because dialog
        // is null.
        assertFalse(dialog?.isShowing ?: false)
        // Returns the oldest started intent not yet read, or null if the click started nothing.
        return shadowOf(me.get()).nextStartedActivity
    }

    @Test
    fun startShowsHeaderAndKeepsItWhenServerFails() {
        val header = "账户：u1 话费余额：25.5元 购物余额：8元"
        assertEquals(header, shadowOf(me.get().findViewById<View>(R.id.rl_info)).innerText())
        server.stop(0)
        // Replays the lifecycle with the server down, so any refresh it starts fails.
        me.pause().stop().restart().start().resume()
        // account is still set from launch, so this skips the polling and only waits the fixed
        // delays.
        settle()
        assertEquals(header, shadowOf(me.get().findViewById<View>(R.id.rl_info)).innerText())
    }

    @Test
    fun rowsOpenTheirScreens() {
        val host = AppInfoUtil.getInstance().hostUrl
        mapOf(R.id.tv_setting to "FgtSetting", R.id.rl_info to "FgtInfo", R.id.ll_wodeshoucang to "FgtFavorit", R.id.ll_liulanjilu to "FgtLog",
            R.id.ll_charge_center to "FgtCharge", R.id.ll_my_card to "MyCouponActivity", R.id.ll_youhuiquan to "MyCouponActivity",
            R.id.ll_wodedingdan to "OrderActivity", R.id.ll_admin_login to "ManagerStoreLoginActivity", R.id.ll_feedback to "FeedBackActivity",
            R.id.ll_kefu to "android.intent.action.DIAL tel:4001234", R.id.ll_question to "常见问题 $host/sm/index/u/u1/aid/1",
            R.id.ll_about to "关于我们 $host/sm/aboutme/u/u1/aid/1").forEach { (id, want) ->
            val i = click(id)!!
            // Reduces each intent to a string: container launches give the class of the added
            // fragment, WebViewActivity gives its title and loaded URL, other components give
            // their class name, and intents with no component give their action plus data.
            assertEquals(want, when (val name = i.component?.className?.substringAfterLast('.')) {
                "AtyContainer" -> buildActivity(AtyContainer::class.java, i).setup().get().fragmentManager.fragments[0].javaClass.simpleName
                "WebViewActivity" -> buildActivity(WebViewActivity::class.java, i).setup().get()
                    .let { it.title.toString() + " " + shadowOf(shadowOf(it).contentView as WebView).lastLoadedUrl }
                else -> name ?: (i.action + " " + i.data)
            })
        }
    }

    @Test
    fun recommendCopiesAndOpensWeChat() {
        click(R.id.ll_tuijianhaoyou)
        // Clicking the row alone already fills the clipboard.
        assertEquals("一起来省钱", me.get().getSystemService(ClipboardManager::class.java).text)
        assertNull(click(R.id.prompt_cancel))
        click(R.id.ll_tuijianhaoyou)
        assertEquals("com.tencent.mm.ui.LauncherUI", click(R.id.prompt_confirm)!!.component!!.className)
        // Intents that cannot be resolved now throw, as on a device without WeChat; the click must
        // then start nothing and show the toast.
        shadowOf(me.get().application).checkActivities(true)
        click(R.id.ll_tuijianhaoyou)
        assertNull(click(R.id.prompt_confirm))
        assertEquals("无法跳转到微信，请检查您是否安装了微信！", ShadowToast.getTextOfLatestToast())
    }
}
