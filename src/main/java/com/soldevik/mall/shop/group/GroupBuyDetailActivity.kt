/*
 * Shows one group-buy order. On creation it reads an id and a launch type from the intent, picks
 * which of two bound info panels to show, then requests the order detail and fills the goods,
 * receiver and status views from the reply. The launch type decides the panel in initView, the
 * click handlers in initListener and, after the reply, whether the avatar list or the member's own
 * avatar is shown. For an order still in progress, the reply's remaining seconds seed
 * mCountDownTimerBean. A one-second message chain through mHandler then ticks it down in
 * onHandleMessage until it reaches zero or the activity goes away.
 */
package com.soldevik.mall.shop.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.constant.MemberDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.activity.ShareActivity
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityGroupBuyDetailBinding
import com.soldevik.mall.shop.AvatarAdapter
import com.soldevik.mall.shop.order.OrderInfoActivity
import com.soldevik.mall.shop.snapup.CountDownTimerBean
import com.soldevik.mall.utils.WeakReferenceHandler

import org.json.JSONObject

class GroupBuyDetailActivity : AppCompatActivity() {

    lateinit var mBinding: ActivityGroupBuyDetailBinding
    lateinit var mContext: Context
    /**
     * Set from the intent in onCreate, where getIntExtra yields -1 when the extra is missing. Only
     * an explicit VALUE_LUNCHER_TYPE_BOTTOM selects the bottom layout; every other value,
     * including TOP and -1, selects the other one.
     */
    var mType: Int? = -1
    var mId: String? = null
    /**
     * Created only when the order status is "2". onHandleMessage dereferences it without a null
     * check, and the first tick message is sent only right after it is set.
     */
    var mCountDownTimerBean: CountDownTimerBean? = null
    /**
     * Both this and mOrderSn are filled from the detail reply and forwarded by the order button,
     * so before the reply arrives they are null.
     */
    var mOrderId:String? = null
    var mOrderSn:String? = null
    /**
     * Drives the once-a-second countdown; the subclass made in onCreate forwards every message to
     * onHandleMessage, whatever its what value.
     */
    var mHandler: WeakReferenceHandler? = null

