package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging (a Google service: the served library gets its token from
 * Google Play services on the device and Google's servers), in the library class's place: the
 * calls the app makes. As FCM does for the default FirebaseApp's app, it hands the device a
 * messaging token, made once and kept, and hands a new token to the app's messaging service
 * (onNewToken) through the library's service starter; the topics the device subscribes to are
 * only kept. It sends and receives no messages.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** The messaging of the default FirebaseApp, which throws IllegalStateException when there is none. */
    public static synchronized FirebaseMessaging getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseMessaging(context);
        }
        return instance;
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    public synchronized Task<String> getToken() {
        String token = store().getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store().edit().putString("token", token).commit();
            ServiceStarter.getInstance().startMessagingService(context,
                    new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        Set<String> topics = new HashSet<>(store().getStringSet("topics", new HashSet<>()));
        topics.add(topic);
        store().edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        Set<String> topics = new HashSet<>(store().getStringSet("topics", new HashSet<>()));
        topics.remove(topic);
        store().edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }
}
