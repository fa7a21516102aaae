// Stand-in for the Pangle/CSJ ad SDK's ad request (com.bytedance.sdk.openadsdk.AdSlot): holds what the Builder was given.
package com.bytedance.sdk.openadsdk;

/** 广告请求参数：代码位、数量与期望尺寸。 */
public class AdSlot {
    public String codeId, userId;
    public int adCount = 1, imageWidth, imageHeight, orientation;
    public float expressWidth, expressHeight;
    public boolean supportDeepLink;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        /**
         * Returns the same slot the builder fills, so a later setter still changes a slot already
         * built; the SDK's build copies the values into a new AdSlot.
         */
        public AdSlot build() {
            return slot;
        }
    }
}
