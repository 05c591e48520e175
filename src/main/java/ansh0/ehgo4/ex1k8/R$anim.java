/*
 * Holds two animation resource IDs, adjacent values 0x7f010027 and 0x7f010028 under the shared
 * 0x7f01 prefix.
 */
package ansh0.ehgo4.ex1k8;

public final class R$anim {
  public static final int mode_bottom_in = 0x7f010027;

  public static final int mode_bottom_in_layout = 0x7f010028;
}
