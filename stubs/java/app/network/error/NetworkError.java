// Stand-in for the HTTP client's request error: the kind of failure, the HTTP status and the server's reply text.
package app.network.error;

public class NetworkError extends Exception {
    /** "connectionError", "responseFromServerError" or "parseError". */
    public final String errorDetail;
    /** HTTP status, 0 when no response came. */
    public final int errorCode;
    /** The reply text (error body or unparsable body), null when there was none. */
    public final String errorBody;

    public NetworkError(String detail, int code, String body, Throwable cause) {
        super(detail, cause);
        this.errorDetail = detail;
        this.errorCode = code;
        this.errorBody = body;
    }
}
