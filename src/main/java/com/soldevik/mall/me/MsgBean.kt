/*
 * Holds one message record as nullable string fields. It is Serializable, so it can travel in an
 * Intent or Bundle, and it gives every instance the same item type for multi-type adapters.
 */
package com.soldevik.mall.me

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class MsgBean : MultiItemEntity, Serializable {
    var message_id: String? = null
    var message_body: String? = null
    var message_open: String? = null
    var message_time: String? = null
    var message_update_time: String? = null
    var message_state: String? = null
    var message_type: String? = null

    var from_member_name: String? = null

    override val itemType: Int
        get() = VIEW_TYPE_DEF

    companion object {
        const val VIEW_TYPE_DEF = 0
    }
}
