/* Plain stand-in for the Kuaishou ad SDK's ad request: see KsAdSDK. */
package com.kwad.sdk.api;

public class KsScene {

    public static class Builder {
        /**
         * The position id is ignored here, unlike in the SDK's builder.
         */
        public Builder(long posId) { }

        public Builder needShowMiniWindow(boolean show) { return this; }

        public KsScene build() { return new KsScene(); }
    }
}
