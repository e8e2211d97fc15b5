/*
 * Reads the leading whole number of a dotted version string.
 */
package unnamed;

public class TokenGenerator {

    /** The major number of a version ("2.1.0" gives 2), 0 when it has none. */
    public static int parseVersion(String version) {
        try {
            // Only the first part is parsed, so "v2.1" or " 2" give 0; a null version throws
            // NullPointerException, which is not caught.
            return Integer.parseInt(version.split("\\.")[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
