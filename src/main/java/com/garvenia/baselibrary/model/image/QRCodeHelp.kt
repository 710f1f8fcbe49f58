/*
 * Encodes a string as a QR code with ZXing, crops the blank margin with deleteWhite, and paints
 * set cells black and the others white into an ARGB bitmap. The bitmap's size comes from the crop,
 * not from the requested width and height.
 */
package com.garvenia.baselibrary.model.image

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

object QRCodeHelp {

    /**
     * 创建普通二维码(字符串)
     */
    fun createQRcode(url: String, width: Int, height: Int): Bitmap? {
        // An empty string returns null before any encoding.
        if (url.isEmpty()) {
            return null
        }
        val matrix = MultiFormatWriter().encode(
            url,
            BarcodeFormat.QR_CODE, width, height
        )
        //delete white space
        val matrix1 = deleteWhite(matrix)
        val width1 = matrix1.width
        val height1 = matrix1.height
        // Pixels are stored row by row, so cell (x, y) sits at index y * width1 + x; -0x1000000 is
        // opaque black and -0x1 is opaque white in ARGB.
        val pixels = IntArray(width1 * height1)
        for (y in 0 until height1) {
            for (x in 0 until width1) {
                if (matrix1[x, y]) {
                    pixels[y * width1 + x] = -0x1000000
                } else {
                    pixels[y * width1 + x] = -0x1
                }
            }
        }
        val bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width1, 0, 0, width1, height1)
        return bitmap
    }

    fun deleteWhite(matrix: BitMatrix): BitMatrix {
        // rec holds the left, top, width and height of the set bits; adding 1 makes the copy one
        // cell wider and taller, so a 200-wide rectangle at left 10 copies columns 10 to 210.
        val rec = matrix.enclosingRectangle
        val resWidth = rec[2] + 1
        val resHeight = rec[3] + 1
        val resMatrix = BitMatrix(resWidth, resHeight)
        resMatrix.clear()
        for (i in 0 until resWidth) {
            for (j in 0 until resHeight) {
                if (matrix[i + rec[0], j + rec[1]]) {
                    // The indexing syntax calls BitMatrix.set(i, j), which marks that cell.
                    resMatrix[i] = j
                }
            }
        }
        return resMatrix
    }
}
