/*
 * Declares the calls a real-name certification screen makes and the callbacks it gets back: each
 * Presenter method starts one request, and its result comes back through the View method of
 * matching purpose. Failures go through BaseView rather than a View method here.
 */
package com.soldevik.mall.truename

import com.soldevik.applibrary.bean.AreaBean
import com.soldevik.applibrary.bean.AreaCodeBean
import com.soldevik.mainlibrary.basekotlin.BasePresenter
import com.soldevik.mainlibrary.basekotlin.BaseView
import java.io.File
import okhttp3.MultipartBody

class CertificationContract {
    interface Presenter: BasePresenter<View> {
        // 获得手机区号
        fun getAreaCode(lang_type: String)
        // 提交入驻信息
        fun commit(parts: List<MultipartBody.Part>)
        // 提交图片
        fun CommitImg(parts: List<MultipartBody.Part>, type: Int)
        // 查询认证是否成功
        fun onSureTrueNameInformation(key : String)

        fun onGetAreaListAllData()
        fun onInitRequest()
        /**
         * The three ID images are required Files, while business_license_img may be null. The
         * presenter uploads the images before the form is sent.
         */
        fun onCommitMemberAuth(
            auth_name: String, code: String, mobile: String, auth_sex: String, auth_address: String,
            auth_card: String, id_card_img: File, auth_fm_imgurl: File,
            auth_sc_imgurl: File, business_license_img: File?
        )
    }

    interface View: BaseView {
        // 获得手机区号成功回调
        fun getAreaCodeSuccess(mList: AreaCodeBean)
        fun onCommitSuccess()
        fun onCommitImgSuccess(type: Int, path: String)
        fun onSureTrueNameInformation(state : String)
        fun onGetAreaListAllData(list: List<AreaBean?>)
        /**
         * Receives the combined start-up data in one bean.
         */
        fun onInitRequest(resBean: CertificationResBean)
        fun onCommitMemberAuth()
    }
}
