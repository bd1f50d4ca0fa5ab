/*
 * Builds a new SAX reader on each call and hands the caller's ContentHandler all of its events;
 * parse errors reach the caller as the JDK reader throws them.
 */
package testsupport

import android.util.Xml
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.xml.sax.ContentHandler
import org.xml.sax.InputSource
import java.io.InputStream
import javax.xml.parsers.SAXParserFactory

/**
 * Host part, registered in robolectric.properties: Android's Xml.parse(InputStream, Encoding,
 * ContentHandler) runs on the platform's native Expat library, which Robolectric's android-all
 * lacks; here the JDK's namespace-aware SAX parser does that work (the app's EmojiManager reads its
 * emoji list with it).
 */
@Implements(Xml::class)
class ShadowXmlParse {
    companion object {
        @JvmStatic
        @Implementation
        fun parse(input: InputStream, encoding: Xml.Encoding, handler: ContentHandler) {
            val reader = SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().xmlReader
            reader.contentHandler = handler
            // Android's Encoding names use underscores, so UTF_8 becomes UTF-8 and ISO_8859_1
            // becomes ISO-8859-1, which are names the JDK parser accepts.
            reader.parse(InputSource(input).apply { this.encoding = encoding.name.replace('_', '-') })
        }
    }
}
