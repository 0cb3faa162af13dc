/*
 * Prepares requests for the content API by appending the API key string resource to the URL path
 * and setting the Accept header to application/json. It also switches a ws or wss URL to http or
 * https before the request proceeds.
 */
package com.siemens.sdk.flow.repository.service

import android.content.Context
import com.siemens.sdk.flow.R
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ContentInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Request customization: add request headers
        val requestBuilder: Request.Builder = original.newBuilder()
        val newUrl = original.url.newBuilder()
            .addPathSegments(context.resources.getString(R.string.setting_trm_api_key))
            .build()
        requestBuilder.header("Accept", "application/json")
        val request = requestBuilder.build()

        val strUrl = newUrl.toString()

        val finalUrl = when {
            strUrl.startsWith("ws:", true) -> "http:" + strUrl.substring(3)
            strUrl.startsWith("wss:", true) -> "https:" + strUrl.substring(4)
            else -> strUrl
        }

        val hasApiInPath = finalUrl.toHttpUrl()

        // The rewritten URL is set on the request that already carries the Accept header.
        val req = request.newBuilder().url(hasApiInPath).build()

        return chain.proceed(req)
    }
}
