// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): it answers no fill to every load.
package com.google.android.gms.ads;

/**
 * An error reported by the ads SDK: a numeric code, a message and the domain the code belongs to.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "{\"Code\":" + code + ",\"Message\":\"" + message + "\",\"Domain\":\"" + domain + "\"}";
    }
}
