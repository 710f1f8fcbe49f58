/*
 * Holds one group-buy goods record as nullable strings: store and goods ids, name, image, group
 * person count, start and end dates and times, and price, on top of CountDownTimerBean.
 */
package com.soldevik.mall.shop.group

import com.soldevik.mall.shop.snapup.CountDownTimerBean

class GroupBuyGoodsBean : CountDownTimerBean(){
    var store_id :String? = null
    var goods_name :String? = null
    var goods_image :String? = null
    var SpellGroup_personNum :String? = null
    var SpellGroup_startDate :String? = null
    var SpellGroup_starttime :String? = null
    var SpellGroup_endDate :String? = null
    var SpellGroup_endtime :String? = null
    var SpellGroup_price :String? = null
    var goods_id :String? = null

}
