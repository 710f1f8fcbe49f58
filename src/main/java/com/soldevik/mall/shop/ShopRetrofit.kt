/*
 * Holds one static request for the first purchase step. It calls getBuyStep1 with the stored token
 * and the given card id, cart flag and order type, scheduled through RxScheduler.Flo_io_main(). On
 * response code 0, the "list" field of the data is parsed into WealthRankingBean objects; failures
 * are only logged.
 */
package com.soldevik.mall.shop

import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.mall.distribution.WealthRankingBean
import org.json.JSONObject

class ShopRetrofit {

    companion object{
        fun initRequest(card_id: String, ifcart: String, order_type: String) {
            RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
                    .getBuyStep1(AppDataUtil.getToken(), card_id, ifcart, order_type)
                    .compose(RxScheduler.Flo_io_main())
                    .subscribe({
                        // Non-zero response codes fall through without any message or log.
                        val bean = CommonBean(it.string())
                        if (bean.code == 0) {
                            val baseTools = JSONObject(bean.data).optString("list")
                            AppJsonUtil.parseStringToList(baseTools, WealthRankingBean::class.java)

                        }
                    }, { throwable -> AppLogUtil.e(throwable.message) })
        }

    }
}
