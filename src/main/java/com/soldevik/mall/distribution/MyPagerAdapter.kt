/*
 * Pager adapter that returns fragments from mList by position, with the page count equal to the
 * list size.
 */
package com.soldevik.mall.distribution

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyPagerAdapter : FragmentPagerAdapter {

    lateinit var mList: List<Fragment>

    constructor(
            fm: FragmentManager,
            list: List<Fragment>
    ) : super(fm) {
        mList = list
    }

    /**
     * This constructor leaves mList unassigned, so it must be set before the pager calls getItem
     * or getCount.
     */
    constructor(fm: FragmentManager) : super(fm)

    override fun getItem(position: Int): Fragment {
        return mList.get(position)
    }

    override fun getCount(): Int {
        return mList.size
    }

}
