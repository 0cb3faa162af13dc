/*
 * Sends JSON requests through one shared asynchronous client, which asks for JSON responses on
 * every call through a header set once when the class loads. getJson and postJson prefix the path
 * with LibConst's BASE_URL and create LibConst from the context first, so the prefix exists even
 * before any init ran. getSpecialJson sends to the URL exactly as given. Responses go to the
 * caller's handler.
 */
package com.siemens.sdk.flow.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.HttpEntity;

/**
 * The SDK's HTTP client for the content backend. getJson and postJson take a path below LibConst.BASE_URL,
 * getSpecialJson takes a full URL.
 */
public class AsyncHttp {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.addHeader("Accept", "application/json");
    }

    public static void getJson(Context ctx, String path, RequestParams params, AsyncHttpResponseHandler handler) {
        LibConst.createInstance(ctx);
        client.get(ctx, LibConst.getInstance().BASE_URL + path, params, handler);
    }

    public static void getSpecialJson(Context ctx, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        client.get(ctx, url, params, handler);
    }

    public static void postJson(Context ctx, String path, HttpEntity entity, AsyncHttpResponseHandler handler) {
        LibConst.createInstance(ctx);
        client.post(ctx, LibConst.getInstance().BASE_URL + path, entity, "application/json", handler);
    }
}
