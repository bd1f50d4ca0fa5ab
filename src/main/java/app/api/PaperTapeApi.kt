/*
 * Declares the endpoints for creating, fetching and replying to paper tapes, and for the count of
 * free reads.
 */
package app.api

import com.melmeren.tk.common.net.entity.BaseRequest
import com.melmeren.tk.common.net.entity.TipsCountBean
import com.melmeren.tk.common.net.entity.TipsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface PaperTapeApi {

    @POST("/paperTape/createPaperTape")
    suspend fun createPaperTape(@Body request: BaseRequest): Any

    /**
     * Each map entry becomes a query parameter. Retrofit rejects null values in a QueryMap, so
     * callers must leave out any key they have no value for.
     */
    @GET("/paperTape/getPaperTape")
    suspend fun getPaperTape(@QueryMap map: MutableMap<String, Any?>): TipsResponse

    @POST("/paperTape/replyPaperTape")
    suspend fun replyPaperTape(@Body request: BaseRequest): Any

    /**
     * 获取渭贴免费拆阅次数
     */
    @GET("/paperTape/getFreePaperTapeNum")
    suspend fun getFreePaperTapeNum(): TipsCountBean

}
