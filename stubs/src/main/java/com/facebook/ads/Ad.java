// Stand-in for Facebook Audience Network (no ad service here; every load fails to load).
package com.facebook.ads;

public interface Ad {
}
