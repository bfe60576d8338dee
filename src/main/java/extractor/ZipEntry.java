/*
 * Holds the parsed fields of one zip entry header plus its raw header bytes, exposed through the
 * ZipEntryBase accessors. Equality, hashing and text form all cover the same six fields, with
 * header bytes compared by content. Two entries with equal values therefore act as the same map
 * key.
 */
package extractor;

import java.util.Arrays;

public final class ZipEntry extends ZipEntryBase {

  public final String name;
  public final long size;
  public final int compressionMethod;
  public final boolean isPartial;
  public final boolean isEndOfArchive;
  /**
   * The array is stored and returned as given, without a copy, so changing its contents later
   * changes the results of equals and hashCode.
   */
  public final byte[] headerBytes;

  public ZipEntry(String name, long size, int compressionMethod, boolean isPartial,
      boolean isEndOfArchive, byte[] headerBytes) {
    this.name = name;
    this.size = size;
    this.compressionMethod = compressionMethod;
    this.isPartial = isPartial;
    this.isEndOfArchive = isEndOfArchive;
    this.headerBytes = headerBytes;
  }

  @Override
  public final int getCompressionMethod() {
    return this.compressionMethod;
  }

  @Override
  public final long getSize() {
    return this.size;
  }

  @Override
  public final String getName() {
    return this.name;
  }

  @Override
  public final boolean isEndOfArchive() {
    return this.isEndOfArchive;
  }

  @Override
  public final boolean isPartial() {
    return this.isPartial;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (other instanceof ZipEntryBase) {
      ZipEntryBase that = (ZipEntryBase) other;
      if (this.name == null ? that.getName() == null : this.name.equals(that.getName())) {
        if (this.size == that.getSize()) {
          if (this.compressionMethod == that.getCompressionMethod()) {
            if (this.isPartial == that.isPartial()) {
              if (this.isEndOfArchive == that.isEndOfArchive()) {
                // When the other object is also a ZipEntry, its field is read directly; otherwise
                // the accessor supplies the bytes. Arrays.equals then compares by content and
                // counts two nulls as equal.
                byte[] thatHeaderBytes =
                  that instanceof ZipEntry ? ((ZipEntry) that).headerBytes : that.getHeaderBytes();
                if (Arrays.equals(this.headerBytes, thatHeaderBytes)) {
                  return true;
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  @Override
  public final byte[] getHeaderBytes() {
    return this.headerBytes;
  }

  @Override
  public final int hashCode() {
    // Each field is XORed in and the total multiplied by 1000003. Size is folded to an int by
    // XORing its high and low halves, so a size of 5 stays 5. Booleans map to 1231 or 1237, the
    // same values Boolean.hashCode uses.
    return (((((((((((this.name == null ? 0 : this.name.hashCode()) ^ 1000003) * 1000003)
        ^ ((int) (this.size ^ (this.size >>> 32)))) * 1000003)
        ^ this.compressionMethod) * 1000003)
        ^ (this.isPartial ? 1231 : 1237)) * 1000003)
        ^ (this.isEndOfArchive ? 1231 : 1237)) * 1000003)
        ^ Arrays.hashCode(this.headerBytes);
  }

  @Override
  public final String toString() {
    String headerBytes = Arrays.toString(this.headerBytes);
    // 86 roughly covers the fixed labels; numeric and boolean text can exceed it, and the builder
    // then grows.
    return new StringBuilder(
        86 + String.valueOf(this.name).length() + String.valueOf(headerBytes).length())
        .append("ZipEntry{").append("name=").append(this.name).append(", size=").append(this.size)
        .append(", compressionMethod=").append(this.compressionMethod).append(", isPartial=").append(this.isPartial)
        .append(", isEndOfArchive=").append(this.isEndOfArchive).append(", headerBytes=").append(headerBytes)
        .append("}").toString();
  }
}
