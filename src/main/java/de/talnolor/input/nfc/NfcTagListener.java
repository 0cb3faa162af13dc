package de.talnolor.input.nfc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import de.talnolor.inputsource.nfc.InputSource;
import de.talnolor.framework.AppSettings;
import de.talnolor.framework.TalnolorContext;
import de.talnolor.framework.IntentListener;
import de.talnolor.framework.IntentRegistry;
import de.talnolor.utils.Utils;

import de.talnolor.main.TalnolorApp;

/**
 * NFC tag reader.<br/>
 * A ForegroundNfcDispatcher is enabled by {@link #enableForegroundDispatch()}.
 * Incoming {@link Intent}s are handled by {@link NdefIntentListener}.
 */
@SuppressLint("MissingPermission")
public class NfcTagListener {

    @Nullable
    public ActivityResumeListener resumeListener;

    @NonNull
    public TalnolorContext talnolorContext;

    public Context context;
    public InputSource inputSource;
    public NfcAdapter nfcAdapter;
    public IntentListener intentListener;

    /**
     * Throws NfcUnavailableException when isNfcEnabled fails and IllegalArgumentException without
     * a TalnolorApp. The NFC checks run before the app check.
     */
    public NfcTagListener(@NonNull TalnolorContext context, @NonNull InputSource inputSource) {
        this.talnolorContext = context;
        this.context = talnolorContext.getContext();
        this.inputSource = inputSource;
        if (!isNfcEnabled(talnolorContext.getContext())) {
            throw new NfcUnavailableException("LocationInputNFC created without enabled NFC-Support!");
        }
        if (talnolorContext.getTalnolorApp() == null) {
            throw new IllegalArgumentException("TalnolorContext MUST provide TalnolorApp!");
        }
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(this.context);
        this.intentListener = new NdefIntentListener();
    }

    /**
     * Returns whether the NFC permission is granted, NFC-Support is enabled in settings
     * and the device's NFC adapter is present and enabled.
     *
     * @param c {@link Context}
     * @return true if NFC-Support is activated
     */
    public static boolean isNfcEnabled(@NonNull Context c) {
        // All three must hold: the NFC permission, the NFC_ENABLED preference (default false), and
        // an adapter that is present and switched on.
        boolean enabled = Utils.hasPermission(c, Manifest.permission.NFC);
        enabled = enabled && AppSettings.preferences.getBoolean("NFC_ENABLED", false);
        if (enabled) {
            final NfcManager manager = (NfcManager) c.getSystemService(Context.NFC_SERVICE);
            // getDefaultAdapter returns null on devices without NFC hardware.
            final NfcAdapter adapter = manager.getDefaultAdapter();
            enabled = adapter != null && adapter.isEnabled();
        }
        return enabled;
    }

    /**
     * @return all NFC Intent Actions this Handler is associated with.
     */
    public final String[] getNfcActions() {
        // Used both to build the dispatch filters and to remove the registry listeners, so the two
        // stay in step.
        return new String[]{NfcAdapter.ACTION_NDEF_DISCOVERED};
    }

    /**
     * Start intercepting NfcTags for this TalnolorActivity. <br/>
     */
    @SuppressLint("NewApi")
    public final void enableForegroundDispatch() {
        // Foreground dispatch may only be enabled while the activity is resumed. Otherwise a
        // single lifecycle observer is registered that retries on ON_RESUME.
        if (this.talnolorContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {

            // Setup the Pending Intent, which will react on NfcTags
            final AppCompatActivity activity = this.talnolorContext.getActivity();
            // SINGLE_TOP sends a tag to the running TalnolorApp activity instead of starting a new
            // instance.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0,
                    new Intent(this.context, TalnolorApp.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);

            // Create those intent filter and tech lists to react on.
            // Each NfcTag must match at least one 'intent filter' and one 'tech list' to be intercepted by this

            final String[] nfcActions = getNfcActions();
            final IntentFilter[] intentFilters = new IntentFilter[nfcActions.length];
            for (int i = 0; i < nfcActions.length; i++) {
                IntentFilter filter = new IntentFilter(nfcActions[i]);
                try {
                    // accept any MIME type
                    filter.addDataType("*/*");
                } catch (IntentFilter.MalformedMimeTypeException e) {
                    throw new RuntimeException("LocationInputNFC.createIntentFilter failed!", e);
                }
                intentFilters[i] = filter;
                // the listener gets the tag intents of this action until disableForegroundDispatch
                ((IntentRegistry) this.talnolorContext.getIntentRegistry()).actionListeners.put(nfcActions[i], this.intentListener);
            }

            // A tag has to match at least one of these technologies and one intent filter.
            final String[][] techLists = new String[][]{new String[]{
                    // accept all tech's
                    NfcA.class.getName(),
                    NfcB.class.getName(),
                    NfcF.class.getName(),
                    NfcV.class.getName()
            }};
            this.nfcAdapter.enableForegroundDispatch(activity, pendingIntent, intentFilters, techLists);
        } else if (this.resumeListener == null) {
            //wait until enabling is safe
            this.resumeListener = new ActivityResumeListener();
            this.talnolorContext.getActivity().getLifecycle().addObserver(this.resumeListener);
        }
    }

    /**
     * Stops intercepting of NFC-Tags and removes associated IntentListeners form IntentRegistry.
     */
    public void disableForegroundDispatch() {
        if (this.resumeListener != null) {
            //remove resumeListener if not needed
            this.talnolorContext.getActivity().getLifecycle().removeObserver(this.resumeListener);
        }
        // Cleared after removal so a later enable call can register again.
        this.resumeListener = null;

        //remove intent callback
        for (final String nfcAction : getNfcActions()) {
            ((IntentRegistry) this.talnolorContext.getIntentRegistry()).actionListeners.remove(nfcAction);
        }
        //disable dispatching if possibly
        if (this.talnolorContext.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Only called while resumed, the only state in which dispatch can be active.
            this.nfcAdapter.disableForegroundDispatch(this.talnolorContext.getActivity());
        }
    }

    public static class NfcUnavailableException extends RuntimeException {
        public NfcUnavailableException(String message) {
            super(message);
        }
    }

    /**
     * Listener for {@link androidx.lifecycle.Lifecycle} events.
     */
    public class ActivityResumeListener implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            //enable handler if activity is resumed
            enableForegroundDispatch();
        }
    }

    /**
     * Implementation of {@link IntentListener} to handle incoming intents.
     * Reads the NDEF-Messages of a discovered tag.
     */
    public class NdefIntentListener implements IntentListener {

        @Override
        public void handleIntent(@NonNull Intent intent) {
            // Get all messages from the Intent if any
            @Nullable NdefMessage[] messages = null;
            if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
                Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
                if (rawMsgs != null) {
                    messages = new NdefMessage[rawMsgs.length];
                    for (int i = 0; i < rawMsgs.length; i++) {
                        messages[i] = (NdefMessage) rawMsgs[i];
                    }
                }
            }

            // Only debug builds read the messages, and the string built is not used.
            if (messages != null && Utils.isDebugBuild()) {
                for (NdefMessage message : messages) {
                    String jsonPayload = message.toString();
                }
            }
        }
    }
}
