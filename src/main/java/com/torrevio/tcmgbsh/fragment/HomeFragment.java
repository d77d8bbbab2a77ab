/*
 * Shows the home screen of a menstrual-cycle tracker: a header that describes today's cycle phase
 * and two check boxes that edit today's record, above a paged list of articles that open in
 * H5Activity. refreshInfo reads the records from MenstrualRepository and today's phase from
 * DateUtils, fills the header and sets periodState; changeRadios reads periodState to decide which
 * record to add, change or delete, then calls refreshInfo again. Article pages are posted with
 * pageNum, parsed in NewsCallback, passed through AdLoader, and reach the adapter only when
 * AdCallback calls showNews.
 */
package com.torrevio.tcmgbsh.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.MainActivity;
import com.torrevio.tcmgbsh.activity.H5Activity;
import com.torrevio.tcmgbsh.adapter.NewDataAdapter;
import com.torrevio.tcmgbsh.advert.AdLoader;
import com.torrevio.tcmgbsh.base.BaseFragment;
import com.torrevio.tcmgbsh.bean.MenstrualBean;
import com.torrevio.tcmgbsh.bean.NewDataBean;
import com.torrevio.tcmgbsh.bean.UserMenstrualBean;
import com.torrevio.tcmgbsh.db.MenstrualRepository;
import com.torrevio.tcmgbsh.http.HttpCallback;
import com.app.util.AppUtils;
import com.app.util.CommonUtils;
import com.app.util.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 首页 经期记录 相关信息
 */
