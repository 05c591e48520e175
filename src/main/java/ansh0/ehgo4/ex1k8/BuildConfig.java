package ansh0.ehgo4.ex1k8;

/** Build switches: the agreement flow, the built-in Wi-Fi page and the delayed boot-in app. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "ansh0.ehgo4.ex1k8";
    public static final boolean PRIVACY_ENABLE = true;
    public static final boolean WIFI_ENABLE = true;
    public static final boolean BOOT_IN_DELAY = true;
}
