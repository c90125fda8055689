/*
 * Shows a remote image or GIF in a GifImageView, using a per-URL file cache and downloading only
 * when the cached file is missing or cannot be decoded. display first asks checkCache to show the
 * cached file. If that fails, it queues an ImageTask under the URL in pendingTasks, and only the
 * first request for a URL starts a download. Later requests for the same URL join that list. When
 * the download succeeds, every queued view is loaded from the file, and its progress view is
 * hidden through the handler. Views are held by weak references, so a queued task does not keep a
 * view alive.
 */
package com.zenrotra.cjmgamesdk.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrotra.cjmgamesdk.R;
import com.zenrotra.cjmgamesdk.net.BaseManager;
import com.zenrotra.cjmgamesdk.callback.OnDisplayImgListener;
import com.zenrotra.cjmgamesdk.callback.OnDownLoadTaskListener;
import com.zenrotra.cjmgamesdk.device.AppUtils;
import com.zenrotra.cjmgamesdk.device.DebugLog;
import com.zenrotra.cjmgamesdk.device.FileUtils;
import com.zenrotra.cjmgamesdk.view.ProgressView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * @description 图片加载器
 */
public class ImageLoader extends BaseManager {
    /**
     * Overwritten by every display call and used by loadLocalFile and the download failure path,
     * so outcomes for earlier queued views are reported to the latest caller's listener.
     */
    private OnDisplayImgListener listener;

    /**
     * Maps a URL to the views waiting for its download. It is created lazily by display, and the
     * URL's entry is removed after a successful load or a failure, so a present key means a
     * download was started and not yet finished.
     */
    public ConcurrentHashMap<String, ArrayList<ImageTask>> pendingTasks;
    private static ImageLoader instance = null;

    /**
     * Creates the shared instance on first call. Its handler binds to the looper of the thread
     * making that first call.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }

        return instance;
    }

    // what 1: set visibility, what 2: set progress
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj carries the ProgressView, and arg1 carries a visibility constant for what 1
            // or a progress value for what 2. Routing through the handler moves these view changes
            // off the download callback thread.
            ProgressView progressView = (ProgressView) msg.obj;
            if (progressView == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    progressView.setVisibility(msg.arg1);
                    break;
                case 2:
                    progressView.setProgress(msg.arg1);
                    break;
            }
        }
    };

    /**
     * One view waiting on a download, with its optional progress view and the width later passed
     * to scaleView.
     */
    public class ImageTask {
        private WeakReference<GifImageView> gifRef;
        private WeakReference<ProgressView> progressRef;
        public int width;

        public ImageTask(WeakReference<GifImageView> gifRef, WeakReference<ProgressView> progressRef, int width) {
            this.gifRef = gifRef;
            this.width = width;
            this.progressRef = progressRef;
        }
    }

    /**
     * Builds the cache path from AppUtils.getFileName(url) plus ".gif" or ".jpg" chosen by isGif.
     * If that file exists and loadLocalFile shows it, this returns null to mean done. Otherwise it
     * returns the file as the download target.
     */
    private File checkCache(String url, WeakReference<GifImageView> gifRef, WeakReference<ProgressView> progressRef, int width) {
        String imgName = AppUtils.getFileName(url);
        String fileType = isGif(url) ? ".gif" : ".jpg";
        // The view must still be reachable here, because its context locates the cache directory.
        String cachePath = FileUtils.getFilePath(gifRef.get().getContext(), imgName + fileType);
        File file = new File(cachePath);
        if (file.exists()) {
            DebugLog.getInstance().info("ImgDisplayUtils：开始从缓存中取；文件地址： " + cachePath);
            if (loadLocalFile(file, gifRef, width)) {
                if (progressRef != null && progressRef.get() != null) {
                    progressRef.get().setVisibility(View.GONE);
                }
                return null;
            }
        }

        // This is also reached when the cached file exists but failed to load, so display will
        // fetch it again.
        return file;
    }

    private void download(String url, File targetFile) {
        // The same ArrayList object that display appends to is captured here, so views queued
        // after the download starts are still handled by these callbacks.
        final ArrayList<ImageTask> tasks = pendingTasks.get(url);

        download(url, new File(targetFile.getAbsolutePath()), new OnDownLoadTaskListener() {
            @Override
            public void onStart() {
                DebugLog.getInstance().info("ImgDisplayUtils：开始下载文件；url = " + url);
                if (tasks == null || tasks.size() == 0) {
                    return;
                }

                // Shows every waiting progress view, each through postMessage with what 1.
                for (ImageTask task : tasks) {
                    postMessage(task.progressRef, 1, View.VISIBLE);
                }

            }

            @Override
            public void onLoading(long total, long current) {
                DebugLog.getInstance().info("--ImgDisplayUtils：文件下载中...url = " + url + ", total = " + total + ", current = " + current);
            }

            @Override
            public void onSuccess(File file) {
                if (tasks == null || tasks.size() == 0 || file == null || pendingTasks == null) {
                    return;
                }
                String fileName = file.getAbsolutePath();
                // Paths shorter than five characters are treated as invalid and ignored.
                if (fileName == null || fileName.length() < 5) {
                    return;
                }

                DebugLog.getInstance().info("ImgDisplayUtils：下载文件成功, url = " + url + ", 文件路径: " + fileName);
                // Each loadLocalFile call reports to the listener, so a URL with three waiting
                // views produces three success or failure callbacks.
                for (ImageTask task : tasks) {
                    loadLocalFile(file, task.gifRef, task.width);
                    postMessage(task.progressRef, 1, View.GONE);
                }

                // Removing the entry makes the next display for this URL start again from the
                // cache check.
                pendingTasks.remove(url);
            }

            @Override
            public void onFailure(String msg) {
                // On failure, the waiting views get no image and their progress views are not
                // hidden. The URL is dropped, so a later display tries again.
                DebugLog.getInstance().info("ImgDisplayUtils：下载文件失败：" + msg);
                listener.onDisplayFail(msg);
                if (pendingTasks != null) {
                    pendingTasks.remove(url);
                }
            }
        });

    }

