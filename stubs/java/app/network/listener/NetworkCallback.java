// Stand-in for the HTTP client's JSON-object response listener (Fast Android Networking style).
package app.network.listener;

import app.network.error.NetworkError;

import org.json.JSONObject;

public interface NetworkCallback {
    void onSuccess(JSONObject response);

    void onError(NetworkError error);
}
