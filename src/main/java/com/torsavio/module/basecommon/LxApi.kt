/*
 * Declares the driver app's HTTP endpoints for Retrofit, which builds the implementation. Callers
 * get one from LxHttpUtil.create(LxApi::class.java) and pass the returned Call to LxHttpUtil.exec,
 * as WalletPresenter, ConfigHelper and CheckOrderStatusIntentService do. A method only builds a
 * Call, and nothing is sent until that Call runs. All replies but the TTS list are wrapped in
 * BaseResponse.
 */
package com.torsavio.module.basecommon

import com.torsavio.module.basecommon.entity.MessageEntity
import com.torsavio.module.basecommon.request.UpdateDriverClientRequest
import com.torsavio.module.basecommon.request.WorkStatusRequest
import com.torsavio.module.basecommon.response.AdResponse
import com.torsavio.module.basecommon.response.DriverWorkStatusResponse
import com.torsavio.module.basecommon.response.HealthReportRuleResponse
import com.torsavio.module.basecommon.response.NavigationEnableResponse
import com.torsavio.module.basecommon.response.OssTtsBean
import com.torsavio.module.basecommon.response.StsResponse
import com.torsavio.module.basecommon.response.TiredTipsResponse
import com.torsavio.module.basecommon.response.TodaySummaryResponse
import com.torsavio.module.basecommon.response.TtsConfigResponse
import com.torsavio.module.basecommon.response.WorkStatusResponse
import com.torsavio.module.basecommon.response.driver.QueryToolsResponse
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.torsavio.module.basecommon.response.wallet.AccountData
import com.venus.library.baselibrary.http.BaseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The driver API.
 */
interface LxApi {
    @GET
    fun downloadOssTtsConfig(@Url url: String): Call<List<OssTtsBean>>?

    @GET("driver/navigation/enable")
    fun queryNavigationEnableState(@Query("cityCode") cityCode: String): Call<BaseResponse<NavigationEnableResponse>>

    @GET("driver/health/rule")
    fun queryHealthReportRule(): Call<BaseResponse<HealthReportRuleResponse>>

    /**
     * Paged list in which page and size go out as query parameters. For example, getMessageList(1,
     * 20) requests message/list?page=1&size=20.
     */
    @GET("message/list")
    fun getMessageList(@Query("page") page: Int, @Query("size") size: Int): Call<BaseResponse<List<MessageEntity>>>

    @GET("driver/summary/today")
    fun getTodaySummary(): Call<BaseResponse<TodaySummaryResponse>>

    /**
     * CheckOrderStatusIntentService reads status, orderNo and orderStatus from this reply to match
     * the order being served against the server.
     */
    @GET("driver/work/status")
    fun queryDriverWorkStatus(): Call<BaseResponse<DriverWorkStatusResponse>>

    @GET("order/current")
    fun currentOrders(): Call<BaseResponse<OrderEntity>>

    @GET("config/tts")
    fun ttsConfig(): Call<BaseResponse<TtsConfigResponse>>

    @GET("ads")
    fun getAds(@Query("type") type: Int): Call<BaseResponse<List<AdResponse>>>

    @GET("driver/tired")
    fun queryDriverTired(): Call<BaseResponse<TiredTipsResponse>>

    @GET("driver/tools")
    fun queryTools(): Call<BaseResponse<List<QueryToolsResponse>>>

    @POST("driver/clientId")
    fun updateDriverClientId(@Body request: UpdateDriverClientRequest): Call<BaseResponse<Any>>

    /**
     * Shares its path with queryDriverWorkStatus: the GET reads the status and this POST changes
     * it.
     */
    @POST("driver/work/status")
    fun updateWorkStatus(@Body request: WorkStatusRequest): Call<BaseResponse<WorkStatusResponse>>

    @GET("wallet/withdraw/enable")
    fun queryIsWithdraw(): Call<BaseResponse<Boolean>>

    /**
     * ConfigHelper.updateSts stores the bucketName from this reply.
     */
    @GET("config/sts")
    fun getSts(): Call<BaseResponse<StsResponse>>

    /**
     * WalletPresenter hands the AccountData from this reply to the wallet screen, and its sums are
     * in fen.
     */
    @GET("wallet/account")
    fun queryAccount(): Call<BaseResponse<AccountData>>
}
