// Stand-in for the HTTP client's JSON-array response listener (shrunk name).
package n2;

import app.network.error.NetworkError;

import org.json.JSONArray;

public interface a_2 {
    void onSuccess(JSONArray response);

    void onError(NetworkError error);
}
