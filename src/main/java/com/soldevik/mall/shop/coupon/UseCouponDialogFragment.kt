/*
 * Bottom dialog for choosing one coupon, either for a store or for the platform. The caller passes
 * the list, a type, a store index and the current choice through show, which stores them before
 * the dialog is displayed. initViews then builds the title, the empty message and a
 * UseCouponAdapter from that state. On submit the adapter's chosen index is compared with the
 * starting one. Only if it changed is it sent to the OnUseCouponListener, along with the type and
 * store index.
 */
package com.soldevik.mall.shop.coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvenia.baselibrary.basekotlin.BaseDialogFragment
import com.soldevik.applibrary.bean.CouponBean
import com.soldevik.mall.R

class UseCouponDialogFragment : BaseDialogFragment() {

    /**
     * Launcher types: TYPE_STORE gives the store title, and any other value gives the platform
     * title.
     */
    companion object{
        const val TYPE_STORE = 1
        const val TYPE_ALL = 2
    }
    private var onUseCouponListener:OnUseCouponListener? = null
    /**
     * Not used inside the dialog; it is handed back unchanged in OnCouponSelect so the caller
     * knows which store the choice belongs to.
     */
    private var mStorePosition = -1
    private var mSelectPosition = -1
    private var mLuncherType = TYPE_STORE
    private val mList = mutableListOf<CouponBean>()

    interface OnUseCouponListener{
        // selectPosition is the chosen index into the list passed to show, or -1 when the coupon
        // was deselected.
        fun OnCouponSelect(type:Int, storePosition:Int, selectPosition:Int)
    }

    override fun initViews(view: View) {
        // The no-data text shows only when the list is empty.
        if (!mList.isEmpty()){
            requireView().findViewById<TextView>(R.id.nodatas_tv).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.nodatas_tv).visibility = View.VISIBLE
        }

        if (mLuncherType == TYPE_STORE){
            requireView().findViewById<TextView>(R.id.title_use_window).text = "店铺优惠券"
        }else{
            requireView().findViewById<TextView>(R.id.title_use_window).text = "平台优惠券"
        }
        // Copy the preselected index into the items' selected flags (-1 clears them) and into the
        // adapter, so the coupon in use shows checked and can be tapped off.
        for ((i,ele) in mList.withIndex()){
            ele.selected = mSelectPosition == i
        }
        var couponCheckRecy = requireView().findViewById<RecyclerView>(R.id.coupon_selected_recy)
        couponCheckRecy.layoutManager = LinearLayoutManager(context)
        // A new adapter is created each time the views are built, filled with the same bean
        // objects as mList.
        val mUseCouponAdapter = UseCouponAdapter(requireContext())
        mUseCouponAdapter.setData(mList)
        mUseCouponAdapter.mSelectedPosition = mSelectPosition
        requireView().findViewById<RecyclerView>(R.id.coupon_selected_recy).adapter = mUseCouponAdapter

        requireView().findViewById<TextView>(R.id.submit_tv).setOnClickListener{
            // An unchanged choice closes the dialog without calling the listener.
            if (mSelectPosition == mUseCouponAdapter.mSelectedPosition){
                this@UseCouponDialogFragment.dismiss()
                return@setOnClickListener
            }
            mSelectPosition = mUseCouponAdapter.mSelectedPosition
            onUseCouponListener?.OnCouponSelect(mLuncherType,mStorePosition,mSelectPosition)
            this@UseCouponDialogFragment.dismiss()
        }
        requireView().findViewById<ImageView>(R.id.close_use_window).setOnClickListener{
            this@UseCouponDialogFragment.dismiss()
        }

    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is three fifths of the screen height, divided before multiplying: a
        // 2400-pixel screen gives 2400 / 5 * 3 = 1440.
        layoutParams?.height = requireContext().resources?.displayMetrics?.heightPixels!! / 5 * 3
        window?.attributes = layoutParams
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Call this overload instead of the base show so the list, type and indices are set before the
     * views are built; the list's entries are copied into this dialog's own list.
     */
    fun show(
        manager: FragmentManager,
        tag: String?,
        type:Int,
        mList:MutableList<CouponBean>,
        storePosition:Int,
        selectedPosition:Int
    ) {

        if (!this.mList.isEmpty()){
            this.mList.clear()
        }
        this.mList.addAll(mList)
        this.mLuncherType = type
        this.mStorePosition = storePosition
        this.mSelectPosition = selectedPosition
        super.show(manager, tag)
    }

    fun setOnUseCouponListener(listener: OnUseCouponListener) {
        this.onUseCouponListener = listener
    }

    override fun setContentView(): Int {
        return R.layout.dialog_usecoupon
    }

}
