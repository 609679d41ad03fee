// Stand-in for the Audience Network SDK, whose ads come only from its ad servers: the events every
// ad kind has.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
