/*
 * MVP contract for the logistics screen: the presenter requests order logistics by key, order id
 * and language, and the view receives the parsed result.
 */
package com.soldevik.mall.logistics

import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView

class LogisticsContract {
    interface View : BaseView {
        fun onOrderInformationSuccess(mLogisticsNetBean: LogisticsNetBean)
    }

    interface Presenter : BasePresenter<View> {
        fun getOrderInformation(key: String, order_id: String, lang_type: String)
    }
}
