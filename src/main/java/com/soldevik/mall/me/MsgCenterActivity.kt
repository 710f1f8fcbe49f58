package com.soldevik.mall.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitUser
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityMessage2Binding
import com.soldevik.mall.shop.DialogueActivity

import org.json.JSONObject

class MsgCenterActivity : AppCompatActivity() {

    lateinit var mBinding: ActivityMessage2Binding
    lateinit var context: Context
    lateinit var mAdapter: TIMConversationAdapter
    lateinit var mList: MutableList<V2TIMConversation>

    var pageInfo: PageInfo = PageInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_message2)
        context = this
        initView()
        initAdapter()
        initListener()
        getMsgCount()
        try {
            if (!TextUtils.isEmpty(AppDataUtil.getToken()) && V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) {
                V2TIMManager.getConversationManager().getConversationList(0, 20
                    , object : V2TIMValueCallback<V2TIMConversationResult> {
                        override fun onSuccess(t: V2TIMConversationResult?) {
                            if (t != null) {
                                t.conversationList?.apply { mList.addAll(this) }
                            }
                            mAdapter.notifyDataSetChanged()
                        }

                        override fun onError(code: Int, desc: String?) {
                            AppLogUtil.e("code::$code desc::$desc")
                        }

                    })
            }
        } catch (e: Exception) {
            AppLogUtil.e(e.message)
        }

    }

    private fun initListener() {
        mBinding.apply {
            tvActivityMsg1.setOnClickListener {
                val intent = Intent(context, MsgRefreshActivity::class.java)
                intent.putExtra(MsgRefreshActivity.KEY_TYPE, MsgRefreshActivity.VALUE_1)
                startActivity(intent)
            }
            tvActivityMsg2.setOnClickListener {
                val intent = Intent(context, MsgRefreshActivity::class.java)
                intent.putExtra(MsgRefreshActivity.KEY_TYPE, MsgRefreshActivity.VALUE_2)
                startActivity(intent)
            }
            tvActivityMsg3.setOnClickListener {
                val intent = Intent(context, MsgRefreshActivity::class.java)
                intent.putExtra(MsgRefreshActivity.KEY_TYPE, MsgRefreshActivity.VALUE_3)
                startActivity(intent)
            }
            mAdapter.apply {
                setOnItemClickListener { adapter, view, position ->
                    val intent = Intent(this@MsgCenterActivity, DialogueActivity::class.java)
                    intent.putExtra("user_id", mList[position].userID)
                    intent.putExtra("user_name", mList[position].showName)
                    intent.putExtra("user_faceUrl", mList[position].faceUrl)
                    startActivity(intent)
                }
            }
        }
    }

  internal fun initView() {
        mBinding.apply {
            toolbarActivityMsg.apply {
                findViewById<TextView>(R.id.tv_toolbar_title).text = "消息"
                findViewById<ImageView>(R.id.iv_toolbar_back).setOnClickListener {
                    finish()
                }
            }
        }
    }

    private fun initAdapter() {
        val rcActivityMsg = mBinding.rcActivityMsg
        rcActivityMsg.setHasFixedSize(true)
        rcActivityMsg.layoutManager = LinearLayoutManager(this)
        mList = mutableListOf()
        mAdapter = TIMConversationAdapter(R.layout.holder_conversation, mList)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        rcActivityMsg.adapter = mAdapter
    }

    fun getMsgCount() {
        val user = RetrofitClient.getInstance()
            .getRetrofit()
            .create(RetrofitUser::class.java)
        val token = AppDataUtil.getToken()
        user.getSystemMsg(token)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val bean = CommonBean(it.string())
                if (bean.getCode() == 0) {
                    val numObject = JSONObject(bean.getData()).optJSONObject("new_num")
                    val newCommon = numObject.optString("newcommon")
                    val newSystem = numObject.optString("newsystem")
                    val newPersonal = numObject.optString("newpersonal")
                    if (Integer.parseInt(newCommon) > 0) {
                        mBinding.dianRed2.visibility = View.VISIBLE
                        mBinding.dianRed2.text = newCommon
                    }
                    if (Integer.parseInt(newSystem) > 0) {
                        mBinding.dianRed3.visibility = View.VISIBLE
                        mBinding.dianRed3.text = newSystem
                    }
                    if (Integer.parseInt(newPersonal) > 0) {
                        mBinding.dianRed1.visibility = View.VISIBLE
                        mBinding.dianRed1.text = newPersonal
                    }
                }
            }, {
                AppLogUtil.e(it.message)
            })
    }

    fun initRequest() {
    }

}
