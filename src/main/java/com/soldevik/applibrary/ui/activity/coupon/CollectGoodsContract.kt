/*
 * Pairs a view and a presenter for a paged list of collected goods: the presenter requests one
 * page, and the view then receives the parsed beans.
 */
package com.soldevik.applibrary.ui.activity.coupon

import com.soldevik.applibrary.ui.fragment.collectgoods.CollectGoodsBean
import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView

class CollectGoodsContract {
    interface View : BaseView {
        fun getDatasSuccess(list: List<CollectGoodsBean>, ishaseMore: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun getDatas(
            curpage: Int,
            fav_type: String,
            key: String,
            lang_type: String,
        )
    }
}
