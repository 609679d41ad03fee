/*
 * Checks TPNEnvironment's static listener registry. The current activity round-trips, a listener
 * registered twice still gets each notification once, unregistering stops delivery, and changes
 * made from inside a notification take effect only after that notification ends. Each Recorder
 * logs its calls as strings, so every test compares one ordered list. The registry is static and
 * outlives a test, so the @After method clears all three recorders and the current activity.
 */
package br.com.draderex.shared.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TPNEnvironmentTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    /** Writes down each call, marked when made with another activity; runs its action on start. */
    private class Recorder implements TPNActivityListener {
        final List<String> calls = new ArrayList<String>();
        Runnable onStart;

        private void record(String call, Activity given) {
            // Tagging calls made with another activity puts a wrong activity argument into the
            // compared list, where it fails the assertion.
            calls.add(given == activity ? call : call + " elsewhere");
        }

        @Override public void onCreate(Activity given) { record("create", given); }
        @Override public void onStart(Activity given) {
            record("start", given);
            // The hook runs after the call is recorded, so a listener that unregisters itself here
            // still logs this start.
            if (onStart != null) onStart.run();
        }
        @Override public void onResume(Activity given) { record("resume", given); }
        @Override public void onPause(Activity given) { record("pause", given); }
        @Override public void onStop(Activity given) { record("stop", given); }
        @Override public void onDestroy(Activity given) { record("destroy", given); }
        @Override public void onActivityResult(Activity given, int requestCode, int resultCode, Intent data) {
            // data must not be null here; the one test that sends a result passes an Intent with
            // an action.
            record("result " + requestCode + " " + resultCode + " " + data.getAction(), given);
        }
    }

    private final Recorder first = new Recorder();
    private final Recorder second = new Recorder();
    private final Recorder third = new Recorder();

    @After
    public void leaveNoListener() {
        // Every recorder is unregistered, including ones a test never registered or already
        // removed, so that call is expected to do nothing for them.
        for (Recorder recorder : Arrays.asList(first, second, third)) {
            TPNEnvironment.unregisterActivityListeners(recorder);
        }
        TPNEnvironment.setCurrentActivity(null);
    }

    @Test
    public void registeredListenerGetsEachCallOnce() {
        TPNEnvironment.setCurrentActivity(activity);
        assertSame(activity, TPNEnvironment.getActivity());
        TPNEnvironment.registerActivityListeners(first);
        // The duplicate registration is what this test checks: the expected list holds each call
        // once, so registering twice must not mean being called twice.
        TPNEnvironment.registerActivityListeners(first);

        TPNEnvironment.notifyOnCreate(activity);
        TPNEnvironment.notifyOnStart(activity);
        TPNEnvironment.notifyOnResume(activity);
        TPNEnvironment.notifyOnPause(activity);
        TPNEnvironment.notifyOnStop(activity);
        TPNEnvironment.notifyActivityResult(activity, 7, Activity.RESULT_OK, new Intent("done"));
        TPNEnvironment.notifyOnDestroy(activity);

        // RESULT_OK is -1, which is why the result entry reads "result 7 -1 done".
        assertEquals(Arrays.asList("create", "start", "resume", "pause", "stop", "result 7 -1 done", "destroy"),
                first.calls);
    }

    @Test
    public void changesDuringANotificationWaitUntilItEndsAndEachRegistrationTakesTheNextOffset() {
        // Only the step between offsets is asserted, so the test holds whatever offset the shared
        // registry hands out first.
        int offset = TPNEnvironment.registerActivityListeners(first);
        assertEquals(offset + 1, TPNEnvironment.registerActivityListeners(second));
        List<Integer> deferredOffsets = new ArrayList<Integer>();
        for (Recorder recorder : Arrays.asList(first, second)) {
            // When started, each recorder removes itself and registers third, so one start pass
            // registers third twice.
            recorder.onStart = () -> {
                TPNEnvironment.unregisterActivityListeners(recorder);
                deferredOffsets.add(TPNEnvironment.registerActivityListeners(third));
            };
        }

        // During this pass first and second both run their hooks; the expectations below require
        // that third, added mid-pass, is not started.
        TPNEnvironment.notifyOnStart(activity);
        // By resume the deferred changes have applied: first and second are gone, and third,
        // registered twice, is resumed once.
        TPNEnvironment.notifyOnResume(activity);
        // Each registration takes the next offset even for a listener already queued: first's hook
        // gets offset+2 and second's gets offset+3.
        assertEquals(Arrays.asList(offset + 2, offset + 3), deferredOffsets);
        assertEquals(Arrays.asList("start"), first.calls);
        assertEquals(Arrays.asList("start"), second.calls);
        assertEquals(Arrays.asList("resume"), third.calls);
    }

    @Test
    public void listenerUnregisteredAndRegisteredInOnePassStaysRegistered() {
        TPNEnvironment.registerActivityListeners(first);
        // Registering and then unregistering inside one pass is expected to leave the listener
        // registered; the hook clears itself so the second start only records.
        first.onStart = () -> {
            TPNEnvironment.registerActivityListeners(first);
            TPNEnvironment.unregisterActivityListeners(first);
            first.onStart = null;
        };
        TPNEnvironment.notifyOnStart(activity);
        // This second start would be missing from the list if the paired calls had removed the
        // listener.
        TPNEnvironment.notifyOnStart(activity);
        assertEquals(Arrays.asList("start", "start"), first.calls);
    }

    @Test
    public void unregisteredListenerGetsNothing() {
        TPNEnvironment.registerActivityListeners(first);
        TPNEnvironment.unregisterActivityListeners(first);
        TPNEnvironment.notifyOnCreate(activity);
        assertEquals(Arrays.asList(), first.calls);
    }
}
