package storage;

/**
 * The process-wide cache helper CacheScanner creates on first use.
 */
public final class CacheHelper {
	public static CacheHelper instance;
	public final int kind;

	public CacheHelper(int kind) {
		this.kind = kind;
	}
}
