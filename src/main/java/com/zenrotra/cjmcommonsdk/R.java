package com.zenrotra.cjmcommonsdk;

public final class R {
    // Prevent from instantiating
    private R() { }

    public static final class string {
        public static final int app_name = 0x7f0c002c;

        // Note: Add more if necessary resources.
        private string() { }
    }
}
