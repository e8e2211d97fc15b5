/*
 * One app-wide wrapper over the private total_prefs SharedPreferences file. init must run first,
 * as TotalApplication does in onCreate; until then getInstance returns null, and a second init
 * replaces the instance. saveBoolean writes to disk in the background through apply(), but later
 * reads on the same preferences see the value at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static PrefsManager instance;
    private final SharedPreferences prefs;

    private PrefsManager(Context context) { prefs = context.getSharedPreferences("total_prefs", Context.MODE_PRIVATE); }

    public static void init(Context context) { instance = new PrefsManager(context); }

    public static PrefsManager getInstance() { return instance; }

    public String getString(String key, String defValue) { return prefs.getString(key, defValue); }

    public void saveBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
}
