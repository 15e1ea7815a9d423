/*
 * Asks SEN itself on every call and holds no state of its own.
 */
package com.fennora.mopub.plugin;

import com.fennora.sdk.sen.SEN;

/**
 * Tells whether SEN is initialised, so a placement can be prepared.
 */
class SdkReadyChecker {

    boolean isReady() {
        return SEN.isInitialized();
    }
}
