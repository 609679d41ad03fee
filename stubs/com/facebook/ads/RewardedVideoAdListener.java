// Stand-in for the Audience Network SDK, whose ads come only from its ad servers: rewarded video events.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
