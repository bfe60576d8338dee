// Stand-in for a Facebook SDK instrumentation feature (readable name); its class is a guard key.
package app.background;

public final class BackgroundFeature {
}
