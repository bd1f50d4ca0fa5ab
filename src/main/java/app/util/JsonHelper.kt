/*
 * Routes all JSON conversion through the Gson instance from GsonProvider.
 */
package app.util

import app.json.GsonProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * JSON 序列化入口，使用 GsonProvider 的容错 Gson
 */
object JsonHelper {
    fun gson(): Gson = GsonProvider.getGson()

    fun toJson(value: Any?): String = gson().toJson(value)

    /**
     * A null json string returns null without calling Gson.
     */
    fun <T> fromJson(json: String?, clazz: Class<T>?): T? = json?.let { gson().fromJson(it, clazz) }

    fun <T> fromJsonType(json: String?, type: Type?): T? = json?.let { gson().fromJson<T>(it, type) }
}

fun Any.toJson(): String = JsonHelper.toJson(this)

/**
 * The anonymous TypeToken keeps the full generic type, so toBean<List<String>>() yields a typed
 * list.
 */
inline fun <reified T> String.toBean(): T? = JsonHelper.fromJsonType(this, object : TypeToken<T>() {}.type)
