// Stand-in for Play Billing's internal log event (shrunk name): why, which operation, which result.
package com.google.android.gms.internal.play_billing;

public final class zzfb
{
    public final int reason, operation, responseCode;
    public final String debugMessage;

    public zzfb(int reason, int operation, int responseCode, String debugMessage)
    {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString()
    {
        return "reason " + reason + ", operation " + operation + ", response " + responseCode + ": " + debugMessage;
    }
}