    companion object {
        const val KEY_ID = "ID"
        const val KEY_LUNCHER_TYPE = "LUNCHER_TYPE"
        const val VALUE_LUNCHER_TYPE_BOTTOM = 0
        const val VALUE_LUNCHER_TYPE_TOP = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_buy_detail)
        mId = intent.getStringExtra(KEY_ID)
        mType = intent.getIntExtra(KEY_LUNCHER_TYPE, -1)
        mContext = this
        // The view setup and listeners branch on mType, so the intent extras are read before them.
        initView()
        initListener()
        initRequest()
        mHandler = object : WeakReferenceHandler(this) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                onHandleMessage(msg)
            }
        }
    }

    override fun onDestroy() {
        // Drops the pending tick so the countdown chain stops and no message reaches views of a
        // finished activity.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Each call subtracts one second and reschedules itself with a 1 s delay, so the shown time
     * falls by one per message. With left_time 3 the screen shows 2 and then 1. The third tick
     * reaches 0 and switches to the failed text and disabled buttons, as for status "5", without
     * sending another message.
     */
    fun onHandleMessage(msg: Message) {
        mCountDownTimerBean!!.countDownTimerSeconds = mCountDownTimerBean!!.countDownTimerSeconds - 1
        if (mCountDownTimerBean!!.countDownTimerSeconds <= 0) {
            mBinding.includeInfo.btnActivityGroupBuyDetailShare.isEnabled = false
            mBinding.includeInfo.btnActivityGroupBuyDetailCancel.isEnabled = false
            mBinding.includeUser.tvActivityGroupBuyDetailOrderStatus.text = "拼团失败"
            mBinding.includeInfo.tvActivityGroupBuyDetailTime.text = "拼团失败"
            mBinding.includeInfo.tvActivityGroupBuyDetailCount.text = ""
        }else{
            mBinding.includeInfo.tvActivityGroupBuyDetailTime.text =
                "剩余${getSecondsFormat(mCountDownTimerBean!!.countDownTimerSeconds)}结束"
            // Besides the cleanup in onDestroy, this check also ends the chain while the activity
            // is closing.
            if (!isFinishing && !isDestroyed) mHandler!!.sendEmptyMessageDelayed(0, 1000L)
        }
    }

    private fun initListener() {
        // Only the panel visible for this launch type gets listeners; the other panel's buttons
        // stay without handlers.
        if (mType == null || mType != VALUE_LUNCHER_TYPE_BOTTOM) {
            // Opens the order screen with the order id under the "goods_id" key and the order
            // number under "order_sn".
            mBinding.includeInfo2.btnActivityGroupBuyDetailOrder.setOnClickListener {
                val intent = Intent(mContext, OrderInfoActivity::class.java)
                intent.putExtra("goods_id", mOrderId)
                intent.putExtra("order_sn", mOrderSn)
                startActivity(intent)
            }
        } else {
            mBinding.includeInfo.btnActivityGroupBuyDetailShare.setOnClickListener {
                startActivity(Intent(mContext, ShareActivity::class.java))
            }
            mBinding.includeInfo.btnActivityGroupBuyDetailCancel.setOnClickListener {

            }
        }
    }

    internal fun initView() {
        mBinding.toolbarActivityGroupBuyDetail.findViewById<TextView>(R.id.toolbar_title).text =
            "拼团详情"
        mBinding.toolbarActivityGroupBuyDetail.findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener {
                finish()
            }
        // The two data-binding flags are always opposite, so exactly one info panel shows, while
        // the user panel shows in both cases.
        if (mType == null || mType != VALUE_LUNCHER_TYPE_BOTTOM) {
            mBinding.infoVisibility = false
            mBinding.info2Visibility = true
        } else {
            mBinding.infoVisibility = true
            mBinding.info2Visibility = false
        }
        mBinding.userVisibility = true
    }

    fun initRequest() {
        // A null mId is sent as the string "null", because toString() on a null String? gives that
        // text.
        RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .getGroupBuyDetail(AppDataUtil.getToken(), mId.toString())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                // The raw body is wrapped in CommonBean; code 0 means success, and any other code
                // shows the reply's message as a toast.
                val bean = CommonBean<String>(it.string())
                if (bean.code == 0) {
                    // The order sits as a JSON string under "info" inside the data field, so it is
                    // parsed in two steps.
                    val mGroupBuyBean = AppJsonUtil.parseStringToBean(
                        JSONObject(bean.data).optString("info"),
                        GroupBuyBean::class.java
                    )
                    mOrderId = mGroupBuyBean.orderid
                    mOrderSn = mGroupBuyBean.Order_sn
                    // Status "2" shows in progress, "5" failed and "6" succeeded; any other value
                    // leaves the status views as the layout set them.
                    when (mGroupBuyBean.Status) {
                        "2" -> {
                            mBinding.includeUser.tvActivityGroupBuyDetailOrderStatus.text =
                                "拼团中"
                            mBinding.includeInfo.tvActivityGroupBuyDetailCount.text =
                                "还差${mGroupBuyBean.need_num}人拼成，赶快分享吧"
                            mBinding.includeInfo.tvActivityGroupBuyDetailTime.text =
                                "剩余${
                                    getSecondsFormat(
                                        mGroupBuyBean.left_time!!.toLong()
                                    )
                                }结束"
                            // The countdown starts from left_time and the first tick is scheduled
                            // 1 s out, so the text set just above stays for the first second.
                            mCountDownTimerBean = CountDownTimerBean();
                            mCountDownTimerBean!!.countDownTimerSeconds =
                                mGroupBuyBean.left_time!!.toLong()
                            mCountDownTimerBean!!.countDownTimerStatus = CountDownTimerBean.STATUS_PROCESSING;
                            mHandler!!.sendEmptyMessageDelayed(0, 1000L)
                        }
                        "5" -> {
                            mBinding.includeInfo.btnActivityGroupBuyDetailShare.isEnabled = false
                            mBinding.includeInfo.btnActivityGroupBuyDetailCancel.isEnabled = false
                            mBinding.includeUser.tvActivityGroupBuyDetailOrderStatus.text =
                                "拼团失败"
                            mBinding.includeInfo.tvActivityGroupBuyDetailTime.text = "拼团失败"
                            mBinding.includeInfo.tvActivityGroupBuyDetailCount.text = ""
                        }
                        "6" -> mBinding.includeUser.tvActivityGroupBuyDetailOrderStatus.text =
                            "拼团成功"
                    }
                    mBinding.includeUser.tvActivityGroupBuyDetailGoodsName.text =
                        mGroupBuyBean.goods_name
                    mBinding.includeUser.tvActivityGroupBuyDetailGoodsCount.text =
                        "x ${mGroupBuyBean.goods_num}"
                    mBinding.includeUser.tvActivityGroupBuyDetailGoodsPrice.text =
                        "￥${mGroupBuyBean.goods_price}"
                    mGroupBuyBean.goods_image?.let { it1 ->
                        AppGlideImageLoader.instance.load(
                            mContext, it1, mBinding.includeUser.ivActivityGroupBuyDetailGoods
                        )
                    }
                    mBinding.includeUser.tvActivityGroupBuyDetailAddress.text =
                        mGroupBuyBean.reciver_info!!.address
                    // Buyer name and phone are joined with no separator between them.
                    mBinding.includeUser.tvActivityGroupBuyDetailUserinfo.text =
                        mGroupBuyBean.Buyer_name.toString() + mGroupBuyBean.reciver_info!!.phone
                    mBinding.includeUser.tvActivityGroupBuyDetailOrder.text =
                        "订单编号：${mGroupBuyBean.Order_sn}"
                    // Launches other than BOTTOM list the participants' avatars in a horizontal
                    // row. The bottom launch shows only the signed-in member's avatar, passing an
                    // empty path when none is stored.
                    if (mType == null || mType != VALUE_LUNCHER_TYPE_BOTTOM) {
                        val manager = LinearLayoutManager(mContext)
                        manager.orientation = LinearLayoutManager.HORIZONTAL
                        mBinding.includeInfo2.rcActivityGroupBuyDetail.layoutManager = manager
                        mBinding.includeInfo2.rcActivityGroupBuyDetail.adapter = AvatarAdapter(
                            R.layout.holder_avatar,
                            mGroupBuyBean.avatar_list?.toMutableList()
                        )
                    } else {
                        AppGlideImageLoader.instance.load(
                            mContext, MemberDataUtil.getMemberAvatar() ?: "",
                            mBinding.includeInfo.ivActivityGroupBuyDetail
                        )
                    }
                } else {
                    ToastUtils.show(bean.msg)
                }
            }, {
                // Network or parsing failures are only logged, leaving the screen with its layout
                // defaults.
                AppLogUtil.e(it.message)
            })
    }

    /**
     * Formats as hour：minute：second without zero padding; hours are not wrapped at a day.
     * 3725 s gives "1：2：5", and 90000 s (25 h) gives "25：0：0".
     */
    fun getSecondsFormat(totalSeconds: Long): String {
        var totalSeconds = totalSeconds
        val second = totalSeconds % 60
        totalSeconds /= 60
        val minute = totalSeconds % 60
        totalSeconds /= 60
        val hour = totalSeconds
        return "${hour}：${minute}：${second}"
    }

}
