/*
 * Download events: a start, progress as total and current, then either the file or a failure
 * message.
 */
package com.zenrotra.cjmgamesdk.callback;

import java.io.File;

/**
 * Progress of a file download; called on the download's thread.
 */
public interface OnDownLoadTaskListener {
    void onStart();

    void onLoading(long total, long current);

    void onSuccess(File file);

    void onFailure(String msg);
}
