/*
 * Holds custom attribute IDs. R$styleable copies these same values into its per-view attribute
 * arrays, where each one is reached by its position index rather than by this value.
 */
package ansh0.ehgo4.ex1k8;

public final class R$attr {
  public static final int blurOverlayColor = 0x7f04006e;

  public static final int blur_view_corner = 0x7f04006f;

  public static final int hasNlPrefix = 0x7f040179;

  public static final int roundCorners = 0x7f0402b6;

  public static final int slideBackground = 0x7f0402f2;

  public static final int slideGradientProgress = 0x7f0402f3;

  public static final int slideWidth = 0x7f0402f4;

  public static final int speed = 0x7f0402f6;

  public static final int text = 0x7f040317;

  public static final int textColor = 0x7f040326;

  /**
   * Same value as scrollSurfaceViewAttrs[3], so ScrollSurfaceView_textSize = 3 is how a
   * styled-attribute read reaches it.
   */
  public static final int textSize = 0x7f04032f;

  public static final int times = 0x7f040343;
}
