// Stand-in for the Facebook SDK's FeatureManager (readable name): which instrumentation features are enabled.
package app.reports;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class ReportRegistry {

    public enum Feature { CrashReport, ErrorReport, AnrReport }

    public static final Set<Feature> enabled = Collections.synchronizedSet(EnumSet.allOf(Feature.class));

    public static boolean isEnabled(Feature feature) {
        return enabled.contains(feature);
    }
}
