/*
 * Shows a confirmation screen for exchanging one coupon and sends the exchange request when the
 * button is pressed. The coupon arrives as a Serializable extra under KEY, which
 * CouponListActivity's item click supplies. onCreate reads it before initView so that the text
 * fields and image can be filled from it. initRequest sends the coupon's voucher_t_id with the
 * token, member id and member name, then shows the server's msg, or a fixed toast if the request
 * fails.
 */
package com.soldevik.mall.shop.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.constant.MemberDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.applibrary.bean.CouponBean
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityCouponExchangeBinding

class ExchangeActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityCouponExchangeBinding
    /**
     * Nullable, so the view code reads it with safe calls; onCreate sets it once from the intent.
     */
    var mCouponBean: CouponBean? = null
    lateinit var mContext: Context


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, which reads mCouponBean to fill the views.
        mCouponBean = intent.getSerializableExtra(KEY) as CouponBean
        mContext = this
        initView()
        initListener()
    }

    internal fun initView(){
        // mBinding is assigned here rather than in onCreate, so nothing may touch it before
        // initView runs.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_exchange)
        mBinding.toolbarActivityExchange.findViewById<TextView>(R.id._tx_title).setText("代金券兑换确认")
        mBinding.toolbarActivityExchange.findViewById<ImageView>(R.id._iv_left).setOnClickListener {
            finish()
        }

        mBinding.tvActivityExchangeTitle.setText(mCouponBean?.voucher_t_title)
        mBinding.tvActivityExchangeFaceValue.setText(mCouponBean?.voucher_t_price)
        mBinding.tvActivityExchangePoint.setText(mCouponBean?.voucher_t_points)
        mBinding.tvActivityExchangeTime.setText("有限期至"+mCouponBean?.voucher_t_end_date)
        mBinding.tvActivityExchangeDesc.setText(mCouponBean?.voucher_desc ?: null)
        // The image is loaded only when voucher_t_customimg is non-null; otherwise the ImageView
        // keeps what the layout gives it.
        mCouponBean?.voucher_t_customimg?.let {
            AppGlideImageLoader.instance.load(this, it, mBinding.ivActivityExchangeAvatar)
        }
        mBinding.btnActivityExchange.setOnClickListener {
            // Each click sends its own exchange request.
            initRequest()
        }
    }

    private fun initListener() {


    }

    @SuppressLint("CheckResult")
    fun initRequest(){
        RetrofitClient.getInstance().getRetrofit().create(RetrofitShop::class.java)
                .getCouponExchange(AppDataUtil.getToken(),mCouponBean?.voucher_t_id.orEmpty(),AppDataUtil.getMemberId(),MemberDataUtil.getMemberName())
                .compose(RxScheduler.Flo_io_main())
                .subscribe({
                    val bean = CommonBean(it.string())
                    // Both branches show msg from the response, so the server's text decides what
                    // the user reads.
                    if(bean.code == 0){
                        ToastUtils.show(bean.msg)
                    }else{
                        ToastUtils.show(bean.msg)
                    }

                },{
                    // Network or parse failures are logged and a toast is shown.
                    AppLogUtil.e(it.message)
                    ToastUtils.show("兑换失败，请稍后重试")
                })
    }
    var pageInfo: PageInfo = PageInfo()
    companion object {
        // Extra key shared with CouponListActivity, which puts the selected CouponBean under it.
        val KEY = "Key"
    }

}
