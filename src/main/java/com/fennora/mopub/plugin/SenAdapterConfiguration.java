package com.fennora.mopub.plugin;

/**
 * The SEN network's adapter configuration for MoPub. It holds nothing yet.
 */
public class SenAdapterConfiguration {
}
