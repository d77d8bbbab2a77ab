package com.torrevio.tcmgbsh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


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
import org.robolectric.shadows.ShadowToast;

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
        waitFor(() -> a.goodsDetail != null && a.sameList != null);
        return a;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View item(RecyclerView rv, int position, int id) {
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static Intent started(Activity a, Class<?> target) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailBySidShowsTheServersGoodsAndOpensARecommendedOne() {
        DetailActivity a = detail("610001");
        assertTrue(text(a.headerView, R.id.detail_info_title).endsWith("云朵棉日用卫生巾240mm 10片*3包"));
        assertEquals("￥29.9", text(a.headerView, R.id.detail_info_price));
        assertEquals("￥39.9", text(a.headerView, R.id.detail_info_original_price));
        assertEquals("券后价￥29.9", a.mPriceWithoutCop.getText().toString());
        assertEquals(7, a.sameList.size());
        assertEquals(View.GONE, a.mLoadingLayout.getVisibility());

        // a recommended goods opens a new detail from its bean, with no request
        String title = a.sameList.get(0).getTao_title();
        item(a.mRecyclerView, 2, R.id.detail_same_layout).performClick();
        DetailActivity b = Robolectric.buildActivity(DetailActivity.class, started(a, DetailActivity.class)).setup().get();
        assertTrue(text(b.headerView, R.id.detail_info_title).endsWith(title));
        a.mBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void collectSurvivesANewScreen() {
        DetailActivity a = detail("610002");
        assertEquals(0, a.mCollect.getTag());
        a.mCollect.performClick();
        assertEquals(1, a.mCollect.getTag());
        DetailActivity b = detail("610002");
        assertEquals(1, b.mCollect.getTag());
        b.mCollect.performClick();
        assertEquals(0, detail("610002").mCollect.getTag());
    }

    @Test
    public void recommendedPagesAppendWhileTheyComeBackFull() {
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, sid("610001"));
        DetailActivity a = controller.get();
        a.pageSize = 3;
        controller.setup();
        waitFor(() -> a.sameList != null);
        assertEquals(3, a.sameList.size());
        assertTrue(a.loadingEnabled);
        a.a(a.mRefreshLayout);
        waitFor(() -> a.sameAdapter.getData().size() == 6);
        a.a(a.mRefreshLayout);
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
        Robolectric.buildActivity(DetailActivity.class).setup();
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        DetailActivity a = Robolectric.buildActivity(DetailActivity.class, sid("999999")).setup().get();
        toast("数据加载失败");
        assertEquals(View.GONE, a.mLoadingLayout.getVisibility());
    }

    @Test
    public void buyOpensTheConvertedLinkInTaobaoOrAsksToInstallIt() {
        DetailActivity a = detail("610001");
        a.btmBtnLayout.performClick();
        toast("请先安装手机淘宝APP");
        assertEquals(View.GONE, a.mLoadingLayout.getVisibility());

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(a.getPackageManager()).installPackage(taobao);
        a.btmBtnLayout.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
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
        Intent pager = started(list, DouYinVideoActivity.class);
        assertEquals(1, pager.getIntExtra("position", -1));

        DouYinVideoActivity video = Robolectric.buildActivity(DouYinVideoActivity.class, pager).setup().get();
        assertEquals(2, video.rvPage2.getAdapter().getItemCount());
        waitFor(() -> video.rvPage2.findViewHolderForAdapterPosition(1) != null);
        // the page the pager settles on plays; a tap goes to the player of the page
        video.rvPage2.smoothScrollToPosition(0);
        waitFor(() -> video.rvPage2.findViewHolderForAdapterPosition(0) != null && ((MyVideoPlayer) video.rvPage2
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_douyin_video)).state != Jzvd.STATE_NORMAL);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN}) {
            video.rvPage2.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        }
        assertEquals(R.id.item_douyin_start, video.emptyView.getId());
        video.exitBtm.performClick();
        assertTrue(video.isFinishing());

        // the detail's own video strip opens the pager at the tapped video
        item((RecyclerView) a.headerView.findViewById(R.id.detail_info_video_recycler), 0, R.id.detail_dy_layout)
                .performClick();
        assertEquals(0, started(a, DouYinVideoActivity.class).getIntExtra("position", -1));
        list.mBack.performClick();
        assertTrue(list.isFinishing());
    }

    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static List<TaokeBean> results(SearchActivity s) {
        return ((SrchDataAdapter) s.mRecyclerView.getAdapter()).getData();
    }

    @Test
    public void searchShowsSuggestionsSortedPagedResultsAndHistory() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class);
        SearchActivity s = controller.get();
        s.pageSize = 2;
        controller.setup();
        waitFor(() -> s.hotTagFlowLayout.getChildCount() == 6);
        s.mEditText.setText("卫生巾");
        waitFor(() -> s.assoLayout.getVisibility() == View.VISIBLE);
        assertEquals(3, s.assoRecyclerView.getAdapter().getItemCount());
        s.mBtn.performClick();
        waitFor(() -> results(s).size() == 2);
        assertEquals(View.GONE, s.assoLayout.getVisibility());
        s.a(s.mRefreshLayout);
        waitFor(() -> results(s).size() == 3);

        touch(s.sortPrice);
        waitFor(() -> results(s).size() == 2 && "610002".equals(results(s).get(0).goods_id));
        assertEquals("610001", results(s).get(1).goods_id);
        touch(s.sortSales);
        waitFor(() -> "610003".equals(results(s).get(0).goods_id));
        assertTrue(s.sortSales.isChecked());
        assertEquals("卫生巾", ((TextView) s.hisTagFlowLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void searchHistoryIsKeptAndClearedAndAResultOpensItsDetail() {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> s.hotTagFlowLayout.getChildCount() == 6);
        s.mBtn.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        s.hotTagFlowLayout.getChildAt(1).performClick();
        assertEquals("暖宫", s.mEditText.getText().toString());
        waitFor(() -> results(s).size() == 2);
        item(s.mRecyclerView, 1, R.id.srch_item).performClick();
        assertEquals(results(s).get(1).goods_id, started(s, DetailActivity.class).getStringExtra("sid"));

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(1, again.hisTagFlowLayout.getChildCount());
        again.histClean.performClick();
        assertEquals(0, again.hisTagFlowLayout.getChildCount());
        assertEquals(0, Robolectric.buildActivity(SearchActivity.class).setup().get().hisTagFlowLayout.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        again.mBack.performClick();
        assertTrue(again.isFinishing());
    }
}
