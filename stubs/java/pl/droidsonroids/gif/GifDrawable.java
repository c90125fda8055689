// Stand-in (stubs/) for android-gif-drawable, whose native decoder does not load under Robolectric.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for android-gif-drawable's GifDrawable, whose native decoder does not load under
 * Robolectric. It reads the GIF header: a file that is not a GIF throws IOException, and the
 * intrinsic size is the GIF's logical screen size. It draws the first frame, not animated.
 */
public class GifDrawable extends Drawable {
    private final int width;
    private final int height;
    private final Bitmap firstFrame;

    public GifDrawable(File file) throws IOException {
        byte[] header = new byte[10];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(header);
        } catch (IOException e) {
            throw new IOException("not a GIF file: " + file.getName(), e);
        }
        String signature = new String(header, 0, 6, "US-ASCII");
        if (!signature.equals("GIF87a") && !signature.equals("GIF89a")) {
            throw new IOException("not a GIF file: " + file.getName());
        }
        width = (header[6] & 0xff) | (header[7] & 0xff) << 8;
        height = (header[8] & 0xff) | (header[9] & 0xff) << 8;
        firstFrame = BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, getBounds(), null);
        }
    }

    /**
     * Empty in this stub, unlike android-gif-drawable, whose GifDrawable applies the alpha to the
     * paint it draws with.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * Empty in this stub, unlike android-gif-drawable, whose GifDrawable sets the filter on its
     * paint.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
