package com.ss.android.applog;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131492908;

        public static final int hours_ago = 2131492940;

        public static final int just_now = 2131492941;

        public static final int minutes_ago = 2131492942;
    }
}
