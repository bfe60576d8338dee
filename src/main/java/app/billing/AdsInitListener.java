/*
 * InitListener passed to MobileAds.a; its onInitialized callback does nothing.
 */
package app.billing;

import app.ads.InitListener;

public final class AdsInitListener implements InitListener {
    @Override
    public final void onInitialized() {
    }
}
