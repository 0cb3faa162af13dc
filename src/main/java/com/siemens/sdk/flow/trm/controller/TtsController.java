/*
 * Reads an Infotainment's title and text aloud through the platform TextToSpeech engine and passes
 * playback events on to a MediaStatusListener. Each speak call shuts down any previous engine and
 * builds a new one. Speech starts only inside the engine's init callback, and only if init
 * succeeded. The listener must be set before speak, which calls it without a null check.
 */
package com.siemens.sdk.flow.trm.controller;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;

import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

import java.util.Locale;

public class TtsController {

    private TextToSpeech tts;
    private MediaStatusListener listener;
    private Context context;

    public TtsController(Context context) {
        this.context = context;
    }

    private void ttsGreater21(String text) {
        // The utterance id comes from this object's hash code, so every utterance from one
        // controller shares it. QUEUE_ADD appends the text after any pending speech instead of
        // cutting it off.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId);
    }

    private void ttsSpeak(String text) {
        ttsGreater21(text);
    }

    public boolean isSpeaking() {
        return tts != null && tts.isSpeaking();
    }

    public void setListener(MediaStatusListener listener) {
        this.listener = listener;
    }

    public void speak(final Infotainment infotainment) {

        // onPrepare fires before the engine even exists, so the listener can show its loading
        // state until onStart arrives.
        listener.onPrepare(context);
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // A failed init is reported as onError, and nothing is spoken.
                if(status != TextToSpeech.SUCCESS){
                    listener.onError(infotainment);
                }else{
                    tts.setLanguage(new Locale(infotainment.getLanguage()));
                    // Title and text are joined with ". " and stripped of HTML. For example, title
                    // "News" and text "<b>Hi</b>" are spoken as "News. Hi".
                    ttsSpeak(Html.fromHtml(infotainment.getTitle() + ". " + infotainment.getText(), 0).toString());
                }
            }
        });
        // Utterance progress callbacks arrive off the main thread, and each one is relayed to the
        // listener unchanged.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                listener.onStart(infotainment);
            }

            @Override
            public void onDone(String utteranceId) {
                listener.onDone(infotainment);
            }

            @Override
            public void onError(String utteranceId) {
                listener.onError(infotainment);
            }
        });
    }

    public void stop() {

        if (tts == null) return;

        // Any failure while stopping or shutting down, including a missing listener, is printed
        // and swallowed.
        try {
            tts.stop();
            tts.shutdown();
            listener.onStop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
