/*
 * Contract for an ad network that preloads and then shows rewarded ads, each identified by a
 * placement id.
 */
package br.com.draderex.shared.ads;

import android.app.Activity;
import android.support.annotation.NonNull;

public interface TPNIncentivizedNetwork {

    void showIncentivized(@NonNull Activity activity, @NonNull String placementId);
    void cacheIncentivized(@NonNull Activity activity, @NonNull String placementId);
}
