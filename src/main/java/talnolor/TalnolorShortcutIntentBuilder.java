/*
 * Builds a VIEW intent that opens the app's main class with a serialized trip request in its
 * extras. The request comes from one of two constructors. The builder's public time and search
 * flags, shortcut key and shortcut type are copied into the same Bundle.
 */
package talnolor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.talnolor.main.TalnolorApp;

public final class TalnolorShortcutIntentBuilder {
    public boolean timeSet;
    public boolean searchMode;
    public String shortcutKey;
    public String shortcutType;
    public TripRequestParams requestDataFallback;
    public final int sourceType;
    public ConnectionRequest2 requestData;

    public TalnolorShortcutIntentBuilder(TripRequestParams tripRequestParams) {
        this.requestDataFallback = tripRequestParams;
        this.sourceType = 1;
    }

    public TalnolorShortcutIntentBuilder(ConnectionRequest2 connectionRequest2) {
        this.requestData = connectionRequest2;
        this.sourceType = 2;
    }

    public final Intent createLaunchIntent(Context context) {
        int i;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(context, TalnolorApp.class);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, required when starting from a non-activity context.
        // 536870912 is FLAG_ACTIVITY_SINGLE_TOP, so an existing top instance receives the intent.
        intent.addFlags(268435456);
        intent.addFlags(536870912);
        Bundle bundle = new Bundle();
        ConnectionRequest2 connectionRequest2 = this.requestData;
        // The source number written depends on which request is non-null, not on sourceType: 2
        // when requestData is set, otherwise 1.
        if (connectionRequest2 != null) {
            i = 2;
        } else {
            i = 1;
        }
        bundle.putInt("de.talnolor.android.source", i);
        // When requestData is null the fallback is serialized, so the builder needs one of the two
        // requests or this throws NullPointerException.
        bundle.putString("de.talnolor.android.requestdata", connectionRequest2 != null ? connectionRequest2.serialize(0) : this.requestDataFallback.serialize(0));
        bundle.putBoolean("de.talnolor.android.time", this.timeSet);
        bundle.putBoolean("de.talnolor.android.search", this.searchMode);
        // Key and type are written only as a pair; if either is null, neither is stored.
        if (this.shortcutType != null && this.shortcutKey != null) {
            bundle.putString("de.talnolor.android.dynamicshortcut.key", this.shortcutKey);
            bundle.putString("de.talnolor.android.dynamicshortcut.type", this.shortcutType);
        }
        intent.putExtras(bundle);
        return intent;
    }

    public final String getSourceLabel() {
        int i = this.sourceType;
        if (i != 1) {
            // Any source type other than 1 or 2 yields an empty label.
            return i != 2 ? "" : this.requestData.labelInfo.text;
        }
        return this.requestDataFallback.labelInfo.text;
    }
}
