// Stand-in (stubs/) for the CSJ ad SDK, which no public registry serves.
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's ad slot: keeps what the stand-in loader and ads read.
 */
public class AdSlot {
    private String codeId;
    private String rewardName;
    private int rewardAmount;
    private String userID;

    public String getCodeId() {
        return codeId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    @Override
    public String toString() {
        return "codeId=" + codeId + " userID=" + userID + " reward=" + rewardAmount + " " + rewardName;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * This stub drops the argument here and in setImageAcceptedSize, setMediaExtra and
         * setOrientation, while the CSJ SDK's builder keeps each of them in the slot it builds.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
