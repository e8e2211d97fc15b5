/*
 * Keeps string settings in a static in-memory map; setting a key again replaces its value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    private static final Map<String, String> VALUES = new HashMap<>();

    public static void set(String key, String value) { VALUES.put(key, value); }
}
