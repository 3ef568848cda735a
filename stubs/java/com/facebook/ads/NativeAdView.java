// Stand-in for Facebook Audience Network's NativeAdView: only its size types are used.
package com.facebook.ads;

public class NativeAdView {
    public enum Type {
        HEIGHT_120
    }
}
