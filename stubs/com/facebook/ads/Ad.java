// Stand-in for the Audience Network SDK, whose ads come only from its ad servers: an ad placement.
package com.facebook.ads;

public interface Ad {

    String getPlacementId();
}
