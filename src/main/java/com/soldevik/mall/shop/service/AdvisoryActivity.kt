/*
 * Lets a member send a question to customer service. initRequest loads the selectable types into
 * mList, which a three-column grid shows; the adapter keeps the tapped position in mPosition. The
 * submit button checks that types were loaded and that text was entered. save() then posts the
 * type id and text, and on success posts "Update" on the default EventBus and closes the screen.
 */
package com.soldevik.mall.shop.service

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.mall.R
import com.soldevik.mall.databinding.ActivityAdvisoryBinding
import org.greenrobot.eventbus.EventBus

/**
 * Describe : 添加咨询 — pick a question type, write the question, submit; the customer-service list
 * (PlatformServiceActivity) refreshes on the "Update" event posted after a successful submit.
 */
class AdvisoryActivity : AppCompatActivity() {
    lateinit var mBinding: ActivityAdvisoryBinding
    lateinit var mContext: Context
    lateinit var mAdapter: AdvisoryTypeAdapter
    /**
     * The type list handed to the adapter. initRequest adds to it in place and then notifies the
     * adapter.
     */
    var mList: MutableList<AdvisoryTypeBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_advisory)
        mContext = this
        initView()
        initListener()
        initRequest()
    }

    internal fun initView() {
        mBinding.toolbarActivityAdvisory.findViewById<TextView>(R.id.tv_title).text = "添加咨询"
        mBinding.toolbarActivityAdvisory.findViewById<ImageView>(R.id.iv_left).setOnClickListener { finish() }
        mBinding.rcActivityAdvisory.layoutManager = GridLayoutManager(this, 3)
        mAdapter = AdvisoryTypeAdapter(R.layout.holder_advisory_type, mList)
        mBinding.rcActivityAdvisory.adapter = mAdapter
    }

    private fun initListener() {
        // The adapter marks the tapped type itself; a listener must be set for it to hear taps.
        mAdapter.setOnItemClickListener { _, _, _ -> }
        mBinding.btnActivityAdvisory.setOnClickListener {
            val content = mBinding.editActivityAdvisory.text.toString().trim()
            // An empty list means the types never loaded. The check is on the list, not on a
            // selection, so the type sent is whichever index mAdapter.mPosition holds.
            if (mList.isEmpty()) {
                ToastUtils.show("请选择咨询类型")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入咨询内容")
                return@setOnClickListener
            }
            // mPosition is read from the adapter at tap time and used as an index into mList.
            save(mList[mAdapter.mPosition].mct_id, content)
        }
    }

    /** Loads the question types: data.list[]. */
    fun initRequest() {
        // The token identifies the member. A non-zero code in the reply is shown as the server's
        // message, and the list is left unchanged.
        RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .getAdvisoryType(AppDataUtil.getToken())
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                val bean = CommonBean(it.string())
                if (bean.code != 0) {
                    ToastUtils.show(bean.msg)
                    return@subscribe
                }
                // The types sit under data.list, so data is parsed as an object first; the array
                // is then mapped into beans and appended to mList.
                val list = JsonParser.parseString(bean.data).asJsonObject.get("list").asJsonArray
                mList.addAll(AppJsonUtil.parseStringToList(list.toString(), AdvisoryTypeBean::class.java))
                mAdapter.notifyDataSetChanged()
            }, {
                // Failures are only logged. With no types loaded, the submit button asks for a
                // type.
                AppLogUtil.e(it.message)
            })
    }

    private fun save(typeId: String, content: String) {
        // The button stays disabled while the request runs, so repeated taps send one question;
        // both callbacks enable it again.
        mBinding.btnActivityAdvisory.isEnabled = false
        RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .saveAdvisory(AppDataUtil.getToken(), typeId, content)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({
                mBinding.btnActivityAdvisory.isEnabled = true
                val bean = CommonBean(it.string())
                if (bean.code != 0) {
                    ToastUtils.show(bean.msg)
                    return@subscribe
                }
                ToastUtils.show("提交成功")
                EventBus.getDefault().post("Update")
                finish()
            }, {
                mBinding.btnActivityAdvisory.isEnabled = true
                AppLogUtil.e(it.message)
            })
    }
}
