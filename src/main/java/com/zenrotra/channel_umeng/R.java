package com.zenrotra.channel_umeng;

public final class R {
    private R() { }

    public static final class string {
        public static final int app_name = 0x7f0c002c;

        // Note: Add more if necessary resources.

        private string() { }
    }
}
