package com.zenrotra.cjmgamesdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int cjm_game_icon = 2131099761;
        public static final int ic_launcher = 2131099762;
        public static final int shape_gifbg = 2131099784;
    }

    public static final class attr {

        private attr() {
        }

        public static final int freezesAnimation = 2130837644;
        public static final int gifSource = 2130837646;
        public static final int isOpaque = 2130837660;
    }

    public static final class id {
        private id() {
        }

        public static final int adGifParentLayout = 2131165210;
        public static final int adGifView_bg = 2131165211;
        public static final int adGifView_content = 2131165212;
        public static final int adGifView_frameGiflayout = 2131165213;
        public static final int adGifView_ivGameIcon = 2131165214;
        public static final int adGifView_ivGifAd = 2131165215;
        public static final int adGifView_tvGameName = 2131165216;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ad_gifview = 2131296294;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131492908;
    }

    public static final class style {
        private style() {
        }

        public static final int AppTheme = 2131558406;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] GifTextureView = {
            2130837646, 2130837660
        };

        public static final int[] GifView = {
                2130837644
        };

        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int GifView_freezesAnimation = 0;
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 2131689473;
    }

}
