/*
 * Uploads an image file as a multipart form, with the user's token as a key field and a signed
 * parameter map, and hands the server's stored file path to doSuccess. onPostExecute starts the
 * upload. The response is walked through datas, fileInfo and file_path, and only a primitive
 * file_path reaches doSuccess. Any other shape, or a request error, ends with a toast and no
 * callback. The subscription is not kept, so the upload cannot be cancelled here.
 */
package com.soldevik.applibrary.task.report

import com.google.gson.JsonParser
import com.vallavex.http.sign.SignHelper
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.applibrary.api.RetrofitInterfaces
import java.io.File
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

abstract class ReportUploadImgTask(val file : File) {


    open fun onPostExecute() {
        doPost();
    }

    private fun doPost() {


        // The whole file becomes the part body, tagged with the multipart/form-data media type.
        val requestBody: RequestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val formData: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", URLEncoder.encode(file.name,"utf-8"), requestBody)
        val build = MultipartBody.Builder().setType(MultipartBody.FORM)
        val token = AppDataUtil.getToken()
        build.addFormDataPart("key", token)
        val parts = mutableListOf<MultipartBody.Part>()
        // A throwaway form builder turns the key field into a Part. Its parts are copied out and
        // the file part is appended, so the list order is key, then file.
        parts.addAll(build.build().parts)
        parts.add(formData)
        var map = HashMap<String,String>()
        // The map starts empty and is handed to SignHelper with the upload action path before
        // being sent alongside the parts.
        SignHelper.addDefaultAPISign(map, "index.php?act=member_inform&op=upload_pic")
        RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java)
            .reportUploadImage( map,parts)
            .compose(RxScheduler.Flo_io_main()).subscribe(
                {
                    val element = JsonParser.parseReader(it.charStream())
                    if (element.isJsonObject) {
                        if (element.getAsJsonObject().has("datas")) {
                            val dataEl = element.getAsJsonObject().get("datas")
                            if (dataEl.isJsonObject) {
                                val dataObject = dataEl.getAsJsonObject()
                                if (dataObject.has("fileInfo")) {
                                    val fileInfoEl = dataObject.get("fileInfo")
                                    if (fileInfoEl.isJsonObject) {
                                        val fileInfoObject = fileInfoEl.getAsJsonObject()
                                        if (fileInfoObject.has("file_path")) {
                                            val imagePathEl =
                                                fileInfoObject.get("file_path")
                                            if (imagePathEl.isJsonPrimitive) {
                                                doSuccess(imagePathEl.asString)
                                                // Returning from the lambda here skips the toast
                                                // below, which every other response shape reaches.
                                                return@subscribe
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ToastUtils.show("服务器繁忙，请稍候重试...")

                }, {
                   // Request errors, and exceptions thrown in the success lambda, end up here.
                   // They are logged and shown as a toast, with no doSuccess call.
                   AppLogUtil.e(it.message)
                   ToastUtils.show("服务器繁忙，请稍候重试...")
                })

    }

    abstract fun doSuccess(imageName:String)


}