public class HomeFragment extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener
        , BaseQuickAdapter.OnItemChildClickListener {

    // 页码
    private int pageNum = 1;
    /**
     * Created once in the constructor and reused for every page request, so each response goes
     * through the same NewsCallback.
     */
    private HttpCallback httpCallback;
    private NewDataAdapter newDataAdapter;
    /**
     * Holds the list that showNews set for page 1; onItemChildClick reads article data from it by
     * adapter position.
     */
    List<NewDataBean> newsList;

    // 视图
    RelativeLayout actionBarRL;
    LinearLayout top1LL;
    RelativeLayout top2RL;
    LinearLayout top3LL;
    SmartRefreshLayout refreshLayout;
    TextView nextDaysTV;
    TextView nextDateTV;
    TextView nowInfoTV;
    RecyclerView recyclerView;
    FrameLayout moveTop;
    TextView textTV;
    /**
     * Filled by the view binding with radio1 at index 0 and radio2 at index 1; checkRadio picks a
     * box by that index.
     */
    List<CheckBox> radios;

    UserMenstrualBean userMenstrual;
    MenstrualRepository menstrualRepository;
    /**
     * Static, so every HomeFragment instance shares one count; loadData and refreshInfo both
     * recompute it from the repository.
     */
    private static int recordCount;
    /**
     * Written only by refreshInfo, which sets it back to 0 before choosing a state, and read by
     * changeRadios to choose its branch.
     */
    private int periodState = 0; // 0-不在经期 1-经期开始日 2-经期中 3-经期结束日

    /**
     * Built in initViews and handed to the adapter in setupRecycler, so the list shows it while
     * there are no articles.
     */
    private View emptyView;

    public HomeFragment() {
        // NewsCallback is static and keeps this fragment in its home field for its whole life.
        httpCallback = new NewsCallback(this);
    }

    /**
     * Unchecks both boxes and then checks exactly one: tag 1 checks radios[0], and any other tag,
     * 0 included, checks radios[1].
     */
    private void checkRadio(int tag) {
        CommonUtils.uncheckAll(radios);
        radios.get(tag == 1 ? 0 : 1).setChecked(true);
    }

    private void loadNews() {
        // Fetches one page of 15 articles for the current pageNum; onRefresh and onLoadMore set
        // pageNum before calling this.
        showLoading("", 1);
        String uuid = AppUtils.getUuid();
        String date = AppUtils.formatNow("yyyy-MM-dd");
        int number = pageNum;
        int code = AppUtils.getVersionCode();
        // The token is built from the same version code, uuid, page number and date that are sent
        // next to it, so all of them must be read once and reused.
        String token = AppUtils.makeToken("0", code, uuid, number, date);
        new PostFormBuilder().url("https://test.api.example/cat/api/v1/helps/new/data")
                .addParams("pageNum", number + "")
                .addParams("pageSize", 15 + "")
                .addParams("vscode", code + "")
                .addParams("rtype", "0")
                .addParams("token", token)
                .addParams("uuid", uuid)
                .build()
                .execute(httpCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    // 控制刷新信息显示
    private void refreshInfo() {
        // Requires loadData to have set menstrualRepository and to have run DateUtils.init; every
        // phase below comes from DateUtils.
        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        recordCount = menstrualRepository.getAll().size();
        // Reset first, so any branch that does not set a period state leaves the fragment in state
        // 0 (not in a period).
        periodState = 0;

        // With no records at all, no phase can be worked out, so the header shows placeholder
        // texts and the second box is checked.
        if (recordCount <= 0) {//无记录
            nowInfoTV.setText(getResString(R.string.home_unknow));
            nextDaysTV.setText(getResString(R.string.home_no_meninfo));
            nextDateTV.setText("");
            textTV.setText(getResString(R.string.home_men_goon));
            checkRadio(0);
        } else {//有记录
            String dayType = DateUtils.getDayType(now);
            int day = DateUtils.getDaysToNext(cal);
            Date seasonBegin = DateUtils.getPeriodStart(now);
            Date seasonEnd = DateUtils.getPeriodEnd(now);
            // 计算下次来大姨妈
            Calendar next = Calendar.getInstance();
            // The prediction shows day + 1. For example, if getDaysToNext returns 4, the text says
            // 5 days and next is moved five days ahead of today.
            next.add(Calendar.DAY_OF_MONTH, day + 1);
            nextDaysTV.setText(formatResString(R.string.home_until_menstart, day + 1));
            // Calendar.MONTH counts from 0, so 1 is added to show the month a user expects.
            nextDateTV.setText(formatResString(R.string.home_yuji_menstart, next.get(Calendar.MONTH) + 1
                    , next.get(Calendar.DAY_OF_MONTH)));
            // The three period branches overwrite the prediction texts just set; the ovulation,
            // fertile and safe branches keep them.
            if ("period".equals(dayType)) {// 经期
                textTV.setText(getResString(R.string.home_men_goonon));
                nowInfoTV.setText(getResString(R.string.period_str));
                // Counts both ends: on the first day of the period daysBetween gives 0, so the
                // text shows day 1.
                nextDaysTV.setText(formatResString(R.string.home_men_days, (DateUtils.daysBetween(seasonBegin, now) + 1)));
                nextDateTV.setText(formatResString(R.string.home_until_menend,
                        DateUtils.daysBetween(now, seasonEnd) + 1));
                checkRadio(0);
                // These values match the cases in changeRadios: 2 for a middle day, 1 for the
                // start day and 3 for the end day.
                periodState = 2;
            } else if ("periodStart".equals(dayType)) {//经期开始日
                textTV.setText(getResString(R.string.home_men_goon));
                nowInfoTV.setText(getResString(R.string.period_str));
                nextDaysTV.setText(formatResString(R.string.home_men_days, 1));
                nextDateTV.setText(formatResString(R.string.home_until_menend, DateUtils.daysBetween(now, seasonEnd) + 1));
                checkRadio(1);
                periodState = 1;
            } else if ("periodEnd".equals(dayType)) {//经期结束日
                textTV.setText(getResString(R.string.home_men_goonon));
                nowInfoTV.setText(getResString(R.string.period_str));
                nextDaysTV.setText(formatResString(R.string.home_men_days, (DateUtils.daysBetween(seasonBegin, now) + 1)));
                nextDateTV.setText(getResString(R.string.home_men_today_end));
                checkRadio(1);
                periodState = 3;
            } else if ("ovulation".equals(dayType)) {//排卵期
                textTV.setText(getResString(R.string.home_men_goon));
                nowInfoTV.setText(getResString(R.string.ovulation_str));
                checkRadio(0);
            } else if ("yiyun".equals(dayType)) {//易孕期
                textTV.setText(getResString(R.string.home_men_goon));
                nowInfoTV.setText(getResString(R.string.yiyun_str));
                checkRadio(0);
            } else {//安全期
                textTV.setText(getResString(R.string.home_men_goon));
                nowInfoTV.setText(getResString(R.string.security_str));
                checkRadio(0);
            }
        }
    }

    /**
     * Runs when either box is clicked; the box's tag must be a String holding an integer, or the
     * parse or cast throws. Tag 1 means "starts or continues"; any other tag means "ends". A
     * rejected choice shows a toast, re-checks the clicked box and returns before the repository
     * or refreshInfo is touched.
     */
    void changeRadios(CheckBox v) {
        int t = Integer.parseInt((String) v.getTag());
        boolean checkd = t == 1;
        Date now = DateUtils.toDate(Calendar.getInstance());
        // 新增或修改当天的记录
        MenstrualBean record = menstrualRepository.findNear(now, 8);
        // 当前经期开始日
        Date highSeasonBegin = DateUtils.getPeriodStart(now);
        MenstrualBean lastRecord;
        // periodState must be current, which refreshInfo ensures after every change and whenever
        // the fragment is shown again.
        switch (periodState) {
            case 0: //非经期
                if (!checkd) {//非经期时不能选择结束
                    AppUtils.showToast(getResString(R.string.home_men_will_end));
                    v.setChecked(true);
                    return;
                }
                // A new period starting today gets the user's usual duration.
                if (record == null || record.getDruation() == 0) {
                    MenstrualBean bean = new MenstrualBean(now);
                    bean.setDruation(userMenstrual.getDurationDays());
                    //添加新项目
                    menstrualRepository.add(bean);
                } else {
                    //更新记录
                    menstrualRepository.updateEnd(record.getStartDate(), now);
                }
                break;
            case 1: //经期开始日
                if (checkd) {//经期开始日不能再选择开始
                    AppUtils.showToast(getResString(R.string.home_men_will_start));
                    v.setChecked(true);
                    return;
                }
                // On the start day, "ends" removes today's record, or if none exists, adds one
                // that starts tomorrow.
                lastRecord = menstrualRepository.find(now);
                if (lastRecord == null || lastRecord.getDruation() == 0) {
                    // 记录不存在，从次日起新增一条记录
                    Calendar tmp = Calendar.getInstance();
                    tmp.setTime(now);
                    tmp.add(Calendar.DAY_OF_MONTH, 1);
                    MenstrualBean bean = new MenstrualBean(DateUtils.toDate(tmp));
                    bean.setDruation(userMenstrual.getDurationDays());
                    menstrualRepository.add(bean);
                } else {
                    menstrualRepository.delete(now);
                    String dt = DateUtils.getPeriodType(now);
                    // After today's record is deleted, the phase is asked for again; if today
                    // still counts as a period day, a record from tomorrow keeps the period going.
                    if ("periodStart".equals(dt) || "period".equals(dt) || "periodEnd".equals(dt)) {
                        // 仍处于经期时 从次日起新增一条记录
                        Calendar tmp = Calendar.getInstance();
                        tmp.setTime(now);
                        tmp.add(Calendar.DAY_OF_MONTH, 1);
                        MenstrualBean bean = new MenstrualBean(DateUtils.toDate(tmp));
                        bean.setDruation(userMenstrual.getDurationDays());
                        menstrualRepository.add(bean);
                    }
                }
                break;
            case 2://经期中
            case 3://经期结束日
                if (checkd) {//经期到今天结束
                    lastRecord = menstrualRepository.find(highSeasonBegin);
                    if (lastRecord == null || lastRecord.getDruation() == 0) {
                        // 记录不存在，新增
                        MenstrualBean bean = new MenstrualBean(highSeasonBegin);
                        // Ends the period today, counting both ends. For example, if the period
                        // began 3 days ago, daysBetween gives 3 and the duration becomes 4.
                        bean.setDruation(DateUtils.daysBetween(highSeasonBegin, now) + 1);
                        menstrualRepository.add(bean);
                    } else {
                        //更新记录
                        menstrualRepository.updateDuration(lastRecord.getStartDate()
                                , DateUtils.daysBetween(lastRecord.getStartDate(), now) + 1);
                    }
                } else {//经期延长一天
                    lastRecord = menstrualRepository.find(highSeasonBegin);
                    if (lastRecord == null || lastRecord.getDruation() == 0) {
                        // 记录不存在，新增
                        MenstrualBean bean = new MenstrualBean(highSeasonBegin);
                        // Adds 2 instead of 1 so the new record also covers tomorrow. With the
                        // same start 3 days ago, the duration is 5.
                        bean.setDruation(DateUtils.daysBetween(highSeasonBegin, now) + 2);
                        menstrualRepository.add(bean);
                    } else {//自增1
                        menstrualRepository.updateDuration(lastRecord.getStartDate()
                                , lastRecord.getDruation() + 1);
                    }
                }
                break;
        }
        // Works out periodState and the header texts again, then checkRadio puts the boxes back to
        // the clicked tag, replacing the box refreshInfo chose.
        refreshInfo();
        checkRadio(t);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Records may have changed while the fragment was hidden, so the header is worked out
        // again each time it is shown.
        if (!hidden) {
            refreshInfo();
        }
    }

    @Override
    protected void initViews() {
        // 标题栏高度包含状态栏
        actionBarRL.setLayoutParams(new LinearLayout.LayoutParams(screenWidth
                , statusBarHeight + unitHeight * 3));
        // Both top blocks are 3 units tall and have statusBarHeight as their top margin, so their
        // content sits below the status bar inside the taller action bar.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                unitHeight * 3);
        lp.setMargins(unitHeight / 2, statusBarHeight, unitHeight, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // top1 stops at top2's left edge, so the two blocks cannot overlap.
        lp.addRule(RelativeLayout.LEFT_OF, R.id.fg_home_top2);
        top1LL.setLayoutParams(lp);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                unitHeight * 3);
        rlp.setMargins(0, statusBarHeight, unitHeight / 2, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        top2RL.setLayoutParams(rlp);
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(screenWidth, unitHeight);
        top3LL.setLayoutParams(lpp);

        // 刷新
        refreshLayout.setEnableLoadMore(false);
        // Load-more stays off until showNews has shown a first page.
        refreshLayout.setOnRefreshListener(this); //下拉刷新
        refreshLayout.setOnLoadMoreListener(this); //上拉加载

        // 空数据视图
        emptyView = createEmptyView(refreshLayout);

        this.recyclerView.setHasFixedSize(true);
        // setupRecycler later replaces this with a one-column GridLayoutManager.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        initData();
        // The header is filled once here; after that it is filled again only by changeRadios and
        // onHiddenChanged.
        refreshInfo();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.fg_home_move_top) {
            this.recyclerView.scrollToPosition(0);
            // Jumps first and then scrolls smoothly to the same spot, so the smooth scroll only
            // has to cover a short distance.
            this.recyclerView.smoothScrollToPosition(0);
            this.moveTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getTopView() {
        // Hands moveTop to the base class as this fragment's scroll-to-top view; onClick hides it
        // after scrolling.
        return this.moveTop;
    }

    @Override
    protected void setupRecycler() {
        // newsList may still be null here; showNews replaces the adapter data when page 1 arrives.
        this.newDataAdapter = new NewDataAdapter(getActivity(), R.layout.item_new_data, this.newsList);
        this.newDataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        this.newDataAdapter.isFirstOnly(true);
        this.newDataAdapter.setOnItemChildClickListener(this);
        // Adapter paging is off; later pages are requested through onLoadMore below.
        this.newDataAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        this.newDataAdapter.setEnableLoadMore(false);

        this.newDataAdapter.setHeaderAndEmpty(true);
        this.newDataAdapter.setEmptyView(emptyView);

        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        this.recyclerView.setAdapter(this.newDataAdapter);

        // The first page request starts only after the adapter exists, since showNews calls it.
        loadNews();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both values come from MainActivity, so this fragment must be attached to one, or the
        // cast fails.
        this.userMenstrual = ((MainActivity)getActivity()).getUserMenstrual();
        this.menstrualRepository = ((MainActivity)getActivity()).getMenstrualRepository();
        recordCount = this.menstrualRepository.getAll().size();

        // DateUtils keeps these, and every phase and date it gives in refreshInfo and changeRadios
        // is based on them.
        DateUtils.init(userMenstrual, menstrualRepository);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes newsList, the list that showNews stored for page 1.
        NewDataBean data = newsList.get(position);
        Intent intent = new Intent(getActivity(), H5Activity.class);
        intent.putExtra("url", data.getUrl());
        intent.putExtra("title", data.getTitle());
        intent.putExtra("fullScreen", false);
        startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // pull to refresh
        pageNum = 1;
        // pageNum goes back to 1 so that showNews replaces the list instead of appending to it.
        showLoading("", 1);
        loadNews();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pull up, load more data
        pageNum++;
        // The page number is raised before the request; an empty response in NewsCallback takes it
        // back, never below 1.
        loadNews();
    }

    private void showNews(List<NewDataBean> list) {
        // Page 1 replaces all rows; every later page is added after the rows already shown.
        if (this.pageNum == 1) {
            this.newsList = list;
            this.newDataAdapter.setNewData(this.newsList);
        } else {
            this.newDataAdapter.addData(list);
        }

        if (null != this.refreshLayout) {
            this.refreshLayout.setEnableLoadMore(true);
            // Both finish calls run whichever gesture started the load, each with a 1500 ms delay.
            this.refreshLayout.finishLoadMore(1500);
            this.refreshLayout.finishRefresh(1500);
        }
    }

    private static final int AD_DISTANCE = 3;
    /**
     * Asks AdLoader for pageNum * AD_DISTANCE ads from item position 1. For example, page 2 asks
     * for 6. The page reaches showNews only when AdCallback.onAdLoaded fires.
     */
    private List<NewDataBean> injectAd(final List<NewDataBean> newsList) {
        final int size = newsList.size();
        AdLoader adBui = AdLoader.create(getActivity(), true);
        AdCallback callback = new AdCallback(this, newsList, size);

        int count = this.pageNum * AD_DISTANCE;
        int itemPos = 1;
        adBui.loadAds(itemPos, count, this.screenWidth, callback);

        return null;
    }

    /**
     * Static, and holds the fragment and the parsed page until the ads report back.
     */
    private static class AdCallback implements AdLoader.Callback {

        private final List<NewDataBean> newsList;
        private final int size;
        private final HomeFragment ref;

        public AdCallback(HomeFragment ref, List<NewDataBean> newsList, int size) {
            this.ref = ref;
            this.newsList = newsList;
            this.size = size;
        }

        @Override
        public void onAdLoaded() {
            // Shows the page without any change to its contents.
            ref.showNews(newsList);
        }
    }

    /**
     * Turns each page response into NewDataBean items and sends them on to injectAd; it reads and
     * writes pageNum and refreshLayout on the fragment it holds.
     */
    private static class NewsCallback extends HttpCallback {

        private final HomeFragment home;

        public NewsCallback(HomeFragment home) {
            this.home = home;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request leaves pageNum as it is, enables load-more and ends the refresh or
            // load-more.
            AppUtils.showToast(home.getResString(R.string.err));

            if (null != home.refreshLayout) {
                home.refreshLayout.setEnableLoadMore(true);
                home.refreshLayout.finishLoadMore(1500);
                home.refreshLayout.finishRefresh(1500);
            }
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                // A body that is not valid JSON, or that holds a null item, throws and lands in
                // the catch below, which only shows a toast.
                JSONObject root = JSON.parseObject(response);
                JSONArray items = root.getJSONArray("items");
                // A missing or empty items array shows nothing and leaves the list as it is; it
                // ends the refresh or load-more and takes load-more's page number back.
                if (null != items && items.size() > 0) {
                    int size = items.size();
                    List<NewDataBean> list = new ArrayList<>();
                    NewDataBean dataBean;
                    JSONObject jo;
                    for (int i = 0; i < size; i++) {
                        dataBean = new NewDataBean();
                        jo = items.getJSONObject(i);
                        // Only title and url are read from each item; those are the fields
                        // onItemChildClick passes on.
                        dataBean.setTitle(jo.getString("title"));
                        dataBean.setUrl(jo.getString("url"));
                        list.add(dataBean);
                    }
                    home.injectAd(list);
                } else {
                    // Math.max keeps a refresh on page 1 from going to 0.
                    home.pageNum = Math.max(1, home.pageNum - 1);
                    if (null != home.refreshLayout) {
                        home.refreshLayout.finishLoadMore(1500);
                        home.refreshLayout.finishRefresh(1500);
                    }
                }
            } catch (Exception e) {
                AppUtils.showToast(home.getResString(R.string.err));
            }
        }
    }
}
