/*
 * The activity shows a six-row form for adding or editing a shipping address, checks the input,
 * and sends it through the presenter as a create call or an update call. setAdapter reads the
 * intent into type and addressinfo, and initDatas uses them to title and prefill the rows, so
 * setAdapter has to run first for edit mode to prefill. The region list loads in the background in
 * getAreaData, and the region row's picker only opens once that list has arrived. The region IDs
 * and the phone area code live in shared fields. The picker, onActivityResult and onChoiceCode
 * write them, and addressPost reads them.
 */
package com.soldevik.mall.shop

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonParser
import com.garvenia.baselibrary.adpter.BaseItemDecoration
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.dialog.fragmentdialog.BaseDialogBuild
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppJsonUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.garvenia.baselibrary.utils.OnClickLstenerInterface
import com.garvenia.baselibrary.utils.SystemUtil
import com.soldevik.activity.li.BaseConstant
import com.soldevik.activity.li.basekotlin.BaseMVPListActivity
import com.soldevik.activity.li.basekotlin.BaseRecyAdapter
import com.soldevik.applibrary.api.RetrofitBuilder
import com.soldevik.applibrary.api.RetrofitInterfaces
import com.soldevik.applibrary.bean.AreaBean
import com.soldevik.applibrary.bean.AreaCodeBean
import com.soldevik.applibrary.view.AreaSelect2Dialog
import com.soldevik.mall.R
import com.soldevik.mall.addaddress.AddAddressContract
import com.soldevik.mall.addaddress.AddAddressPresenter
import com.soldevik.mall.addaddress.AddAddressUIBean
import com.soldevik.mall.addaddress.AddAddressUIRecyAdapter
import com.soldevik.mall.model.AddressInfo
import com.soldevik.mall.utils.PopupWindowUtil

