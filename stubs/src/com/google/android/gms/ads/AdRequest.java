// Stand-in for Google Mobile Ads (not served here, and no ad server is reachable): an ad request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
