/*
 * Builds the absolute path of a name inside the app's cache directory without creating the file.
 */
package com.zenrotra.cjmgamesdk.device;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The path of a cached file in the app's cache dir.
     */
    public static String getFilePath(Context context, String name) {
        return new File(context.getCacheDir(), name).getAbsolutePath();
    }
}
