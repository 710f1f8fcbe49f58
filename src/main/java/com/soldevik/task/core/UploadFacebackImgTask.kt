/*
 * Uploads one image file as a multipart request together with a "key" form field holding the
 * stored token, then passes the server's result to the subclass through doSuccess. Subclasses
 * implement doSuccess and call onPostExecute, which is the only way the request starts. If the
 * response code counts as success, the map from JsonParseHelp.File.getFileUrl is passed on.
 * Otherwise a toast is shown and an empty map is passed. Request errors are only logged and never
 * reach doSuccess.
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
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

abstract class UploadFacebackImgTask(
		val file: File)
{
	/**
	 * 上传反馈图片
	 */
	private fun doPost()
	{
		val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())

		// The part is named "file" and its file name is URL-encoded as UTF-8, so a file called "a
		// b.png" is sent as "a+b.png".
		val part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.name, "utf-8"), requestBody)

		val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
		builder.addFormDataPart("key", AppDataUtil.getToken())

		val parts = arrayListOf<MultipartBody.Part>()
		// The builder exists only to produce the token part. Its parts are copied into one list
		// with the file part, key first, so the upload call receives a single list of parts.
		parts.addAll(builder.build().parts)
		parts.add(part)

		RetrofitClient.getInstance().retrofit.create(RetrofitInterface::class.java).uploadFacebackImg(parts).compose(RxScheduler.Flo_io_main()).subscribe({
																																				  val jsonElement = JsonParser.parseReader(it.charStream())
																																				  if (JsonParseHelp.Code.getCodeIsSuc(jsonElement))
																																				  {
																																					  doSuccess(JsonParseHelp.File.getFileUrl(jsonElement))
																																				  }
																																				  else
																																				  {
																																					  ToastUtils.show("服务器繁忙，请稍候重试...")
																																					  doSuccess(hashMapOf())
																																				  }
																																			  }, {
																																				  AppLogUtil.e(it.message)
																																			  })
	}


	/**
	 * 结果回调，失败时传入空 map
	 */
	abstract fun doSuccess(map : HashMap<String, String>)

	open fun onPostExecute()
	{
		doPost()
	}
}
