/*
 * Connects the shared ad-network base to the Facebook Audience Network SDK for rewarded videos and
 * interstitials, each kept in a map from placement id to SDK ad object. A cache call creates the
 * ad, attaches one shared listener and starts loading; the listener turns SDK callbacks into the
 * base class's availability, click and close notifications. Rewarded ads are taken out of their
 * map when shown, so each must be cached again before the next show, while interstitials stay in
 * their map. The maps exist only after specificInit, so it must run before any cache, show or
 * query call.
 */
package plugin.tpnfacebookaudience;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.draderex.shared.ads.TPNAdNetwork;
import br.com.draderex.shared.ads.TPNIncentivizedNetwork;
import br.com.draderex.shared.ads.TPNInterstitialNetwork;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.HashMap;

public class AdNetwork extends TPNAdNetwork implements TPNIncentivizedNetwork, TPNInterstitialNetwork{

    /**
     * Holds at most one ad per placement; an entry appears as soon as loading starts and is
     * removed on show or on a failed load.
     */
    private HashMap<String, RewardedVideoAd> rewardedVideoAds;
    private HashMap<String, InterstitialAd> interstitialAds;
    /**
     * Set when a video completes and reset on each show and each reported close, so the close
     * notification carries whether the viewer earned the reward.
     */
    private boolean hasReward = false;

    /**
     * Placement of the rewarded ad on screen; only one show is tracked at a time, and null means
     * no close is owed.
     */
    private String shownRewardedPlacementId;

    private RewardedVideoAdListener mRewardedVideoAdListener = new RewardedVideoAdListener() {
        @Override
        public void onError(Ad ad, AdError error) {
            hasReward = false;
            // A failed load drops its ad, unless a newer one replaced it, so hasAvailableAd is false
            // and showIncentivized throws until it is cached again.
            if(rewardedVideoAds.get(ad.getPlacementId()) == ad) {
                rewardedVideoAds.remove(ad.getPlacementId());
            }
            // Sent even when the entry was kept because a newer ad replaced it.
            notifyIncentivizedAvailabilityChanged(ad.getPlacementId(), false);
            Log.e("TPFacebookAudience", String.format("Rewarded video ad failed to load: %s", error.getErrorMessage()));
        }

        @Override
        public void onAdLoaded(Ad ad) {
            notifyIncentivizedAvailabilityChanged(ad.getPlacementId(), true);
            Log.d("TPFacebookAudience", "Rewarded video ad is loaded and ready to be displayed!");
        }

        @Override
        public void onAdClicked(Ad ad) {
            notifyIncentivizedClicked(ad.getPlacementId());
            Log.d("TPFacebookAudience", "Rewarded video ad clicked!");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d("TPFacebookAudience", "Rewarded video ad impression logged!");
        }

        @Override
        public void onRewardedVideoCompleted() {
            Log.d("TPFacebookAudience", "Rewarded video completed!");
            hasReward = true;
            onRewardedVideoClosed();
        }

        @Override
        public void onRewardedVideoClosed() {
            Log.d("TPFacebookAudience", "Rewarded video ad closed!");
            // A close without completion reports closed(placement, false).
            if(shownRewardedPlacementId != null) {
                notifyIncentivizedClosed(shownRewardedPlacementId, hasReward);
                hasReward = false;
                shownRewardedPlacementId = null;
            }
        }
    };

    private InterstitialAdListener mInterstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDismissed(Ad ad) {
            notifyInterstitialClosed(ad.getPlacementId());
        }

        @Override
        public void onError(Ad ad, AdError error) {
            Log.d("TPFacebookAudience", "Ad Error: " + error);
            // Unlike the rewarded path, the failed ad stays in the map; hasInterstitialReady still
            // returns false for it because it is not loaded.
            notifyInterstitialAvailabilityChanged(ad.getPlacementId(), false);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            notifyInterstitialAvailabilityChanged(ad.getPlacementId(), true);
        }

        @Override
        public void onAdClicked(Ad ad) {
            notifyInterstitialClicked(ad.getPlacementId());
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) { }

        @Override
        public void onLoggingImpression(Ad ad) { }
    };

    @Override
    protected void specificInit(Bundle config) {
        rewardedVideoAds = new HashMap<String, RewardedVideoAd>();
        interstitialAds = new HashMap<String, InterstitialAd>();
    }

    @Override
    public synchronized void showIncentivized(@NonNull Activity activity, @NonNull String placementId) {
        hasReward = false;
        // Removing before the checks drops the ad on every path, including the not-loaded one.
        RewardedVideoAd ad = rewardedVideoAds.remove(placementId);
        if(ad == null) {
            // Reached when the placement was never cached, was already shown, or its load failed.
            throw new RuntimeException(String.format("No ad available for placement id: %s", placementId));
        } else if(ad.isAdLoaded()) {
            shownRewardedPlacementId = placementId;
            ad.show();
        } else {
            // An ad still loading is discarded and reported as closed without reward at once, so
            // the caller is not left waiting.
            notifyIncentivizedClosed(placementId, false);
        }
    }

    @Override
    public synchronized void cacheIncentivized(@NonNull Activity activity, @NonNull String placementId) {
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(activity, placementId);
        rewardedVideoAd.setAdListener(mRewardedVideoAdListener);
        // Replaces any earlier ad for this placement; callbacks from the replaced ad still reach
        // the same listener.
        rewardedVideoAds.put(placementId, rewardedVideoAd);
        rewardedVideoAd.loadAd();
    }

    public boolean hasAvailableAd(@NonNull String placementId) {
        // True from the start of loading, not only once loaded, so a show right after caching
        // takes the not-loaded branch.
        return rewardedVideoAds.containsKey(placementId);
    }

    @Override
    public void showInterstitial(@NonNull Activity activity, String placementId) {
        if(hasInterstitialReady(placementId)) {
            // The ad stays in the map after showing, so later readiness depends only on what
            // isAdLoaded returns.
            interstitialAds.get(placementId).show();
        } else {
            // Reports a close immediately for a missing or unloaded ad so callers waiting on the
            // close can continue.
            notifyInterstitialClosed(placementId);
        }
    }

    @Override
    public void cacheInterstitial(@NonNull Activity activity, String placementId) {
        InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(mInterstitialAdListener);
        interstitialAds.put(placementId, interstitialAd);
        interstitialAd.loadAd();
    }

    @Override
    public boolean hasInterstitialReady(String placementId) {
        InterstitialAd interstitialAd = interstitialAds.get(placementId);
        // False for a placement never cached and for one whose load is pending or failed.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }
}
