/*
 * Shows a paged list of favourite goods on top of BaseMVPSmartListFragment. The base calls
 * getPageDatas for each page, which asks the presenter for fav_type goods, and getDatasSuccess
 * records whether more pages exist and appends the page. The adapter's callbacks send a tap to the
 * goods detail route. A delete goes through a confirm dialog and then to the presenter, and the
 * row is dropped only once the presenter's callback reports it removed.
 */
package com.soldevik.applibrary.ui.fragment.collectgoods

import com.alibaba.android.arouter.launcher.ARouter
import com.garvenia.baselibrary.adpter.BaseItemDecoration
import com.garvenia.baselibrary.basekotlin.BaseMVPSmartListFragment
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.dialogfragment.TalkDialogFragment
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R
import com.soldevik.applibrary.ui.activity.coupon.CollectGoodsContract
import com.soldevik.applibrary.ui.activity.coupon.CollectGoodsPresenter

/**
 * 收藏的商品: paged list; a tap opens the goods detail, delete asks first and drops the row once
 * the server has removed the favourite.
 */
class CollectGoodsKotlinFragment : BaseMVPSmartListFragment<CollectGoodsContract.View, CollectGoodsPresenter, CollectGoodsBean>(),
    CollectGoodsContract.View {

    override fun getSmartLayoutId(): Int = R.id.smartlayout

    override fun getRecyclerViewId(): Int = R.id.recycler_smart_view

    override fun getLayoutResId(): Int = R.layout.recycler_smart_layout

    override fun setAdapter(): BaseRecyAdapter<CollectGoodsBean> {
        // lateinit lets the delete callback, which is created before the adapter exists, still
        // refer to the adapter it is passed to.
        lateinit var adapter: CollectGoodsAdapter
        adapter = CollectGoodsAdapter(mContext, { goodsId ->
            ARouter.getInstance().build("/awd/ProductDetailsActivity")
                .withString("goods_id", goodsId)
                .navigation(mContext)
        }, { goodsId, _ ->
            val fragment = TalkDialogFragment().newInstance("确认取消吗?", "确定")
            fragment?.setMlistener {
                // Runs only after the user confirms in the dialog, and sends the goods id captured
                // at the tap.
                mPresenter?.delectCollection(goodsId) { removed ->
                    // The row is found again by its goods id, as the list may have changed since
                    // the tap.
                    val index = adapter.mDatas.indexOfFirst { it.goods_id == goodsId }
                    if (removed && index >= 0) {
                        adapter.mDatas.removeAt(index)
                        // Rebinding the whole list also refreshes the positions that later rows
                        // report.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            fragment?.show(childFragmentManager, "deleteGoodsTalkDialog")
        })
        return adapter
    }

    override fun addItemDecoration(): BaseItemDecoration? = BaseItemDecoration(mContext)

    override fun getPageDatas(mCurrentPage: Int) {
        super.getPageDatas(mCurrentPage)
        mPresenter?.getDatas(mCurrentPage, "goods", AppDataUtil.getToken(), "zh_cn")
    }

    override fun getDatasSuccess(list: List<CollectGoodsBean>, ishaseMore: Boolean) {
        setMore(ishaseMore)
        appendDatas(list)
    }
}
