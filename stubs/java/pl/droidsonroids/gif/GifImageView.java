// Stand-in (stubs/) for android-gif-drawable, whose native decoder does not load under Robolectric.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for android-gif-drawable's GifImageView, whose native decoder does not load under
 * Robolectric: a plain ImageView that layouts can inflate.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    /**
     * The library's view would load a GIF src from these attrs as a GifDrawable; this stub does
     * not.
     */
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
