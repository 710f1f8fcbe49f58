/*
 * Loads the user's favourited stores page by page and cancels a single store favourite. getDatas
 * shows the loading state, requests the page through RetrofitBuilder, and has BaseListConsumer
 * hand back the payload with an isHas flag. It parses favorites_list with Gson into
 * CollectStoreBean items for the view, and closes loading on every outcome. delectCollection
 * builds its own service from RetrofitClient, sends the stored token, and reports through the
 * callback whether error_code was 0.
 */
package com.soldevik.applibrary.ui.activity.coupon

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.BaseListConsumer
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.soldevik.applibrary.api.RetrofitBuilder
import com.soldevik.applibrary.api.RetrofitInterfaces
import com.soldevik.applibrary.ui.fragment.collectstore.CollectStoreBean
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl
import org.json.JSONObject

class CollectStorePresenter : BasePresenterImpl<CollectStoreContract.View>(), CollectStoreContract.Presenter {
    override fun getDatas(curpage: Int, fav_type: String, key: String, lang_type: String) {
        mView?.showLoading()
        val observable = RetrofitBuilder.build().getCollectDatas(curpage,fav_type,key,lang_type)
        observable.compose(RxScheduler.Flo_io_main())
            .subscribe(object : BaseListConsumer() {
                override fun success(datas: JSONObject, isHas: Boolean) {
                    // When favorites_list is missing, the view gets no list, but loading is still
                    // closed below.
                    val favoritesList = datas.optJSONArray("favorites_list")
                    if (favoritesList != null) {
                        val goodsTypeBeans = Gson().fromJson<List<CollectStoreBean>>(favoritesList.toString(), object : TypeToken<List<CollectStoreBean>>() {

                        }.type)
                        if (goodsTypeBeans != null) {
                            mView?.getDatasSuccess(goodsTypeBeans, isHas)
                        }
                    }
                    mView?.closeLoading()
                }

                override fun error(error: String) {
                    mView?.showError(error)
                    mView?.closeLoading()
                }

            }, { throwable ->
                mView?.showError(throwable.message.toString())
                mView?.closeLoading()
            })
    }

    fun delectCollection(fav_id:String,result:(Boolean)->Unit){
        val service = RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
        val token = AppDataUtil.getToken()
        // The type argument is fixed to store, so only store favourites go through this call.
        service.cancelGoodsFavorite(token,fav_id,"store").compose(RxScheduler.Flo_io_main())
            .subscribe({
                // optInt returns 0 when error_code is absent, so a reply without that key counts
                // as success.
                val json = JSONObject(it?.string())
                val errorCode = json.optInt("error_code")
                result(errorCode==0)
            },{throwable->
                ToastUtils.show(throwable.message.toString())
                result(false)
            })
    }
}
