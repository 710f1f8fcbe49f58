/*
 * Turns a distribution order JSON response into order beans: getOrderList walks the
 * order_group_list array and hands each group, re-serialized to a string, to getOrderBean, which
 * fills one DistributionOrderBean from the group's own fields, its first order and that order's
 * goods. Keys read through optString that are missing come back as empty strings rather than
 * failing, while malformed JSON text makes the JSONObject constructor throw.
 */
package com.soldevik.mall.parse

import com.soldevik.mall.distribution.DistributionGoodsBean
import com.soldevik.mall.distribution.DistributionOrderBean
import org.json.JSONObject

class DistributionOrderParse {
    companion object{
        fun getOrderList(json:String): MutableList<DistributionOrderBean>? {
            val jsonObject = JSONObject(json)
            val order_group_list = jsonObject.optJSONArray("order_group_list")
            // Stays null, not empty, when order_group_list is absent or has no entries, so callers
            // must handle null; two groups give a list of two beans in array order.
            var list:MutableList<DistributionOrderBean>? = null
            if (order_group_list != null && order_group_list.length()>0){
                list = mutableListOf()
                for (i in 0 until order_group_list.length()){
                    list.add(getOrderBean(order_group_list.getJSONObject(i).toString()))
                }
            }
            return list
        }

        fun getOrderBean(json:String): DistributionOrderBean {
            val bean = DistributionOrderBean()
            val jsonObject = JSONObject(json)
            bean.add_time = jsonObject.optString("add_time")
            bean.order_sn = jsonObject.optString("order_sn")
            bean.state_desc = jsonObject.optString("state_desc")
            bean.order_state = jsonObject.optString("order_state")
            bean.commission = jsonObject.optString("commission")
            val order_list = jsonObject.optJSONArray("order_list")
            if (order_list != null && order_list.length() > 0){
                // Buyer, payment and goods details are taken from the first order in the group
                bean.member_name = order_list.optJSONObject(0).optString("buyer_name")
                bean.member_avatar = order_list.optJSONObject(0).optString("member_avatar")
                bean.order_amount = order_list.optJSONObject(0).optString("order_amount")
                bean.store_name = order_list.optJSONObject(0).optString("store_name")
                bean.payment_code = order_list.optJSONObject(0).optString("payment_code")
                bean.payment_name = order_list.optJSONObject(0).optString("payment_name")
                val extend_order_goods = order_list.optJSONObject(0).optJSONArray("extend_order_goods")
                if (extend_order_goods != null && extend_order_goods.length() > 0){
                    // goods is only assigned here, when the first order has at least one goods
                    // entry; for example, a first order with two extend_order_goods items yields
                    // two DistributionGoodsBean objects, and goods of later orders in the group
                    // are not read.
                    bean.goods = mutableListOf()
                    for (i in 0 until extend_order_goods.length()){
                        val goodsBean = DistributionGoodsBean()
                        goodsBean.goods_name = extend_order_goods.optJSONObject(i).optString("goods_name")
                        // The image comes from the goods_image_url key, not a goods_image key.
                        goodsBean.goods_image =  extend_order_goods.optJSONObject(i).optString("goods_image_url")
                        goodsBean.goods_num =  extend_order_goods.optJSONObject(i).optString("goods_num")
                        goodsBean.goods_price =  extend_order_goods.optJSONObject(i).optString("goods_price")
                        bean.goods?.add(goodsBean)
                    }
                }
            }
            return bean
        }
    }
}
