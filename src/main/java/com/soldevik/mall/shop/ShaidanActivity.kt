/*
 * Screen for posting a product review with photos. It reads the goods' id, name, image, score and
 * comment from the launching intent and shows them. The user collects photos in a three-column
 * grid whose first cell is an add button. Tapping that cell opens a dialog that starts the camera
 * or a gallery picker through ChoiceUtils, and onActivityResult appends the returned URIs to the
 * list the adapter shares. Submitting uploads the photos one at a time from the last list entry
 * backwards, collects the returned server paths, then sends one review request with up to five
 * paths and closes the screen on success.
 */
package com.soldevik.mall.shop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.constant.MemberDataUtil
import com.garvenia.baselibrary.dialogfragment.UpdatePhotosFragment
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.interface_.AppGlideImageLoader
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.CommonBean
import com.garvenia.baselibrary.utils.FileUtils
import com.zhihu.matisse.Matisse
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.mall.R
import com.soldevik.mall.bean.PageInfo
import com.soldevik.mall.databinding.ActivityShaidanBinding
import com.soldevik.mall.utils.ChoiceUtils
import io.reactivex.rxjava3.core.Flowable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File

/**
 *  晒单页面
 */
class ShaidanActivity : AppCompatActivity() {

    /**
     * Callers must put the extras under these keys, and the two request codes tell camera results
     * apart from gallery results in onActivityResult.
     */
    companion object {
        const val KEY_ID: String = "ID"
        const val KEY_GOODS_NAME: String = "GOODS_NAME"
        const val KEY_GOODS_IMG: String = "GOODS_IMG"
        const val KEY_GOODS_SCORE: String = "GOODS_SCORE"
        const val KEY_GOODS_COMMENT: String = "GOODS_COMMENT"
        const val REQUEST_CODE_CAMERA = 1000
        const val REQUEST_CODE_PHOTO = 1001
    }

