/*
 * Provides the addresses screen under a fixed key; each getValue call builds a new
 * MyAddressesScreen and ignores the context, configuration and completion callback it receives.
 */
package de.talnolor.ticketing.web;

import android.content.Context;
import android.os.Bundle;

import de.talnolor.proguard.Keep;

import haf.ContinuationCallback;
import haf.DialogLifecycleOwner;
import haf.MyAddressesScreen;
import haf.ScreenProvider;

@Keep
public final class MyAddressesScreenProvider implements ScreenProvider<DialogLifecycleOwner> {

    public static final int $stable = 0;
    /**
     * Set once in the constructor, so every instance reports the same key.
     */
    public final String key;

    public MyAddressesScreenProvider() {
        key = "de.talnolor.ticketing.web.ADDRESSES";
    }

    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public final Object getValue(Context context, Bundle configuration, ContinuationCallback<? super DialogLifecycleOwner> $completion) {
        return new MyAddressesScreen();
    }
}
