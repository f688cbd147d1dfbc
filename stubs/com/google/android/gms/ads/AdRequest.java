/*
 * Stand-in for Google Mobile Ads, which no registry here serves (ad service: not rebuilt).
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
