/*
 * Robolectric tests of the goods detail, video list, video pager and search screens against the
 * API server from MainTestBase. Each screen loads over the network, so most steps build an
 * activity and then poll with waitFor until a field, adapter or toast shows the answer. The
 * helpers pair that polling with RecyclerView row lookup and with popping the next started intent.
 * Several tests set pageSize between building and setting up an activity, so paging is exercised
 * with the server's small lists.
 */
package com.torrevio.tcmgbsh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.MainTestBase;
import com.torrevio.tcmgbsh.adapter.SrchDataAdapter;
import com.torrevio.tcmgbsh.bean.TaokeBean;
import com.torrevio.tcmgbsh.util.widget.MyVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends MainTestBase {
    // ButterKnife's debouncing re-enables clicks through a posted task: let it run before the next test
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent sid(String sid) {
        return new Intent().putExtra("sid", sid);
    }

    private static DetailActivity detail(String sid) {
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, sid(sid)).setup().get();
        // Both the goods request and the recommended-list request must answer; until then either
        // field may still be null.
        waitFor(() -> a.goodsDetail != null && a.sameList != null);
        return a;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View item(RecyclerView rv, int position, int id) {
        // scrollToPosition only requests a layout; the holder exists once waitFor has idled the
        // looper through that layout pass.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static Intent started(Activity a, Class<?> target) {
        // Pops the intent from the shadow's queue, so each call consumes one start; with nothing
        // started, getComponent throws a NullPointerException.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void toast(String text) {
        // Polls because the toast may come from a network callback rather than from the click
        // itself.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailBySidShowsTheServersGoodsAndOpensARecommendedOne() {
        DetailActivity a = detail("610003");
        assertTrue(text(a.headerView, R.id.detail_info_title).endsWith("纯棉超薄护垫卫生巾155mm 60片"));
        assertEquals("￥32.9", text(a.headerView, R.id.detail_info_price));
        assertEquals("￥35.9", text(a.headerView, R.id.detail_info_original_price));
        // the goods' fcode is 1250 cents
        assertEquals("下单后约返\n￥12.5", text(a.headerView, R.id.detail_info_fcode));
        // 1250 cents over 100 gives the 12.5 of the line above, and the bottom hint shows the same
        // amount.
        assertEquals("￥12.5", a.mPHint.getText().toString());
        assertEquals("卖家服务: 4.7", text(a.headerView, R.id.detail_info_shop_score_seller));
        assertEquals("物流服务: 4.6", text(a.headerView, R.id.detail_info_shop_score_logistics));
        // All seven recommended goods come in this first load; the paging test below cuts a page
        // to three by lowering pageSize.
        assertEquals(7, a.sameList.size());
        assertEquals(View.GONE, a.mLoadingLayout.getVisibility());

        // a recommended goods (610005, fcode 880) opens a new detail from its bean, with no request
        String title = a.sameList.get(3).getTao_title();
        // Adapter position 5 holds sameList index 3, so two rows come before the recommended list.
        item(a.mRecyclerView, 5, R.id.detail_same_layout).performClick();
        DetailActivity b = Robolectric.buildActivity(DetailActivity.class, started(a, DetailActivity.class)).setup().get();
        assertTrue(text(b.headerView, R.id.detail_info_title).endsWith(title));
        // Its fcode of 880 cents shows as 8.8.
        assertEquals("下单后约返\n￥8.8", text(b.headerView, R.id.detail_info_fcode));
        a.mBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void collectSurvivesANewScreen() {
        DetailActivity a = detail("610002");
        // The collect state is kept in the tag as an Integer: 0 means not collected, 1 means
        // collected.
        assertEquals(0, a.mCollect.getTag());
        a.mCollect.performClick();
        assertEquals(1, a.mCollect.getTag());
        // A second screen for the same sid reads 1, so the collect state is stored outside the
        // first activity.
        DetailActivity b = detail("610002");
        assertEquals(1, b.mCollect.getTag());
        b.mCollect.performClick();
        // Un-collecting is kept too: a third screen reads 0.
        assertEquals(0, detail("610002").mCollect.getTag());
    }

    @Test
    public void recommendedPagesAppendWhileTheyComeBackFull() {
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, sid("610001"));
        DetailActivity a = controller.get();
        // Set after get() creates the activity but before setup() runs onCreate, so the first load
        // already comes back with three.
        a.pageSize = 3;
        controller.setup();
        waitFor(() -> a.sameList != null);
        assertEquals(3, a.sameList.size());
        assertTrue(a.loadingEnabled);
        // Seven goods in pages of three arrive as 3, 3 and 1, and that short last page turns
        // loadingEnabled off.
        a.onLoadMore(a.mRefreshLayout);
        waitFor(() -> a.sameAdapter.getData().size() == 6);
        a.onLoadMore(a.mRefreshLayout);
        waitFor(() -> a.sameAdapter.getData().size() == 7);
        assertFalse(a.loadingEnabled);

        // scrolling away from the header shows move-to-top and fades the title bar in
        a.mRecyclerView.scrollToPosition(8);
        waitFor(() -> a.moveTop.getVisibility() == View.VISIBLE && a.headerAlpha == 255);
        a.moveTop.performClick();
        waitFor(() -> a.moveTop.getVisibility() == View.GONE && a.headerAlpha == 0);
    }

    @Test
    public void noOrUnknownSidToastsTheFailure() {
        // With no sid at all, the failure toast is there right after setup without polling, so no
        // request is awaited.
        Robolectric.buildActivity(DetailActivity.class).setup();
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the poll below cannot match it.
        ShadowToast.reset();
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, sid("999999")).setup().get();
        toast("数据加载失败");
        assertEquals(View.GONE, a.mLoadingLayout.getVisibility());
    }

    @Test
    public void aGoodsWithoutOriginalPriceShowsNoDiscount() {
        // Passing the goods as a JSON bean extra needs no request, so no waitFor follows.
        Intent bean = new Intent().putExtra("bean", "{\"goodsId\":\"610001\",\"actualPrice\":9.9}");
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, bean).setup().get();
        // With no original price, the discount label reads 10, the full price.
        assertEquals("10折", text(a.headerView, R.id.detail_info_discount));
        assertEquals("￥9.9", text(a.headerView, R.id.detail_info_price));
    }

    @Test
    public void buyOpensTheConvertedLinkInTaobaoOrAsksToInstallIt() {
        DetailActivity a = detail("610001");
        assertEquals("券后价￥29.9", a.mPriceWithoutCop.getText().toString());
        // No package is installed yet, so buying only asks for the app and hides the loading
        // overlay.
        a.btmBtnLayout.performClick();
        toast("请先安装手机淘宝APP");
        assertEquals(View.GONE, a.mLoadingLayout.getVisibility());

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // ShadowPackageManager makes the package look installed to this application.
        shadowOf(a.getPackageManager()).installPackage(taobao);
        a.btmBtnLayout.performClick();
        // The link is converted by a request, so the started activity appears only after polling.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The converted link carries the goods id and is aimed at a browser activity inside the
        // installed package.
        assertEquals("taobao://item.taobao.com/item.htm?id=610001", intent.getDataString());
        assertEquals("com.taobao.browser.BrowserActivity", intent.getComponent().getClassName());
    }

    @Test
    public void videoListAndPagerOpenFromTheDetail() {
        DetailActivity a = detail("610001");
        a.headerView.findViewById(R.id.detail_info_video_layout).performClick();
        DouYinListActivity list = Robolectric.buildActivity(DouYinListActivity.class,
                started(a, DouYinListActivity.class)).setup().get();
        assertEquals("云朵棉日用卫生巾", list.mTitle.getText().toString());
        waitFor(() -> list.mRecyclerView.getAdapter().getItemCount() == 2);
        item(list.mRecyclerView, 1, R.id.detail_dy_layout).performClick();
        // The pager opens at the tapped row's position, here 1.
        assertEquals(1, started(list, DouYinVideoActivity.class).getIntExtra("position", -1));
        list.mBack.performClick();
        assertTrue(list.isFinishing());

        // the detail's own video strip opens the pager at the tapped video
        item((RecyclerView) a.headerView.findViewById(R.id.detail_info_video_recycler), 0, R.id.detail_dy_layout)
                .performClick();
        Intent pager = started(a, DouYinVideoActivity.class);
        assertEquals(0, pager.getIntExtra("position", -1));
        DouYinVideoActivity video = Robolectric.buildActivity(DouYinVideoActivity.class, pager).setup().get();
        assertEquals(2, video.rvPage2.getAdapter().getItemCount());
        waitFor(() -> video.rvPage2.findViewHolderForAdapterPosition(0) != null);

        // a finger swipe up pages to the next video, which starts
        finger(video, 400, 340, 280, 220, 160, 100);
        // The six points, 60 pixels and 10 ms apart, make a fast upward fling; this waits until
        // scrolling stops with the second page fully visible.
        waitFor(() -> video.rvPage2.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && video.layoutManager.findFirstCompletelyVisibleItemPosition() == 1);
        MyVideoPlayer player = (MyVideoPlayer) item(video.rvPage2, 1, R.id.item_douyin_video);
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        // Robolectric decodes no video: the player is put in the playing state by hand
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        JZMediaSystem media = (JZMediaSystem) player.mediaInterface;
        // Media callbacks go to the main looper, where the test thread runs them.
        media.mMediaHandler = new Handler(Looper.getMainLooper());
        // The MediaPlayer is built for the player's own URL, which the media info provider set
        // above lets Robolectric accept.
        media.mediaPlayer = MediaPlayer.create(video, Uri.parse(player.jzDataSource.getCurrentUrl().toString()));
        player.onStatePlaying();

        // each tap pauses or plays on that same tap; the player under it does not get the tap, so the
        // paused page keeps its controls
        View paused = item(video.rvPage2, 1, R.id.item_douyin_start);
        // Two points give a down and an up at the same spot, which is a tap.
        finger(video, 200, 200);
        assertEquals(Jzvd.STATE_PAUSE, player.state);
        assertEquals(View.VISIBLE, paused.getVisibility());
        // A second of looper time passes, and the paused controls stay shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, player.bottomContainer.getVisibility());
        finger(video, 200, 200);
        assertEquals(Jzvd.STATE_PLAYING, player.state);
        assertEquals(View.GONE, paused.getVisibility());
        video.exitBtm.performClick();
        assertTrue(video.isFinishing());
    }

    // one finger on the window at x 100: down at the first y, then every 10 ms a move to the next, up at the last
    private static void finger(Activity a, int... ys) {
        // The whole gesture shares one down time, and each event time steps 10 ms from it.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // The first point is always the down, even with one point, and the last is the up, so
            // two points make no move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < ys.length - 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            a.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, 100, ys[i], 0));
        }
    }

    private static void touch(View view) {
        // A lone up event at (1, 1) with zero times; the sort steps rely on the sort views
        // reacting to this event alone, not to a click.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static List<TaokeBean> results(SearchActivity s) {
        return ((SrchDataAdapter) s.mRecyclerView.getAdapter()).getData();
    }

    @Test
    public void searchShowsSuggestionsSortedPagedResultsAndHistory() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class);
        SearchActivity s = controller.get();
        // Pages of two make the three results span two loads.
        s.pageSize = 2;
        controller.setup();
        // Six hot tags from the server mean the first load is done.
        waitFor(() -> s.hotTagFlowLayout.getChildCount() == 6);
        s.mEditText.setText("卫生巾");
        // Typing alone fetches suggestions, and the overlay shows when they arrive.
        waitFor(() -> s.assoLayout.getVisibility() == View.VISIBLE);
        assertEquals(3, s.assoRecyclerView.getAdapter().getItemCount());
        s.mBtn.performClick();
        waitFor(() -> results(s).size() == 2);
        assertEquals(View.GONE, s.assoLayout.getVisibility());
        // The second page holds the one remaining result, for three in all.
        s.onLoadMore(s.mRefreshLayout);
        waitFor(() -> results(s).size() == 3);

        // A sort restarts from the first page, so the list drops back to two.
        touch(s.sortPrice);
        waitFor(() -> results(s).size() == 2 && "610002".equals(results(s).get(0).goods_id));
        assertEquals("610001", results(s).get(1).goods_id);
        touch(s.sortSales);
        waitFor(() -> "610003".equals(results(s).get(0).goods_id));
        assertTrue(s.sortSales.isChecked());
        // The searched word is now first in the history.
        assertEquals("卫生巾", ((TextView) s.hisTagFlowLayout.getChildAt(0)).getText().toString());

        // a word with no suggestions shows no overlay
        s.mEditText.setText("巧克力");
        waitFor(() -> s.assoRecyclerView.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, s.assoLayout.getVisibility());
    }

    @Test
    public void aSuggestionAnswerArrivingAfterTheSearchLeavesTheOverlayHidden() throws InterruptedException {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> s.hotTagFlowLayout.getChildCount() == 6);
        s.mEditText.setText("红糖");
        // Sleeping without idling leaves the suggestion answer queued on the main looper, so it
        // runs after the search click.
        Thread.sleep(300); // the suggestion answer waits on the main looper
        s.mBtn.performClick();
        waitFor(() -> results(s).size() == 2);
        // The late suggestion answer must not bring the overlay back over the results.
        assertEquals(View.GONE, s.assoLayout.getVisibility());
        assertEquals(View.VISIBLE, s.dataLayout.getVisibility());
    }

    @Test
    public void searchHistoryIsKeptAndClearedAndAResultOpensItsDetail() {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> s.hotTagFlowLayout.getChildCount() == 6);
        s.mBtn.performClick();
        // An empty search toasts at once, with no request needed.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Tapping the second hot tag fills the search box with it and runs that search.
        s.hotTagFlowLayout.getChildAt(1).performClick();
        assertEquals("暖宫", s.mEditText.getText().toString());
        waitFor(() -> results(s).size() == 2);
        item(s.mRecyclerView, 1, R.id.srch_item).performClick();
        // The result row opens a detail with its goods id as the sid extra.
        assertEquals(results(s).get(1).goods_id, started(s, DetailActivity.class).getStringExtra("sid"));

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A new screen reads the stored history, which holds only the tag searched above.
        assertEquals(1, again.hisTagFlowLayout.getChildCount());
        again.histClean.performClick();
        assertEquals(0, again.hisTagFlowLayout.getChildCount());
        // A further fresh screen also finds no history, so clearing reaches the stored history
        // too.
        assertEquals(0, Robolectric.buildActivity(SearchActivity.class).setup().get().hisTagFlowLayout.getChildCount());
        // Runs pending main-looper tasks, such as the click re-enabling noted at the top, before
        // the back click.
        shadowOf(Looper.getMainLooper()).idle();
        again.mBack.performClick();
        assertTrue(again.isFinishing());
    }
}
