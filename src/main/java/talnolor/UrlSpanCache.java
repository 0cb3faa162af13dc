/*
 * Three weak-keyed span caches; an entry can be dropped once its annotation or range key is no
 * longer referenced elsewhere.
 */
package talnolor;

import android.text.style.URLSpan;

import java.util.WeakHashMap;

public final class UrlSpanCache {
    public final WeakHashMap<UrlAnnotation, URLSpan> urlSpans = new WeakHashMap<>();
    public final WeakHashMap<AnnotatedText.Range<LinkAnnotation.Url>, URLSpan> annotatedUrlSpans = new WeakHashMap<>();
    public final WeakHashMap<AnnotatedText.Range<LinkAnnotation>, LinkSpan> linkCache = new WeakHashMap<>();
}
