// Stand-in for a Play Asset Delivery value (readable name); used as a type only.
package extractor;

public final class ChunkRequest {}
