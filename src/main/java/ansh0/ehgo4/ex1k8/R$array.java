/*
 * Holds two array resource IDs, 0x7f030003 and 0x7f030004, which compile into calling classes as
 * constants.
 */
package ansh0.ehgo4.ex1k8;

public final class R$array {
  public static final int wifi_status = 0x7f030003;

  public static final int wifi_status_with_ssid = 0x7f030004;
}
