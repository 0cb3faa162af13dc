/*
 * Sends fixed content to a fixed URL, with encoding as the Content-Type header, and returns the
 * answer text unparsed. Because getBody returns a String, Request sends it as is in UTF-8 instead
 * of through Gson.
 */
package de.rendavia.mticket.request;

import android.content.Context;

import de.rendavia.mticket.request.RequestTask;

import java.net.URL;

/**
 * Sends a form of a payment provider to its URL; the answer is returned as text.
 */
public class FormRequest<T> extends RequestTask<T> {

    private final URL url;
    private final String content;
    private final String encoding;

    public FormRequest(Context context, URL url, String content, String encoding) {
        super(context, String.class);
        this.url = url;
        this.content = content;
        this.encoding = encoding;
    }

    @Override
    public URL getUrl() {
        return url;
    }

    @Override
    public Object getBody() {
        return content;
    }

    @Override
    public String getContentType() {
        return encoding;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T parse(String text) {
        // The cast is unchecked. If T is not String or a supertype, the caller gets a
        // ClassCastException where it uses the result.
        return (T) text;
    }
}
