/*
 * Runs the host's sequence end to end under Robolectric and prints every callback instead of
 * asserting anything. It makes an activity current and registers a printing lifecycle listener. It
 * then drives the activity through create, start and resume, following each step with the matching
 * TPNEnvironment notification. Next it initializes the Audience Network adapter and caches and
 * shows ads. Finally it sends an activity result and takes the activity down the same way.
 */
package br.com.draderex.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import br.com.draderex.shared.ads.TPNAdNetworkListener;
import br.com.draderex.shared.library.TPNActivityListener;
import br.com.draderex.shared.library.TPNEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import plugin.tpnfacebookaudience.AdNetwork;

/**
 * The start: does what Unity, which loads this code on a device, does, under Robolectric, printing
 * what comes back. Not one of the tests; run it with `mvn test -Dtest=HostExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    private static void say(String line) {
        System.out.println(line);
    }

    @Test
    public void run() {
        // Prints which Application class Robolectric built from the manifest;
        // GradleGeneralApplicationTest asserts that this is GradleGeneralApplication.
        say("application: " + RuntimeEnvironment.getApplication().getClass().getName());

        ActivityController<Activity> player = Robolectric.buildActivity(Activity.class);
        Activity activity = player.get();
        TPNEnvironment.setCurrentActivity(activity);
        int offset = TPNEnvironment.registerActivityListeners(new TPNActivityListener() {
            @Override public void onCreate(Activity a) { say("listener: onCreate"); }
            @Override public void onStart(Activity a) { say("listener: onStart"); }
            @Override public void onResume(Activity a) { say("listener: onResume"); }
            @Override public void onPause(Activity a) { say("listener: onPause"); }
            @Override public void onStop(Activity a) { say("listener: onStop"); }
            @Override public void onDestroy(Activity a) { say("listener: onDestroy"); }
            @Override public void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
                say("listener: onActivityResult " + requestCode + " " + resultCode);
            }
        });
        // The offset is kept because the result sent near the end uses it as its request code.
        say("listener registered, request code offset " + offset);
        // Each controller step is followed by its notify call, so the listener prints in the same
        // order the activity went through.
        player.create();
        TPNEnvironment.notifyOnCreate(activity);
        player.start();
        TPNEnvironment.notifyOnStart(activity);
        player.resume();
        TPNEnvironment.notifyOnResume(activity);

        AdNetwork network = new AdNetwork();
        network.init(new Bundle(), new TPNAdNetworkListener() {
            @Override public void onIncentivizedAvailabilityChanged(String id, boolean available) { say("ads: rewarded '" + id + "' available " + available); }
            @Override public void onIncentivizedClicked(String id) { say("ads: rewarded '" + id + "' clicked"); }
            @Override public void onIncentivizedClosed(String id, boolean hasReward) { say("ads: rewarded '" + id + "' closed, reward " + hasReward); }
            @Override public void onInterstitialAvailabilityChanged(String id, boolean available) { say("ads: interstitial '" + id + "' available " + available); }
            @Override public void onInterstitialClicked(String id) { say("ads: interstitial '" + id + "' clicked"); }
            @Override public void onInterstitialClosed(String id) { say("ads: interstitial '" + id + "' closed"); }
        });
        // The empty id is deliberate: its load fails and the ad is dropped, so showing it is
        // expected to throw, and the catch below prints the message instead of ending the run.
        List<String> rewarded = Arrays.asList("rewarded-a", "rewarded-b", "");
        rewarded.forEach(id -> network.cacheIncentivized(activity, id));
        network.cacheInterstitial(activity, "interstitial");
        // Loads are posted to the main looper; idling it here runs them all before anything is
        // shown, so each ad reports its availability first.
        shadowOf(Looper.getMainLooper()).idle();
        for (String id : rewarded) {
            try {
                network.showIncentivized(activity, id);
            } catch (RuntimeException e) {
                say("ads: showIncentivized threw: " + e.getMessage());
            }
        }
        // An ad plays only once per load, so the second call below meets an interstitial that is
        // no longer loaded.
        network.showInterstitial(activity, "interstitial");
        network.showInterstitial(activity, "interstitial");

        // The request code is the registration offset printed earlier.
        TPNEnvironment.notifyActivityResult(activity, offset, Activity.RESULT_OK, new Intent());
        player.pause();
        TPNEnvironment.notifyOnPause(activity);
        player.stop();
        TPNEnvironment.notifyOnStop(activity);
        player.destroy();
        TPNEnvironment.notifyOnDestroy(activity);
    }
}
