// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, served only as
// an AAR): a push message with its data, built with its Builder.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {
        /**
         * Only the data is kept; the real message also keeps the receiver (getTo).
         */
        private final Map<String, String> data = new LinkedHashMap<>();

        /**
         * @param to the receiver (the app's sender id and "@fcm.googleapis.com")
         */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
