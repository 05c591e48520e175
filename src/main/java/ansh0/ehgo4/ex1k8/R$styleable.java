/*
 * Pairs per-view attribute arrays with index constants. Each array lists attribute IDs equal to
 * the R$attr values, and each index constant is a position in its view's array, so a typed-array
 * read uses the index and not the attribute ID.
 */
package ansh0.ehgo4.ex1k8;

public final class R$styleable {
  public static final int CornerBlurImageView_blurOverlayColor = 0;

  public static final int CornerBlurImageView_blur_view_corner = 1;

  public static final int CornerBlurImageView_roundCorners = 2;

  public static final int LoadingView_slideBackground = 0;

  public static final int LoadingView_slideGradientProgress = 1;

  public static final int LoadingView_slideWidth = 2;

  public static final int NlTextClockView_hasNlPrefix = 0;

  public static final int ScrollSurfaceView_speed = 0;

  public static final int ScrollSurfaceView_text = 1;

  public static final int ScrollSurfaceView_textColor = 2;

  public static final int ScrollSurfaceView_textSize = 3;

  /**
   * Index 4 is the last slot of scrollSurfaceViewAttrs, whose value 0x7f040343 equals
   * R$attr.times, so an index of 5 would run past its five elements.
   */
  public static final int ScrollSurfaceView_times = 4;

  /**
   * Entries 0 to 2 equal R$attr.blurOverlayColor, blur_view_corner and roundCorners, matching the
   * CornerBlurImageView_ indices.
   */
  public static final int[] cornerBlurImageViewAttrs = new int[] {
      0x7f04006e, 0x7f04006f, 0x7f0402b6
  };

  public static final int[] loadingViewAttrs = new int[] {
      0x7f0402f2, 0x7f0402f3, 0x7f0402f4
  };

  public static final int[] nlTextClockViewAttrs = new int[] {
      0x7f040179
  };

  public static final int[] scrollSurfaceViewAttrs = new int[] {
      0x7f0402f6, 0x7f040317, 0x7f040326, 0x7f04032f, 0x7f040343
  };
}
