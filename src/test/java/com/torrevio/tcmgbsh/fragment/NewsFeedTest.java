/*
 * Robolectric tests of the home fragment's news feed against the stub API server in the server
 * field. Each test starts the activity with start(0), takes its first fragment as HomeFragment,
 * and polls with waitFor until newsList reaches the size the next step needs. The tests cover
 * paging, refresh, the back-to-top button, a row click into H5Activity, a pull-up past the last
 * page, and the error toast after the server stops.
 */
package com.torrevio.tcmgbsh.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.MainTestBase;
import com.torrevio.tcmgbsh.activity.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest extends MainTestBase {

    @Test
    public void pagesFromStubServer() throws Exception {
        HomeFragment home = (HomeFragment) start(0).getSupportFragmentManager().getFragments().get(0);
        // Sizes of 15 and then 20 fit a page size of 15 over 20 items: the stub's page() starts
        // page 2 at (2 - 1) * 15 = 15 and cuts it at the list end, 20.
        waitFor(() -> home.newsList != null && home.newsList.size() == 15);
        assertEquals("经期前后这样吃更舒服", home.newsList.get(0).getTitle());

        home.onLoadMore(home.refreshLayout); // load more: the last 5 of 20 appended
        waitFor(() -> home.newsList.size() == 20);
        home.onRefresh(home.refreshLayout); // pull to refresh: page 1 again
        waitFor(() -> home.newsList.size() == 15);

        home.recyclerView.scrollBy(0, 2000); // as a finger would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LinearLayoutManager lm = (LinearLayoutManager) home.recyclerView.getLayoutManager();
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        assertEquals(View.VISIBLE, home.moveTop.getVisibility());
        home.moveTop.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, lm.findFirstVisibleItemPosition());
        assertEquals(View.GONE, home.moveTop.getVisibility());

        // Adapter position 1 is checked against newsList.get(1), so this relies on no header rows
        // coming before the news rows.
        home.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_new_data_ll).performClick();
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(home.newsList.get(1).getUrl(), intent.getStringExtra("url"));
        assertEquals(home.newsList.get(1).getTitle(), intent.getStringExtra("title"));
    }

    // a finger drags the refresh layout from one y to another
    private static void pull(View layout, int from, int to) {
        // pull(layout, 400, 0) sends down at y 400, moves to y 200 and then y 0, then up at y 0:
        // an upward drag of 400 pixels, all at x 50.
        int[][] moves = {{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, (from + to) / 2},
                {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}};
        for (int[] m : moves) layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 50, m[1], 0));
    }

    @Test
    public void pullingUpPastTheLastPageEndsTheLoadMoreSoAPullDownRefreshes() throws Exception {
        HomeFragment home = (HomeFragment) start(0).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> home.newsList != null && home.newsList.size() == 15);
        home.onLoadMore(home.refreshLayout);
        waitFor(() -> home.newsList.size() == 20);
        // The stub layout refuses new pulls until the finishLoadMore runnable, posted 1500 ms
        // later, clears its loading flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // page 2's finishLoadMore(1500)
        home.recyclerView.scrollBy(0, 100000);
        pull(home.refreshLayout, 400, 0); // page 3 is empty
        home.recyclerView.scrollBy(0, -100000);
        // The pull-down is retried on each poll because the layout ignores pulls while the page 3
        // load-more is still marked running.
        waitFor(() -> {
            pull(home.refreshLayout, 0, 400);
            return home.newsList.size() == 15;
        });
    }

    @Test
    public void badAnswerShowsErrorToast() throws Exception {
        HomeFragment home = (HomeFragment) start(0).getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> home.newsList != null);
        server.stop();
        try {
            home.onRefresh(home.refreshLayout);
            waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(15, home.newsList.size());
        } finally {
            // Port 0 binds a new free port, so api.base must be pointed at the new server.
            server = apiserver.StubApiServer.start(0);
            System.setProperty("api.base", server.base());
        }
    }
}
