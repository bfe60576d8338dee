// Stand-in for the HTTP client's request (Fast Android Networking style): real HTTP with HttpURLConnection
// on a background pool (higher priority first); callbacks are posted to the main Looper.
package app.network;

import android.os.Handler;
import android.os.Looper;

import app.network.error.NetworkError;
import app.network.listener.NetworkCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequest<T> {
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(), r -> {
                Thread t = new Thread(r, "network-request");
                t.setDaemon(true);
                return t;
            });

    public final Builder<?> builder;

    public NetworkRequest(Builder<?> builder) {
        this.builder = builder;
    }

    public void send(final NetworkCallback callback) {
        enqueue(false, callback);
    }

    public void send(final n2.a_2 callback) {
        enqueue(true, callback);
    }

    private void enqueue(final boolean array, final Object callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Job(builder.priority) {
            @Override
            public void run() {
                Object result;
                try {
                    result = parse(fetch(), array);
                } catch (NetworkError e) {
                    result = e;
                }
                final Object outcome = result;
                main.post(() -> deliver(callback, outcome));
            }
        });
    }

    private static void deliver(Object callback, Object outcome) {
        if (callback instanceof NetworkCallback) {
            NetworkCallback cb = (NetworkCallback) callback;
            if (outcome instanceof NetworkError) cb.onError((NetworkError) outcome);
            else cb.onSuccess((JSONObject) outcome);
        } else {
            n2.a_2 cb = (n2.a_2) callback;
            if (outcome instanceof NetworkError) cb.onError((NetworkError) outcome);
            else cb.onSuccess((JSONArray) outcome);
        }
    }

    /** Returns {status, text} of a 2xx reply; other statuses and I/O failures become NetworkErrors. */
    private Object[] fetch() throws NetworkError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(builder.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(builder.method);
            if (builder.userAgent != null) connection.setRequestProperty("User-Agent", builder.userAgent);
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                if (header.getValue() != null) connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (builder instanceof PostBuilder) {
                String body = ((PostBuilder<?>) builder).body;
                byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int code = connection.getResponseCode();
            String text = read(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
            if (code >= 400) throw new NetworkError("responseFromServerError", code, text, null);
            return new Object[] {code, text};
        } catch (IOException | RuntimeException e) {
            throw new NetworkError("connectionError", 0, null, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static Object parse(Object[] reply, boolean array) throws NetworkError {
        String text = (String) reply[1];
        try {
            // A blank reply gives an empty object or array here. Fast Android Networking parses
            // the text as it is, so a blank reply is a parse error there.
            if (text.trim().isEmpty()) return array ? new JSONArray() : new JSONObject();
            return array ? new JSONArray(text) : new JSONObject(text);
        } catch (JSONException e) {
            throw new NetworkError("parseError", (Integer) reply[0], text, e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** A queued request; larger priority runs first. */
    private abstract static class Job implements Runnable, Comparable<Job> {
        final int priority;

        Job(int priority) {
            this.priority = priority;
        }

        @Override
        public int compareTo(Job other) {
            return Integer.compare(other.priority, priority);
        }
    }

    /** Common request settings: url, User-Agent, headers (null values are skipped), priority. */
    public abstract static class Builder<B> {
        public final String url;
        public final String method;
        public String userAgent;
        public int priority;
        public final Map<String, String> headers = new LinkedHashMap<>();

        Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        public void addHeader(String name, String value) {
            headers.put(name, value);
        }
    }

    public static class GetBuilder<T> extends Builder<T> {
        public GetBuilder(String url) {
            super("GET", url);
        }
    }

    /** POST with a JSON body (empty when null). */
    public static class PostBuilder<T> extends Builder<T> {
        public String body;

        public PostBuilder(String url) {
            super("POST", url);
        }
    }
}
