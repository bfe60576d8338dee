// Stand-in for the UMP SDK's FormError (recovered name).
package app.consent;

public final class ConsentError
{
    public final int code;
    public final String message;

    public ConsentError(int code, String message)
    {
        this.code = code;
        this.message = message;
    }
}
