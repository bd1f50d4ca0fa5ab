/*
 * Text helpers for abbreviating counts, masking a range with asterisks, MD5 hex digests and
 * file-size text. md5 calls Md5Util.digest, which hashes the text's UTF-8 bytes with a new
 * MessageDigest on each call and turns the 16-byte result into 32 lowercase hex characters through
 * toHex; md5Short keeps the 16 characters from index 8 up to index 24. formatFileSize2 hands the
 * size to Android's Formatter.formatFileSize.
 */
package app.util

import android.content.Context
import android.text.format.Formatter
import java.io.UnsupportedEncodingException
import java.math.RoundingMode
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat

@Suppress("SpellCheckingInspection")
class NumberFormatter {
    companion object {

        /**
         * 一万以下原样显示，一万及以上以 万（w）为单位，保留一位小数（直接舍去）
         */
        fun formatCount(count: Long): String {
            // 9999 gives "9999", while 12345 becomes 1.2345 and is shown as "1.2w"; 15999 gives
            // "1.5w" because RoundingMode.DOWN drops the rest.
            return if (count < 10000L) {
                count.toString()
            } else {
                // "#.0" always shows one decimal digit, so 10000 gives "1.0w".
                val format = DecimalFormat("#.0")
                format.roundingMode = RoundingMode.DOWN
                format.format(count / 10000.0) + "w"
            }
        }

        /**
         * 用 * 替换指定区间的文本
         *
         * @param data      要隐藏的文本数据
         * @param headIndex 要隐藏文本的头部位置
         * @param tailIndex 要隐藏文本的尾部位置
         * @return 剔除 头部位置->尾部位置(闭区间)之间 的文本  然后用 * 表示
         */
        fun maskText(data: String, headIndex: Int, tailIndex: Int): String {
            var result = data
            // If the guard fails, the text comes back unchanged. Example: "13812345678" with 3 and
            // 6 gives "138****5678". Negative indexes, or headIndex above tailIndex + 1, pass the
            // guard but make replaceRange throw.
            if (data.length >= headIndex && data.length > tailIndex) {
                // The range is inclusive, so 3 to 6 needs 4 asterisks.
                val length = tailIndex - headIndex + 1
                val asteriskBuilder = StringBuilder()
                for (i in 0 until length) {
                    asteriskBuilder.append("*")
                }
                // Only the characters from headIndex to tailIndex are swapped, not other
                // occurrences of the same text.
                result = data.replaceRange(headIndex, tailIndex + 1, asteriskBuilder.toString())
            }
            return result
        }

        /**
         * md5 加密
         */
        @JvmStatic
        fun md5(data: String): String =
            Md5Util.digest(data)

        /**
         * md5 加密 数字+字母，取中间 16 位.
         *
         * @param data 要加密的数据
         * @return 加密之后的文本
         */
        fun md5Short(data: String): String =
            md5(data).substring(8, 24)

        /**
         * 格式化文件大小。Byte，KB, MB, GB, TB
         */
        fun formatFileSize2(context: Context?, sizeBytes: Long): String = Formatter.formatFileSize(context, sizeBytes)

        /**
         *  MD5 工具类
         */
        object Md5Util {

            // Lowercase table indexed by a 4-bit value from 0 to 15.
            @JvmField
            val HEX_DIGITS =
                charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

            fun toHex(bytes: ByteArray): CharArray {
                val length = bytes.size
                // Two characters per byte, so a 16-byte MD5 gives 32.
                val result = CharArray(length shl 1)
                var tmp: Int
                var i = 0
                var k = 0
                while (i < length) {
                    tmp = bytes[i].toInt()
                    // Read as (tmp and 0xf0) ushr 4; the mask drops the sign bits that toInt adds,
                    // so byte -1 gives "ff" and 0x3A gives "3a".
                    result[k++] = HEX_DIGITS[tmp and 0xf0 ushr 4]
                    result[k++] = HEX_DIGITS[tmp and 0x0f]
                    i++
                }
                return result
            }

            // charSet defaults to UTF-8, and @JvmOverloads gives Java callers a one-argument form.
            @JvmOverloads
            fun digest(text: String, charSet: String? = "UTF-8"): String {
                val messageDigest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    throw IllegalStateException("System doesn't support MD5 algorithm.")
                }
                // A null charSet skips update, so text is ignored and the digest covers no input.
                if (charSet != null) {
                    try {
                        messageDigest.update(text.toByteArray(Charset.forName(charSet)))
                    } catch (e: UnsupportedEncodingException) {
                        throw IllegalStateException("System doesn't support your  EncodingException.")
                    }
                }

                return String(messageDigest.digest().let { toHex(it) })
            }

            /**
             * md5 加密 数字+字母.
             *
             * @param data 要加密的数据
             * @return 加密之后的文本
             */
            fun md5Utf8(data: String): String =
                digest(data)

            /**
             * md5 加密 数字+字母.
             *
             * @param text 要加密的数据
             * @return 加密之后的文本
             */
            @JvmOverloads
            fun md5Text(text: String): String =
                digest(text)
        }
    }
}
