// Stand-in for Firebase messaging's component registrar: builds FirebaseMessaging for the default app.
package com.google.firebase.messaging;

import app.components.ComponentLookup;

public final class FirebaseMessagingRegistrar {
    private FirebaseMessagingRegistrar() {
    }

    public static Object a(ComponentLookup container) {
        return FirebaseMessaging.getInstance(g8.f_2.d());
    }
}
