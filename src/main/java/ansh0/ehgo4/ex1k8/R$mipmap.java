/*
 * Holds two mipmap resource IDs, 0x7f0f0000 and 0x7f0f0001, entries zero and one of that type.
 */
package ansh0.ehgo4.ex1k8;

public final class R$mipmap {
  public static final int ic_my_banner = 0x7f0f0000;

  public static final int ic_my_launcher = 0x7f0f0001;
}
