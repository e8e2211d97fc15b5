/*
 * String names for stored preferences and for Intent extras; a screen and its caller must use the
 * same constant, as the tests do for the category id, chapter list and start index.
 */
package unnamed;

public class AppKeys {
    public static final String KEY_CONFIG_1 = "config_1";
    public static final String KEY_CONFIG_2 = "config_2";
    public static final String KEY_CONFIG_3 = "config_3";
    public static final String KEY_STORED_VERSION = "stored_version";
    public static final String KEY_AGREEMENT_FLAG = "agreement_flag";
    public static final String KEY_READER_HINT_SHOWN = "reader_hint_shown";
    public static final String EXTRA_BOOK_CATE_ID = "book_cate_id";
    public static final String EXTRA_CHAPTER_LIST = "chapter_list";
    public static final String EXTRA_START_INDEX = "start_index";
}
