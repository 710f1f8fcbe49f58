package com.soldevik.applibrary.ui.activity.findpassword

import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView
import org.json.JSONObject

class FindPasswordContract {

    interface View : BaseView {
        fun showSuccess(datas: JSONObject)
    }

    interface Presenter : BasePresenter<View> {
        /** type "mobile" sends an SMS code to phoneNumber, "email" an e-mail code (phoneNumber holds the address). */
        fun onPostPhoneSureCode(phoneNumber: String, type: String)
    }
}
