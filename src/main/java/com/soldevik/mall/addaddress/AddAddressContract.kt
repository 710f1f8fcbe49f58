package com.soldevik.mall.addaddress

import com.soldevik.applibrary.bean.AreaCodeBean
import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView

class AddAddressContract {
    /**
     * The address form's requests: phone area codes, adding, updating, and making an address the
     * default one.
     */
    interface Presenter : BasePresenter<View> {
        fun onGetAreaCode(lang_type: String)
        fun onCommitData(
            key: String, member_id: String, true_name: String, country_id: String, province_id: String,
            city_id: String, area_id: String, area_info: String, address: String, mob_phone: String,
            code: String, points: String, lang_type: String
        )
        fun onUpdateData(
            key: String, address: String, address_id: String, area_id: String, area_info: String,
            city_id: String, code: String, mob_phone: String, points: String, true_name: String
        )
        fun onDefaultAddresss(key: String, address_id: String)
    }

    interface View : BaseView {
        fun onGetAreaCodeSuccess(mAreaCodeBean: AreaCodeBean)
        /**
         * i is the new address_id after an add, "" after an update.
         */
        fun onCommitDataSuccess(i: String)
    }
}
