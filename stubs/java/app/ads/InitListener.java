// Stand-in for the Mobile Ads SDK's OnInitializationCompleteListener (recovered name).
package app.ads;

public interface InitListener
{
    /**
     * Takes no argument; the Mobile Ads SDK passes an InitializationStatus.
     */
    void onInitialized();
}
