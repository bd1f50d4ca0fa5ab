/*
 * Keeps a singleton that caches one Retrofit per base URL. createService either reuses the cached
 * instance or builds one with a new OkHttpClient and the shared Gson converter, then creates the
 * API proxy. Each client runs interceptors for logging, auth headers and retries.
 */
package app.net

import app.json.GsonProvider
import app.network.AuthHeaderInterceptor
import app.network.RetryInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import app.converter.ConverterFactoryProvider

// ==================== Retrofit 管理器 ====================
class RetrofitManager private constructor() {

    private object SingletonHolder {
        val instance: RetrofitManager = RetrofitManager()
    }

    private val retrofits: MutableMap<String, Retrofit> = mutableMapOf()

    fun <ApiService> createService(baseUrl: String, apiService: Class<ApiService>): ApiService {
        // A cache hit skips building. Two services on the same base URL therefore share one
        // Retrofit and one client, fixed at first use.
        return if (retrofits.isNotEmpty() && retrofits.containsKey(baseUrl)) {
            retrofits[baseUrl]
        } else {
            Retrofit.Builder()
                .client(createHttpClient())
                .addConverterFactory(ConverterFactoryProvider.create(converterFactory))
                .baseUrl(baseUrl)
                .build().also {
                    retrofits[baseUrl] = it
                }
        }!!.create(apiService)
    }

    /**
     * Each call builds a separate client. Interceptors run in the order added: logging, then auth,
     * then retry. Retry is set to 3 attempts 1000 ms apart, on top of OkHttp's own
     * connection-failure retry.
     */
    fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(createLoggingInterceptor())
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(RetryInterceptor(retryInterval = 1000L, maxRetryTimes = 3))
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // With level NONE, the logging interceptor logs nothing.
            this.level = HttpLoggingInterceptor.Level.NONE
        }
    }

    companion object {
        /**
         * This single Gson instance is handed to every Retrofit's converter.
         */
        val converterFactory = GsonProvider.getGson()

        val INSTANCE: RetrofitManager = SingletonHolder.instance

    }
}
