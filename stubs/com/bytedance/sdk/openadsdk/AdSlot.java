package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's ad request: the code id, how many ads and at what size.
 */
public class AdSlot {

    String codeId;
    int adCount = 1;
    float expressWidth, expressHeight;
    int imageWidth, imageHeight;

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /** Deep links open nothing in the stand-in. */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        /** Size of an express ad view, in dp. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        /** Size of an image (splash, video) ad, in px. */
        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