    /**
     * Does nothing when there is no progress view or it has been collected. The third argument
     * becomes arg1, which is a visibility for what 1 or a progress value for what 2.
     */
    private void postMessage(WeakReference<ProgressView> progressRef, int what, int visibty) {
        if (progressRef == null || progressRef.get() == null) {
            return;
        }

        ProgressView progressView = progressRef.get();
        Message msg = handler.obtainMessage();
        msg.obj = progressView;
        msg.what = what;
        msg.arg1 = visibty;
        handler.sendMessage(msg);
    }

    /**
     * Sizes the view's layout params to resWidth, keeping the source aspect ratio. It does nothing
     * for CENTER_CROP or FIT_XY or a non-positive source size, and a resWidth below 1 means the
     * source width is used.
     */
    private void scaleView(final GifImageView gifImageView, int srcWidth, int srcHeigth, int resWidth) {
        if (gifImageView.getScaleType() == ImageView.ScaleType.CENTER_CROP
                || gifImageView.getScaleType() == ImageView.ScaleType.FIT_XY
                || srcWidth < 1 || srcHeigth < 1) {
            return;
        }
        if (resWidth < 1) {
            resWidth = srcWidth;
        }
        // Multiplies before dividing, so integer division loses less. For example, a 400x300
        // source at resWidth 200 gives 200*300/400 = 150.
        int resHeigth = resWidth * srcHeigth / srcWidth;
        ViewGroup.LayoutParams layoutParams = gifImageView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = resWidth;
            layoutParams.height = resHeigth;
        }
    }

    private boolean isGif(String url) {
        // A true result means the name ends in .gif or .tmp, ignoring case, and selects
        // GifDrawable decoding and the .gif cache suffix.
        return !url.isEmpty() && url.toLowerCase().endsWith(".gif") || url.toLowerCase().endsWith(".tmp");
    }

    /**
     * Entry point for showing an image. The order is: a cache hit ends the call, otherwise a
     * placeholder is set, then the view joins or starts the URL's download. The same view
     * displayed twice before completion gets two tasks.
     */
    public void display(String url, GifImageView ivGifAd, ProgressView pbGifAd, int width, OnDisplayImgListener listener) {
        this.listener = listener;
        WeakReference<GifImageView> gifImageViewWeakReference = new WeakReference<>(ivGifAd);
        File localFile = null;
        WeakReference<ProgressView> progressViewWeakReference = null;

        if (pbGifAd != null) {
            progressViewWeakReference = new WeakReference<>(pbGifAd);
        }

        localFile = checkCache(url, gifImageViewWeakReference, progressViewWeakReference, width);
        if (localFile == null) {
            return;
        }

        // Every view except the one with id adGifView_ivGifAd shows the ic_launcher drawable while
        // waiting.
        if (ivGifAd.getId() != R.id.adGifView_ivGifAd) {
            ivGifAd.setImageResource(R.drawable.ic_launcher);
        }

        if (pendingTasks != null && pendingTasks.get(url) != null) {
            pendingTasks.get(url).add(new ImageTask(gifImageViewWeakReference, progressViewWeakReference, width));
        } else {
            if (pendingTasks == null) {
                pendingTasks = new ConcurrentHashMap<String, ArrayList<ImageTask>>();
            }
            if (pendingTasks.get(url) == null) {
                pendingTasks.put(url, new ArrayList<ImageTask>());
            }
            pendingTasks.get(url).add(new ImageTask(gifImageViewWeakReference, progressViewWeakReference, width));

            // The cache path from checkCache is passed as the download target, which is the same
            // path a later checkCache call looks up.
            download(url, localFile);
        }
    }

    /**
     * Chooses the decoder from the file name: GifDrawable for GIF names and BitmapFactory
     * otherwise. It scales the view to the image's size at the requested width, sets the image,
     * and reports to the listener. It returns true only when the image was set.
     */
    public boolean loadLocalFile(final File localFile, final WeakReference<GifImageView> gifRef, final int width) {
        DebugLog.getInstance().info("localFile = " + localFile.getName() + ",  gifImageView = " + gifRef.get());
        if (localFile == null || gifRef == null || gifRef.get() == null) {
            return false;
        }

        GifImageView gifImageView = gifRef.get();
        if (isGif(localFile.getAbsolutePath())) {
            try {
                GifDrawable gifFromFile = new GifDrawable(localFile);
                scaleView(gifImageView, gifFromFile.getIntrinsicWidth(), gifFromFile.getIntrinsicHeight(), width);
                gifImageView.setImageDrawable(gifFromFile);
                listener.onDisplaySuccess();
                return true;
            } catch (IOException e) {
                listener.onDisplayFail(e.getMessage());
                return false;
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(localFile.getAbsolutePath());

            // BitmapFactory.decodeFile returns null when the file cannot be decoded.
            if (bitmap == null) {
                listener.onDisplayFail("由文件转为bitmap失败，bitmap为null");
                return false;
            }

            scaleView(gifImageView, bitmap.getWidth(), bitmap.getHeight(), width);
            gifImageView.setImageBitmap(bitmap);
            listener.onDisplaySuccess();
            return true;
        }
    }
}
