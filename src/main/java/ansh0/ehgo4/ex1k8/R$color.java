/*
 * Holds color resource IDs, each carrying the 0x7f06 prefix that marks the color type in this
 * package's numbering.
 */
package ansh0.ehgo4.ex1k8;

public final class R$color {
  public static final int bg_app_top_selected = 0x7f060024;

  public static final int selector_city_name = 0x7f0600ea;

  public static final int selector_city_temp = 0x7f0600eb;

  public static final int selector_indicator = 0x7f0600ec;

  public static final int slt_app_selected_tab_horizontal = 0x7f0600f4;

  /**
   * The value is an ID and not a color, so passing 0x7f0600f5 where an ARGB int is expected would
   * draw an unrelated color instead of resolving this entry.
   */
  public static final int slt_color_white80_4e5969 = 0x7f0600f5;

  public static final int slt_color_white_black = 0x7f0600f6;

  public static final int stroke_all_app = 0x7f06010c;
}
