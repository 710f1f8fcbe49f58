/*
 * Shows a distribution home screen: a three-column grid of four menu entries, plus profile and
 * account figures filled from a single network request. onCreate binds the layout, then initView
 * builds the menu and its click routing, and then initRequest fetches the index data and writes
 * each field into bound views. The subscription's dispose call is kept in a lambda, so onDestroy
 * can cancel a request that is still running before the activity goes away.
 */
package com.soldevik.mall.distribution

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitDistrbution
import com.soldevik.mall.MatrixMenuAdapter
import com.soldevik.mall.R
import com.soldevik.mall.bean.MenuBean
import com.soldevik.mall.databinding.ActivityMatrixHomeBinding
import org.json.JSONObject

class MatrixActivity : AppCompatActivity() {

    lateinit var mTvName: TextView
    lateinit var mIvAvatar: ImageView
    lateinit var mTvCode:TextView
    lateinit var mTvFans: TextView
    lateinit var mTvBalance: TextView
    lateinit var mTvPoint: TextView
    lateinit var mBinding: ActivityMatrixHomeBinding
    lateinit var mList: MutableList<MenuBean>
    lateinit var mAdapter: MatrixMenuAdapter
    lateinit var context: Context
    /**
     * Holds a closure that disposes the current request; it is null before initRequest runs and
     * again after onDestroy.
     */
    private var mDispose: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here first, because both initView and initRequest read
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_matrix_home)
        context = this

        initView()
        initRequest()
    }

    private fun initView() {
        mBinding.toolbarActivityMatrix.findViewById<TextView>(R.id.toolbar_title).text = "我的矩阵"
        mBinding.toolbarActivityMatrix.findViewById<ImageView>(R.id.toolbar_back).setOnClickListener { finish() }
        mList = ArrayList()
        mList.add(MenuBean("佣金明细", R.drawable.shopper_0, 0))
        mList.add(MenuBean("分销订单", R.drawable.shopper_1, 0))
        mList.add(MenuBean("我的团队", R.drawable.shopper_2, 0))
        // The order of these items matters: the click handler maps positions 0 to 3 onto screens
        // in this same order, so reordering the list means updating the when block too.
        mList.add(MenuBean("富豪榜", R.drawable.shopper_3, 0))

        mAdapter = MatrixMenuAdapter(mList)
        // With three columns and four items, the fourth entry sits alone on a second row.
        mBinding.rcActivityMatrixHomeMenu.layoutManager = GridLayoutManager(applicationContext, 3)
        mBinding.rcActivityMatrixHomeMenu.adapter = mAdapter
        // A position outside 0..3 matches no branch and does nothing.
        mAdapter.setOnItemClickListener { position ->
            when (position) {
                0 -> startActivity(Intent(context, CommissionDetailsActivity::class.java))
                1 -> startActivity(Intent(context, DistributionOrderTabActivity::class.java))
                2 -> startActivity(Intent(context, MyTeamTabActivity::class.java))
                3 -> startActivity(Intent(context, WealthRankingRefreshActivity::class.java))
            }
        }


    }

    /**
     * Parses the raw response body into CommonBean; code 0 fills the views, and any other code
     * shows bean.msg as a toast.
     */
    fun initRequest() {
        val disposable = RetrofitClient.getInstance().retrofit.create(RetrofitDistrbution::class.java)
                .getDistrbutionIndex(AppDataUtil.getToken())
                .compose(RxScheduler.Flo_io_main())
                .subscribe({
                    val bean = CommonBean(it.string())
                    if (bean.code == 0) {
                        // optString gives empty text for a missing key instead of throwing, so an
                        // absent field leaves that label showing only its prefix.
                        val obj = JSONObject(bean.data)
                        mBinding.tvActivityMatrixHomeName.text = "名称："+obj.optString("member_name")
                        AppGlideImageLoader.instance.load(applicationContext, obj.optString("avator"), mBinding.ivActivityMatrixHomeAvatar)
                        mBinding.tvActivityMatrixHomeReferrer.text = "推荐人："+obj.optString("recommend_name")
                        mBinding.tvActivityMatrixHomeCode.text = "我的邀请码："+obj.optString("member_code")
                        mBinding.tvActivityMatrixHomeFans.text = obj.optString("member_count")
                        mBinding.tvActivityMatrixHomeWithdrawal.text = obj.optString("cash_amount")
                        mBinding.tvActivityMatrixHomeBalance.text = obj.optString("available_predeposit")
                        mBinding.tvActivityMatrixHomePoint.text = obj.optString("member_points")
                    } else {
                        ToastUtils.show(bean.msg)
                    }
                }, {
                    // Failures that reach this handler are only logged, so the views keep their
                    // layout defaults.
                    AppLogUtil.e(it.message)
                })
        // Calling initRequest again would replace this closure and lose the handle to the earlier
        // request.
        mDispose = { disposable.dispose() }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, so no callback writes to the views of a destroyed activity;
        // nulling the field then stops a second dispose.
        mDispose?.invoke()
        mDispose = null
        super.onDestroy()
    }
}
