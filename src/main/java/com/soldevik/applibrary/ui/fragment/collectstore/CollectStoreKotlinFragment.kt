/*
 * Shows the user's collected stores as a paged, refreshable list. The base list fragment calls
 * getPageDatas for each page, the presenter fetches it, and getDatasSuccess appends the rows and
 * records whether more pages exist. Tapping a row routes to the store's home page. The delete
 * button first asks for confirmation, then asks the presenter to delete the collection and drops
 * the row locally only when the presenter reports success.
 */
package com.soldevik.applibrary.ui.fragment.collectstore

import android.graphics.Rect
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.garvenia.baselibrary.adpter.BaseItemDecoration
import com.garvenia.baselibrary.basekotlin.BaseMVPSmartListFragment
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.dialogfragment.TalkDialogFragment
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.R
import com.soldevik.applibrary.ui.activity.coupon.CollectStoreAdapter
import com.soldevik.applibrary.ui.activity.coupon.CollectStoreContract
import com.soldevik.applibrary.ui.activity.coupon.CollectStorePresenter

class CollectStoreKotlinFragment: BaseMVPSmartListFragment<CollectStoreContract.View, CollectStorePresenter, CollectStoreBean>(), CollectStoreContract.View{


    override fun getSmartLayoutId(): Int {
        return  R.id.smartlayout
    }

    override fun getRecyclerViewId(): Int {
        return  R.id.recycler_smart_view
    }


    override fun getLayoutResId(): Int = R.layout.recycler_smart_layout


    override fun setAdapter(): BaseRecyAdapter<CollectStoreBean> {
        var collectGoodsAdapter = CollectStoreAdapter(this.getMContext())
        // s is the tapped row's store id, passed to the route under the "store_id" key.
        collectGoodsAdapter.setTClickInterface {v, s ->
            ARouter.getInstance().build("/awd/ShopHomeActivity")
                    .withString("store_id", s)
                    .navigation()
        }

        collectGoodsAdapter.setMOnDeleteClickListener(object : CollectStoreAdapter.OnDeleteClickListener{
            override fun onClick(v: View, store_id: String, position: Int) {
                // newInstance may return null, in which case neither a listener nor a dialog is
                // set up.
                val fragment = TalkDialogFragment().newInstance("确认取消吗?", "确定")
                fragment?.setMlistener {
                    // The callback's it is the presenter's success flag. When no presenter is
                    // attached, nothing is deleted and the list stays as it is.
                    this@CollectStoreKotlinFragment.getMPresenter()?.delectCollection(store_id){
                        // The row is found again by its store id, as the list may have changed
                        // since the tap.
                        val index = collectGoodsAdapter.mDatas.indexOfFirst { bean -> bean.store_id == store_id }
                        // On failure, or when the row is already gone, the list is left untouched.
                        if (!it || index < 0) return@delectCollection
                        collectGoodsAdapter.mDatas.removeAt(index)
                        // The whole list is redrawn rather than one row, so every row below the
                        // removed one is rebound at its new position.
                        collectGoodsAdapter.notifyDataSetChanged()
                    }
                }
                fragment?.show(childFragmentManager, "deleteStoreTalkDialog")
            }

        })
        return collectGoodsAdapter
    }

    override fun addItemDecoration(): BaseItemDecoration? {
        return object :BaseItemDecoration(mContext){
            override fun doRule(position: Int, rect: Rect) {
                // Copies the right inset already in rect into the left inset, so each item gets
                // equal horizontal offsets on both sides.
                rect.left = rect.right
            }

            /**
             * Adds nothing for any position.
             */
            override fun configExtraSpace(position: Int, count: Int, rect: Rect) {
            }


        }
    }

    override fun getPageDatas(mCurrentPage: Int) {
        super.getPageDatas(mCurrentPage)
        // Each page request always asks for the "store" kind of collection, with the saved login
        // token and the "zh_cn" language.
        mPresenter?.getDatas(mCurrentPage, "store", AppDataUtil.getToken(), "zh_cn")
    }


    override fun getDatasSuccess(list: List<CollectStoreBean>, ishaseMore: Boolean) {
        // The more flag is set before the rows are added, so the base list knows whether to allow
        // loading another page.
        setMore(ishaseMore)
        appendDatas(list)
    }







}
