/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves: there is no ad network in
 * this build, so every ad request is answered with "no fill".
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
