/*
 * Sends address-related requests for an add-address screen through Retrofit and reports the
 * outcomes to the attached view, which may be null. Each method creates a fresh RetrofitInterface
 * and uses RxScheduler.Flo_io_main for threading. None of the methods keeps its subscription. The
 * area-code lookup yields a typed AreaCodeBean. Adding and updating an address parse the raw
 * response body with Gson and show the server's "message" text or a generic busy message on
 * failure. Setting a default address goes through BaseTConsumer, which delivers either a success
 * value or an error string.
 */
package com.soldevik.mall.addaddress

import android.app.Activity

import com.google.gson.JsonParser
import com.garvenia.baselibrary.gson.BaseTConsumer
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.activity.li.BaseConstant
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.applibrary.bean.AreaCodeBean
import com.soldevik.applibrary.bean.BaseData
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl

class AddAddressPresenter: BasePresenterImpl<AddAddressContract.View>(), AddAddressContract.Presenter {
    /**
     * 获取地区信息
     */
    override fun onGetAreaCode(lang_type:String) {
        // The first filter drops responses whose isSuccessed flag is false and shows the error
        // found by casting datas to AreaCodeBean. The second filter drops beans whose error is
        // non-null, so only beans with a null error reach onGetAreaCodeSuccess. Any thrown error,
        // including a failed cast, reaches the error consumer, which only logs it and leaves the
        // view unchanged.
        RetrofitClient
            .getInstance()
            .getRetrofit()
            .create(RetrofitInterface::class.java)
            .getAreaCode(lang_type)
            .compose(RxScheduler.Flo_io_main())
            .filter { areaCodeBeanBaseData: BaseData ->
                if (!areaCodeBeanBaseData.isSuccessed) {
                    mView?.showError((areaCodeBeanBaseData.datas as AreaCodeBean).error)
                    AppLogUtil.e((areaCodeBeanBaseData.datas as AreaCodeBean).error)
                    return@filter false
                }
                true
            }
            .map { areaCodeBeanBaseData: BaseData ->
                (areaCodeBeanBaseData.datas as AreaCodeBean)
            }
            .filter { areaCodeBeanBaseData: AreaCodeBean ->
                            if (areaCodeBeanBaseData.error != null) {
                                mView?.showError(areaCodeBeanBaseData.error)
                                AppLogUtil.e(areaCodeBeanBaseData.error)
                                return@filter false
                            }
                            true
            }
            .subscribe({ areaCodeBean: AreaCodeBean ->
                mView?.onGetAreaCodeSuccess(areaCodeBean)
            },{ throwable: Throwable ->
                AppLogUtil.e(throwable.message)
            })
    }

    /**
     * 提交数据
     */
    override fun onCommitData(
        key: String,
        member_id: String,
        true_name: String,
        country_id: String,
        province_id:String,
        city_id: String,
        area_id: String,
        area_info: String,
        address: String,
        mob_phone: String,
        code: String,
        points:String,
        lang_type: String,
    ) {
        // All thirteen form values are passed to onAddAddress in the order the interface declares
        // them.
        RetrofitClient.getInstance().getRetrofit()
            .create(RetrofitInterface::class.java)
            .onAddAddress(
                key,
                member_id,
                true_name,
                country_id,
                province_id,
                city_id,
                area_id,
                area_info,
                address,
                mob_phone,
                code,
                points,
                lang_type
            )
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ data ->
                val element = JsonParser.parseReader(data.charStream())
                // A success needs both a success code and an "address_id" key inside datas. The id
                // is read as a string and delivered inside runOnUiThread, using the view's context
                // cast to Activity.
                if (JsonParseHelp.Code.getCodeIsSuc(element)) {
                    val dataObject = JsonParseHelp.Datas.getDataAsJsonObject(element)
                    if (dataObject.has("address_id")) {
                        (mView?.getContext() as Activity).runOnUiThread {
                            mView?.onCommitDataSuccess(dataObject["address_id"].asString )
                        }
                        return@subscribe
                    }
                } else {
                    // On a failure code, a top-level "message" value is shown when the body is a
                    // JSON object that has one.
                    if (element.isJsonObject) {
                        val base_jsonObject = element.asJsonObject
                        if (base_jsonObject.has("message")) {
                            val messagelement =
                                base_jsonObject["message"]
                            mView?.showError(messagelement.asString)
                            return@subscribe
                        }
                    }
                }
                // This line is reached in two cases: a success code without "address_id", or a
                // failure whose body has no "message" key.
                mView?.showError("系统繁忙，请稍候再试...")
            }) { throwable ->
                AppLogUtil.e(throwable.message)
                // Network and parsing exceptions are logged and then shown with the same generic
                // text as an unrecognised response.
                mView?.showError("系统繁忙，请稍候再试...")
            }
    }

    /**
     * 更新数据
     */
    override fun onUpdateData(
        key: String,
        address: String,
        address_id: String,
        area_id: String,
        area_info: String,
        city_id: String,
        code: String,
        mob_phone: String,
        points: String,
        true_name: String
    ) {
        // The update argument order differs from the add order and must match onUpdateAddress.
        RetrofitClient.getInstance().getRetrofit()
            .create(RetrofitInterface::class.java)
            .onUpdateAddress(key, address, address_id, area_id, area_info, city_id, code, mob_phone, points, true_name)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ data ->
                val element = JsonParser.parseReader(data.charStream())
                if (JsonParseHelp.Code.getCodeIsSuc(element)) {
                    // The add-address success callback is reused here, with an empty string in
                    // place of an address id.
                    mView?.onCommitDataSuccess("")
                    return@subscribe
                } else {
                    if (element.isJsonObject) {
                        val base_jsonObject = element.asJsonObject
                        if (base_jsonObject.has("message")) {
                            val messagelement =
                                base_jsonObject["message"]
                            mView?.showError(messagelement.asString)
                            return@subscribe
                        }
                    }
                }
                // This line is reached only when the code is not a success and no "message" key is
                // found.
                mView?.showError("系统繁忙，请稍候再试...")
            }) { throwable ->
                AppLogUtil.e(throwable.message)
                mView?.showError("系统繁忙，请稍候再试...")
            }
    }

    /**
     * BaseConstant.CURRENTLANGUAGE is passed for both of the last two parameters of
     * onDefaultAddress.
     */
    override fun onDefaultAddresss(key: String,address_id: String) {
        RetrofitClient.getInstance().getRetrofit()
            .create(RetrofitInterface::class.java)
            .onDefaultAddress(key, address_id, BaseConstant.CURRENTLANGUAGE, BaseConstant.CURRENTLANGUAGE)
            .compose(RxScheduler.Flo_io_main())
            .subscribe(object : BaseTConsumer<Int>() {
                // The Int delivered on success is ignored, and the view gets no success callback.
                override fun success(datas: Int) {

                }

                override fun error(error: String) {
                    // Only the error string from BaseTConsumer reaches the view.
                    mView?.showError(error)
                }
            })
    }
}
