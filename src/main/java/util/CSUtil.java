package util;

/**
 * Shared by the client rules in item/ and user/.
 */
public class CSUtil {
    /**
     * The current time in milliseconds, the unit of every start time and timestamp on the items.
     */
    public static long getSystemTime() {
        return System.currentTimeMillis();
    }
}
