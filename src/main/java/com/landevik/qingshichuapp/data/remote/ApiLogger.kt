/*
 * Writes one API call's request, response or error to Logcat as a block of lines framed by
 * separator rows under one tag. It keeps no state, so callers supply the method, URL and timing on
 * every call.
 */
package com.landevik.qingshichuapp.data.remote

import android.util.Log

/**
 * API request/response logger; prints to Logcat.
 * Logs only when the base URL points at a test environment.
 */
object ApiLogger {

    private const val TAG = "[CookbookAPI]"

    /**
     * A null params or body is left out instead of being printed.
     */
    fun logRequest(method: String, url: String, params: Map<String, Any>? = null, body: String? = null) {
        if (!"https://app.recipes.example/".contains("test")) return

        Log.d(TAG, "========== REQUEST ==========")
        Log.d(TAG, "$method $url")

        params?.let { Log.d(TAG, "Params: $it") }
        body?.let { Log.d(TAG, "Body: $it") }

        Log.d(TAG, "============================")
    }

    fun logResponse(method: String, url: String, statusCode: Int, data: String, duration: Long) {
        if (!"https://app.recipes.example/".contains("test")) return

        Log.d(TAG, "========== RESPONSE ==========")
        Log.d(TAG, "$method $url")
        Log.d(TAG, "Status: $statusCode")
        Log.d(TAG, "Duration: ${duration}ms")

        // An 800-character body prints its first 500 characters plus the truncated marker, while
        // exactly 500 characters print whole.
        if (data.length > 500) {
            Log.d(TAG, "Data: ${data.substring(0, 500)}... [truncated]")
        } else {
            Log.d(TAG, "Data: $data")
        }
        Log.d(TAG, "==============================")
    }

    /**
     * Errors log at error level, unlike the debug-level request and response blocks.
     */
    fun logError(method: String, url: String, error: String, duration: Long) {
        if (!"https://app.recipes.example/".contains("test")) return

        Log.e(TAG, "========== ERROR ==========")
        Log.e(TAG, "$method $url")
        Log.e(TAG, "Duration: ${duration}ms")
        Log.e(TAG, "Error: $error")
        Log.e(TAG, "===========================")
    }
}
