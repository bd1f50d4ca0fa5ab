/*
 * Converts between JSON strings and Kotlin objects through one shared Moshi instance that reflects
 * over Kotlin classes. The reified inline functions build the target Type from an anonymous Gson
 * TypeToken subclass, while the non-inline ones take a Type from the caller. Both paths end in
 * moshi.adapter.
 */
package app.util

import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

object JsonHelper2 {

    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    inline fun <reified T> fromJson2(json: String?): T? {
        // A null input returns null without building an adapter.
        json ?: return null
        return moshi.adapter<T>(object : TypeToken<T>() {}.type).fromJson(json)
    }

    fun <T> fromJsonAs(json: String?, type: Type): T? {
        return if (json == null) {
            null
        } else {
            val adapter = adapter<T>(type)
            adapter.fromJson(json)
        }
    }

    inline fun <reified T> typeAdapter(): JsonAdapter<T> {
        return moshi.adapter<T>(object : TypeToken<T>() {}.type)
    }

    fun <T> adapter(type: Type): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    inline fun <reified T> toJson(t: T): String {
        val adapter = moshi.adapter<T>(object : TypeToken<T>() {}.type)
        // A null serializer result becomes an empty string.
        return adapter.toJson(t) ?: ""
    }
}
