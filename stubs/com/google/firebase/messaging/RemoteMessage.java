package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging):
 * a message as delivered in the extras of a MESSAGING_EVENT intent, the notification part under
 * the keys gcm.notification.title and gcm.notification.body.
 */
public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Returns null when the message has no notification part. */
    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        if (title == null && body == null) {
            return null;
        }
        return new Notification(title, body);
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getBody() {
            return body;
        }

        public String getTitle() {
            return title;
        }
    }
}
