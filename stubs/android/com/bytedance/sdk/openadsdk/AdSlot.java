/*
 * Stand-in for com.bytedance.sdk.openadsdk.AdSlot of the Pangle ad SDK: the code id and the
 * accepted size (dp) of the ad to load.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    final String codeId;
    final float expressWidth;
    final float expressHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
    }

    public static class Builder {
        private String codeId;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        /**
         * The count is dropped in this stub; the library keeps it as the number of ads to request.
         */
        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
