/*
 * Reads the status, result and memo entries from the auth map, then splits the result string into
 * key-value pairs to pick out the auth code and the result code.
 */
package com.melmeren.tk.common.net.entity

/**
 * The map that AuthTask.authV2 returns, read into its parts. resultStatus "9000" is success; the
 * auth code comes from the "auth_code" pair of the result string ("k1=v1&k2=v2"). With
 * removeBrackets the quotes around the values are dropped.
 */
class AlipayAuthResult(rawResult: Map<String, String>?, removeBrackets: Boolean) {
    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null
    var resultCode: String? = null
    var authCode: String = ""

    init {
        // Other keys are ignored; a null map leaves every nullable field null and authCode empty.
        rawResult?.forEach { (key, value) ->
            when (key) {
                "resultStatus" -> resultStatus = value
                "result" -> result = value
                "memo" -> memo = value
            }
        }
        result?.split("&")?.forEach { pair ->
            val i = pair.indexOf('=')
            // Pairs without '=' or with an empty key are skipped, and a value keeps any later '='
            // characters.
            if (i > 0) {
                val key = pair.substring(0, i)
                var value = pair.substring(i + 1)
                // With removeBrackets, auth_code="abc" gives abc; only one quote is removed at
                // each end.
                if (removeBrackets) value = value.removePrefix("\"").removeSuffix("\"")
                when (key) {
                    "auth_code" -> authCode = value
                    "result_code" -> resultCode = value
                }
            }
        }
    }
}
