/*
 * Parses JSON into the given class with a new default Gson on each call.
 */
package unnamed;

import com.google.gson.Gson;

public class JsonParser {

    public static <T> T fromJson(String json, Class<T> classOfT) { return new Gson().fromJson(json, classOfT); }
}
