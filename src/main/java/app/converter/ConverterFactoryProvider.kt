/*
 * Turns each Retrofit response envelope into the method's declared type, and each request object
 * into UTF-8 JSON. A missing or null code counts as 0, meaning success; any other code throws
 * ApiException, with data decoded to the declared type when that works and null otherwise.
 */
package app.converter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** 服务端返回的业务错误（code 非 0）；[data] 为错误附带的数据（如银行卡校验的 showPosition），没有时为 null */
class ApiException(val code: Int, message: String?, val data: Any? = null) : RuntimeException(message)

/**
 * Retrofit 转换器：请求体用 Gson 写出；响应 {code, msg, data} 的 data 转成接口声明的类型；code 非 0 时抛出带着它的 [ApiException]
 */
object ConverterFactoryProvider {

    fun create(gson: Gson): Converter.Factory = object : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
            Converter<ResponseBody, Any> { body ->
                val root = body.use { JsonParser.parseString(it.string()).asJsonObject }
                val code = root.get("code")?.takeIf { !it.isJsonNull }?.asInt ?: 0
                val msg = root.get("msg")?.takeIf { !it.isJsonNull }?.asString
                val data: JsonElement? = root.get("data")?.takeIf { !it.isJsonNull }
                if (code != 0) throw ApiException(code, msg, data?.let { runCatching { gson.fromJson<Any>(it, type) }.getOrNull() })
                // With no data the result is still non-null: Unit for Any or Unit, an empty
                // collection for collection types, and otherwise the type built from an empty
                // object; for example, {"code":0} for a List gives [].
                when {
                    data != null -> gson.fromJson<Any>(data, type)
                    type == Any::class.java || type == Unit::class.java -> Unit
                    Collection::class.java.isAssignableFrom(TypeToken.get(type).rawType) -> gson.fromJson<Any>("[]", type)
                    else -> gson.fromJson<Any>("{}", type)
                }
            }

        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<*, RequestBody> = Converter<Any, RequestBody> { value ->
            gson.toJson(value, type).toRequestBody("application/json; charset=utf-8".toMediaType())
        }
    }
}
