// Stand-in for Play Asset Delivery's extraction config (readable name); used as a type only.
package internal;

public final class ExtractionConfig {}
