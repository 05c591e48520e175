/*
 * Holds one XML resource ID, 0x7f160002, for network_security_config.
 */
package ansh0.ehgo4.ex1k8;

public final class R$xml {
  public static final int network_security_config = 0x7f160002;
}
