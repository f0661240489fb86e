/*
 * Lets the user replace their avatar and nickname with those of a third-party account. Tapping
 * tvWx starts a login through ComposeManager. The result arrives later as a ThirdPartyRespond
 * EventBus event, which is why the dialog registers in onCreate and unregisters in onDestroy. A
 * successful login is sent to the server by reqUpdateUserInfo inside lifecycleScope. Only after
 * the server accepts it are the cached account fields changed, the account re-posted and the
 * dialog dismissed.
 */
package com.talrera.module.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.ThirdPartyUser
import com.talrera.compose.kt.responseV2
import com.talrera.compose.main.ComposeManager
import com.talrera.constant.MyConstants
import com.talrera.module.app.App
import com.talrera.module.base.CompatDialogK
import com.talrera.net.DollService
import com.talrera.util.APPUtils
import com.talrera.voicebroadcast.databinding.DialogChangeAvatarBinding

import de.greenrobot.event.EventBus

import kotlinx.coroutines.launch

import org.litepal.R

class ChangeAvatarDialog : CompatDialogK<DialogChangeAvatarBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(): ChangeAvatarDialog {
            val args = Bundle()
            val fragment = ChangeAvatarDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(respond: ThirdPartyRespond) {
        // Any code other than 1 is ignored, leaving the dialog open.
        if (respond.code == 1) {
            lifecycleScope.launch {
                val res = reqUpdateUserInfo(respond.user, respond.platform)
                if (res) {
                    App.myAccount.data.avatar = respond.user.avatar
                    App.myAccount.data.nick = respond.user.nick
                    // Posting the updated account object lets other EventBus subscribers refresh
                    // the avatar and nickname they show.
                    EventBus.getDefault().post(App.myAccount)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bd = viewBinding
        bd.bnCancel.setOnClickListener { dismissAllowingStateLoss() }

        bd.tvWx.setOnClickListener { ComposeManager.login(activity, "wx") }
        bd.stTiktok.setOnClickListener { }

    }


    /**
     * Builds the form for reqModifyThirdNickAvatar from the third-party user plus app, device,
     * session and version values, and returns true only when the response code is 200.
     */
    private suspend fun reqUpdateUserInfo(thirdPartyUser: ThirdPartyUser, platform: String): Boolean {
        val service = App.retrofit.create(DollService::class.java)
        val params = HashMap<String, String>()
        params.put("avatar", thirdPartyUser.avatar)
        params.put("nickName", thirdPartyUser.nick)
        params.put("accessToken", thirdPartyUser.accessToken)
        params.put("openId", thirdPartyUser.openId)
        params.put("thirdId", thirdPartyUser.unionId)
        params.put("authType", "unionId")
        val appname = getString(R.string.app_name)
        params.put("appname", appname)
        params.put("deviceId", MyConstants.IMEI)
        params.put("downFrom", App.downLoadUrl)
        params.put("platform", "Android")
        // A millisecond timestamp, an underscore and the result of getRandomCharAndNumr(2), so
        // requests made in the same millisecond can still be told apart.
        params.put("requestId", System.currentTimeMillis().toString() + "_" + APPUtils.getRandomCharAndNumr(2))
        params.put("sessionId", App.myAccount.data.sessionId)
        params.put("system", "phone") //写死的
        params.put("version", App.curVersion)

        // A platform other than wx or douyin sends neither otherSource nor thirdType.
        if (TextUtils.equals(platform, "wx")) {
            params.put("otherSource", "0") //微信
            params.put("thirdType", "weixin") //固定传weixin
        } else if (TextUtils.equals(platform, "douyin")) {
            params.put("otherSource", "1") //抖音
            params.put("thirdType", "byteDanceApplets") //固定传byteDanceApplets

        }

        val res = responseV2(service.reqModifyThirdNickAvatar(params), true) as BaseEntity<Void>
        return res.code == 200
    }
}
