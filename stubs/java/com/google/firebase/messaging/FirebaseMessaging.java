// Stand-in for FirebaseMessaging: hands out the process's messaging token (com.google.firebase.messaging.a_2)
// on its own executor; no instance-id bridge (`b` is null). See README.
package com.google.firebase.messaging;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    public static a_2 n;
    private static FirebaseMessaging instance;

    public final g8.f_2 app;
    public final c9.a_2 b = null;
    public final ExecutorService h = Executors.newSingleThreadExecutor(ExecutorsRegistrar.daemonThreads("Firebase-Messaging"));

    private FirebaseMessaging(g8.f_2 app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance(g8.f_2 app) {
        if (instance == null) {
            n = new a_2();
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public String blockingGetToken() throws IOException {
        return n.get();
    }
}
