// Stand-in for Google Play services' GoogleCloudMessaging: register() hands out a fresh random
// registration id for the given sender ids.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.security.SecureRandom;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;
    private final SecureRandom random = new SecureRandom();

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) instance = new GoogleCloudMessaging();
        return instance;
    }

    /**
     * Builds the id locally, unlike Play services, whose register asks the GCM server.
     */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) throw new IllegalArgumentException("No senderIds");
        StringBuilder id = new StringBuilder("APA91b");
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        for (int i = 0; i < 134; i++) id.append(chars.charAt(random.nextInt(chars.length())));
        return id.toString();
    }
}
