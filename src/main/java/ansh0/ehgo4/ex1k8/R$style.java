/*
 * Holds style resource IDs in the 0x7f13 range. The three RemotePush styles are consecutive at
 * 0x7f1300d5 to 0x7f1300d7.
 */
package ansh0.ehgo4.ex1k8;

public final class R$style {
  public static final int RemotePushButtonText = 0x7f1300d5;

  public static final int RemotePushStepDescText = 0x7f1300d6;

  public static final int RemotePushStepIndexText = 0x7f1300d7;

  public static final int Theme_Gys_PasswordKeyboardButton = 0x7f130168;

  public static final int boot_guide_title = 0x7f13021a;

  public static final int item_common_score = 0x7f13021d;

  public static final int setting_page_line = 0x7f130222;

  public static final int setting_page_title = 0x7f130223;
}
