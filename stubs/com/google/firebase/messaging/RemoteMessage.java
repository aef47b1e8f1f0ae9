// Firebase Cloud Messaging stand-in: a message's data and, unless it is data-only, its notification.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final String title, body;

    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = data;
        this.title = title;
        this.body = body;
    }

    public Map<String, String> getData() { return data; }

    public Notification getNotification() { return title == null && body == null ? null : new Notification(); }

    public class Notification {
        public String getTitle() { return title; }

        public String getBody() { return body; }
    }
}
