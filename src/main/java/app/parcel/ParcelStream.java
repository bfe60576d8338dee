/*
 * Reads and writes fields on an Android Parcel as tagged blocks, each an int size, an int field id
 * and then the payload. Writers call beginBlock before each field, which back-fills the size of
 * the block before it; the last block needs an explicit closeBlock. Readers call seekTag to walk
 * block headers forward to the wanted id, leaving the parcel at that block's payload, and use copy
 * for nested data. Primitive values go straight to or from the parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public final class ParcelStream extends ParcelCodec {

    public final Parcel parcel;

    /**
     * First byte offset of this stream's region; end is one past its last byte.
     */
    public final int start;

    public final int end;

    /**
     * Offset of the next block header to read; seekTag advances it by each block's size.
     */
    public int position;

    /**
     * Indentation that grows by two spaces with each copy.
     */
    public final String prefix;

    /**
     * Maps a field id to the offset of its block's size slot, for back-filling.
     */
    public final SparseIntArray blockOffsets = new SparseIntArray();

    /**
     * Id of the open write block, or -1 before the first beginBlock.
     */
    public int currentBlock = -1;

    /**
     * Tag of the last header read by seekTag, or -1 before any.
     */
    public int currentTag = -1;

    public ParcelStream(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with fresh method and
        // class caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    /** Writes the size of the current block in front of it. */
    public final void closeBlock() {
        // The size counts the header too: a block begun at offset 100 holding one int ends at 112,
        // so 12 goes into its size slot. The data position is restored afterwards so writing
        // continues at the end.
        int block = this.currentBlock;
        if (block >= 0) {
            int blockStart = this.blockOffsets.get(block);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(blockStart);
            parcel.writeInt(dataPosition - blockStart);
            parcel.setDataPosition(dataPosition);
        }
    }

    @Override // app.parcel.ParcelCodec
    public final void beginBlock(int fieldId) {
        closeBlock();
        this.currentBlock = fieldId;
        this.blockOffsets.put(fieldId, this.parcel.dataPosition());
        // Placeholder size, replaced by closeBlock once the block's end is known.
        writeInt(0);
        writeInt(fieldId);
    }

    @Override // app.parcel.ParcelCodec
    public final ParcelStream copy() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int copyEnd = this.position;
        // If no block header has been read yet, the child runs to this stream's end; otherwise it
        // ends where the last read block ends. After seekTag reads a 40-byte block at 100, the
        // parcel sits at 108 and position is 140, so the copy covers 108 to 140.
        if (copyEnd == this.start) {
            copyEnd = this.end;
        }
        return new ParcelStream(parcel, dataPosition, copyEnd, this.prefix + "  ", this.readCache, this.writeCache, this.classCache);
    }

    @Override // app.parcel.ParcelCodec
    public final boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override // app.parcel.ParcelCodec
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int readInt = parcel.readInt();
        // A negative length is the -1 that writeByteArray writes for a null array.
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override // app.parcel.ParcelCodec
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override // app.parcel.ParcelCodec
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override // app.parcel.ParcelCodec
    public final String readString() {
        return this.parcel.readString();
    }

    @Override // app.parcel.ParcelCodec
    public final boolean seekTag(int fieldId) {
        while (this.position < this.end) {
            int tag = this.currentTag;
            // Checking before reading lets a tag reached by an earlier call match again without
            // moving.
            if (tag == fieldId) {
                return true;
            }
            // Tags are compared as decimal strings: tag 3 against fieldId 20 ends the search,
            // since "3" sorts after "20", while tag 10 against fieldId 9 keeps scanning.
            if (String.valueOf(tag).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            int blockStart = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(blockStart);
            int readInt = parcel.readInt();
            // Reading the header leaves the parcel at this block's payload, ready for the caller's
            // reads.
            this.currentTag = parcel.readInt();
            this.position += readInt;
        }
        // Catches a match on the last block read, once position has reached end.
        if (this.currentTag == fieldId) {
            return true;
        }
        return false;
    }

    @Override // app.parcel.ParcelCodec
    public final void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override // app.parcel.ParcelCodec
    public final void writeByteArray(byte[] bytes) {
        Parcel parcel = this.parcel;
        if (bytes != null) {
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override // app.parcel.ParcelCodec
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override // app.parcel.ParcelCodec
    public final void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override // app.parcel.ParcelCodec
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    public ParcelStream(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override // app.parcel.ParcelCodec
    public final <D extends Parcelable> D readParcelable() {
        // Uses this class's loader to resolve the Parcelable's class.
        return (D) this.parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override // app.parcel.ParcelCodec
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }
}
