/*
 * Rewrites each request on its client by adding a user query parameter from Utils' random user id
 * and an apiKey parameter from a string resource, then sets the Accept header to application/json
 * before passing it on.
 */
package com.siemens.sdk.flow.repository.service

import android.content.Context
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.utils.Utils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Request customization: add request headers
        val requestBuilder: Request.Builder = original.newBuilder()

        // addQueryParameter appends rather than replaces, so a URL that already has these names
        // ends up with both values.
        val newUrl = original.url.newBuilder()
            .addQueryParameter("user",Utils.getInstance().getRandomUserId())
            .addQueryParameter("apiKey",context.resources.getString(R.string.setting_trm_api_key))
            .build()
        requestBuilder.header("Accept", "application/json")
            .url(newUrl)

        val request = requestBuilder.build()

        return chain.proceed(request)
    }
}
