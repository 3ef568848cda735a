// Stand-in for Facebook Audience Network's Ad: the type that the SDK's callbacks hand back.
package com.facebook.ads;

public interface Ad {
}
