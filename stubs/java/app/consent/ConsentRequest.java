// Stand-in for the UMP SDK's ConsentRequestParameters (recovered name).
package app.consent;

public final class ConsentRequest
{
    public final boolean underAgeOfConsent;

    public ConsentRequest(ConsentRequest.Builder builder)
    {
        this.underAgeOfConsent = builder.underAgeOfConsent;
    }

    public static final class Builder
    {
        public boolean underAgeOfConsent;

        public Builder()
        {
        }
    }
}