    lateinit var mContext: Context
    lateinit var mBinding: ActivityShaidanBinding //databinding
    var mId: String? = null
    var mName: String? = null
    var mImg: String? = null
    var mScore: String? = null
    var mComment: String? = null
    /**
     * Filled in upload order, which is the reverse of the grid order, because uploads start from
     * the last list entry.
     */
    val mListCloudImage: MutableList<String> = mutableListOf() //云端图片
    /**
     * The same list object is handed to ShaidanAdapter, so entries added here appear once the
     * adapter is notified. Index 0 always holds the add entry, and images follow it.
     */
    val mListLocalImage: MutableList<AddEntity> = mutableListOf() //本地图片list，含有最后一个添加布局
    lateinit var mAdapter: ShaidanAdapter //晒单adapter
    /**
     * Set when the camera is launched. The camera branch of onActivityResult adds this URI instead
     * of reading anything from the result intent.
     */
    var tempUri: Uri? = null
    /**
     * Counts the entries not yet uploaded plus the add entry, and stays -1 until submit. Each
     * upload reads index mPosition - 1.
     */
    var mPosition = -1
    /**
     * Compared against the list size, and that size includes the add entry.
     */
    val mImageMaxSize: Int = 5 //最多添加5张图片
    var pageInfo: PageInfo = PageInfo()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        intent.apply {
            mId = getStringExtra(KEY_ID)
            mName = getStringExtra(KEY_GOODS_NAME)
            mImg = getStringExtra(KEY_GOODS_IMG)
            mScore = getStringExtra(KEY_GOODS_SCORE)
            mComment = getStringExtra(KEY_GOODS_COMMENT)
        }
        //首先就产生了一张加号图片
        mListLocalImage.add(AddEntity(AddEntity.ITEM_TYPE_ADD, null))
        initView()
        initAdapter()
        initListener()
    }

    internal fun initView() {
        mBinding = DataBindingUtil.setContentView(this@ShaidanActivity, R.layout.activity_shaidan)
        mBinding.tvGname.text = mName
        mBinding.tvPingjia.text = mComment
        mImg?.let { AppGlideImageLoader.instance.load(mContext, it, mBinding.ivGimg) }
        // Requires the score extra to be a numeric string. A missing extra throws
        // NullPointerException and a non-numeric one throws NumberFormatException.
        mBinding.rbScore.rating = mScore!!.toFloat()
    }

    /**
     * 初始化adapter
     */
    fun initAdapter() {
        val gridLayoutManager = GridLayoutManager(this, 3)
        mBinding.rcActivityShaidan.setHasFixedSize(true)
        mBinding.rcActivityShaidan.layoutManager = gridLayoutManager

        mAdapter = ShaidanAdapter(mListLocalImage)
        mAdapter.animationEnable = true
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rcActivityShaidan.adapter = mAdapter
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        //提交按钮
        mBinding.tvSubmit.setOnClickListener {
            //开始请求,遍历数据上传图片
            if (mListLocalImage.size > 3) {
                // Size above 3 means at least three images besides the add entry. For example, the
                // add entry plus three images gives size 4, so the first upload is index 3, the
                // last image. Index 0 is never uploaded.
                mPosition = mListLocalImage.size
                val file = FileUtils.getFileByUri(mContext, mListLocalImage[mPosition - 1]?.uri)
                initRequest(file)
            } else {
                ToastUtils.show("请添加至少3张图片")
            }
        }

        //adapter的点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val pos: Int = 0//加号在第一个
            // Only position 0, the add entry, reacts to taps. Image cells do nothing.
            if (position == pos) {
                //点击的是最后面的加号position
                getImageUri(REQUEST_CODE_CAMERA, REQUEST_CODE_PHOTO)
            }
        }
    }

    /**
     * 执行提交晒单请求，开始的时候mPosition是所有图片的个数，请求一个就-1，
     */
    fun initRequest(image: File) {
        // Each successful upload starts the next one from its callback, so uploads run strictly
        // one after another.
        getImageFlowable(image)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(
                        {
                            val bean = CommonBean(it.string())
                            if (bean.code == 0) {
                                // Trace from size 4: 4 becomes 3 and uploads index 2, 3 becomes 2
                                // and uploads index 1, then 2 becomes 1 and the review is
                                // submitted, so three images are sent.
                                mPosition--
                                mListCloudImage.add(JSONObject(bean.data).optString("file_path"))
                                if(mPosition <= 1){
                                    // The review goes out with five image slots, and slots beyond
                                    // the uploaded paths are sent as empty strings. On code 0 the
                                    // screen closes; otherwise the server message is shown.
                                    RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
                                            .setEvaluate(
                                                    AppDataUtil.getToken(),
                                                    AppDataUtil.getMemberId(),
                                                    MemberDataUtil.getMemberName(),
                                                    mId,
                                                    if (mListCloudImage.size > 0) mListCloudImage[0] else "",
                                                    if (mListCloudImage.size > 1) mListCloudImage[1] else "",
                                                    if (mListCloudImage.size > 2) mListCloudImage[2] else "",
                                                    if (mListCloudImage.size > 3) mListCloudImage[3] else "",
                                                    if (mListCloudImage.size > 4) mListCloudImage[4] else ""
                                            ).compose(RxScheduler.Flo_io_main()).subscribe({ r ->
                                                val result = CommonBean<Any>(r.string())
                                                ToastUtils.show(if (result.code == 0) "晒单成功" else result.msg)
                                                if (result.code == 0) finish()
                                            }, { e -> ToastUtils.show(e.message) })
                                }else{
                                    val file = FileUtils.getFileByUri(mContext, mListLocalImage[mPosition - 1].uri)
                                    initRequest(file)
                                }
                            } else {
                                // RxJava routes an exception thrown in onNext to the error handler
                                // below, which stops this chain, so no further upload or
                                // submission happens.
                                throw Exception("晒单图片上传失败")
                            }
                        },
                        {
                            // No further upload is started after a failure. Tapping submit again
                            // resets mPosition to the full list size.
                            mPosition--
                            ToastUtils.show(it.message)
                            AppLogUtil.e(it.message)
                        }
                )
    }

    /**
     * 以Flowable异步方式执行请求
     */
    private fun getImageFlowable(image: File): Flowable<ResponseBody>{
        // Sends one file as the multipart field "file", labelled image/png, together with the
        // token and the file name.
        return RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java)
                .setEvaluateImage(
                        AppDataUtil.getToken(),
                        image.name,
                        MultipartBody.Part.createFormData("file",image.name,RequestBody.create("image/png".toMediaTypeOrNull(), image))
                )
    }

    /**
     * 获取照片或拍照
     */
    fun getImageUri(requestCodeCamera: Int, requestCodePhoto: Int) {
        val conObj = UpdatePhotosFragment()
        // The dialog reports the choice as a flag: "1" opens the camera and "2" opens the gallery.
        conObj.setMlistener { flag ->
            if (flag.toString() == "1") {
                //如果打开的相机,而且不能超过最大值
                if (mImageMaxSize > mListLocalImage.size) {
                    // Only allowed while the list, including the add entry, is below the limit.
                    tempUri = ChoiceUtils.takePhoto(this@ShaidanActivity, requestCodeCamera)
                }
            }
            if (flag.toString() == "2") {
                //如果打开的相册,而且不能超过最大值
                if (mImageMaxSize > mListLocalImage.size) {
                    // The picker limit is the room left. For example, with only the add entry
                    // (size 1), it may return up to 4 images.
                    ChoiceUtils.openImg(this@ShaidanActivity, mImageMaxSize - mListLocalImage.size, requestCodePhoto)
                }
            }
        }
        conObj.show(supportFragmentManager, "UpdatePhotosFragment")  //出现弹框
    }

    /**
     * 接收返回的图片
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the list and the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CAMERA -> {
                    //打开的相机
                    if (tempUri != null) {
                        mListLocalImage.add(AddEntity(AddEntity.ITEM_TYPE_BODY, tempUri)) //添加图片
                    }
                }
                REQUEST_CODE_PHOTO -> {
                    //打开的相册
                    val uriList: List<Uri>? = Matisse.obtainResult(data)  //获取选择图片的uri列表
                    // A null or empty selection adds nothing.
                    if (null != uriList && uriList.size > 0) {
                        for (i in uriList.indices) {
                            mListLocalImage.add(AddEntity(AddEntity.ITEM_TYPE_BODY, uriList[i])) //添加图片
                        }
                    }
                }
            }
            // Refreshes the whole grid for either request code after any OK result.
            mAdapter.notifyDataSetChanged()
        }
    }
}
