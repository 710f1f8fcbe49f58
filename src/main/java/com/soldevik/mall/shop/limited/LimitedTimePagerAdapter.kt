/*
 * Serves one LimitedTimeTabRefreshFragment per session in mList, handing each its LimitedTimeBean
 * serialized in a Bundle under "luncher_Type"; the page count follows mList's size.
 */
package com.soldevik.mall.shop.limited

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class LimitedTimePagerAdapter(
    fm: FragmentManager,
    var mList: List<LimitedTimeBean>
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putSerializable("luncher_Type", mList!![position])
        return LimitedTimeTabRefreshFragment.newInstance(bundle)
    }

    override fun getCount(): Int {
        return mList!!.size
    }
}
