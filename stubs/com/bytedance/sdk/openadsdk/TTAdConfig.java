package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's config: the builder takes the app's settings, which the stand-in does
 * not use (it fetches nothing).
 */
public final class TTAdConfig {

    public static class Builder {

        /**
         * Every setting is dropped in this stub. The SDK's builder keeps them for init.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
