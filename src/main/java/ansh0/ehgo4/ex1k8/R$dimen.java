/*
 * Holds dimension resource IDs in the 0x7f07 range. The four app_item spacing and size names each
 * have a _horizontal twin exactly one above.
 */
package ansh0.ehgo4.ex1k8;

public final class R$dimen {
  public static final int app_icon_corner_12 = 0x7f070056;

  public static final int app_icon_size = 0x7f07005b;

  public static final int app_item_h_space = 0x7f07005c;

  public static final int app_item_h_space_horizontal = 0x7f07005d;

  public static final int app_item_height = 0x7f07005e;

  /**
   * Pairs with app_item_height at 0x7f07005e, one below it. Both are IDs to resolve through the
   * resources and are not sizes in pixels.
   */
  public static final int app_item_height_horizontal = 0x7f07005f;

  public static final int app_item_v_space = 0x7f070060;

  public static final int app_item_v_space_horizontal = 0x7f070061;

  public static final int app_item_width = 0x7f070062;

  public static final int app_item_width_horizontal = 0x7f070063;

  public static final int item_volume_height = 0x7f07027b;

  public static final int item_volume_width = 0x7f07027c;

  public static final int notice_height = 0x7f070381;

  public static final int notice_top = 0x7f070382;

  public static final int notice_width = 0x7f070383;

  public static final int player_bottom_ctrl_height = 0x7f070398;

  public static final int player_title_bar_height = 0x7f070399;

  public static final int qr_code_image_size = 0x7f07039b;
}
