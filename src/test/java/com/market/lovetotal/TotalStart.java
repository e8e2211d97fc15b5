/*
 * Shared helpers for the screen tests, plus a start test that opens one screen chosen by system
 * properties and prints what it shows. launch starts one TotalApiServer per JVM on first use and
 * sets api.host to it. run, rows and pull wait by stepping the main looper while also sleeping
 * real time, so replies from OkHttp's threads can be posted and handled. pull and pullRefused need
 * the list to sit directly inside a RefreshLayout.
 */
package com.market.lovetotal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.market.lovetotal.activity.*;
import com.market.lovetotal.bean.TotalComicDetailDao.DataAllBean.DataBean.ListBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;
import java.util.*;

import unnamed.AppKeys;
import unnamed.JsonParser;

/** The start, with the host's part that the tests share: see the README. */
@RunWith(RobolectricTestRunner.class)
public class TotalStart {
    /**
     * Created by the first launch and reused by every later one in the JVM; pullRefused needs it
     * already set.
     */
    public static TotalApiServer server;

    @Test
    public void start() throws Exception {
        // The category extra is always added, as null when the property is unset.
        Intent intent = new Intent().putExtra(AppKeys.EXTRA_BOOK_CATE_ID, System.getProperty("cate"));
        // comic wins over cate, and with neither set the splash opens; index defaults to 0, and a
        // comic value that is not a whole number makes Integer.getInteger return null, which fails
        // on unboxing.
        Class<? extends Activity> screen = System.getProperty("cate") != null ? TotalComicListShowActivity.class : TotalOpenActivity.class;
        if (System.getProperty("comic") != null) {
            screen = TotalComicPreviewShowActivity.class;
            intent.putExtra(AppKeys.EXTRA_CHAPTER_LIST, chapters(Integer.getInteger("comic")));
            intent.putExtra(AppKeys.EXTRA_START_INDEX, Integer.getInteger("index", 0));
        }
        Activity activity = launch(screen, intent);
        // Prints after 1 s of loading, then waits 5 s more so a splash ad's 5 s end can start the
        // next screen before it is read.
        run(1000);
        print(activity.getWindow().getDecorView());
        run(5000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("opened next: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
    }

    /**
     * Walks the view tree depth first, printing visible TextView texts and each list's current row
     * count without waiting (n = -2).
     */
    private static void print(View view) throws Exception {
        if (view instanceof TextView && view.isShown()) System.out.println("text: " + ((TextView) view).getText());
        if (view instanceof RecyclerView) System.out.println("rows: " + rows((RecyclerView) view, -2));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) throws Exception {
        if (server == null) server = new TotalApiServer();
        System.setProperty("api.host", server.base);
        // The explicit class name gives the intent its target screen; setup runs create, start and
        // resume and makes the screen visible.
        return Robolectric.buildActivity(screen, intent.setClassName("com.market.lovetotal", screen.getName())).setup().get();
    }

    public static void run(long ms) throws Exception {
        // Each 10 ms step advances the main looper and sleeps 10 ms of real time, so replies from
        // OkHttp's threads are posted, then run; run(300) takes 30 steps, and ms is rounded up to
        // a multiple of 10.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Waits up to 10 s for n rows (n < 0: no wait); -1: no adapter. */
    public static int rows(RecyclerView list, int n) throws Exception {
        // Returns the count even after a timeout, so callers assert on it.
        for (int t = 0; t < 1000 && n >= 0 && (list.getAdapter() == null || list.getAdapter().getItemCount() != n); t++) run(10);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    public static void drag(View view, float fromY, float toY) {
        // All three events share time 0 and x 100; DOWN is at fromY, MOVE and UP at toY, so
        // drag(v, 300, 100) swipes up 200 px and equal values make a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0));
        }
    }

    public static int pull(RecyclerView list, int n) throws Exception {
        // Scrolls to the last row until the list cannot scroll further down, for up to 5 s (100
        // steps of 50 ms).
        for (int t = 0; t < 100 && list.canScrollVertically(1); t++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            run(50);
        }
        // Then waits up to 5 s for the refresh layout to be idle (state None) before swiping.
        for (int t = 0; t < 100 && ((RefreshLayout) list.getParent()).getState() != RefreshState.None; t++) run(50);
        // A 200 px upward swipe on the parent RefreshLayout asks it to load more.
        drag((View) list.getParent(), 300, 100);
        return rows(list, n);
    }

    public static void pullRefused(RecyclerView list) throws Exception {
        // Port 1 on localhost normally has no listener, so requests made meanwhile are refused.
        System.setProperty("api.host", "http://localhost:1");
        // -1 skips the row wait, and the 300 ms let the failure arrive before the server's host is
        // restored.
        pull(list, -1);
        run(300);
        System.setProperty("api.host", server.base);
    }

    public static ArrayList<ListBean> chapters(int comic) {
        // Turns the server's chapter maps into ListBean objects through Gson JSON; comic 101 gives
        // 5 chapters with ids 1011 to 1015, an unknown comic gives an empty list, and the
        // ArrayList can go into an Intent as a Serializable.
        return new ArrayList<>(Arrays.asList(JsonParser.fromJson(new com.google.gson.Gson().toJson(TotalApiServer.chapters(comic)), ListBean[].class)));
    }
}
