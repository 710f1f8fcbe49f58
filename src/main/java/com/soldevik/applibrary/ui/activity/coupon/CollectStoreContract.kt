/*
 * Pairs a view and a presenter for a paged list of collected stores: the presenter requests a page
 * by curpage, fav_type, key and lang_type, and the view receives CollectStoreBean items.
 */
package com.soldevik.applibrary.ui.activity.coupon

import com.soldevik.applibrary.ui.fragment.collectstore.CollectStoreBean
import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView

class CollectStoreContract {
    interface View : BaseView {
        fun getDatasSuccess(list: List<CollectStoreBean>, ishaseMore: Boolean)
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
