package com.google.android.gms.ads.mediation;

/**
 * STAND-IN for the AdMob SDK's mediation ad request (an ad service, not to be had here). The
 * adapters only pass it on.
 */
public interface MediationAdRequest {
}
