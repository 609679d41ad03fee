/*
 * A callback set for code that must follow the host activity, with one method per lifecycle step
 * plus one for activity results, each handed the activity the event came from.
 */
package br.com.draderex.shared.library;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * Receives the current activity's lifecycle and activity results from TPNEnvironment.
 */
public interface TPNActivityListener {

    void onCreate(@NonNull Activity activity);

    void onStart(@NonNull Activity activity);

    void onResume(@NonNull Activity activity);

    void onPause(@NonNull Activity activity);

    void onStop(@NonNull Activity activity);

    void onDestroy(@NonNull Activity activity);

    void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data);
}
