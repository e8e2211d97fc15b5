/* Plain stand-in for the Kuaishou ad SDK, not rebuilt: it serves one local placeholder ad. */
package com.kwad.sdk.api;

public class KsAdSDK {

    public static KsLoadManager getLoadManager() { return new KsLoadManager(); }
}
