/*
 * Uploads an ID photo as a multipart request and hands the resulting file-URL map to the abstract
 * doSuccess. A subclass implements doSuccess and calls onPostExecute, which runs the private
 * doPost. doPost builds a token part and a file part, sends them, and on a successful code passes
 * JsonParseHelp.File.getFileUrl's map on. On a failed code it shows a toast and passes an empty
 * map. Errors in the error consumer are only logged, and doSuccess is not called.
 */
package com.soldevik.task.core

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterface
import java.io.File
import java.io.UnsupportedEncodingException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/****
 *
 * 描述: 上传预约用户证件照图片任务
 */
abstract class UploadApplyUserImgTask {
    val file: File

    constructor(file: File) {
        this.file = file
    }

    @Throws(UnsupportedEncodingException::class)
    private fun doPost() {
        // The whole file is the part body, typed as multipart/form-data instead of an image type.
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The file name is URL-encoded in UTF-8, so "my photo.jpg" is sent as "my+photo.jpg".
        // Encoding by charset name is why doPost declares UnsupportedEncodingException.
        val part = MultipartBody.Part.createFormData("file", java.net.URLEncoder.encode(file.name, "utf-8"), requestFile)
        // This FORM builder serves only to produce the "key" part. Its parts are copied into a
        // list so the token part comes before the file part.
        val bodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val userKey = AppDataUtil.getToken()
        bodyBuilder.addFormDataPart("key", userKey)
        val bodyPartList: MutableList<MultipartBody.Part> = java.util.ArrayList()
        bodyPartList.addAll(bodyBuilder.build().parts)
        bodyPartList.add(part)
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface::class.java)
            .uploadApplyUserImg(bodyPartList)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ bean: ResponseBody ->
                val rootObject = JsonParser.parseReader(bean.charStream())
                if (JsonParseHelp.Code.getCodeIsSuc(rootObject)) {
                    val map = JsonParseHelp.File.getFileUrl(rootObject)
                    doSuccess(map)
                } else {
                    // A failed code still calls doSuccess, with an empty map, so callers must
                    // handle a map with no entries.
                    ToastUtils.show("服务器繁忙，请稍候重试...")
                    doSuccess(java.util.HashMap<String, String>())
                }
            }) { throwable: Throwable ->
                AppLogUtil.e(throwable.message)
            }
    }


    /**
     * Carries the same declared exception as doPost because it calls doPost directly.
     */
    @Throws(UnsupportedEncodingException::class)
    open fun onPostExecute() {
        doPost()
    }

    abstract fun doSuccess(map: java.util.HashMap<String, String>)
}
