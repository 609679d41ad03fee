/*
 * Keeps process-wide static state for a host activity and passes its lifecycle callbacks and
 * activity results on to registered listeners. Each notify method runs a loop over the listener
 * set while a guard flag is raised. Registrations and unregistrations that arrive during that loop
 * go into pending sets and are applied once the loop ends, so the set being iterated is never
 * changed mid-loop. Registering also hands out a rising integer offset.
 */
package br.com.draderex.shared.library;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.HashSet;

public class TPNEnvironment {

    /**
     * Live listener set that the notify loops walk. Being a HashSet, the same listener registered
     * twice is stored once, and callback order across listeners is not fixed.
     */
    private static HashSet<TPNActivityListener> activityListeners = new HashSet<TPNActivityListener>();
    private static HashSet<TPNActivityListener> pendingUnregisterActivityListeners = new HashSet<TPNActivityListener>();
    private static HashSet<TPNActivityListener> pendingRegisterActivityListeners = new HashSet<TPNActivityListener>();
    private static Activity currentActivity;
    private static boolean isInForeground;
    /**
     * True only between the two guard calls in notify; while it is set, register and unregister
     * write to the pending sets instead of the live one.
     */
    private static boolean processingActivityListeners;

    /**
     * Starts at 0 and grows by one on every registration, including repeated and deferred ones.
     */
    private static int requestCodeOffset;

    /**
     * Stores whatever is passed, so passing null clears the current activity.
     */
    public static void setCurrentActivity(Activity currentActivity) {
        TPNEnvironment.currentActivity = currentActivity;
    }

    public static Activity getActivity() {
        return currentActivity;
    }

    /**
     * Returns the offset before incrementing it, so three registrations in a row return 0, 1 and
     * 2, whether or not a loop is running.
     */
    public static int registerActivityListeners(TPNActivityListener listener) {
        if(!processingActivityListeners) {
            activityListeners.add(listener);
        } else {
            pendingRegisterActivityListeners.add(listener);
        }
        return requestCodeOffset++;
    }

    /**
     * Removing a listener that was never added leaves the live set unchanged; during a loop the
     * removal is only queued.
     */
    public static void unregisterActivityListeners(TPNActivityListener listener) {
        if(!processingActivityListeners) {
            activityListeners.remove(listener);
        } else {
            pendingUnregisterActivityListeners.add(listener);
        }
    }

    public static void notifyOnCreate(@NonNull final Activity activity) {
        notify(new Runnable() {
            @Override
            public void run() {
                for(TPNActivityListener listener : activityListeners) {
                    listener.onCreate(activity);
                }
            }
        });
    }

    public static void notifyOnStart(@NonNull final Activity activity) {
        notify(new Runnable() {
            @Override
            public void run() {
                for(TPNActivityListener listener : activityListeners) {
                    listener.onStart(activity);
                }
            }
        });
    }

    public static void notifyOnResume(@NonNull final Activity activity) {
        notify(new Runnable() {
            @Override
            public void run() {
                for(TPNActivityListener listener : activityListeners) {
                    listener.onResume(activity);
                }
            }
        });
    }

    public static void notifyOnPause(@NonNull final Activity activity) {
        notify(new Runnable() {
            @Override
            public void run() {
                for(TPNActivityListener listener : activityListeners) {
                    listener.onPause(activity);
                }
            }
        });
    }

    public static void notifyOnStop(@NonNull final Activity activity) {
        notify(new Runnable() {
            @Override
            public void run() {
                for(TPNActivityListener listener : activityListeners) {
                    listener.onStop(activity);
                }
            }
        });
    }

    public static void notifyOnDestroy(@NonNull final Activity activity) {
        notify(new Runnable() {
            @Override
            public void run() {
                for(TPNActivityListener listener : activityListeners) {
                    listener.onDestroy(activity);
                }
            }
        });
    }

    public static void notifyActivityResult(@NonNull final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        notify(new Runnable() {
            @Override
            public void run() {
                for(TPNActivityListener listener : activityListeners) {
                    listener.onActivityResult(activity, requestCode, resultCode, data);
                }
            }
        });
    }

    // Listener changes made while iterating are deferred until the iteration ends.
    private static void notify(@NonNull Runnable runnable) {
        // Raising the flag before the callbacks run is what turns listener changes made inside a
        // callback into queued changes.
        iteratingOverActivityListeners(true);
        runnable.run();
        iteratingOverActivityListeners(false);
    }

    private static void iteratingOverActivityListeners(boolean processing) {
        processingActivityListeners = processing;
        if(!processing) {
            // Pending removals are applied before pending additions. A listener that is
            // unregistered and then registered again within one loop therefore stays registered.
            if(!pendingUnregisterActivityListeners.isEmpty()) {
                activityListeners.removeAll(pendingUnregisterActivityListeners);
                pendingUnregisterActivityListeners.clear();
            }
            if(!pendingRegisterActivityListeners.isEmpty()) {
                activityListeners.addAll(pendingRegisterActivityListeners);
                pendingRegisterActivityListeners.clear();
            }
        }
    }

    private static boolean isGameRunning() {
        // Reports true only when a current activity is set and the foreground flag is true.
        return getActivity() != null && isInForeground;
    }

}
