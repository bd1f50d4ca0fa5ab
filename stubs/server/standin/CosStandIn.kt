// COS part of the stand-in backend: stands in for Tencent Cloud Object Storage (the COS client
// stand-in in stubs/android/com/tencent/cos/xml uploads here). The backend issues temporary upload
// credentials with issueUploadToken() (what GET /tecent/uploadtoken returns); uploads carrying a
// live session token are kept in memory and served back by GET at the URL the upload returns.
package standin

import java.util.Base64
import java.util.UUID

class CosStandIn(private val server: StandInServer, val bucket: String = "tk-standin-1250000000", val region: String = "ap-standin") {
    /** The fields the app's UploadTokenResponse reads; times in seconds. */
    data class UploadToken(
        val region: String,
        val bucket: String,
        val tmpSecretId: String,
        val tmpSecretKey: String,
        val sessionToken: String,
        val startTime: Long,
        val expiredTime: Long,
    )

    private val lock = Any()
    private val tokens = HashMap<String, UploadToken>()
    private val objects = HashMap<String, ByteArray>()

    init {
        // Body: the file's bytes in Base64 (the server core reads bodies as text).
        server.route("PUT", "/cos/object") { c ->
            val token = synchronized(lock) { tokens[c.exchange.requestHeaders.getFirst("x-cos-security-token")] }
            val now = System.currentTimeMillis() / 1000
            if (token == null || token.tmpSecretId != c.exchange.requestHeaders.getFirst("x-cos-secret-id") || now > token.expiredTime) {
                throw ApiError(403, "AccessDenied: invalid or expired credentials")
            }
            if (c.param("bucket") != token.bucket) throw ApiError(404, "NoSuchBucket: ${c.param("bucket")}")
            val key = normalize(c.param("key") ?: throw ApiError(400, "no key"))
            val bytes = Base64.getDecoder().decode(c.body.trim())
            synchronized(lock) { objects[key] = bytes }
            mapOf("accessUrl" to urlOf(key), "size" to bytes.size)
        }
        server.route("GET", "/cos/object") { c ->
            val bytes = synchronized(lock) { objects[normalize(c.param("key") ?: "")] } ?: throw ApiError(404, "NoSuchKey")
            Reply(200, "application/octet-stream", bytes)
        }
    }

    /** New temporary credentials, valid for [seconds]. */
    fun issueUploadToken(seconds: Long = 1800): UploadToken {
        val now = System.currentTimeMillis() / 1000
        val t = UploadToken(region, bucket, "AKID" + UUID.randomUUID().toString().replace("-", ""),
            UUID.randomUUID().toString().replace("-", ""), UUID.randomUUID().toString(), now, now + seconds)
        synchronized(lock) { tokens[t.sessionToken] = t }
        return t
    }

    /** The URL of an uploaded object, e.g. for the path "/app/android/..." that the app keeps. */
    fun urlOf(path: String): String = "${server.baseUrl}/cos/object?key=${normalize(path)}"

    /** The bytes stored under [path], or null. */
    fun bytesOf(path: String): ByteArray? = synchronized(lock) { objects[normalize(path)] }

    private fun normalize(key: String) = if (key.startsWith("/")) key else "/$key"
}
