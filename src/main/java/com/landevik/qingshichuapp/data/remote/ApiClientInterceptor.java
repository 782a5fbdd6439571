/*
 * Plugs into the OkHttp interceptor chain and hands the whole chain to ApiClient.attachAuthHeader,
 * returning whatever response that call yields.
 */
package com.landevik.qingshichuapp.data.remote;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Delegates each intercepted request to ApiClient. */
public final class ApiClientInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return ApiClient.attachAuthHeader(chain);
    }
}
