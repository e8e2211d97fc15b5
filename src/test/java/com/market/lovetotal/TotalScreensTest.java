/*
 * Robolectric tests that drive the splash, list and reader screens against the local
 * TotalApiServer through TotalStart's helpers. Waits mix main-looper idling with real sleeps,
 * because OkHttp answers on its own threads. The list and reader tests each force one refused
 * request before paging, then expect paging to go on from the same place.
 */
package com.market.lovetotal;

import static com.market.lovetotal.TotalStart.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.market.lovetotal.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppKeys;

@RunWith(RobolectricTestRunner.class)
public class TotalScreensTest {

    /**
     * Appends each TextView's text and a ';', so position, total and title give e.g. "1;5;Chapter
     * 1;"; an id that is not a TextView throws.
     */
    private static String texts(Activity activity, int... ids) {
        String texts = "";
        for (int id : ids) texts += ((TextView) activity.findViewById(id)).getText() + ";";
        return texts;
    }

    /**
     * A splash is done only when it started the home page and is finishing; getNextStartedActivity
     * takes that intent off the list, so each check needs a new start.
     */
    private static void assertHome(TotalOpenActivity splash) {
        assertEquals(TotalHomePageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashStoresAgreementFlagFromStoredVersion() {
        // Same file name and mode as PrefsManager, so the splash reads what is written here.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("total_prefs", Context.MODE_PRIVATE);
        for (String version : new String[]{"", "0", "2.1.0"}) {
            // commit() writes synchronously, so the value is stored before the splash starts.
            prefs.edit().putString(AppKeys.KEY_STORED_VERSION, version).commit();
            Robolectric.buildActivity(TotalOpenActivity.class).setup();
            // Expected true for "" and "2.1.0" and false for "0". Both the default and the flag
            // left by the previous round are the opposite of the expected value, so each round
            // passes only if the splash wrote the flag again.
            assertEquals(version, !version.equals("0"), prefs.getBoolean(AppKeys.KEY_AGREEMENT_FLAG, version.equals("0")));
        }
    }

    @Test
    public void splashOpensHomePageWhenAdEndsOrOnReturnAfterClick() {
        // Clicks the first view in fl_splash, then pauses and resumes, as when the user leaves for
        // the clicked ad and returns; that return must open the home page.
        ActivityController<TotalOpenActivity> clicked = Robolectric.buildActivity(TotalOpenActivity.class).setup();
        ((ViewGroup) clicked.get().findViewById(R.id.fl_splash)).getChildAt(0).performClick();
        assertHome(clicked.pause().resume().get());
        TotalOpenActivity splash = Robolectric.buildActivity(TotalOpenActivity.class).setup().get();
        // Until the ad ends, the placeholder image is gone and no screen has been started.
        assertEquals(View.GONE, splash.findViewById(R.id.iv_splash).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // idleFor moves the main looper clock on 5 s, so the stub ad's onAdShowEnd, posted 5000 ms
        // after it was attached, runs and the splash must go home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertHome(splash);
    }

    private static Activity list(String cate) throws Exception {
        return launch(TotalComicListShowActivity.class, new Intent().putExtra(AppKeys.EXTRA_BOOK_CATE_ID, cate));
    }

    @Test
    public void listPagesCategoryUntilTotalCountAndShowsUnknownOneEmpty() throws Exception {
        Activity activity = list("1");
        RecyclerView list = activity.findViewById(R.id.rv_comic);
        // Category 1 has 25 comics on the test server, so pages of 10 give 10, 20, then 25 rows;
        // the header shows its name, Romance.
        assertEquals(10, rows(list, 10));
        assertEquals("Romance;", texts(activity, R.id.tv_top_title));
        // A refused page must leave the list as it was, so the next pull still gives exactly 20.
        pullRefused(list);
        assertEquals(20, pull(list, 20));
        assertEquals(25, pull(list, 25));
        // listRequests counts every /detailbookList call; once all 25 of totalCount 25 are loaded,
        // a further pull must send none.
        int requests = server.listRequests;
        pull(list, 25);
        run(300);
        assertEquals(requests, server.listRequests);
        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
        // An unknown category gets totalCount 0 and no rows; rows(..., 0) also needs an adapter,
        // since it returns -1 without one.
        assertEquals(0, rows((RecyclerView) list("99").findViewById(R.id.rv_comic), 0));
    }

    /** Reads comic 101 from its first chapter, pulling three times. */
    private static Activity read(boolean granted) throws Exception {
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // A grant is not taken back within a test, so read(false) must run before read(true).
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        Activity activity = launch(TotalComicPreviewShowActivity.class, new Intent()
                .putExtra(AppKeys.EXTRA_CHAPTER_LIST, chapters(101)).putExtra(AppKeys.EXTRA_START_INDEX, 0));
        RecyclerView pages = activity.findViewById(R.id.rv_comic);
        // Comic 101 has 5 chapters of 3 pages each on the test server, so the first chapter gives
        // 3 rows and the header reads 1 of 5.
        assertEquals(3, rows(pages, 3));
        assertEquals("1;5;Chapter 1;", texts(activity, R.id.tv_pos, R.id.tv_total, R.id.ac_title));
        pullRefused(pages);
        // Each pull appends the next chapter's 3 pages and moves the header to that chapter.
        assertEquals(6, pull(pages, 6));
        assertEquals("2;5;Chapter 2;", texts(activity, R.id.tv_pos, R.id.tv_total, R.id.ac_title));
        assertEquals(9, pull(pages, 9));
        // No toast through the third chapter; the fourth chapter's pull must show one only when
        // storage permission was granted.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(12, pull(pages, 12));
        assertEquals(granted, ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    @Test
    public void readerShowsChaptersPromptsOnlyWithPermissionAndTogglesToolbar() throws Exception {
        read(false);
        Activity activity = read(true);
        RecyclerView pages = activity.findViewById(R.id.rv_comic);
        ImageView page = (ImageView) pages.getChildAt(0);
        // The first page's bitmap arrives asynchronously, so this polls up to 5 s (500 steps of 10
        // ms).
        for (int t = 0; t < 500 && page.getDrawable() == null; t++) run(10);
        assertNotNull(page.getDrawable());
        View toolbar = activity.findViewById(R.id.ac_toolbar);
        // The toolbar starts hidden, moved up by its own height.
        assertEquals(-toolbar.getHeight(), toolbar.getTranslationY(), 0);
        // A drag that starts and ends at y 200 has no movement and counts as a tap; within 500 ms
        // the toolbar must be back at 0.
        drag(pages, 200, 200);
        run(500);
        assertEquals(0, toolbar.getTranslationY(), 0);
    }
}
