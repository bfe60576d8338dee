// Stand-in for Play Core's internal Dagger Factory (readable name).
package internal;

public interface Factory extends Provider {}
