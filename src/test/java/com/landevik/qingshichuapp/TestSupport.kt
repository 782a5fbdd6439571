package com.landevik.qingshichuapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landevik.qingshichuapp.data.remote.ApiClient
import com.landevik.qingshichuapp.data.remote.ApiService
import com.landevik.qingshichuapp.repository.AuthRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okio.Buffer
import retrofit2.Retrofit
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The stub server, started once per sandbox, and the waits that let the app's coroutines finish. */
object TestSupport {
    val server: StubServer by lazy { StubServer.start(0) }

    /** Points the app's ApiClient at the local stub server (the setting that ApiClient.init reads). */
    fun pointAppAtServer() {
        System.setProperty("api.baseUrl", server.baseUrl())
        ApiClient.reInit()
    }

    /**
     * Points the app at the stub and runs [hook] with each request's URL and body before it is sent,
     * so that a test can hold an answer back (sleep) or fail the request (throw an IOException).
     */
    fun onRequest(hook: (String) -> Unit) {
        pointAppAtServer()
        val field = { name: String -> ApiClient::class.java.getDeclaredField(name).apply { isAccessible = true } }
        val retrofit = field("_retrofit").get(null) as Retrofit
        val client = (retrofit.callFactory() as OkHttpClient).newBuilder().addInterceptor { chain ->
            hook("${chain.request().url} " + Buffer().also { chain.request().body?.writeTo(it) }.readUtf8())
            chain.proceed(chain.request())
        }.build()
        val hooked = retrofit.newBuilder().client(client).build()
        field("_retrofit").set(null, hooked)
        field("_apiService").set(null, hooked.create(ApiService::class.java))
    }

    /** Runs the main looper until [condition] holds, while network calls finish on their threads. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
            Thread.sleep(20)
        }
    }

    /**
     * Lets the calls and screen updates that a test started finish (no request running for a few rounds),
     * so that none of them lands in the next test's main looper.
     */
    fun finishCalls() {
        val retrofit = ApiClient::class.java.getDeclaredField("_retrofit").apply { isAccessible = true }
        val end = System.currentTimeMillis() + 10_000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val client = (retrofit.get(null) as Retrofit?)?.callFactory() as OkHttpClient?
            quiet = if ((client?.dispatcher?.runningCallsCount() ?: 0) == 0) quiet + 1 else 0
            Thread.sleep(20)
        }
    }

    /** The texts of the shown TextViews under [root], in layout order. */
    fun visibleTexts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() })
        root is ViewGroup -> (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first shown view with [id] under [root] (screens on the back stack keep their hidden views), or null. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> shown(root: View, id: Int): T? {
        if (root.id == id && root.isShown) return root as T
        if (root is ViewGroup) for (i in 0 until root.childCount) shown<T>(root.getChildAt(i), id)?.let { return it }
        return null
    }

    /** Logs [phone] in through the app's AuthRepository against the stub (send code → SMS inbox → login). */
    fun login(phone: String = "13800000000") = runBlocking {
        val repo = AuthRepository()
        repo.sendCode(phone).getOrThrow()
        repo.login(phone, server.sentCode(phone)).getOrThrow()
    }
}
