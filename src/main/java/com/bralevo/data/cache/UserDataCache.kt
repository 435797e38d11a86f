/*
 * Holds the current user's account and balances in one shared instance. refreshData fetches
 * /api/user/info from AppInfoUtil's host on a new thread, parses the reply with Gson and swaps in
 * the results, so it returns before the data arrives.
 */
package com.bralevo.data.cache

import android.content.Context
import com.bralevo.lib.util.AppInfoUtil
import com.google.gson.Gson
import java.net.URL

class UserDataCache private constructor() {
    class App(val recommend_msg: String = "", val hotcall: String = "")

    class UserInfo(val balance: String = "", val exchange_balance: String = "", val app: App = App())

    private class Answer(val account: String?, val userInfo: UserInfo?)

    @Volatile var account = ""

    @Volatile var userInfo = UserInfo()

    fun refreshData(context: Context?) {
        Thread {
            try {
                val json = URL(AppInfoUtil.getInstance().hostUrl + "/api/user/info").readText()
                val answer = Gson().fromJson(json, Answer::class.java)
                // A reply missing either field throws before anything is written, and the catch
                // then keeps the old values.
                val newInfo = answer.userInfo!!
                account = answer.account!!
                userInfo = newInfo
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    companion object {
        private val single = UserDataCache()

        fun getSingle() = single
    }
}
