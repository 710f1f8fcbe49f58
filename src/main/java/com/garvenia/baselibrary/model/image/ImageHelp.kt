/*
 * Image helpers for resolving a content Uri to a file path through the media store, saving a
 * bitmap to the gallery, opening the Matisse picker with camera capture, and copying a view's
 * pixels into a bitmap. The methods do not call one another and share no state. The media-store
 * helpers use the application context from BaseApplication, while the picker and view capture need
 * the calling activity. Saving reports through toasts, and picker results come back through the
 * activity's result callback with the given request code.
 */
package com.garvenia.baselibrary.model.image

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.View

import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.R
import com.garvenia.baselibrary.app.AppHelp
import com.garvenia.baselibrary.basekotlin.BaseApplication
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.io.File
import java.util.concurrent.CountDownLatch

object ImageHelp {

    /**
     * Passed to the capture strategy as the FileProvider authority, so it must match a provider
     * declared for the app for camera capture to produce file URIs.
     */
    private const val AUTHORITY = "com.soldevik.mall.fileProvider"
    /**
     * 把Uri转化成文件
     */
    fun formatUriToFile(uri: Uri): File? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val context = BaseApplication.getContext()
        // A null cursor from the resolver yields null; otherwise the DATA column of the first row
        // is taken as the file path.
        val actualimagecursor: Cursor = context.contentResolver.query(uri, proj, null, null, null) ?: return null
        val column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        actualimagecursor.moveToFirst()
        val img_path = actualimagecursor.getString(column_index)
        return File(img_path)
    }

    //保存到本地方法
    fun saveBitmapToLocation(bitmap: Bitmap) {
        val context = BaseApplication.getContext()
        // insertImage returns the new item's URI as a string, or null when the insert fails; the
        // broadcast asks the media scanner to index it.
        val url = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "预填单信息", "")
        if (url == null) {
            ToastUtils.show("保存失败")
            return
        }
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)))
        ToastUtils.show("已保存至相册")
    }

    /**
     * 根据最大选择数选择图片
     */
    fun choicePhoto(act: Activity, choiceNum: Int, requestCode: Int) {
        // When the version value from AppHelp reads as 10.0 or higher, captured photos are not
        // stored publicly; below that they are.
        if (AppHelp.getSystemVersion().toDouble() >= 10.0) {
            choicePhoto(act, choiceNum, requestCode, false)
        } else {
            choicePhoto(act, choiceNum, requestCode, true)
        }
    }

    /**
     * 根据最大选择数选择图片
     */
    private fun choicePhoto(act: Activity, choiceNum: Int, requestCode: Int, isPublic: Boolean) {
        // The selection comes back to act's result callback under requestCode, with at most
        // choiceNum images.
        Matisse.from(act)
            .choose(MimeType.ofImage(), false) //图片类型
            .countable(true) //true:选中后显示数字;false:选中后显示对号
            .captureStrategy(CaptureStrategy(isPublic, AUTHORITY))
            .capture(true)
            .maxSelectable(choiceNum) //可选的最大数
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.85f) //图片显示占屏幕的比例
            .imageEngine(MineGlideEngine())
            .theme(R.style.Matisse_Dracula) //主题
            .forResult(requestCode)
    }

    /**
     * 获取View的图片，api26以下从缓存中获取图片
     */
    fun getViewToBitmap(act:Activity,view: View): Bitmap {
        val bitmap: Bitmap
        // PixelCopy reads the window surface, so the view's rectangle in window coordinates is
        // copied. The copy runs asynchronously, so this waits until its listener reports on a
        // thread of its own.
        if(Build.VERSION.SDK_INT >= 26){//用PixelCopy兼容api26以上
            val locations = IntArray(2)
            view.getLocationInWindow(locations)
            // The view must already have a non-zero size, because createBitmap rejects a zero
            // width or height.
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888, true)
            val copied = CountDownLatch(1)
            val listenerThread = HandlerThread("PixelCopy").apply { start() }
            PixelCopy.request(act.window, Rect(locations[0], locations[1],
                locations[0] + view.width, locations[1] + view.height), bitmap,
                PixelCopy.OnPixelCopyFinishedListener { copied.countDown() }, Handler(listenerThread.looper))
            // Blocks the calling thread until the listener fires; because the listener runs on
            // listenerThread, waiting on the main thread does not stop the callback from arriving.
            copied.await()
            // quitSafely lets the thread handle pending messages before it stops.
            listenerThread.quitSafely()
        }

        else{// api <26
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()
            // Measuring with EXACTLY at the current size and laying out at the current position
            // keeps the view's geometry and makes the cache match measuredWidth and
            // measuredHeight.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY)
            )
            view.layout(view.x.toInt(), view.y.toInt(), view.x.toInt()+ view.measuredWidth, view.y.toInt()+ view.measuredHeight)
            // The region is cut from the cache before the cache is disabled and destroyed below.
            bitmap = Bitmap.createBitmap(view.drawingCache, 0, 0, view.measuredWidth, view.measuredHeight)
            view.isDrawingCacheEnabled = false
            view.destroyDrawingCache()
        }
        return bitmap
    }
}
