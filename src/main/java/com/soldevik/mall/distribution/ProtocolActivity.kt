/*
 * Shows one of four agreement documents, chosen by an int extra. ARouter injection fills mType. A
 * when then picks the matching RetrofitDistrbution endpoint and, for types 1 and 2, replaces the
 * default toolbar title. requestDocument subscribes to the response and renders the content string
 * from a successful body's data as HTML. The subscription is kept in mDisposable and disposed in
 * onDestroy.
 */
package com.soldevik.mall.distribution

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.garvenia.baselibrary.utils.StringFormatUtil
import com.soldevik.applibrary.api.RetrofitDistrbution
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityProtocolBinding

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable

import okhttp3.ResponseBody

class ProtocolActivity: AppCompatActivity() {
    /**
     * Kept as a plain Java field so the generated syringe can write it; it stays 0, the first
     * document, when no extra is passed.
     */
    @JvmField
    var mType: Int? = 0
    lateinit var mBinding: ActivityProtocolBinding
    lateinit var context: Context
    private var mDisposable: Disposable? = null

    companion object{
        const val EXTRA_TYPE = "ProtocolType"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the when below, because it replaces mType with the intent extra.
        ARouter.getInstance().inject(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_protocol)
        context = this
        // Sets the generic title first; only types 1 and 2 overwrite it, so types 0 and 3 keep it.
        initView()
        // Any type outside 0 to 3 yields null, which requestDocument treats as nothing to load.
        val flowable: Flowable<ResponseBody>? =
            when (mType) {
                0 -> {
                    RetrofitClient.getInstance().getRetrofit().create(RetrofitDistrbution::class.java).getDocumentDoc()
                }
                1 -> {
                    mBinding.toolbarActivityProtocol.findViewById<TextView>(R.id.tv_common_toolbar_title).text="隐私协议"
                    RetrofitClient.getInstance().getRetrofit().create(RetrofitDistrbution::class.java).getPrivacyDocument()
                }
                2 -> {
                    mBinding.toolbarActivityProtocol.findViewById<TextView>(R.id.tv_common_toolbar_title).text="平台服务协议"
                    RetrofitClient.getInstance().getRetrofit().create(RetrofitDistrbution::class.java).getUserDocument()
                }
                3 -> {
                    RetrofitClient.getInstance().getRetrofit().create(RetrofitDistrbution::class.java).getSoldevikDocument()
                }
                else ->
                    null
            }

        requestDocument(flowable)
    }


    private fun initView() {
        mBinding.toolbarActivityProtocol.findViewById<TextView>(R.id.tv_common_toolbar_title).text="协议"
        mBinding.toolbarActivityProtocol.findViewById<ImageView>(R.id.iv_common_toolbar_back).setOnClickListener{
            finish()
        }

    }



    override fun onDestroy() {
        // Disposing keeps a late response from writing into the binding after the activity is
        // gone.
        mDisposable?.dispose()
        super.onDestroy()
    }

    fun requestDocument(flowable: Flowable<ResponseBody>?) {
        if(flowable == null){
            return
        }

        mDisposable = flowable.compose(RxScheduler.Flo_io_main())
            .subscribe({
                val texDto = CommonBean(it.string())
                if(texDto.code == 0){
                    val json = JsonParser.parseString(texDto.data).asJsonObject.get("content").asString
                    mBinding.tvActivityProtocol.text = StringFormatUtil.fromHtml(json)
                }else {
                    // RxJava routes an exception thrown in this onNext lambda to the error
                    // consumer below. A nonzero code therefore only gets logged, and so does a
                    // JSON failure on the line above.
                    throw  Exception(texDto.msg)
                }
            }, {
                AppLogUtil.e(it.message)
            })

    }

}
