package com.landevik.qingshichuapp.data.remote

import android.content.pm.ApplicationInfo
import android.util.Log
import com.landevik.qingshichuapp.FhkjApp
import com.landevik.qingshichuapp.data.local.UserManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * ApiClient — singleton HTTP client.
 * init() runs lazily from apiService if it has not been called yet.
 */
object ApiClient {

    // Only a debuggable build logs: the logged bodies hold codes, tokens and personal data
    private val ENABLE_LOG get() = (FhkjApp.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    private const val TAG = "[CookbookAPI]"
    private const val CONNECT_TIMEOUT = 30L
    private const val READ_TIMEOUT = 30L
    private const val WRITE_TIMEOUT = 30L

    private var _apiService: ApiService? = null
    private var _retrofit: Retrofit? = null

    val apiService: ApiService @Synchronized get() {
        if (_apiService == null) init()
        return _apiService!!
    }

    @Synchronized fun init() {
        // Once built, later calls keep the existing client; reInit() clears both fields so this
        // runs again.
        if (_retrofit != null) return

        // BODY level passes full request and response bodies to Log.d.
        val logging = HttpLoggingInterceptor { message -> logMessage(message) }.apply {
            level = HttpLoggingInterceptor.Level.BODY
            // Keep the bearer token out of the log output
            redactHeader("Authorization")
        }

        // The auth interceptor is added before logging, so logged requests carry the Authorization
        // header, which redaction then masks.
        val client = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor { chain -> attachAuthHeader(chain) }
            .apply {
                if (ENABLE_LOG) addInterceptor(logging)
            }
            .build()

        _retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("api.baseUrl", "https://app.recipes.example/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        _apiService = _retrofit!!.create(ApiService::class.java)
    }

    /** Runs an API call that returns its own Result (its callers are already on the IO dispatcher and catch errors). */
    suspend fun <T> safeApiCall(call: suspend () -> Result<T>): Result<T> = call()

    @Synchronized fun reInit() {
        _retrofit = null
        _apiService = null
        init()
    }

    // -- Interceptor: auto-inject Authorization header --

    @JvmStatic fun attachAuthHeader(chain: Interceptor.Chain): Response {
        val req = chain.request()
        // The token is read on every request, so login or logout takes effect without reInit().
        val token = UserManager.getToken()
        // An empty token sends no Authorization header; Content-Type is still forced on every
        // request.
        val newRequest = if (token.isNotEmpty()) {
            req.newBuilder()
                .header("Authorization", "Bearer $token")
                .header("Content-Type", "application/json")
                .method(req.method, req.body)
                .build()
        } else {
            req.newBuilder()
                .header("Content-Type", "application/json")
                .method(req.method, req.body)
                .build()
        }
        return chain.proceed(newRequest)
    }

    @JvmStatic fun logMessage(str: String) {
        Log.d(TAG, str)
    }
}
