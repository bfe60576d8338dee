// Stand-in holder (shrunk name) of a billing-result listener slot filled by the merged TaskCallback.
package i3;

public final class z {
    public interface a_2 {
        void d(com.android.billingclient.api.c_2 billingResult);
    }
}
