/*
 * Carries the options for one showGifAd call. The private constructor leaves the nested Builder as
 * the only way to create and fill an instance, and callers only read it through the getters.
 */
package com.zenrotra.cjmgamesdk.entity;

/**
 * How the floating GIF ad is shown: position, rotation in degrees, scale, background alpha and
 * the two colours ("#rrggbb" or "#aarrggbb"). Built with {@link Builder}.
 */
public class AdParams {
    private int x;
    private int y;
    private int rotate;
    private float scale;
    private float alpha;
    private String floatColor;
    private String gameNameTextColor;

    private AdParams() {
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getRotate() {
        return rotate;
    }

    public float getScale() {
        return scale;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getFloatColor() {
        return floatColor;
    }

    public String getGameNameTextColor() {
        return gameNameTextColor;
    }

    public static class Builder {
        /**
         * The Builder fills this one object and build returns it as is. Setters called after build
         * therefore change the object already handed out, and repeated builds give the same
         * instance.
         */
        private final AdParams params = new AdParams();

        public Builder setX(int x) {
            params.x = x;
            return this;
        }

        public Builder setY(int y) {
            params.y = y;
            return this;
        }

        public Builder setRotate(int rotate) {
            params.rotate = rotate;
            return this;
        }

        public Builder setScale(float scale) {
            params.scale = scale;
            return this;
        }

        public Builder setAlpha(float alpha) {
            params.alpha = alpha;
            return this;
        }

        public Builder setFloatColor(String floatColor) {
            params.floatColor = floatColor;
            return this;
        }

        public Builder setGameNameTextColor(String gameNameTextColor) {
            params.gameNameTextColor = gameNameTextColor;
            return this;
        }

        public AdParams build() {
            // Fields that were never set keep Java defaults: 0 for the numbers and null for the
            // colours.
            return params;
        }
    }
}
