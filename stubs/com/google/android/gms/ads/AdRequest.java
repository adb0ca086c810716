package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads 20.x API, not served): AdRequest.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
