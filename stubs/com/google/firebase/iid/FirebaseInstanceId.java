// Stand-in for Firebase Instance ID / Cloud Messaging (com.google.firebase:firebase-iid): a push
// sign-in service that can't run here. It hands out one registration token per app process (a
// new one after deleteInstanceId), which the app sends to its backend when it subscribes the
// device to push notifications.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String id = newId();

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getId() {
        return id;
    }

    /**
     * Drops this install's id and its tokens: the next ones are new.
     */
    public synchronized void deleteInstanceId() {
        id = newId();
    }

    /**
     * @return this install's token for the given sender and scope
     */
    public synchronized String getToken(String authorizedEntity, String scope) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty()) {
            throw new IOException("INVALID_SENDER");
        }
        // The token is built locally from the id; the real getToken fetches it from the server.
        return id + ":" + scope + ":" + authorizedEntity;
    }
}
