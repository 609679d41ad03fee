package br.com.draderex.shared.ads;

/**
 * The game's side of an ad network: told when placements change availability, are clicked or close.
 */
public interface TPNAdNetworkListener {

    void onIncentivizedAvailabilityChanged(String placementId, boolean available);

    void onIncentivizedClicked(String placementId);

    void onIncentivizedClosed(String placementId, boolean hasReward);

    void onInterstitialAvailabilityChanged(String placementId, boolean available);

    void onInterstitialClicked(String placementId);

    void onInterstitialClosed(String placementId);
}
