/*
 * Shows one advisory's details, taken from Intent extras, under a fixed toolbar title, and offers
 * a button that opens AdvisoryActivity. onCreate inflates the data-binding layout before initView
 * and initListener run, because both read mBinding. initRequest asks RetrofitShop for advisory
 * info by id and shows a toast when the response code is not zero.
 */
package com.soldevik.mall.shop.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityAdvisoryDetailBinding

class AdvisoryDetailActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading it before setContentView has run throws for an uninitialized
     * lateinit.
     */
    lateinit var mBinding: ActivityAdvisoryDetailBinding
    lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_advisory_detail)
        mContext = this
        initView()
        initListener()
    }


    private fun initListener() {
        mBinding.btnActivityAdvisory.setOnClickListener {
            startActivity(Intent(mContext, AdvisoryActivity::class.java))
            // Finishing right after the start means Back from AdvisoryActivity does not return to
            // this detail screen.
            finish()
        }
    }

    internal fun initView() {
        mBinding.toolbarActivityAdvisoryDetail.findViewById<TextView>(R.id.tv_title).text =
            "解决方案"
        mBinding.toolbarActivityAdvisoryDetail.findViewById<ImageView>(R.id.iv_left)
            .setOnClickListener { finish() }
        // These three texts come only from the launching Intent's extras type_name, mc_content and
        // mc_reply.
        mBinding.tvActivityAdvisoryDetailLabelContent.text = intent.getStringExtra("type_name")
        mBinding.tvActivityAdvisoryDetailContent.text = intent.getStringExtra("mc_content")
        mBinding.tvActivityAdvisoryDetailService.text = intent.getStringExtra("mc_reply")
    }

    fun initRequest(id: String) {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitShop::class.java)
            .getAdvisoryInfo(AppDataUtil.getToken(), id)
            .compose(RxScheduler.Flo_io_main()).subscribe({
                val bean = CommonBean(it.string())
                // A code of 0 counts as success; any other code shows the server's msg as a toast,
                // while request errors are only logged in the error callback below.
                if (bean.code == 0) {
                    JsonParser.parseString(bean.data)
                } else {
                    ToastUtils.show(bean.msg)
                }
            }, {
                AppLogUtil.e(it.message)
            })
    }
}
