/*
 * Loads emoji entries once, on first access to EmojiManager, by SAX-parsing an XML asset. Only
 * entries inside the Catalog titled default are kept. Their text is then exposed by index,
 * together with a compiled pattern for bracketed tokens. EmojiXmlParser adds to the shared emojis
 * list while parsing, tagging each entry with the Catalog title it saw last.
 */
package app.user

import android.content.Context
import android.util.Xml
import com.melmeren.tk.common.base.BaseApplication
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern
import org.xml.sax.Attributes
import org.xml.sax.SAXException
import org.xml.sax.helpers.DefaultHandler

/**
 * 表情管理器。
 *
 * 初始化时从 assets/emoji/new_emoji.xml 加载默认分类的表情条目，
 * 并编译正则表达式 \[[^\[]{1,10}\] 用于匹配 [表情] 格式标记。
 * 提供访问表情数量、指定索引的文本及匹配模式的接口。
 */
object EmojiManager {
    private var emojis = mutableListOf<EmojiEntry>()
    private var pattern: Pattern? = null
    private const val ASSET_DIR = "emoji/"

    class EmojiEntry(var text: String, var assetPath: String)

    /**
     * Runs on first access to the object and loads through the context returned by
     * BaseApplication.getInstance().
     */
    init {
        loadEmojis(BaseApplication.getInstance(), "${ASSET_DIR}new_emoji.xml")
        pattern = compilePattern()
    }

    fun getEmojiCount(): Int = emojis.size

    fun getEmojiText(index: Int): String? =
        emojis.getOrNull(index)?.text

    /**
     * Gives the same result as getEmojiText, returning null for any index outside the list.
     */
    fun getEmojiTextAt(index: Int): String? =
        if (index in emojis.indices) emojis[index].text else null

    fun getPattern(): Pattern? = pattern

    /**
     * 从 assets 加载表情定义。
     */
    private fun loadEmojis(context: Context, xmlPath: String) {
        EmojiXmlParser().loadFromAsset(context, xmlPath)
    }

    private fun compilePattern(): Pattern {
        return Pattern.compile(defaultPatternString())
    }

    /**
     * For example, in hi[smile] the match is [smile], while [] or a body longer than ten
     * characters does not match. In [a[b] only [b] matches, because a body may not contain [.
     */
    private fun defaultPatternString(): String {
        // [xxx] 格式，中间为 1 到 10 个不含 [ 的字符
        return "\\[[^\\[]{1,10}\\]"
    }

    /**
     * 简单的 XML 解析器，用于解析表情资源文件。
     */
    private class EmojiXmlParser : DefaultHandler() {
        /**
         * Holds the Title of the latest Catalog element, so each e element is judged by the
         * catalog opened before it.
         */
        private var catalogTitle = ""

        /**
         * Missing assets and parse errors are printed, and any entries added before the error
         * stay. The stream is closed in every case.
         */
        fun loadFromAsset(context: Context, xmlPath: String?) {
            var stream: InputStream? = null
            try {
                stream = context.assets.open(xmlPath!!)
                Xml.parse(stream, Xml.Encoding.UTF_8, this)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: SAXException) {
                e.printStackTrace()
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        @Throws(SAXException::class)
        override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
            when {
                "Catalog" == localName -> {
                    catalogTitle = attributes.getValue(uri, "Title")
                }
                "e" == localName -> {
                    val text = attributes.getValue(uri, "text")
                    // The text serves as both the display text and the asset path.
                    val entry = EmojiEntry(text, text)
                    // 只收集默认目录
                    if (catalogTitle == "default") {
                        emojis.add(entry)
                    }
                }
            }
        }
    }

}
