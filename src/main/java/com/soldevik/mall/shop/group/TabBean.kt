/*
 * Holds a tab's title and background resource id with plain getters and setters; the constructor
 * needs a non-null title, but setTitle accepts null.
 */
package com.soldevik.mall.shop.group

class TabBean(//Tab 名称
    title: String,
    //Tab 背景资源
    private var backgroundResource: Int
) {
    private var title: String? = title

    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getBackgroundResource(): Int {
        return backgroundResource
    }

    fun setBackgroundResource(backgroundResource: Int) {
        this.backgroundResource = backgroundResource
    }
}
