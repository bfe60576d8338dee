// Stand-in for Play Asset Delivery's extraction error (readable name), carrying its session id.
package extractor;

public class ChunkException extends RuntimeException {

    public final int sessionId;

    public ChunkException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }

    public ChunkException(String message, Throwable cause, int sessionId) {
        super(message, cause);
        this.sessionId = sessionId;
    }
}
