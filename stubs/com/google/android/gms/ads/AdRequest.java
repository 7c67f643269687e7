/*
 * Stand-in for the mobile ads SDK's AdRequest (an ad service this build cannot have). Carries no
 * targeting; the stand-in serves no ads.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
