/* Stand-in for the AppLovin MAX ad SDK (not rebuilt here, no network): the configuration handed to the init listener. */
package com.applovin.sdk;

/**
 * Holds nothing here, unlike the SDK's configuration, which has getters.
 */
public final class AppLovinSdkConfiguration {
}
