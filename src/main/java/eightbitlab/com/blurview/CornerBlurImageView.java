/*
 * An image view that shows a blurred capture of another view, optionally with rounded corners.
 * Until setupWith runs, a no-op controller answers every call. setupWith swaps in a
 * PreDrawBlurController that takes this view as its BlurBitmapListener, and each bitmap it
 * delivers to update is loaded by Glide with centre crop and a corner radius. Corner size, a
 * round-corners flag and the overlay colour come from styled attributes, and attach, detach and
 * resize events are passed to the current controller.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;

public class CornerBlurImageView extends AppCompatImageView implements BlurBitmapListener {

    private static final String TAG = "CornerBlurImageView";
    /**
     * Replaced on each setupWith, which destroys the old one first.
     */
    BlurController blurController = new NoOpController();
    private boolean roundCorners = false;
    private float corner;
    private int overlayColor;

    public CornerBlurImageView(Context context) {
        super(context);
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Attribute indices follow the styleable's order: 0 is the overlay colour, 1 the corner
        // size and 2 the round flag. Without values, the corner is 0, rounding is off and the
        // overlay is transparent.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ansh0.ehgo4.ex1k8.R.styleable.cornerBlurImageViewAttrs, defStyle, 0);
        corner = a.getDimension(1, 0);
        roundCorners = a.getBoolean(2, false);
        overlayColor = a.getColor(0, Color.TRANSPARENT);
        // The TypedArray must be recycled once it has been read.
        a.recycle();
    }

    public CornerBlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private BlurAlgorithm getBlurAlgorithm() {
        // RenderEffect blur needs API 31 (S); older devices use RenderScript.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new RenderEffectBlur();
        } else {
            return new RenderScriptBlur(getContext());
        }
    }

    public CornerBlurImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto update is turned on only in a hardware-accelerated window; otherwise an error is
        // logged and the blur does not refresh itself.
        if (!isHardwareAccelerated()) {
            Log.e(TAG, "BlurView can't be used in not hardware-accelerated window!");
        } else {
            blurController.setBlurAutoUpdate(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops auto update while detached; reattaching to a hardware-accelerated window turns it
        // back on.
        blurController.setBlurAutoUpdate(false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        blurController.updateBlurViewSize();
    }

    public BlurViewFacade setBlurAutoUpdate(final boolean enabled) {
        return blurController.setBlurAutoUpdate(enabled);
    }

    public BlurViewFacade setBlurEnabled(boolean enabled) {
        return blurController.setBlurEnabled(enabled);
    }

    public BlurViewFacade setBlurRadius(float radius) {
        return blurController.setBlurRadius(radius);
    }

    public BlurViewFacade setOverlayColor(int overlayColor) {
        // Stored so that a later setupWith builds its controller with this colour.
        this.overlayColor = overlayColor;
        return blurController.setOverlayColor(overlayColor);
    }

    public BlurViewFacade setupWith(View rootView) {
        return setupWith(rootView, getBlurAlgorithm());
    }

    public BlurViewFacade setupWith(View rootView, BlurAlgorithm algorithm) {
        blurController.destroy();
        if (roundCorners) {
            int width = getWidth();
        }
        // Passing this as the listener routes every blurred bitmap to update.
        blurController = new PreDrawBlurController(CornerBlurImageView.this, rootView, overlayColor, algorithm, this);
        return blurController;
    }

    @Override
    public void update(Bitmap bitmap) {
        // The float corner is truncated, so 12.7 becomes 12. With roundCorners the radius is half
        // the current width: 200 px gives 100. Before layout the width is 0; Glide needs at least 1.
        int radius = (int) corner;
        if (roundCorners) {
            radius = getWidth() / 2;
        }
        // Cancels any pending load into this view before the new one starts.
        Glide.with(this).clear(this);
        RequestBuilder<Drawable> builder = Glide.with(this).load(bitmap);
        RequestOptions options = new RequestOptions();
        DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;
        // Both caches are skipped, so each new bitmap is decoded fresh; ARGB_8888 is preferred for
        // static and GIF decoding alike.
        builder.apply(options.set(Downsampler.DECODE_FORMAT, format).set(GifOptions.DECODE_FORMAT, format).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .into(this);
    }
}
