// Stand-in for the Mobile Ads SDK's LoadAdError (recovered name).
package app.ads;

public final class AdLoadError
{
    public final int code;
    public final String message;

    public AdLoadError(int code, String message)
    {
        this.code = code;
        this.message = message;
    }
}
