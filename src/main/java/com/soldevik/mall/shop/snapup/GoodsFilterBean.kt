/*
 * Holds one goods filter option as nullable strings: a category's id, name and parent id, plus a
 * range's id, name, start and end.
 */
package com.soldevik.mall.shop.snapup

class GoodsFilterBean {
    constructor()
    /**
     * Sets only the category id and name, and every other field stays null.
     */
    constructor(class_id: String, class_name: String) {
        this.class_id = class_id
        this.class_name = class_name
    }

    var class_id: String? = null
    var class_name: String? = null
    var class_parent_id: String? = null
    var range_id: String? = null
    var range_name: String? = null
    var range_start: String? = null
    var range_end: String? = null
}
