// Stand-in for the Facebook SDK's feature toggle (readable name): once enabled, start() applies the settings'
// feature flags.
package app.toggle;

import app.features.SettingsLoader;
import app.reports.ReportRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureToggle {

    public static final AtomicBoolean enabled = new AtomicBoolean();

    public static void start() {
        if (!enabled.get()) {
            return;
        }
        SettingsLoader.listeners.add(settings -> {
            for (ReportRegistry.Feature feature : ReportRegistry.Feature.values()) {
                if (!settings.optBoolean(feature.name(), true)) {
                    ReportRegistry.enabled.remove(feature);
                }
            }
        });
        SettingsLoader.load();
    }
}
