// Stand-in for the maker's HTTP library (not served by any registry): builds the Retrofit API
// against EnvConfigManager's base URL (absolute URLs are sent there too) and runs calls,
// handing the result to the main thread.
package com.venus.library.baselibrary.http

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.venus.library.baselibrary.config.EnvConfigManager
import com.venus.library.util.storage.SPUtil
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object LxHttpUtil {

    /** One Retrofit per base URL, so the services share one client and its connections. */
    private var retrofit: Retrofit? = null

    @JvmStatic
    @Synchronized
    fun <T> create(service: Class<T>): T {
        val base = HttpUrl.get(EnvConfigManager.getApiBaseUrl())
        val cached = retrofit?.takeIf { it.baseUrl() == base }
        return (cached ?: Retrofit.Builder().baseUrl(base).client(OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url().newBuilder()
                .scheme(base.scheme()).host(base.host()).port(base.port()).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(MoshiConverterFactory.create(SPUtil.moshi))
            .build().also { retrofit = it }).create(service)
    }

    /**
     * Runs the call. Code 0 hands data to successListener, another code an ApiError to
     * apiErrorListener, a failed request its message to errorListener. With canCancel, results
     * that arrive after owner is destroyed are dropped.
     */
    @JvmStatic
    fun <T> exec(
        call: Call<BaseResponse<T>>,
        owner: LifecycleOwner?,
        canCancel: Boolean = true,
        successListener: (T?) -> Unit,
        errorListener: (String) -> Unit = {},
        apiErrorListener: (ApiError) -> Unit = {}
    ) {
        call.enqueue(object : Callback<BaseResponse<T>> {
            private fun gone() = canCancel && owner?.lifecycle?.currentState == Lifecycle.State.DESTROYED

            override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                if (gone()) return
                val body = response.body()
                when {
                    body == null -> errorListener("HTTP ${response.code()}")
                    body.code == 0 -> successListener(body.data)
                    else -> apiErrorListener(ApiError(body.code, body.msg))
                }
            }

            override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                if (gone()) return
                errorListener(t.message ?: t.toString())
            }
        })
    }
}
