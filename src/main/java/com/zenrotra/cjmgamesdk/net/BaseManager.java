/*
 * Streams a URL's body into a file on a new thread per call and reports through
 * OnDownLoadTaskListener. download starts the thread and chooses between onSuccess and onFailure,
 * while fetch does the HTTP GET and calls onLoading after every chunk it writes. Any IOException
 * from fetch, a non-200 status included, makes download delete the target file before reporting,
 * so no partial file is left behind.
 */
package com.zenrotra.cjmgamesdk.net;

import com.zenrotra.cjmgamesdk.callback.OnDownLoadTaskListener;

import java.io.FileOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url into a file off the main thread. The listener hears start, progress, then the
 * file or the failure, all on the download's own thread; a failed download leaves no file.
 */
public class BaseManager {
    private static final int TIMEOUT_MS = 10000;

    /**
     * Returns at once. Every listener call happens on the new thread, in the order onStart, then
     * zero or more onLoading, then onFailure or onSuccess.
     */
    public void download(final String url, final File targetFile, final OnDownLoadTaskListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                try {
                    fetch(url, targetFile, listener);
                } catch (IOException e) {
                    targetFile.delete();
                    listener.onFailure(e.toString());
                    return;
                }
                listener.onSuccess(targetFile);
            }
        }).start();
    }

    private void fetch(String url, File targetFile, OnDownLoadTaskListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " " + url);
            }
            // total is -1 when the response gives no length, so a listener working out a
            // percentage can get -1 as the total. current counts the bytes actually written:
            // chunks of 8192 and then 1808 report 8192 and then 10000.
            long total = connection.getContentLengthLong();
            long current = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(targetFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    listener.onLoading(total, current);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
