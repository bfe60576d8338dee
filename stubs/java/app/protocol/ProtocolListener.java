// Stand-in for the Facebook SDK's protocol-settings listener (readable name): takes the mode from the settings.
package app.protocol;

import app.features.SettingsLoader;

import org.json.JSONObject;

public final class ProtocolListener implements SettingsLoader.Listener {

    @Override
    public void onLoaded(JSONObject settings) {
        ProtocolFeature.mode = settings.optInt("protocol_mode", 0);
    }
}
