/*
 * Limits text entry by a weighted length: each character in the CJK ideograph range counts 2, each
 * ASCII letter or digit counts 1, and anything else in the existing text counts 0. filter compares
 * that weight with maxLength and either keeps the input, cuts it to fit, or rejects it with a
 * toast that replaces the previous one.
 */
package app.maintenance

import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast
import app.util.ToastUtils
import ansh0.ehgo4.ex1k8.MainApplication
import java.util.regex.Pattern

class TextLengthFilter(private val maxLength: Int, private val context: MainApplication) : InputFilter {

    private val chinesePattern = Pattern.compile("[\u4e00-\u9fa5]+")

    private val alphanumPattern = Pattern.compile("[a-zA-Z0-9]+")

    private var toast: Toast? = null

    /**
     * 计算所有字符的权重和
     */
    private fun Spanned.countWeight() = indices.sumOf {
        var weight = 0
        if (chinesePattern.matcher(subSequence(it, it + 1)).find()) {
            weight += 2
        }
        if (alphanumPattern.matcher(subSequence(it, it + 1)).find()) {
            weight += 1
        }
        weight
    }

    private fun showTooLongToast() {
        toast?.cancel()
        toast = ToastUtils.showToast(context, "输入内容过长", Toast.LENGTH_SHORT)
    }

    override fun filter(source: CharSequence, start: Int, end: Int,
                        dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // When source is longer than dest, only its tail past dest.length is treated as new text.
        if (source.length > dest.length) {
            val curLen = dest.countWeight()
            val nextPart = source.subSequence(dest.length, source.length)
            // New text counts by length, not weight: two per character if it holds any ideograph,
            // else one. Returning null keeps the input, and an empty string drops it.
            if (chinesePattern.matcher(nextPart.toString()).find()) {
                return if (curLen >= maxLength) {
                    showTooLongToast()
                    // 取消新增字符
                    ""
                } else if (curLen + nextPart.length * 2 > maxLength) {
                    // 减去已输入的文本长度，加上最后一次允许的输入
                    var tempLen = (maxLength - curLen) / 2
                    // With maxLength 10 and curLen 8, (10 - 8) / 2 = 1, so one ideograph
                    // is added.
                    if (tempLen < 0) tempLen = 0
                    nextPart.subSequence(0, tempLen)
                } else null
            } else {
                return if (curLen >= maxLength) {
                    showTooLongToast()
                    ""
                } else if (curLen + nextPart.length > maxLength) {
                    // With maxLength 10 and a weight of 7, adding "abcde" keeps "abc"; cutting
                    // does not show the toast.
                    nextPart.subSequence(0, maxLength - curLen)
                } else null
            }
        } else {
            // Otherwise the whole source is new text and the same rules apply to it.
            val curLen = dest.countWeight()
            if (chinesePattern.matcher(source.toString()).find()) {
                return if (curLen >= maxLength) {
                    showTooLongToast()
                    // 取消新增字符
                    ""
                } else if (curLen + source.length * 2 > maxLength) {
                    // 减去已输入的文本长度，加上最后一次允许的输入
                    var tempLen = (maxLength - curLen) / 2
                    if (tempLen < 0) tempLen = 0
                    source.subSequence(0, tempLen)
                } else null
            } else {
                return if (curLen >= maxLength) {
                    showTooLongToast()
                    ""
                } else if (curLen + source.length > maxLength) {
                    source.subSequence(0, maxLength - curLen)
                } else null
            }
        }
    }
}
