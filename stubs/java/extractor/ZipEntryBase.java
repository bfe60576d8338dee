// Stand-in for Play Asset Delivery's archive-entry base (readable name).
package extractor;

public abstract class ZipEntryBase {

    public abstract String getName();

    public abstract long getSize();

    public abstract int getCompressionMethod();

    public abstract boolean isPartial();

    public abstract boolean isEndOfArchive();

    public abstract byte[] getHeaderBytes();
}
