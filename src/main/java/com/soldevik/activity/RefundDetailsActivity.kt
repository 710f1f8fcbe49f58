/*
 * Shows the details of one after-sale request passed in the launching intent: a refund, a goods
 * return, or, for a return whose seller state is 2 and goods state is 1, a form for submitting a
 * courier company and tracking code. initViews chooses the mode from the extras that are present:
 * a refund bean wins over a return bean, and with neither the screen shows a toast and closes.
 * initReturn and initRefund fill the same detail views, turn numeric state strings into labels
 * through two string arrays, and load up to three evidence images, each with its own progress bar.
 * In logistics mode initLogistics builds a picker dialog whose selection writes areaId, which the
 * submit button reads later together with the typed tracking code.
 */
package com.soldevik.activity

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.utils.ClutterUtils
import com.soldevik.applibrary.ui.activity.shoptake.AreaItemBean
import com.soldevik.applibrary.view.WheelSelDialog
import com.soldevik.mainlibrary.basekotlin.BaseActivity
import com.soldevik.mall.R
import com.soldevik.mall.model.RefundInfo
import com.soldevik.mall.model.RefundInfo.datas.refund_list
import com.soldevik.mall.model.SalesReturnInfo
import com.soldevik.mall.model.SalesReturnInfo.datas.ExpressList
import com.soldevik.mall.model.SalesReturnInfo.datas.return_list
import com.soldevik.task.order.LogisticsTask

