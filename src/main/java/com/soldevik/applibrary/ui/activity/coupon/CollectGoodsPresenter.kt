/*
 * Loads pages of collected goods and removes a favourite through the Retrofit API, with
 * RxScheduler.Flo_io_main applied to both requests. getDatas shows loading, parses the
 * favorites_list array with Gson into CollectGoodsBean items, and passes them to the attached view
 * with the isHas flag from BaseListConsumer. It closes loading on success, on reported errors and
 * on stream exceptions. delectCollection answers through a callback instead of the view, and
 * DelectCollectionConsumer turns the reply into a boolean.
 */
package com.soldevik.applibrary.ui.activity.coupon

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.BaseListConsumer
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.applibrary.api.RetrofitInterfaces
import com.soldevik.applibrary.ui.fragment.collectgoods.CollectGoodsBean
import com.soldevik.mainlibrary.basekotlin.BasePresenterImpl
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class CollectGoodsPresenter : BasePresenterImpl<CollectGoodsContract.View>(),
    CollectGoodsContract.Presenter {
    override fun getDatas(curpage: Int, fav_type: String, key: String, lang_type: String) {
        mView?.showLoading()
        RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
            .getCollectDatas(curpage, fav_type, key, lang_type)
            .compose(RxScheduler.Flo_io_main())
            .subscribe(
                object : BaseListConsumer() {
                    override fun success(datas: JSONObject, isHas: Boolean) {
                        // If the favorites_list array is missing or Gson returns null, the view is
                        // not updated, but loading is still closed below.
                        datas.optJSONArray("favorites_list")?.let {
                            Gson().fromJson<List<CollectGoodsBean>>(
                                it.toString(),
                                object : TypeToken<List<CollectGoodsBean>>() {}.type
                            )?.let {
                                mView?.getDatasSuccess(it, isHas)
                            }
                        }

                        mView?.closeLoading()
                    }

                    // BaseListConsumer reports failures here, while stream exceptions go to the
                    // Throwable consumer below instead.
                    override fun error(error: String) {
                        mView?.showError(error)
                        mView?.closeLoading()
                    }
                },
                Consumer<Throwable> { e ->
                    AppLogUtil.e(e)
                    mView?.showError(e.message.toString())
                    mView?.closeLoading()
                })
    }

    /**
     * Unlike getDatas, this shows no loading state. The caller learns the outcome only through
     * result, which is false after a toast on any stream error.
     */
    fun delectCollection(fav_id: String, result: (Boolean) -> Unit){
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterfaces::class.java)
            .cancelGoodsFavorite(AppDataUtil.getToken(), fav_id, "goods").compose(RxScheduler.Flo_io_main())
            .subscribe(DelectCollectionConsumer(result),Consumer {
                ToastUtils.show(it.message.toString())
                result(false)
            })
    }

}
