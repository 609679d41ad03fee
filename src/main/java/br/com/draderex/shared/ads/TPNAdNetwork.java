package br.com.draderex.shared.ads;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Base of the ad network adapters: init keeps the caller's listener, then lets the network set
 * itself up; the network's events reach that listener through the notify methods.
 */
public abstract class TPNAdNetwork {

    private TPNAdNetworkListener listener;

    public void init(Bundle config, @NonNull TPNAdNetworkListener listener) {
        this.listener = listener;
        specificInit(config);
    }

    protected abstract void specificInit(Bundle config);

    protected void notifyIncentivizedAvailabilityChanged(String placementId, boolean available) {
        listener.onIncentivizedAvailabilityChanged(placementId, available);
    }

    protected void notifyIncentivizedClicked(String placementId) {
        listener.onIncentivizedClicked(placementId);
    }

    protected void notifyIncentivizedClosed(String placementId, boolean hasReward) {
        listener.onIncentivizedClosed(placementId, hasReward);
    }

    protected void notifyInterstitialAvailabilityChanged(String placementId, boolean available) {
        listener.onInterstitialAvailabilityChanged(placementId, available);
    }

    protected void notifyInterstitialClicked(String placementId) {
        listener.onInterstitialClicked(placementId);
    }

    protected void notifyInterstitialClosed(String placementId) {
        listener.onInterstitialClosed(placementId);
    }
}