class AddAddressKotlinActivity : BaseMVPListActivity<AddAddressContract.View, AddAddressPresenter, AddAddressUIBean>(),
    AddAddressContract.View {
    /**
     * Created on the first tap on the region row and reused after that, so its listener is
     * registered only once.
     */
    var mAreaSelectDialog: AreaSelect2Dialog? = null
    /**
     * 0 means add and 1 means edit the address passed in the intent. It picks the title, the
     * prefill, the presenter call in addressPost and the address id used in onCommitDataSuccess.
     */
    private var type = 0
    /**
     * Request code for a result that carries a location name and coordinates.
     */
    private val RESULT_CODE = 12520
    /**
     * Each region ID starts as "0" and is sent as it stands unless the picker, request 11070 or
     * edit-mode prefill replaces it.
     */
    var mCountry_id: String? = "0"
    var mProvince_id: String? = "0"
    var mCity_id: String? = "0"
    var mArea_id: String? = "0"
    /**
     * Set only by onActivityResult; addressPost sends them joined as areaLng.
     */
    private var latitude = ""
    private var longitude = ""
    private var areaLng = ""
    /**
     * Phone area code sent with the address. Edit mode loads it from addressinfo, and onChoiceCode
     * overwrites it, including the automatic pick of entry 0.
     */
    private var code = ""
    private var addressinfo: AddressInfo? = null
    /**
     * Filled by onGetAreaCodeSuccess and indexed by onChoiceCode.
     */
    private var mBaseAreaCodeBean = ArrayList<AreaCodeBean.ListBean>()//获取电话区号返回的data
    /**
     * Stays empty until getAreaData succeeds, and the region-row click checks this before opening
     * the picker.
     */
    private var mAreaItemBeanList: List<AreaBean> = ArrayList()//获取所有地区列表

    override fun getLayoutId(): Int {
        return R.layout.recycler_layout
    }

    override fun getRecyclerViewId(): Int {
        return com.garvenia.baselibrary.R.id.recycler_view
    }

    override fun initViews() {
        super.initViews()
        val recyclerView = recycler_view
        recyclerView?.setBackgroundColor(Color.WHITE)
        //获取所有地区列表
        getAreaData()
    }

    /**
     * The rows are built in a fixed order: 0 title bar, 1 name, 2 phone, 3 region, 4 street, 5
     * default flag. addressPost, the picker callback, onActivityResult and onCommitDataSuccess all
     * read rows by these indexes, so reordering them breaks those methods.
     */
    override fun initDatas() {
        for (i in 0..5) {
            val bean = AddAddressUIBean()
            when (i) {
                0 -> {
                    if (type == 0) {
                        bean.centerBarTitle = "添加地址"
                    } else {
                        bean.centerBarTitle = "修改地址"
                    }
                }
                1 -> {
                    bean.hintTitle = "姓名"
                    bean.hintContent = "请输入您的姓名"
                    if (type == 1) {
                        bean.outStr = addressinfo?.true_name
                    }
                }
                2 -> {
                    bean.hintTitle = "电话"
                    bean.hintContent = "请输入手机号"
                    if (type == 1) {
                        bean.outStr = addressinfo?.mob_phone
                    }
                }
                3 -> {
                    bean.hintTitle = "地区"
                    bean.hintContent = "省份 城市 区县"
                    if (type == 1) {
                        bean.outStr = addressinfo?.area_info
                        // The region row keeps its display text in mContent and its submitted
                        // value in outStr, so both are filled.
                        bean.mContent = addressinfo?.area_info
                    }
                }
                4 -> {
                    bean.hintTitle = "门牌号"
                    bean.hintContent = "请输入门牌号或详细地址"
                    if (type == 1) {
                        bean.outStr = addressinfo?.address
                    }
                }
                5 -> {
                    bean.hintTitle = "设成默认地址"
                    bean.hintContent = ""
                    if (type == 1) {
                        // Only the string "1" marks the row selected; null or any other value
                        // leaves it unselected.
                        bean.isSelect = "1" == (addressinfo?.is_default)
                    }
                }
            }
            mDatasList.add(bean)
        }
        appendDatas()
        // Asks for phone area codes once the rows exist, because onChoiceCode pushes its result
        // into the adapter.
        mPresenter?.onGetAreaCode("zh_cn")
    }

    override fun setAdapter(): BaseRecyAdapter<AddAddressUIBean> {
        // Edit mode (type 1) loads city, area and phone code from addressinfo, while province and
        // country stay "0" until the user picks a region.
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            addressinfo = intent.getSerializableExtra("addressInfo") as AddressInfo?
            //编辑地址的时候赋值
            mCity_id = addressinfo?.city_id.toString()
            mArea_id = addressinfo?.area_id.toString()
            code = addressinfo?.code.toString()
        }
        val adapter = AddAddressUIRecyAdapter(type, mContext)
        adapter.setClickLstenerInterface { view1, position ->
            if (position == 3) {
                if (mAreaItemBeanList.isEmpty()) {
                    showToast("地址数据未加载完")
                    return@setClickLstenerInterface
                }
                if (mAreaSelectDialog == null) {
                    mAreaSelectDialog = AreaSelect2Dialog(this, mAreaItemBeanList, true)
                    mAreaSelectDialog!!.setOnAreaSelectListener(object : AreaSelect2Dialog.OnAreaSelectListener {
                        // Writes the chosen text into row 3 and stores the IDs. The county value
                        // goes into both mCountry_id and mArea_id.
                        override fun onAreaSelect(address: String?,provice: String?,city: String?,county: String?) {
                            mAdapter?.mDatas?.get(3)?.mContent = address
                            mProvince_id = provice
                            mCity_id = city
                            mCountry_id = county
                            mArea_id = county
                            mAdapter?.mDatas?.get(3)?.outStr = address
                            mAdapter?.notifyDataSetChanged()
                            mAreaSelectDialog!!.dismissDialog()
                        }

                        override fun onAreaSelect(provice: AreaBean?,city: AreaBean?,country: AreaBean?) {
                        }
                    })
                    mAreaSelectDialog!!.showDialog()
                } else {
                    mAreaSelectDialog!!.showDialog()
                }
            }
        }
        // Submitting asks for confirmation first, and only the dialog's right button runs
        // addressPost.
        adapter.mOnCommitInterface = OnClickLstenerInterface.OnCommitInterface {
            val msg = if (type == 0) "是否新增地址?" else "是否更新地址?"
            BaseDialogBuild.getInstance(supportFragmentManager).setDialogContent(msg)
                .setRightClick { addressPost() }.setDialogTag("AddAddressKotlinActivity_OnCommitInterface").show()
        }
        return adapter
    }

    fun addressPost() {
        // Skips index 0, the last index and 5. With six rows the last index is 5, so only rows 1
        // to 4 are checked. Only a null outStr is rejected, so an empty string passes.
        for (i in mAdapter?.mDatas?.indices!!) {
            if (i == 0 || i == mAdapter?.mDatas?.size!! - 1 || i == 5) {
                continue
            }
            if (mAdapter?.mDatas?.get(i)!!.outStr == null) {
                showToast("${mAdapter?.mDatas?.get(i)!!.hintTitle}不能为空！")
                return
            }
        }
        val phone = mAdapter?.mDatas?.get(2)?.outStr ?: ""
        // Only the length is checked. For example, "1380013800" has 10 characters and is rejected,
        // but 11 characters of any kind pass.
        if (phone == "" || phone.length != 11) {
            showToast("手机号码格式不正确")
            return
        }
        // Adding sends the member id, all four region IDs, the region text from mContent, the
        // coordinates and the language. Updating sends address_id, the area and city IDs, the
        // region text from outStr, and an empty string for the slot after the phone.
        if (type == 0) {
            mPresenter?.onCommitData(AppDataUtil.getToken(),AppDataUtil.getMemberId(),mAdapter?.mDatas?.get(1)?.outStr.orEmpty(),mCountry_id.orEmpty(),mProvince_id.orEmpty(),mCity_id.orEmpty(),mArea_id.orEmpty(),
                mAdapter?.mDatas?.get(3)?.mContent.orEmpty(),mAdapter?.mDatas?.get(4)?.outStr.orEmpty(),mAdapter?.mDatas?.get(2)?.outStr.orEmpty(),code,areaLng,BaseConstant.CURRENTLANGUAGE)
        } else {
            mPresenter?.onUpdateData(AppDataUtil.getToken(),mAdapter?.mDatas?.get(4)?.outStr.orEmpty(),addressinfo?.address_id.orEmpty(),mArea_id.orEmpty(),mAdapter?.mDatas?.get(3)?.outStr.orEmpty(),
                mCity_id.orEmpty(),code,mAdapter?.mDatas?.get(2)?.outStr.orEmpty(),"",mAdapter?.mDatas?.get(1)?.outStr.orEmpty())
        }
    }

    /**
     * Results with null data, or with any request code other than these two, go straight to super.
     */
    override fun onActivityResult(requestCode: Int,resultCode: Int,data: Intent?) {
        if (data != null) {
            if (requestCode == RESULT_CODE && resultCode == RESULT_OK) {
                // All three extras must be present; otherwise nothing is stored.
                if (data.getStringExtra("LocationName") != null && data.getStringExtra("Latitude") != null && data.getStringExtra(
                        "Longitude"
                    ) != null
                ) {
                    data.getStringExtra("LocationName")
                    latitude = data.getStringExtra("Latitude")!!
                    longitude = data.getStringExtra("Longitude")!!
                    mAdapter?.notifyDataSetChanged()
                    // For example, longitude "120.1" and latitude "30.2" give "120.1,30.2",
                    // longitude first.
                    areaLng = "$longitude,$latitude"
                }
            } else if (requestCode == 11070 && resultCode == RESULT_OK) {
                // Each region ID is replaced only when its extra is present, so a partial result
                // keeps the earlier values.
                if (data.getStringExtra("country_id") != null) {
                    mCountry_id = data.getStringExtra("country_id")
                }
                if (data.getStringExtra("province_id") != null) {
                    mProvince_id = data.getStringExtra("province_id")
                }
                if (data.getStringExtra("city_id") != null) {
                    mCity_id = data.getStringExtra("city_id")
                }
                if (data.getStringExtra("area_id") != null) {
                    mArea_id = data.getStringExtra("area_id")
                }
                if (data.getStringExtra("choice_end_name") != null) {
                    // The chosen name fills both the display text and the submitted value of the
                    // region row.
                    mAdapter?.mDatas?.get(3)?.mContent = data.getStringExtra("choice_end_name")
                    mAdapter?.mDatas?.get(3)?.outStr = data.getStringExtra("choice_end_name")
                    mAdapter?.notifyDataSetChanged()
                    mAdapter?.mDatas?.get(3)?.mContent = data.getStringExtra("choice_end_name")
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun setLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    }

    override fun addItemDecoration(): BaseItemDecoration {
        return object : BaseItemDecoration(mContext) {
            /**
             * Row 0 gets no extra space. The last row gets 3dp top and 10dp on each side, and the
             * other rows get 3dp top, 10dp left and 20dp right.
             */
            override fun configExtraSpace(position: Int,itemCount: Int,rect: Rect) {
                if (position == 0) {
                    return
                }
                if (position == itemCount - 1 || position == 0) {
                    rect.top = SystemUtil.dp2px(mContext, 3f)
                    rect.left = SystemUtil.dp2px(mContext, 10f)
                    rect.right = SystemUtil.dp2px(mContext, 10f)
                } else {
                    rect.left = SystemUtil.dp2px(mContext, 10f)
                    rect.right = SystemUtil.dp2px(mContext, 20f)
                    rect.top = SystemUtil.dp2px(mContext, 3f)
                }
            }

            override fun doRule(position: Int,rect: Rect) {
                // Keeps left, top and right as they are and copies the top value into bottom.
                rect.set(
                    rect.left, rect.top, rect.right, rect.top
                )
            }
        }
    }

    override fun onDestroys() {
        // Empties the adapter's rows when the base class calls onDestroys.
        mAdapter?.clearDatas()
    }

    /**
     * position must be a valid index into mBaseAreaCodeBean. Icon, name and code reach the adapter
     * through fixData under the keys x, y and z, while code stores area_code for submission.
     */
    fun onChoiceCode(position: Int) {
        code = mBaseAreaCodeBean[position].area_code
        val map = mapOf(
            "x" to mBaseAreaCodeBean[position].icon,
            "y" to mBaseAreaCodeBean[position].area_name,
            "z" to mBaseAreaCodeBean[position].code
        )
        mAdapter?.fixData(map)
    }

    override fun onGetAreaCodeSuccess(mAreaCodeBean: AreaCodeBean) {
        // addAll appends, so a second success would add its entries after the first list, and
        // entry 0 would still be the first one received.
        mBaseAreaCodeBean.addAll(mAreaCodeBean.list)
        onChoiceCode(0)
    }

    /**
     * When adding, i is used as the new address id. If row 5 is selected, a set-default request
     * goes out with that id, or with the existing address_id when editing. The popup then opens
     * without waiting for that request, and its button closes the popup and leaves the screen.
     */
    override fun onCommitDataSuccess(i: String) {
        val msg = if (type == 0) "添加成功" else "修改成功"
        if (mAdapter?.mDatas?.get(5)?.isSelect!!) {
            if (type == 0) {
                mPresenter?.onDefaultAddresss(AppDataUtil.getToken(),i)
            } else {
                mPresenter?.onDefaultAddresss(AppDataUtil.getToken(),addressinfo?.address_id.orEmpty())
            }
        }
        PopupWindowUtil.getmInstance().showSureDialogPopupWindow(this, null, msg, null) {
            PopupWindowUtil.getmInstance().dismissPopWindow()
            onBackPressed()
        }
    }

    /**
     * Fetches every region with the user's token, off the main thread, and delivers the result on
     * the main thread. The payload's data field is parsed as a JSON object and its "list" member
     * read. If that member is not an array, an empty list replaces mAreaItemBeanList. On error the
     * stack trace is printed and the previous list is kept.
     */
    private fun getAreaData() {
        val retrofitInterfaces: RetrofitInterfaces = RetrofitBuilder.build()
        retrofitInterfaces.onGetAreaListAllData(AppDataUtil.getToken()).compose(RxScheduler.Flo_io_main())
            .subscribe({ responseBody ->
                val commonBean = CommonBean(responseBody.string())
                val element = JsonParser.parseString(commonBean.getData()).asJsonObject["list"]
                // Json 转 Bean
                val arrayList: MutableList<AreaBean> = ArrayList()
                if (element.isJsonArray) {
                    val areaBeanList = AppJsonUtil.parseStringToList(
                        element.asJsonArray.toString(),
                        AreaBean::class.java
                    )
                    arrayList.addAll(areaBeanList)
                }
                mAreaItemBeanList = arrayList
            }, { throwable ->
                throwable.printStackTrace()
            })
    }
}
