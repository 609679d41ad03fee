// Stand-in for the Audience Network SDK, whose ads come only from its ad servers: what its ad kinds
// share. An ad loads on the main looper (an empty placement id fails), plays once when shown, and is
// never clicked, as nobody is there to click it.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StandInAd<L extends AdListener> implements Ad {

    private final String placementId;
    protected L listener;
    private boolean loaded;

    StandInAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId.isEmpty()) {
                listener.onError(this, new AdError("No placement id given"));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public void show() {
        if (loaded) {
            loaded = false;
            play();
        }
    }

    abstract void play();
}
