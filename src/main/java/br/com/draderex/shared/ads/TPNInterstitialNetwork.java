/*
 * Contract for an ad network that preloads interstitial ads by placement id, reports their
 * readiness and shows them.
 */
package br.com.draderex.shared.ads;

import android.app.Activity;
import android.support.annotation.NonNull;

public interface TPNInterstitialNetwork {

    void showInterstitial(@NonNull Activity activity, String placementId);

    void cacheInterstitial(@NonNull Activity activity, String placementId);

    boolean hasInterstitialReady(String placementId);
}
