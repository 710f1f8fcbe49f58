/*
 * Pages through a fixed fragment list, one page per entry in list order.
 */
package com.soldevik.mall.shop

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class CouponPagerAdapter: FragmentPagerAdapter {


    lateinit var mList: List<Fragment>
    /**
     * This constructor leaves mList unset; it must be assigned before the pager asks for its count
     * or items.
     */
    constructor(fm: FragmentManager):super(fm){

    }
    constructor(fm: FragmentManager, list: List<Fragment>):this(fm){
        this.mList = list
    }

    override fun getItem(position: Int): Fragment {
        return mList[position]
    }

    override fun getCount(): Int {
        return mList.size
    }

}
