// Stand-in for Facebook Audience Network's AdError: the stand-ins answer every load with NO_FILL.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