class RefundDetailsActivity : BaseActivity() {
    /**
     * Courier companies offered in the picker; it is null when the extra is absent, which
     * initViews treats as "no logistics available".
     */
    private val expressList by lazy { intent.getSerializableExtra("express_list") as ArrayList<ExpressList>? }
    /**
     * Set only when a plain refund is shown; when present it takes priority over returnBean in
     * initViews.
     */
    private val refundBean by lazy {
        intent.getSerializableExtra("refund_bean") as RefundInfo.datas.refund_list?
    }
    /**
     * Return record; its refund_id is also the id sent with the logistics submission.
     */
    private val returnBean by lazy {
        intent.getSerializableExtra("return_bean") as SalesReturnInfo.datas.return_list?
    }
    /**
     * Labels for the seller state, indexed by the parsed state minus one (see initReturn);
     * platformStates works the same way for refund_state.
     */
    private val sellerStates by lazy { resources.getStringArray(R.array.merchant_refund_state) }
    private val platformStates by lazy { resources.getStringArray(R.array.platform_refund_state) }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_refund_details
    }

    /**
     * Id of the courier company chosen in the picker; it stays "0" if the user submits without
     * choosing one.
     */
    var areaId: String = "0"
    /**
     * Created only in logistics mode, so it stays null for refund and plain return views and the
     * picker click does nothing there.
     */
    var dialog: WheelSelDialog? = null
    /**
     * Left empty; the extras are read lazily the first time initViews touches them.
     */
    override fun initDatas() {

    }

    override fun initViews() {
        findViewById<ImageView>(R.id._iv_back).setOnClickListener { finish() }
        // Falls back to "-1" when there is no return bean, for example when a refund is shown, so
        // the task always gets a non-null id.
        val refund_id = returnBean?.refund_id ?: "-1"
        // areaId and the tracking code are read when the button is clicked, not when the listener
        // is set, so the latest picker choice and input text are sent.
        findViewById<TextView>(R.id.logistics_action).setOnClickListener {
            object : LogisticsTask(
                AppDataUtil.getToken(),
                refund_id,
                areaId,
                findViewById<EditText>(R.id.logistics_code_input).text.toString()
            ) {
                /**
                 * The screen closes only on success; on failure it stays open and keeps the
                 * entered values.
                 */
                override fun doSuccess() {
                    finish()
                }
            }.onPostExecute()
        }
        // Default layout is the detail list; only the logistics branch below swaps the two
        // containers.
        findViewById<LinearLayout>(R.id.logistics_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.order_refund_list).visibility = View.VISIBLE

        if (refundBean != null) {//查看退款详情
            findViewById<TextView>(R.id._tv_name).setText(R.string.order_refund_detils_title)
            initRefund(refundBean!!)
        } else if (returnBean != null) {

            // A seller_state that cannot be parsed (null, empty or non-numeric) keeps the default
            // 1, so it can never match the value 2 that the logistics check needs.
            var sellerState = 1
            try {
                sellerState = Integer.parseInt(returnBean!!.seller_state)
            } catch (e: Exception) {
            }
            // goods_state defaults to 1 on parse failure, which matches the logistics condition,
            // so only sellerState and expressList decide in that case.
            var returnType = 1
            try {
                returnType = Integer.parseInt(returnBean!!.goods_state)
            } catch (e: Exception) {
            }
            // Example: seller_state "2", goods_state "1" and a non-null express list open the
            // logistics form; seller_state "3" falls through to the last branch.
            if (sellerState == 2 && returnType == 1 && expressList != null) {//查看物流详情
                findViewById<TextView>(R.id._tv_name).setText(R.string.order_logistics_detils_title)
                findViewById<LinearLayout>(R.id.logistics_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.order_refund_list).visibility = View.GONE
                initLogistics(expressList!!, returnBean!!)
            } else if (sellerState == 2 && returnType == 1 && expressList == null) {
                ToastUtils.show(getString(R.string.order_no_exist_logistics_show))
                findViewById<TextView>(R.id._tv_name).setText(R.string.order_retrun_details_title)
                initReturn(returnBean!!)
            } else {
                findViewById<TextView>(R.id._tv_name).setText(R.string.order_retrun_details_title)
                initReturn(returnBean!!)
            }
        } else {
            ToastUtils.show(getString(R.string.order_invalid_show))
            finish()
        }

    }

    /**
     * Fills the detail views for a goods return, including quantity and optional courier fields
     * that initRefund does not set.
     */
    private fun initReturn(return_list: return_list) {
        findViewById<TextView>(R.id.tv_time).text =
            getString(R.string.order_reminder92) + ClutterUtils.TimeStamp2Date(
                return_list.add_time,
                "yyyy-MM-dd HH:mm"
            )
        findViewById<TextView>(R.id.tv_storename).text = return_list.store_name
        findViewById<TextView>(R.id.tv_refundnumber).text =
            getString(R.string.order_reminder99) + return_list.refund_sn
        findViewById<TextView>(R.id.tv_refundprice).text =
            getString(R.string.order_reminder25) + return_list.refund_amount
        findViewById<TextView>(R.id.tv_refundshuliang).text =
            getString(R.string.order_reminder100) + return_list.goods_num
        findViewById<TextView>(R.id.tv_refundwhy).text =
            getString(R.string.order_reminder101) + return_list.reason_info
        findViewById<TextView>(R.id.tv_refundexplain).text =
            getString(R.string.order_reminder102) + return_list.buyer_message
        // Converts the 1-based state string into a 0-based array index: "3" gives 2, while "0",
        // negative values and unparseable text all give 0, so an invalid state shows the first
        // label instead of failing.
        var sellerIndex = 0
        try {
            sellerIndex = Integer.parseInt(return_list.seller_state)
            if (sellerIndex > 0) {
                sellerIndex -= 1
            } else {
                sellerIndex = 0
            }
        } catch (e: Exception) {
            sellerIndex = 0
        }
        // Same conversion for the platform state, which selects its label from platformStates.
        var platformIndex = 0
        try {
            platformIndex = Integer.parseInt(return_list.refund_state)
            if (platformIndex > 0) {
                platformIndex -= 1
            } else {
                platformIndex = 0
            }
        } catch (e: Exception) {
            platformIndex = 0
        }
        findViewById<TextView>(R.id.tv_refund_quantity).text =
            getString(R.string.order_refund_quantity) + return_list.goods_num
        // The size check covers states larger than the array, for example "9" against a five-entry
        // array, and shows an empty label instead of throwing.
        val sellerStatusStr = if (sellerStates.size > sellerIndex) sellerStates[sellerIndex] else ""
        val platformStatusStr =
            if (platformStates.size > platformIndex)
                platformStates[platformIndex]
            else
                ""
        findViewById<TextView>(R.id.tv_auditstatee).text =
            getString(R.string.order_reminder95) + sellerStatusStr//卖家审核状态

        findViewById<TextView>(R.id.tv_platform_state).text =
            getString(R.string.order_refund_platform_state) + platformStatusStr//平台审核状态

        // Null messages become an empty string so the label never shows the text "null".
        findViewById<TextView>(R.id.tv_platform_note).text =
            getString(R.string.order_refund_platform_note) +
                    (if (return_list.admin_message == null) "" else return_list.admin_message)//平台的留言

        findViewById<TextView>(R.id.tv_storenote).text = getString(R.string.order_reminder98) +
                (if (return_list.seller_message == null)
                    ""
                else
                    return_list.seller_message)

        findViewById<TextView>(R.id.tv_refund_order_sn).text =
            getString(R.string.order_refund_order_sn) + return_list.order_sn
        Glide.with(this).load(return_list.goods_image).into(findViewById(R.id.return_goods_iv))
        findViewById<TextView>(R.id.return_goods_tv).text = return_list.goods_name

        // A null or empty picture list hides the image row and shows the certificate hint instead.
        if (return_list.pic_list == null || return_list.pic_list.size == 0) {
            findViewById<ConstraintLayout>(R.id.ll_img).visibility = View.GONE
            findViewById<TextView>(R.id.certificate_tip).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.ll_img).visibility = View.VISIBLE
            findViewById<TextView>(R.id.certificate_tip).visibility = View.GONE
            // Each slot shows a theme colour as placeholder and as error image; the custom target
            // lets the slot's progress bar react to the load lifecycle.
            Glide.with(findViewById<ImageView>(R.id.iv_img1))
                .asDrawable()
                .error(R.color.color_primary_theme_shallow)
                .placeholder(R.color.color_primary_theme_shallow)
                .load(return_list.pic_list[0].imgurl)
                .into(object : ImageViewTarget<Drawable>(findViewById(R.id.iv_img1)) {
                    // Looks the ImageView up again by id and sets the decoded drawable, or clears
                    // it when Glide passes null.
                    override fun setResource(resource: Drawable?) {
                        findViewById<ImageView>(R.id.iv_img1).setImageDrawable(resource)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        super.onResourceReady(resource, transition)
                        Log.e("TAG", "GlideView   onResourceReady")
                        // The bar is hidden on success and on failure alike, so it never spins
                        // forever.
                        findViewById<ContentLoadingProgressBar>(R.id.img1_progress).hide()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        Log.e("TAG", "GlideView   onLoadFailed")
                        findViewById<ContentLoadingProgressBar>(R.id.img1_progress).hide()
                    }

                    // The progress bar becomes visible when a load begins, covering the time until
                    // the result or error callback.
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        findViewById<ContentLoadingProgressBar>(R.id.img1_progress).visibility =
                            View.VISIBLE
                        Log.e("TAG", "GlideView   onLoadStarted")
                    }
                })
            // The second and third slots load only when the list has that many entries; extra
            // pictures beyond three are not shown.
            if (return_list.pic_list.size > 1) {
                Glide.with(findViewById<ImageView>(R.id.iv_img2))
                    .asDrawable()
                    .error(R.color.color_primary_theme_shallow)
                    .placeholder(R.color.color_primary_theme_shallow)
                    .load(return_list.pic_list[1].imgurl)
                    .into(object : ImageViewTarget<Drawable>(findViewById(R.id.iv_img2)) {
                        override fun setResource(resource: Drawable?) {
                            findViewById<ImageView>(R.id.iv_img2).setImageDrawable(resource)
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            super.onResourceReady(resource, transition)
                            findViewById<ContentLoadingProgressBar>(R.id.img2_progress).hide()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            findViewById<ContentLoadingProgressBar>(R.id.img2_progress).hide()
                        }

                        override fun onLoadStarted(placeholder: Drawable?) {
                            super.onLoadStarted(placeholder)
                            findViewById<ContentLoadingProgressBar>(R.id.img2_progress).visibility =
                                View.VISIBLE
                        }
                    })
            }
            // With exactly two pictures this block is skipped, so the third ImageView and its
            // progress bar keep their layout state.
            if (return_list.pic_list.size > 2) {
                Glide.with(findViewById<ImageView>(R.id.iv_img3))
                    .asDrawable()
                    .error(R.color.color_primary_theme_shallow)
                    .placeholder(R.color.color_primary_theme_shallow)
                    .load(return_list.pic_list[2].imgurl)
                    .into(object : ImageViewTarget<Drawable>(findViewById(R.id.iv_img3)) {
                        override fun setResource(resource: Drawable?) {
                            findViewById<ImageView>(R.id.iv_img3).setImageDrawable(resource)
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            super.onResourceReady(resource, transition)
                            findViewById<ContentLoadingProgressBar>(R.id.img3_progress).hide()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            findViewById<ContentLoadingProgressBar>(R.id.img3_progress).hide()
                        }

                        override fun onLoadStarted(placeholder: Drawable?) {
                            super.onLoadStarted(placeholder)
                            findViewById<ContentLoadingProgressBar>(R.id.img3_progress).visibility =
                                View.VISIBLE
                        }
                    })
            }
        }
        // Courier fields appear only when the return already carries a non-empty value; otherwise
        // they keep whatever visibility the layout gives them.
        if (!return_list.express_name.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_logistics_company).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_logistics_company).text =
                getString(R.string.logistics_company_title) + return_list.express_name
        }
        if (!return_list.invoice_no.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_logistics_code).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_logistics_code).text =
                getString(R.string.logistics_code_title) + return_list.invoice_no
        }
    }

    /**
     * Fills the same detail views for a plain refund; its labels use different prefixes and its
     * images are plain URL strings rather than objects with imgurl.
     */
    private fun initRefund(refund_list: refund_list) {
        findViewById<TextView>(R.id.tv_time).text =
            getString(R.string.order_reminder92) + ClutterUtils.TimeStamp2Date(
                refund_list.add_time,
                "yyyy-MM-dd HH:mm"
            )
        findViewById<TextView>(R.id.tv_storename).text = refund_list.store_name
        findViewById<TextView>(R.id.tv_refundnumber).text =
            getString(R.string.order_reminder94) + refund_list.refund_sn
        // Refund records reuse the returned-goods name field for the goods title.
        findViewById<TextView>(R.id.return_goods_tv).text = refund_list.goods_name
        findViewById<TextView>(R.id.tv_refund_order_sn).text =
            getString(R.string.order_reminder2) + refund_list.order_sn
        findViewById<TextView>(R.id.tv_refundprice).text =
            getString(R.string.order_reminder25) + refund_list.refund_amount
        findViewById<TextView>(R.id.tv_refundwhy).text =
            getString(R.string.order_reminder101) + refund_list.reason_info
        findViewById<TextView>(R.id.tv_refundexplain).text =
            getString(R.string.order_reminder102) + refund_list.buyer_message
        // Same 1-based to 0-based state mapping as in initReturn: "1" gives 0, and bad input falls
        // back to 0.
        var sellerIndex = 0
        try {
            sellerIndex = Integer.parseInt(refund_list.seller_state)
            if (sellerIndex > 0) {
                sellerIndex -= 1
            } else {
                sellerIndex = 0
            }
        } catch (e: Exception) {
            sellerIndex = 0
        }
        var platformIndex = 0
        try {
            platformIndex = Integer.parseInt(refund_list.refund_state)
            if (platformIndex > 0) {
                platformIndex -= 1
            } else {
                platformIndex = 0
            }
        } catch (e: Exception) {
            platformIndex = 0
        }
        // Refunds have no goods quantity, so that row is removed from the layout.
        findViewById<TextView>(R.id.tv_refund_quantity).visibility = View.GONE
        val sellerStatusStr = if (sellerStates.size > sellerIndex) sellerStates[sellerIndex] else ""
        val platformStatusStr =
            if (platformStates.size > platformIndex) platformStates[platformIndex] else ""
        findViewById<TextView>(R.id.tv_auditstatee).text =
            getString(R.string.order_reminder95) + sellerStatusStr//卖家审核状态

        findViewById<TextView>(R.id.tv_platform_state).text =
            getString(R.string.order_refund_platform_state) + platformStatusStr//平台审核状态

        findViewById<TextView>(R.id.tv_platform_note).text =
            getString(R.string.order_refund_platform_note) + (if (refund_list.admin_message == null) "" else refund_list.admin_message)//平台的留言

        findViewById<TextView>(R.id.tv_storenote).text = getString(R.string.order_reminder98) +
                (if (refund_list.seller_message == null)
                    ""
                else
                    refund_list.seller_message)

        Glide.with(this).load(refund_list.goods_image).into(findViewById(R.id.return_goods_iv))
        // With no proof images the hint is shown and the image row is collapsed.
        if (refund_list.pic_image == null || refund_list.pic_image.size == 0) {
            findViewById<TextView>(R.id.certificate_tip).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.ll_img).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.ll_img).visibility = View.VISIBLE
            findViewById<TextView>(R.id.certificate_tip).visibility = View.GONE
            // Unlike initReturn, these requests are tied to the activity rather than to the
            // ImageView.
            Glide.with(this)
                .asDrawable()
                .error(R.color.color_primary_theme_shallow)
                .placeholder(R.color.color_primary_theme_shallow)
                .load(refund_list.pic_image[0])
                .into(object : ImageViewTarget<Drawable>(findViewById(R.id.iv_img1)) {
                    override fun setResource(resource: Drawable?) {
                        findViewById<ImageView>(R.id.iv_img1).setImageDrawable(resource)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        super.onResourceReady(resource, transition)
                        findViewById<ContentLoadingProgressBar>(R.id.img1_progress).hide()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        findViewById<ContentLoadingProgressBar>(R.id.img1_progress).hide()
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        findViewById<ContentLoadingProgressBar>(R.id.img1_progress).visibility =
                            View.VISIBLE
                    }
                })
            if (refund_list.pic_image.size > 1) {
                Glide.with(this)
                    .asDrawable()
                    .error(R.color.color_primary_theme_shallow)
                    .placeholder(R.color.color_primary_theme_shallow)
                    .load(refund_list.pic_image[1])
                    .into(object : ImageViewTarget<Drawable>(findViewById(R.id.iv_img2)) {
                        override fun setResource(resource: Drawable?) {
                            findViewById<ImageView>(R.id.iv_img2).setImageDrawable(resource)
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            super.onResourceReady(resource, transition)
                            findViewById<ContentLoadingProgressBar>(R.id.img2_progress).hide()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            findViewById<ContentLoadingProgressBar>(R.id.img2_progress).hide()
                        }

                        override fun onLoadStarted(placeholder: Drawable?) {
                            super.onLoadStarted(placeholder)
                            findViewById<ContentLoadingProgressBar>(R.id.img2_progress).visibility =
                                View.VISIBLE
                        }
                    })
            }
            if (refund_list.pic_image.size > 2) {
                // The third bar is also shown before the request starts; onLoadStarted shows it
                // again and the result callbacks hide it.
                findViewById<ContentLoadingProgressBar>(R.id.img3_progress).show()
                Glide.with(this)
                    .asDrawable()
                    .error(R.color.color_primary_theme_shallow)
                    .placeholder(R.color.color_primary_theme_shallow)
                    .load(refund_list.pic_image[2])
                    .into(object : ImageViewTarget<Drawable>(findViewById(R.id.iv_img3)) {
                        override fun setResource(resource: Drawable?) {
                            findViewById<ImageView>(R.id.iv_img3).setImageDrawable(resource)
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            super.onResourceReady(resource, transition)
                            findViewById<ContentLoadingProgressBar>(R.id.img3_progress).hide()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            findViewById<ContentLoadingProgressBar>(R.id.img3_progress).hide()
                        }

                        override fun onLoadStarted(placeholder: Drawable?) {
                            super.onLoadStarted(placeholder)
                            findViewById<ContentLoadingProgressBar>(R.id.img3_progress).visibility =
                                View.VISIBLE
                        }
                    })
            }
        }
    }

    /**
     * Prepares the courier picker for logistics mode; the submit listener set in initViews reads
     * the selection through areaId.
     */
    private fun initLogistics(
        expressList: ArrayList<ExpressList>,
        return_list: return_list
    ) {
        val newList = ArrayList<AreaItemBean>()
        // Each courier becomes an AreaItemBean carrying its id and name, the item type the wheel
        // dialog takes.
        for (index in expressList.indices) {
            newList.add(AreaItemBean(expressList[index].id, expressList[index].e_name))
        }
        dialog = WheelSelDialog(this, newList)
        // Runs when the user confirms a choice in the dialog; it updates the label, stores the id
        // and closes the dialog.
        dialog?.setmOnCommitInterface {
            findViewById<TextView>(R.id.logistics_select_action).text = it?.area_name ?: ""
            // If the dialog passes null, the label is cleared and areaId becomes the text "null"
            // rather than keeping "0".
            areaId = it?.area_id.toString()
            dialog?.dismissDialog()
        }
        // Tapping the label opens the same dialog each time, so the user can change the choice
        // before submitting.
        findViewById<TextView>(R.id.logistics_select_action).setOnClickListener {
            dialog?.showDialog()
        }
    }
}
