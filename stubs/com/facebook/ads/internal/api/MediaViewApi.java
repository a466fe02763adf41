/* Stand-in for the Facebook Audience Network ad SDK (not rebuilt here, no network): the media view's implementation. */
package com.facebook.ads.internal.api;

import com.facebook.ads.MediaView;

public interface MediaViewApi {
    void initialize(MediaView.ConstructorParams params, MediaView mediaView);
}
