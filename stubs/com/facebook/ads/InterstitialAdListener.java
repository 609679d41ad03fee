// Stand-in for the Audience Network SDK, whose ads come only from its ad servers: interstitial events.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
