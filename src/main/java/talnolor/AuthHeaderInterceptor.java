/*
 * Request hook that adds a Basic Authorization header only to requests whose URL starts with the
 * captured prefix. invoke ignores its context and content arguments, copies the prefix and
 * credentials into a new instance, and stores the request builder on it. It then runs
 * invokeSuspend directly, which has no suspension point. The credentials string is placed after
 * "Basic " exactly as given; this class does no encoding of it.
 */
package talnolor;

import io.ktor.client.request.HttpRequestBuilder;

@DebugMetadata(c = "de.talnolor.net.HttpClientFactoryKt$AuthConfigPlugin$1$2$1", f = "HttpClientFactory.kt", l = {}, m = "invokeSuspend")
public final class AuthHeaderInterceptor extends SuspendLambda implements Function4 {
    public HttpRequestBuilder requestBuilder;
    public final String urlPrefix;
    public final String credentials;

    public AuthHeaderInterceptor(String str, String str2, Continuation<? super AuthHeaderInterceptor> continuation) {
        super(4, (Continuation) continuation);
        this.urlPrefix = str;
        this.credentials = str2;
    }

    @Override
    public final Object invoke(Object context, Object request, Object content, Object continuation) {
        // Only the request builder from the second argument reaches invokeSuspend.
        HttpRequestBuilder httpRequestBuilder = (HttpRequestBuilder) request;
        Continuation cont = (Continuation) continuation;
        // A new instance per call keeps requestBuilder from being shared between concurrent
        // requests.
        AuthHeaderInterceptor authHeaderInterceptor = new AuthHeaderInterceptor(this.urlPrefix, this.credentials, cont);
        authHeaderInterceptor.requestBuilder = httpRequestBuilder;
        return authHeaderInterceptor.invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HttpRequestBuilder httpRequestBuilder = this.requestBuilder;
        // Only requests to the configured URL get the basic auth header
        if (StringSplitter.startsWith(httpRequestBuilder.a.c(), this.urlPrefix, false)) {
            httpRequestBuilder.c.d("Authorization", "Basic " + this.credentials);
        }
        return Unit.a;
    }
}
