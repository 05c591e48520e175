package com.bumptech.glide

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File

/**
 * The app's own QR-code and path helpers (not part of Glide).
 */
object g_2 {
    /** A size x size QR code of text, black on white. */
    @JvmStatic
    fun G(size: Int, text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    /** The absolute path of file, or "" for null. */
    @JvmStatic
    fun q0(file: File?): String = file?.absolutePath ?: ""
}
