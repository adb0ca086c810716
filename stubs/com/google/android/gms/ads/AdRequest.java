package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads 20.x API, not served): AdRequest.
 * Builder.a() = build().
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
