/*
 * createUriPair makes a done URI and a cancel URI that share one random UUID as their last path
 * segment. register stores a PendingBrowserEntry under that segment, and findPendingEntry and
 * removeDoneUri look it up the same way, so either URI of a pair reaches the same entry. saveState
 * and restoreState carry the entries through a Bundle. Screens are saved only by fragment tag and
 * are found again through the navigator on restore.
 */
package de.rendavia.mticket;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The return addresses of pages opened in the browser: each one leads back to the screen that
 * opened the page, with the request code and data it gave.
 */
public class BrowserUriManager {

    private static final String STATE_KEY = "de.rendavia.mticket.browser.BrowserUriManager.PENDING";
    private static final String SCHEME = "tickeos";

    private final Context context;
    private final FragmentNavigator navigator;
    private final Map<String, PendingBrowserEntry> pending = new HashMap<>();

    public BrowserUriManager(Context context, FragmentNavigator navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    public static boolean hasSavedState(Bundle savedState) {
        return savedState != null && savedState.containsKey(STATE_KEY);
    }

    /**
     * A new pair of return addresses: done ("browser_done") and cancel ("browser_cancel").
     */
    public UriPair createUriPair() {
        String id = UUID.randomUUID().toString();
        String scheme = SCHEME + "-" + context.getPackageName().replace('_', '-');
        // Both URIs end in the same id, so a callback on either one resolves to one pending entry.
        return new UriPair(Uri.parse(scheme + "://browser_done/" + id), Uri.parse(scheme + "://browser_cancel/" + id));
    }

    public void register(Uri uri, Fragment fragment, int requestCode, Parcelable extraData) {
        // The uri must not be null here, because idOf dereferences it. Registering an id again
        // replaces the earlier entry.
        pending.put(idOf(uri), new PendingBrowserEntry(fragment, requestCode, extraData));
    }

    public PendingBrowserEntry findPendingEntry(Uri uri) {
        return uri == null ? null : pending.get(idOf(uri));
    }

    public void removeDoneUri(Uri uri) {
        if (uri != null) {
            pending.remove(idOf(uri));
        }
    }

    public void removeDoneUri(Intent data) {
        if (data != null) {
            removeDoneUri(data.getData());
        }
    }

    private static String idOf(Uri uri) {
        return uri.getLastPathSegment();
    }

    /**
     * Keeps the ids and request codes of the pending pages; their screens are found again by tag.
     */
    public void saveState(Bundle outState) {
        Bundle state = new Bundle();
        for (Map.Entry<String, PendingBrowserEntry> entry : pending.entrySet()) {
            Fragment fragment = entry.getValue().fragmentRef.get();
            Bundle item = new Bundle();
            item.putInt("requestCode", entry.getValue().requestCode);
            item.putParcelable("extraData", entry.getValue().extraData);
            // The tag is null when the fragment has been collected or has no tag. After a restore,
            // such an entry holds an empty reference.
            item.putString("tag", fragment == null ? null : fragment.getTag());
            state.putBundle(entry.getKey(), item);
        }
        // The bundle is written even when nothing is pending, so hasSavedState is true after any
        // saveState.
        outState.putBundle(STATE_KEY, state);
    }

    public void restoreState(Bundle savedState) {
        Bundle state = savedState.getBundle(STATE_KEY);
        // Nothing was saved by saveState, so there is nothing to restore.
        if (state == null) {
            return;
        }
        for (String id : state.keySet()) {
            Bundle item = state.getBundle(id);
            String tag = item.getString("tag");
            // The fragment is resolved again by tag. It stays null if the navigator no longer
            // holds a fragment with that tag.
            Fragment fragment = tag == null ? null : navigator.findFragmentByTag(tag);
            // An entry restored under an id that is already present overwrites it.
            pending.put(id, new PendingBrowserEntry(fragment, item.getInt("requestCode"), item.getParcelable("extraData")));
        }
    }

    /**
     * The screen waiting for a page, its request code and its data.
     */
    public static class PendingBrowserEntry {

        public final WeakReference<Fragment> fragmentRef;
        public final int requestCode;
        public final Parcelable extraData;

        PendingBrowserEntry(Fragment fragment, int requestCode, Parcelable extraData) {
            // The screen is held weakly, so a pending page does not keep it alive. Callers must
            // expect get() to return null.
            this.fragmentRef = new WeakReference<>(fragment);
            this.requestCode = requestCode;
            this.extraData = extraData;
        }
    }

    /**
     * The done and cancel addresses of one page.
     */
    public static class UriPair {

        private final Uri uri;
        private final Uri cancelUri;

        UriPair(Uri uri, Uri cancelUri) {
            this.uri = uri;
            this.cancelUri = cancelUri;
        }

        public Uri getUri() {
            return uri;
        }

        public Uri getCancelUri() {
            return cancelUri;
        }
    }
}
