/*
 * Shows one discount combination passed in through the intent: its original price struck through,
 * its combination price, the saving, and a list of its goods. onCreate reads KEY_DATA and
 * KEY_STORE_ID first. Then initView inflates the binding and sets up the refresh layout,
 * initAdapter fills the list from the combination's goods_list, and initListener attaches to the
 * refresh layout that initView created. Tapping the button runs submit, which adds the combination
 * to the cart, reloads the cart, finds the matching cart line in the given store and opens
 * OrderSureActivity with it. Each request's disposal is kept in mCancels and run in onDestroy.
 */
package com.soldevik.mall.shop.combination

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.applibrary.api.RetrofitShop
import com.soldevik.applibrary.bean.CartListBean
import com.soldevik.applibrary.bean.GoodsBean
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityDiscountCombinationBinding
import com.soldevik.mall.shop.BigDecimalUtil
import com.soldevik.mall.shop.order.OrderSureActivity

/**
 * 优惠组合页面
 */
class DiscountCombinationActivity : AppCompatActivity() {
    /**
     * Intent extra keys: KEY_DATA carries a serializable DiscountCombinationBean, and KEY_STORE_ID
     * carries the id of the store whose cart entry submit looks for.
     */
    companion object {
        const val KEY_DATA = "Data"
        const val KEY_STORE_ID = "StoreId"
    }

    lateinit var mContext: Context;
    lateinit var mBinding: ActivityDiscountCombinationBinding;
    lateinit var mAdapter: DiscountCombinationAdapter;
    lateinit var mList: MutableList<GoodsBean>;
    lateinit var mRefreshLayout: SmartRefreshLayout;
    /**
     * Both come from the intent in onCreate; submit matches cart entries against mStoreId and
     * against mData's id.
     */
    var mData: DiscountCombinationBean? = null;
    var mStoreId: String? = null;
    var pageInfo = PageInfo()
    /**
     * Cancel actions for subscriptions started by submit; one is added per click and all of them
     * run in onDestroy.
     */
    private val mCancels = mutableListOf<() -> Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Must be read before initView, which fills the price texts from mData.
        mData = intent.getSerializableExtra(KEY_DATA) as DiscountCombinationBean;
        mStoreId = intent.getStringExtra(KEY_STORE_ID)
        mContext = this;
        // Order matters: initView creates mBinding and mRefreshLayout, which initAdapter and
        // initListener then use.
        initView();
        initAdapter();
        initListener();
    }


    private fun initListener() {
        //刷新 加载事件
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageInfo.reset();
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
    }

    /**
     * 初始化视图
     */
    internal fun initView() {
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_discount_combination
        );
        mData?.let {
            // cost_price is the original price, shown struck through; price is the combination
            // price and also fills the total.
            mBinding.tvActivityDiscountCombinationPrice.text = (it.cost_price);
            //中间划线
            mBinding.tvActivityDiscountCombinationPrice.paint.flags =
                mBinding.tvActivityDiscountCombinationPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            mBinding.tvActivityDiscountCombinationDiscountPrice.text = (it.price);

            mBinding.tvActivityDiscountCombinationTotalPrice.text = ((it.price).toString() + "")

            // The saving line appears only when both prices are non-empty, and shows
            // BigDecimalUtil.sub(cost_price, price) between the two fixed texts, with the original
            // price passed first.
            if(!TextUtils.isEmpty(it.cost_price) && !TextUtils.isEmpty(it.price)){
                mBinding.tvActivityDiscountCombinationDesc.text = (
                        "为您节省" + (BigDecimalUtil.sub(it.cost_price, it.price)) + "元"
                        )
            }
        }
        mBinding.btnActivityDiscountCombination.setOnClickListener { v: View? ->
            submit()
        }
        initRefreshLayout();
    }

    private fun initRefreshLayout() {
        mRefreshLayout = mBinding.refreshlayoutActivityDiscountCombination;
        // Pull to refresh and load more are both turned off, so the listener from initListener is
        // not triggered by gestures.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    private fun initAdapter() {
        mBinding.rcActivityDiscountCombination.setHasFixedSize(true);
        mBinding.rcActivityDiscountCombination.layoutManager = LinearLayoutManager(this);
        mList = mutableListOf();
        mData?.let {
            // A null mData or goods_list leaves the list empty; the adapter is handed this same
            // mList.
            it.goods_list?.let { it1 -> mList.addAll(it1) }
        }
        mAdapter = DiscountCombinationAdapter(R.layout.holder_diacount_combination, mList);
        mAdapter.animationEnable = true;
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mBinding.rcActivityDiscountCombination.adapter = mAdapter;
    }

    /**
     * 提交订单
     */
    fun submit() {
        // Both requests are built here, but the add request runs first, and the cart list request
        // is only subscribed through flatMap after the add succeeds.
        val addShopCartFlowable = RetrofitClient.getInstance().retrofit.create(RetrofitShop::class.java)
            .setCartDiscountCombination(AppDataUtil.getToken(), mData?.id.orEmpty());

        val getShopCartFlowable = RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
            .onGetShoppingCardList2(AppDataUtil.getToken())

        val disposable = addShopCartFlowable.flatMap { responseBody ->
            val addBean = CommonBean<Any?>(responseBody.string())
            // A non-zero code becomes an error, which skips the cart fetch and reaches the error
            // consumer that logs its message.
            if (addBean.code != 0) {
                throw Exception("添加商品失败")
            }
            else{
                return@flatMap getShopCartFlowable
            }
        }.compose(RxScheduler.Flo_io_main())
            .subscribe(
                { responseBody ->
                    val bean = CommonBean<Any?>(responseBody.string())
                    if (bean.code == 0) {
                        val CartListBeans: List<CartListBean> = AppJsonUtil.parseStringToList(
                            JsonParser.parseString(bean.data).asJsonObject.getAsJsonArray("cart_list")
                                .toString(), CartListBean::class.java
                        )
                        for (cartListBean in CartListBeans) {
                            // Only the store given by mStoreId is searched, and within it the
                            // goods line whose bl_id equals the combination's id.
                            if (cartListBean.store.store_id.equals(mStoreId)) {
                                for (overseaGoods in cartListBean.goods) {
                                    for (goods in overseaGoods.goodList) {
                                        if (!TextUtils.isEmpty(goods.bl_id) && goods.bl_id.equals(mData?.id)) {
                                            val bundle = Bundle()
                                            // The order screen gets the cart line id with a |1
                                            // suffix, so cart_id 57 becomes 57|1, and ifcart set
                                            // to 1.
                                            bundle.putString("cart_id", goods.cart_id + "|1")
                                            bundle.putString("ifcart", "1")
                                            val intent = Intent(mContext, OrderSureActivity::class.java)
                                            intent.putExtras(bundle)
                                            startActivity(intent)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            ) { throwable -> AppLogUtil.e(throwable.message) }
        // Disposing in onDestroy stops a pending request from opening the order screen after this
        // activity is gone.
        mCancels.add { disposable.dispose() }
    }

    override fun onDestroy() {
        // Runs each stored disposal, then clears the list so the lambdas are dropped.
        mCancels.forEach { it() }
        mCancels.clear()
        super.onDestroy()
    }
}
