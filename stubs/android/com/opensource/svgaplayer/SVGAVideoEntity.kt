// Stand-in for SVGAPlayer's SVGAVideoEntity (SVGAPlayer-Android, not served by Maven Central): a
// parsed animation's size, frame rate and frame count. parse() reads them from the file's header:
// the movie params of a 2.x file (zlib-deflated protobuf) or movie.spec of a 1.x file (zip).
// Images and sprites are not read; nothing renders them.
package com.opensource.svgaplayer

import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

class SVGAVideoEntity(val width: Double, val height: Double, val FPS: Int, val frames: Int) {

    companion object {
        fun parse(bytes: ByteArray): SVGAVideoEntity {
            if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
                ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                    while (true) {
                        val entry = zip.nextEntry ?: break
                        if (entry.name == "movie.spec") {
                            val movie = JSONObject(String(zip.readBytes())).getJSONObject("movie")
                            val viewBox = movie.optJSONObject("viewBox")
                            return SVGAVideoEntity(viewBox?.optDouble("width") ?: 0.0, viewBox?.optDouble("height") ?: 0.0,
                                movie.optInt("fps", 20), movie.optInt("frames", 0))
                        }
                    }
                }
                throw IllegalArgumentException("no movie.spec in the SVGA file")
            }
            val params = Proto(inflate(bytes)).field(2) ?: throw IllegalArgumentException("no movie params")
            val p = Proto(params)
            return SVGAVideoEntity(p.float(1).toDouble(), p.float(2).toDouble(), p.int(3, 20), p.int(4, 0))
        }

        private fun inflate(bytes: ByteArray): ByteArray {
            val inflater = Inflater()
            inflater.setInput(bytes)
            val out = java.io.ByteArrayOutputStream()
            val buffer = ByteArray(8192)
            while (!inflater.finished()) {
                val n = inflater.inflate(buffer)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw IllegalArgumentException("not an SVGA file")
                }
                out.write(buffer, 0, n)
            }
            inflater.end()
            return out.toByteArray()
        }
    }

    /** Reads the top-level fields of a protobuf message. */
    private class Proto(private val data: ByteArray) {
        private val varints = HashMap<Int, Long>()
        private val fixed32 = HashMap<Int, Int>()
        private val bytes = HashMap<Int, ByteArray>()

        init {
            var pos = 0
            fun varint(): Long {
                var result = 0L
                var shift = 0
                while (true) {
                    val b = data[pos++].toInt()
                    result = result or ((b and 0x7f).toLong() shl shift)
                    if (b and 0x80 == 0) return result
                    shift += 7
                }
            }
            while (pos < data.size) {
                val key = varint()
                val field = (key ushr 3).toInt()
                when ((key and 7).toInt()) {
                    0 -> varints[field] = varint()
                    1 -> pos += 8
                    2 -> {
                        val len = varint().toInt()
                        bytes[field] = data.copyOfRange(pos, pos + len)
                        pos += len
                    }
                    5 -> {
                        fixed32[field] = (data[pos].toInt() and 0xff) or ((data[pos + 1].toInt() and 0xff) shl 8) or
                            ((data[pos + 2].toInt() and 0xff) shl 16) or ((data[pos + 3].toInt() and 0xff) shl 24)
                        pos += 4
                    }
                    else -> throw IllegalArgumentException("bad protobuf wire type")
                }
            }
        }

        fun field(number: Int): ByteArray? = bytes[number]
        fun float(number: Int): Float = fixed32[number]?.let { java.lang.Float.intBitsToFloat(it) } ?: 0f
        fun int(number: Int, default: Int): Int = varints[number]?.toInt() ?: default
    }
}
