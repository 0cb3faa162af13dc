/*
 * Subscribes a messaging client to a fixed topic and returns the pending subscription task. apply
 * casts its input, so anything other than a MessagingClient throws. flushPending runs after
 * subscribe is called, and the task returned is the one from subscribe.
 */
package talnolor;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TripTopicSubscriber implements TaskFunction
{
    @Override // talnolor.TaskFunction
    public final PendingTask apply(Object input) {
        MessagingClient messagingClient = (MessagingClient) input;
        com.google.firebase.messaging.a ignored = FirebaseMessaging.m;
        // Fails fast with NullPointerException when the input is null.
        messagingClient.getClass();
        PendingTask subscription = messagingClient.subscribe(new TopicRequest("S", "flow_trm_topic"));
        messagingClient.flushPending();
        return subscription;
    }
}
