package launcher;

/**
 * Data-binding property ids (the class the data-binding compiler generates). The code also uses
 * 55, 87 and 95 as literals.
 */
public class BR {
    public static final int _all = 0;

    public static final int enabled = 25;
}
