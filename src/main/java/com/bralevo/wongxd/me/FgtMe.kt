/*
 * Builds a profile screen as a fragment. When its view is first set up, it puts click handlers on
 * the layout's rows and fills the account and two balance labels from the UserDataCache singleton.
 * Each row either pushes another fragment through AtyContainer or starts an activity. On onStart
 * and onResume it asks the cache to refresh and posts message 1 to mhander after 1500 ms. mhander
 * then rereads the cache and rewrites the same three labels, so they show whatever the cache holds
 * once that delay has passed.
 */
package com.bralevo.wongxd.me

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bralevo.activity.MyCouponActivity
import com.bralevo.activity.WebViewActivity
import com.bralevo.activity.manager.FeedBackActivity
import com.bralevo.activity.manager.ManagerStoreLoginActivity
import com.bralevo.data.GlobalData
import com.bralevo.data.cache.UserDataCache
import com.bralevo.lib.custom.CustomDialog
import com.bralevo.lib.util.AppInfoUtil
import com.bralevo.lib.util.Log
import com.bralevo.wongxd.AtyContainer
import com.bralevo.wongxd.FgtTemp
import com.ntsshop.gouyouhui.R
import com.taokeshop.activity.OrderActivity

import me.yokeyword.fragmentation.ISupportFragment

class FgtMe : FgtTemp() {
    /**
     * Holds the most recently built prompt dialog; each promptDialog call replaces it, and the
     * button listeners read this field at click time.
     */
    private var promptDialog: CustomDialog? = null
    /**
     * Routes every start call in this fragment through AtyContainer.startFgt with the host
     * activity; requireActivity throws if the fragment is detached.
     */
    override fun start(toFragment: ISupportFragment?) {
        AtyContainer.startFgt(requireActivity(), toFragment)
    }


    override fun layoutRes(): Int {
        return R.layout.fgt_me
    }

    @SuppressLint("SetTextI18n")
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Refreshes the cached user data before opening FgtSetting.
        view!!.findViewById<TextView>(R.id.tv_setting).setOnClickListener {
            UserDataCache.getSingle().refreshData(activity)
            start(FgtSetting())

        }
        view!!.findViewById<RelativeLayout>(R.id.rl_info).setOnClickListener {
            start(FgtInfo())

        }
        // These labels get the cache values as they stand now; newer values arrive only through
        // mhander's delayed message.
        view!!.findViewById<TextView>(R.id.tv_account).text = "账户：" + UserDataCache.getSingle().account
        view!!.findViewById<TextView>(R.id.tv_money).text = "话费余额：" + UserDataCache.getSingle().userInfo.balance + "元"
        view!!.findViewById<TextView>(R.id.tv_gouwu_yue).text = "购物余额：" + UserDataCache.getSingle().userInfo.exchange_balance + "元"
        // This row and ll_youhuiquan both open MyCouponActivity.
        view!!.findViewById<LinearLayout>(R.id.ll_my_card).setOnClickListener {
            val intent = Intent(requireContext(), MyCouponActivity::class.java)
            startActivity(intent)
        }
        view!!.findViewById<LinearLayout>(R.id.ll_wodedingdan).setOnClickListener {
            val intent = Intent(requireContext(), OrderActivity::class.java)
            startActivity(intent)
        }
        view!!.findViewById<LinearLayout>(R.id.ll_youhuiquan).setOnClickListener {
            val intent = Intent(requireContext(), MyCouponActivity::class.java)
            startActivity(intent)
        }
        view!!.findViewById<LinearLayout>(R.id.ll_wodeshoucang).setOnClickListener {
            start(FgtFavorit())

        }
        view!!.findViewById<LinearLayout>(R.id.ll_liulanjilu).setOnClickListener {
            start(FgtLog())

        }
        view!!.findViewById<LinearLayout>(R.id.ll_admin_login).setOnClickListener {
            val intent = Intent(requireContext(), ManagerStoreLoginActivity::class.java)
            startActivity(intent)

        }
        view!!.findViewById<LinearLayout>(R.id.ll_charge_center).setOnClickListener {
            start(FgtCharge())

        }
        view!!.findViewById<LinearLayout>(R.id.ll_tuijianhaoyou).setOnClickListener {

            // The referral text is copied before the dialog appears, so it stays on the clipboard
            // whether the user confirms or cancels.
            val cmb = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = UserDataCache.getSingle().userInfo.app.recommend_msg//将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
            promptDialog()
        }
        view!!.findViewById<LinearLayout>(R.id.ll_question).setOnClickListener {
            // Joins hostUrl, "/sm/index/u/", the account, "/aid/" and the package id; for account
            // abc and package id 7 the result is hostUrl/sm/index/u/abc/aid/7.
            val url = GlobalData.getInstance().appInfoUtil.hostUrl + "/sm/index/u/" + UserDataCache.getSingle().account + "/aid/" + AppInfoUtil.getInstance().packageId
            Log.e("wongxd-fgtMe ",url)
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("title", "常见问题")
            intent.putExtra("url", url)

            startActivity(intent)
        }
        view!!.findViewById<LinearLayout>(R.id.ll_feedback).setOnClickListener {
            val intent = Intent(requireContext(), FeedBackActivity::class.java)
            startActivity(intent)
        }
        view!!.findViewById<LinearLayout>(R.id.ll_kefu).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the hotline number filled in, so no call
            // permission is needed.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + UserDataCache.getSingle().userInfo.app.hotcall))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        view!!.findViewById<LinearLayout>(R.id.ll_about).setOnClickListener {

