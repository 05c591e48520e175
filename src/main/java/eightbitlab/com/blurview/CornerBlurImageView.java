package eightbitlab.com.blurview;

import U0.n_2;
import U0.y_2;

import app.jalvatra.ClickListener;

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
import com.bumptech.glide.m_2;

/**
 * Image view that shows the bitmap passed to update through Glide. Corners are rounded by corner,
 * or by half the width when roundCorners is set.
 */
public class CornerBlurImageView extends AppCompatImageView implements f_2 {

    private static final String TAG = "CornerBlurImageView";
    /**
     * setupWith replaces this, destroying the current controller first.
     */
    b_2 blurController = new ClickListener(19);
    private boolean roundCorners = false;
    private float corner;
    private int overlayColor;

    public CornerBlurImageView(Context context) {
        super(context);
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Styleable indices read: 0 is the overlay color (default transparent), 1 the corner size
        // (default 0), 2 roundCorners (default false). The TypedArray is recycled once read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ansh0.ehgo4.ex1k8.R.styleable.cornerBlurImageViewAttrs, defStyle, 0);
        corner = a.getDimension(1, 0);
        roundCorners = a.getBoolean(2, false);
        overlayColor = a.getColor(0, Color.TRANSPARENT);
        a.recycle();
    }

    public CornerBlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private a_2 getBlurAlgorithm() {
        // Build.VERSION_CODES.S is API 31. Older versions get the context-based algorithm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new j_2();
        } else {
            return new k(getContext());
        }
    }

    public CornerBlurImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without hardware acceleration, attaching only logs an error and makes no controller
        // call. Detaching still passes false.
        if (!isHardwareAccelerated()) {
            Log.e(TAG, "BlurView can't be used in not hardware-accelerated window!");
        } else {
            blurController.l(true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        blurController.l(false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        blurController.d();
    }

    public d setBlurAutoUpdate(final boolean enabled) {
        return blurController.l(enabled);
    }

    public d setBlurEnabled(boolean enabled) {
        return blurController.j(enabled);
    }

    public d setBlurRadius(float radius) {
        return blurController.k(radius);
    }

    public d setOverlayColor(int overlayColor) {
        // The color is also stored so a later setupWith passes it to the new controller.
        this.overlayColor = overlayColor;
        return blurController.n(overlayColor);
    }

    public d setupWith(View rootView) {
        return setupWith(rootView, getBlurAlgorithm());
    }

    public d setupWith(View rootView, a_2 algorithm) {
        blurController.destroy();
        if (roundCorners) {
            int width = getWidth();
        }
        blurController = new g_2(CornerBlurImageView.this, rootView, overlayColor, algorithm, this);
        return blurController;
    }

    @Override
    public void update(Bitmap bitmap) {
        // The float corner is truncated, so 12.7 becomes 12. With roundCorners the radius is half
        // the current width: 200 px gives 100. Before layout the width is 0, which gives radius 0.
        int radius = (int) corner;
        if (roundCorners) {
            radius = getWidth() / 2;
        }
        Glide.with(this).o(new m_2(this));
        RequestBuilder<Drawable> builder = Glide.with(this).load(bitmap);
        c1.a_2 options = new c1.f_2();
        // ARGB_8888 keeps full 8-bit channels, including alpha.
        DecodeFormat format = DecodeFormat.PREFER_ARGB_8888;
        g1.g_2.b(format);
        builder.C_3(options.t(n_2.f, format).t(Y0.j_2.a, format).e().v(true).f(N0.m_2.b))
                .z(new U0.g_2(), new y_2(radius))
                .into(this);
    }
}
