package com.soldevik.mall.me

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.garvenia.baselibrary.utils.TimeStampsUtil
import com.soldevik.applibrary.api.RetrofitUser
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityMsgDetailBinding

class MsgDetailActivity : AppCompatActivity() {

    lateinit var mBinding: ActivityMsgDetailBinding
    lateinit var context: Context
    lateinit var mMsg: MsgBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_msg_detail)
        mMsg = intent.getSerializableExtra(KEY_MSG) as MsgBean
        context = this
        initView()
        initListener()
        mMsg?.apply { initRequest() }
    }

    companion object {
        const val KEY_MSG = "MSG"
    }
    internal fun initView() {
        mBinding.apply {
            toolbarActivityMsgDetail.apply {
                findViewById<TextView>(R.id.tv_toolbar_title).text = "消息详情"
                findViewById<ImageView>(R.id.iv_toolbar_back).setOnClickListener {
                    finish()
                }
            }
            tvActivityMsgDetailTime.text = TimeStampsUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", java.lang.Long.parseLong(mMsg.message_time!!))
            tvActivityMsgDetailContent.text = mMsg.message_body
        }

    }
    fun initRequest(){
        val user = RetrofitClient.getInstance()
                .getRetrofit()
                .create(RetrofitUser::class.java)
        val token = AppDataUtil.getToken()
        user.setMsgStatus(token,mMsg.message_id.toString())
                .compose(RxScheduler.Flo_io_main())
                .subscribe({
                    val bean = CommonBean(it.string())
                    if(bean.getCode()==0){
                    }
                },{
                    AppLogUtil.e(it.message)
                })
    }

    private fun initListener() {

    }
}