            // Built the same way as the FAQ URL, but with the path /sm/aboutme/.
            val url = GlobalData.getInstance().appInfoUtil.hostUrl + "/sm/aboutme/u/" + UserDataCache.getSingle().account + "/aid/" + AppInfoUtil.getInstance().packageId
            Log.e("wongxd-fgtMe ",url)
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("title", "关于我们")
            intent.putExtra("url",url)

            startActivity(intent)

        }

    }

    /**
     * Builds a new centered dialog from dialog_prompt on every call. Cancel only dismisses it;
     * confirm dismisses it and then tries to open another app.
     */
    private fun promptDialog() {
        promptDialog = CustomDialog(requireContext(), R.layout.dialog_prompt)
        promptDialog?.setGravity(Gravity.CENTER)
        promptDialog?.show()
        promptDialog?.setOnItemClickListener(R.id.prompt_cancel) { promptDialog?.dismiss() }
        promptDialog?.setOnItemClickListener(R.id.prompt_confirm) {
            promptDialog?.dismiss()
            try {
                val intent = Intent()
                // Targets one named launcher activity explicitly. If that package is not
                // installed, startActivity throws ActivityNotFoundException, which is caught to
                // show the toast.
                val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cmp
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "无法跳转到微信，请检查您是否安装了微信！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Only
     * messages with what == 1 do anything.
     */
    private val mhander = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                // By the time a delayed message runs, view may be null; the exception is printed
                // and the labels are left unchanged.
                try {
                    view!!.findViewById<TextView>(R.id.tv_account).text = "账户：" + UserDataCache.getSingle().account
                    view!!.findViewById<TextView>(R.id.tv_money).text = "话费余额：" + UserDataCache.getSingle().userInfo.balance + "元"
                    view!!.findViewById<TextView>(R.id.tv_gouwu_yue).text = "购物余额：" + UserDataCache.getSingle().userInfo.exchange_balance + "元"
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        try {
            // The refresh is started and the redraw is timed 1500 ms later, which gives the cache
            // that long to update before the labels are reread.
            UserDataCache.getSingle().refreshData(activity)
            mhander.sendEmptyMessageDelayed(1, 1500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        android.util.Log.i("data===", "onResume")

    }

    override fun onStart() {
        super.onStart()
        try {

            // Showing the fragment calls onStart and then onResume, so two refreshes run and two
            // what == 1 messages are queued; each message rewrites the same labels.
            UserDataCache.getSingle().refreshData(activity)
            mhander.sendEmptyMessageDelayed(1, 1500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        android.util.Log.i("data===", "onStart")
    }
}
