/*
 * Drives the Facebook Audience Network adapter, AdNetwork, through caching, loading and showing
 * rewarded and interstitial ads. Every listener callback is recorded as a string, so each test
 * compares one ordered list. Loads are posted to the main looper and finish only when finishLoads
 * idles it, and an empty placement id makes a load fail. Each test gets a fresh network and event
 * list, and @Before hands the network its recording listener before the test body runs.
 */
package plugin.tpnfacebookaudience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import br.com.draderex.shared.ads.TPNAdNetworkListener;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final List<String> events = new ArrayList<String>();
    private final AdNetwork network = new AdNetwork();

    @Before
    public void init() {
        network.init(new Bundle(), new TPNAdNetworkListener() {
            @Override public void onIncentivizedAvailabilityChanged(String id, boolean available) { events.add("rewarded " + id + " available " + available); }
            @Override public void onIncentivizedClicked(String id) { events.add("rewarded " + id + " clicked"); }
            @Override public void onIncentivizedClosed(String id, boolean hasReward) { events.add("rewarded " + id + " closed reward " + hasReward); }
            @Override public void onInterstitialAvailabilityChanged(String id, boolean available) { events.add("interstitial " + id + " available " + available); }
            @Override public void onInterstitialClicked(String id) { events.add("interstitial " + id + " clicked"); }
            @Override public void onInterstitialClosed(String id) { events.add("interstitial " + id + " closed"); }
        });
    }

    private void finishLoads() {
        // Runs every load callback posted so far; a test that skips this sees its ads still
        // loading.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedCachedLoadedAndShownClosesWithTheRewardOnce() {
        network.cacheIncentivized(activity, "level-end");
        finishLoads();
        assertTrue(network.hasAvailableAd("level-end"));
        network.showIncentivized(activity, "level-end");
        // No clicked event appears because these ads are never clicked; the reward is true because
        // the video reports completion before it closes.
        assertEquals(Arrays.asList("rewarded level-end available true", "rewarded level-end closed reward true"), events);
        // Showing spends the ad, so the placement has nothing available until it is cached again.
        assertFalse(network.hasAvailableAd("level-end"));
    }

    @Test
    public void rewardedShowOfAPlacementNeverCachedThrows() {
        try {
            network.showIncentivized(activity, "never-cached");
            fail();
        } catch (RuntimeException expected) {
            // The message is asserted word for word, so it must change together with AdNetwork's
            // text.
            assertEquals("No ad available for placement id: never-cached", expected.getMessage());
        }
    }

    @Test
    public void rewardedFailedLoadIsUnavailableAndDropped() {
        network.cacheIncentivized(activity, "");
        finishLoads();
        // The doubled space is the empty id between the two words; the failed load reports the
        // placement as unavailable.
        assertEquals(Arrays.asList("rewarded  available false"), events);
        assertFalse(network.hasAvailableAd(""));
    }

    @Test
    public void rewardedOlderAdFailingToLoadKeepsTheNewerOne() throws Exception {
        network.cacheIncentivized(activity, "level-end");
        // Caching twice creates a second ad object for the same placement, and that newer one is
        // expected to be the one held.
        network.cacheIncentivized(activity, "level-end");
        // The private listener field is read by reflection so the test can report an error the way
        // the SDK does, for an ad object other than the one held.
        Field listener = AdNetwork.class.getDeclaredField("mRewardedVideoAdListener");
        listener.setAccessible(true);
        // The SDK calls the shared listener with the older ad, another object for the same placement.
        ((RewardedVideoAdListener) listener.get(network)).onError(new RewardedVideoAd(activity, "level-end"), new AdError("No fill"));
        // The test expects the adapter to tell the two ad objects apart instead of going by
        // placement id alone, so the newer ad survives the older one's error.
        assertTrue(network.hasAvailableAd("level-end"));
    }

    @Test
    public void rewardedShownWhileLoadingClosesWithoutReward() {
        network.cacheIncentivized(activity, "level-end");
        // Without finishLoads the ad is still loading when shown, so the placement closes at once
        // without a reward and with no availability event before it.
        network.showIncentivized(activity, "level-end");
        assertEquals(Arrays.asList("rewarded level-end closed reward false"), events);
    }

    @Test
    public void interstitialCachedReadyAndShownReportsTheClose() {
        network.cacheInterstitial(activity, "menu");
        // The interstitial is ready only after its posted load has run.
        assertFalse(network.hasInterstitialReady("menu"));
        finishLoads();
        assertTrue(network.hasInterstitialReady("menu"));
        network.showInterstitial(activity, "menu");
        assertEquals(Arrays.asList("interstitial menu available true", "interstitial menu closed"), events);
    }

    @Test
    public void interstitialNotReadyIsClosedAtOnce() {
        // An interstitial that was never cached is reported closed straight away, with no
        // availability event before it.
        network.showInterstitial(activity, "never-cached");
        assertEquals(Arrays.asList("interstitial never-cached closed"), events);
    }

    @Test
    public void interstitialAfterAFailedLoadIsNotReady() {
        network.cacheInterstitial(activity, "");
        finishLoads();
        // The doubled space is again the empty id, and a failed load leaves the interstitial not
        // ready.
        assertEquals(Arrays.asList("interstitial  available false"), events);
        assertFalse(network.hasInterstitialReady(""));
    }
}
