/*
 * Decides which launch screen follows the splash and reports it as an integer request code through
 * the result LiveData. init runs one coroutine on viewModelScope: if the protocol has not been
 * accepted it picks protocol or guide-plus-protocol without any network call; otherwise it fetches
 * ad and guide settings, stores them through LauncherDataUtil, and picks guide, ad or main from
 * the stored statuses. Any exception thrown inside that coroutine reaches SplashExceptionHandler,
 * which posts -1 instead of a request code.
 */
package com.soldevik.mall.launcher

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonParser
import com.garvenia.baselibrary.constant.LauncherDataUtil
import com.garvenia.baselibrary.http.SplashRetrofit
import com.garvenia.baselibrary.utils.CommonBean
import com.soldevik.applibrary.api.RetrofitInterfaces

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import retrofit2.Response

class SplashViewModel : ViewModel() {
    val TAG = "SplashViewModel"
    val REQUEST_CODE_GUIDE = 1
    val REQUEST_CODE_GUIDE_AND_PROTOCOL = 2
    val REQUEST_CODE_AD = 3
    val REQUEST_CODE_PROTOCOL = 4
    /**
     * Only this class can assign it, and nothing here does, so it stays 0.
     */
    var REQUEST_CODE_MAIN = 0
        private set

    /**
     * One service instance per view model, reused by both requests in init.
     */
    private val retrofit = SplashRetrofit.getInstance().getRetrofit().create(RetrofitInterfaces::class.java)
    /**
     * postValue is used throughout because the result can be set from a coroutine or the exception
     * handler.
     */
    var result: MutableLiveData<Int> = MutableLiveData()

    fun init() {
        val handler = SplashExceptionHandler(CoroutineExceptionHandler.Key, this)
        // The handler is attached to the launch, so a failing request ends the whole decision with
        // -1 and no request code is posted.
        viewModelScope.launch(handler){
            if (LauncherDataUtil.getFirstLoad() == 0) {//协议未同意
                if ("1" == LauncherDataUtil.getGuideStatus()) {//引导页开启
                    Log.d(TAG, "REQUEST_CODE_GUIDE_AND_PROTOCOL")
                    result.postValue(REQUEST_CODE_GUIDE_AND_PROTOCOL)
                } else {
                    Log.d(TAG, "REQUEST_CODE_PROTOCOL")
                    result.postValue(REQUEST_CODE_PROTOCOL)
                }
            } else {//协议已同意
                // The two requests run one after the other, and both finish writing their statuses
                // before the checks below read them, so the choice reflects the data just fetched,
                // or "0" where a fetch or parse failed.
                initAdData(retrofit.getAdData())
                initGuideData(retrofit.getGuideData())
                // Guide wins over ad: with both statuses "1" the result is REQUEST_CODE_GUIDE.
                if ("1" == LauncherDataUtil.getGuideStatus()) {//引导页开启
                    Log.d(TAG, "REQUEST_CODE_GUIDE")
                    result.postValue(REQUEST_CODE_GUIDE)
                } else if ("1" == LauncherDataUtil.getAdStatus()) {//广告页开启
                    Log.d(TAG, "REQUEST_CODE_AD")
                    result.postValue(REQUEST_CODE_AD)
                } else {
                    Log.d(TAG, "REQUEST_CODE_MAIN")
                    result.postValue(REQUEST_CODE_MAIN)
                }
            }
        }
    }

    /**
     * 初始化广告数据
     */
    private fun initAdData(response: Response<ResponseBody>?): Int {
        // Stays -1 if building the CommonBean throws; init ignores the returned code.
        var code = -1
        try {
            val result = CommonBean(response?.body()?.string())
            code = result.code
            if (code == 0) {
                val jsonObject = JsonParser.parseString(result.data).asJsonObject
                val status = jsonObject["status"].asString
                LauncherDataUtil.setAdStatus(status)
                // Only the first image's img_path is saved; when status is not "1" or the list is
                // empty, previously stored ad data is left as is.
                if ("1" == status && jsonObject.has("upload_images") && jsonObject["upload_images"].isJsonArray && jsonObject["upload_images"].asJsonArray.size() > 0) {
                    val imgPath =
                        jsonObject["upload_images"].asJsonArray[0].asJsonObject["img_path"].asString
                    LauncherDataUtil.setAdData(imgPath)
                }
            } else {
                // Any code other than 0, or any exception below, turns the ad page off.
                LauncherDataUtil.setAdStatus("0")
            }
        } catch (e: Exception) {
            //接口未获取到数据或json转换有误
            LauncherDataUtil.setAdStatus("0")
            Log.d(TAG, e.message.toString())
        }
        return code
    }

    /**
     * 初始化引导页数据
     */
    private fun initGuideData(response: Response<ResponseBody>?): Int {
        var code = -1
        try {
            val result = CommonBean(response?.body()?.string())
            code = result.code
            if (code == 0) {
                val jsonObject = JsonParser.parseString(result.data).asJsonObject
                val status = jsonObject["status"].asString
                LauncherDataUtil.setGuideStatus(status)
                if ("1" == status) {
                    if (jsonObject.has("upload_images") && jsonObject["upload_images"].isJsonArray && jsonObject["upload_images"].asJsonArray.size() > 0) {
                        // Unlike the ad, the whole image array is kept, serialized back to a JSON
                        // string.
                        val guideData = jsonObject["upload_images"].asJsonArray.toString()
                        LauncherDataUtil.setGuideData(guideData)
                    }
                }
            } else {
                // A non-zero code or a parse failure turns the guide page off, so init then falls
                // through to the ad check.
                LauncherDataUtil.setGuideStatus("0")
            }
        } catch (e: Exception) {
            //接口未获取到数据或json转换有误
            LauncherDataUtil.setGuideStatus("0")
            Log.d(TAG, e.message.toString())
        }
        return code
    }

    /**
     * The running launch from init is cancelled with viewModelScope when the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }

}
