/*
 * Receives ObserverRequest objects through onRequest and HttpResponse2 objects through onResponse.
 */
package talnolor;

public interface RequestListener {
    void onRequest(ObserverRequest request);

    void onResponse(HttpResponse2 response);
}
