/*
 * Asks the server to delete a footprint entry for one goods id, sending the stored token with it.
 * onPostExecute(goodsId) stores the id in a field and then starts the request, so the id must be
 * given there before doPost reads it. Only a success code calls doSuccess. Otherwise the server's
 * "message" or a generic text is toasted, and request errors are only logged.
 */
package com.soldevik.task.order

import com.google.gson.JsonParser
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.garvenia.baselibrary.utils.JsonParseHelp
import com.soldevik.applibrary.api.RetrofitInterfaces

abstract class DeleteFootPrintTask
{
	// Empty until onPostExecute sets it. Each call overwrites it before that call's request is
	// built.
	private var goodsId = ""

	private fun doPost()
	{
		RetrofitClient.getInstance().retrofit.create(RetrofitInterfaces::class.java).deleteFootPrint(AppDataUtil.getToken(), goodsId).compose(RxScheduler.Flo_io_main()).subscribe({
																																								  val jsonElement = JsonParser.parseReader(it.charStream())
																																								  if (JsonParseHelp.Code.getCodeIsSuc(jsonElement))
																																								  {
																																									  doSuccess()
																																									  return@subscribe
																																								  }
																																								  // On the failure path, a primitive "message" on a
																																								  // JSON object is shown as it is. Anything else falls
																																								  // through to the generic toast.
																																								  if (jsonElement.isJsonObject)
																																								  {
																																									  val object1 = jsonElement.asJsonObject
																																									  if (object1.has("message") && object1.get("message").isJsonPrimitive)
																																									  {
																																										  ToastUtils.show(object1.get("message").asString)
																																										  return@subscribe
																																									  }
																																								  }
																																								  ToastUtils.show("系统繁忙")
																																							  }, {
																																								  AppLogUtil.e(it.message)
																																							  })
	}

	abstract fun doSuccess()

	open fun onPostExecute(goodsId : String)
	{
		this.goodsId = goodsId

		doPost()
	}
}
