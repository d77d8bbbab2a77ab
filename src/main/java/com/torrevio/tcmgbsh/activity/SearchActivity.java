/*
 * Runs a goods search screen in three layers: a tag panel with hot words and saved history, a
 * suggestion list shown while typing, and a paged result list. Every request goes through post,
 * which sends form pairs to an endpoint path and passes the data object on only when code is 0.
 * search is the single entry for a query: it stores the keyword, moves it to the front of the
 * history, switches to the result layer and reloads page 1 with the default sort. Sorting through
 * onTouch and load-more through onLoadMore reuse the same keyword with loadData, which replaces or
 * appends rows depending on pageNum.
 */
package com.torrevio.tcmgbsh.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.util.AppUtils;
import com.app.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oedfgse.tcmyrsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.torrevio.tcmgbsh.adapter.SrchAssocAdapter;
import com.torrevio.tcmgbsh.adapter.SrchDataAdapter;
import com.torrevio.tcmgbsh.base.BaseActivity;
import com.torrevio.tcmgbsh.base.MoveTopScrollListener;
import com.torrevio.tcmgbsh.bean.TaokeBean;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.Call;

/**
 * Goods search: hot and history tags, suggestions while typing, then results sorted by sales or
 * price, page by page.
 */
public class SearchActivity extends BaseActivity implements TextWatcher, BaseQuickAdapter.OnItemChildClickListener,
        OnLoadMoreListener {
    /**
     * tagLayout, assoLayout and dataLayout are the three layers that search, onClick and the
     * suggestion callback show and hide.
     */
    ImageView mBack, mSrchIcon, histClean;
    LinearLayout mSrchBarLayout;
    EditText mEditText;
    TextView mBtn;
    ScrollView tagLayout;
    TagFlowLayout hotTagFlowLayout, hisTagFlowLayout;
    FrameLayout assoLayout, dataLayout, moveTop;
    RecyclerView assoRecyclerView, mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    RadioGroup sortGroup;
    RadioButton sortSales, sortPrice;

    private SrchAssocAdapter assocAdapter = new SrchAssocAdapter(R.layout.item_srch_assoc, null);
    private SrchDataAdapter dataAdapter = new SrchDataAdapter();
    /**
     * search removes a word before putting it at index 0, so a repeated search moves the word to
     * the front instead of adding a copy.
     */
    private List<String> history = new ArrayList<>();
    /**
     * The last searched word, empty until the first search; afterTextChanged uses it to skip
     * suggestions for that word.
     */
    private String keyword = "";
    // 0 default, 1 sales high to low, 2 price low to high
    private int sort, pageNum = 1;
    /**
     * Sent with each request and also the load-more threshold: a page with fewer than 20 items
     * turns load-more off.
     */
    int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        assocAdapter.setOnItemChildClickListener(this);
        assoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        assoRecyclerView.setAdapter(assocAdapter);
        dataAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(dataAdapter);
        mRecyclerView.addOnScrollListener(new MoveTopScrollListener(moveTop, 3));
        mRefreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a result page comes back full.
        mRefreshLayout.setEnableLoadMore(false);
        mEditText.addTextChangedListener(this);
        // Hot and history tags share one handler; each tag view is the TextView built in tags, so
        // its text is the word to search.
        TagFlowLayout.OnTagClickListener tagClick = (view, position, parent) -> {
            search(((TextView) view).getText().toString());
            return true;
        };
        hotTagFlowLayout.setOnTagClickListener(tagClick);
        hisTagFlowLayout.setOnTagClickListener(tagClick);
        String saved = CommonUtils.getString(this, "search_history");
        if (!saved.isEmpty()) history = JSON.parseArray(saved, String.class);
        showHistory();
        // Hot words arrive as data.list of strings; on failure no adapter is set and post shows a
        // toast.
        post("search/hot", data -> hotTagFlowLayout.setAdapter(tags(words(data))));
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.srch_back) {
            finish();
        } else if (id == R.id.srch_btn) {
            search(mEditText.getText().toString());
        } else if (id == R.id.srch_hist_clean) {
            // Clearing goes through showHistory, which also writes the empty list to preferences
            // and hides this button.
            history.clear();
            showHistory();
        } else if (id == R.id.srch_assoc_layout) {
            assoLayout.setVisibility(View.GONE);
        } else if (id == R.id.srch_move_top) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    // Consumes the touch, so a touch on the checked button sorts again.
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ((RadioButton) v).setChecked(true);
            // Any button other than the sales one means price sort, so sort becomes 1 or 2 here
            // and never 0, which only search sets.
            sort = v.getId() == R.id.srch_sort_sales ? 1 : 2;
            // A new sort restarts from page 1 so loadData replaces the list instead of appending.
            pageNum = 1;
            loadData();
        }
        return true;
    }

    private void search(String word) {
        word = word.trim();
        if (word.isEmpty()) {
            AppUtils.showToast("请输入搜索内容");
            return;
        }
        // keyword must be set before setText: setText fires afterTextChanged, which then sees the
        // text equal to keyword and hides suggestions without requesting them.
        keyword = word;
        mEditText.setText(word);
        mEditText.setSelection(word.length());
        // With history [b, a], searching a gives [a, b].
        history.remove(word);
        history.add(0, word);
        showHistory();
        assoLayout.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.VISIBLE);
        sort = 0;
        // Default sort 0 with no radio checked, so touching either button afterwards starts a
        // sorted search.
        sortGroup.clearCheck();
        pageNum = 1;
        loadData();
    }

    private void loadData() {
        post("search", data -> {
            List<TaokeBean> list = data.getJSONArray("list").toJavaList(TaokeBean.class);
            // pageNum 1 replaces the rows and any later page appends, so onLoadMore must raise
            // pageNum before calling.
            if (pageNum == 1) {
                dataAdapter.setNewData(list);
            } else {
                dataAdapter.addData(list);
            }
            mRefreshLayout.finishLoadMore(0);
            // With pageSize 20, a page of 20 keeps load-more on and a page of 7 turns it off as
            // the last page.
            mRefreshLayout.setEnableLoadMore(list.size() >= pageSize);
        }, "keyword", keyword, "sort", sort + "", "pageNum", pageNum + "", "pageSize", pageSize + "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        loadData();
    }

    // Kept in the preferences as a JSON array, newest first.
    private void showHistory() {
        // Every display change also persists the list, so clears and searches are restored by
        // initView on the next start.
        CommonUtils.putString(this, "search_history", JSON.toJSONString(history));
        hisTagFlowLayout.setAdapter(tags(history));
        histClean.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private TagAdapter<String> tags(List<String> words) {
        return new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = new TextView(SearchActivity.this);
                tag.setText(word);
                tag.setPadding(30, 10, 30, 10);
                tag.setBackgroundResource(R.drawable.bg_coupon);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(12, 12, 12, 12);
                tag.setLayoutParams(lp);
                return tag;
            }
        };
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // Typing asks for the titles that contain the text; the searched word itself does not.
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Clearing the field hides the list without sending a request.
        if (text.isEmpty() || text.equals(keyword)) {
            assoLayout.setVisibility(View.GONE);
            return;
        }
        post("search/suggest", data -> {
            // Drops a stale reply: the field changed while the request was in flight, or a search
            // made the text the keyword meanwhile.
            if (!text.equals(mEditText.getText().toString().trim()) || text.equals(keyword)) return;
            assocAdapter.setNewData(words(data));
            assoLayout.setVisibility(assocAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        }, "keyword", text);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters report child clicks here, so the adapter instance tells a suggestion from
        // a result row.
        if (adapter == assocAdapter) {
            search(assocAdapter.getItem(position));
        } else {
            // Result rows open DetailActivity with the row's goods_id as the sid extra.
            startActivity(new Intent(this, DetailActivity.class).putExtra("sid", dataAdapter.getItem(position).goods_id));
        }
    }

    private static List<String> words(JSONObject data) {
        return data.getJSONArray("list").toJavaList(String.class);
    }

    // Posts the form (name, value, ...) to a goods endpoint; code 0 hands on its data, anything else toasts.
    private void post(String path, Consumer<JSONObject> onData, String... form) {
        PostFormBuilder builder = new PostFormBuilder().url("https://test.mallapi.example/cat/api/v1/mall/goods/" + path);
        // form is read as name, value pairs, so its length must be even.
        for (int i = 0; i < form.length; i += 2) {
            builder.addParams(form[i], form[i + 1]);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Ends any running load-more so the footer stops; this also runs for failed
                // suggestion and hot requests.
                mRefreshLayout.finishLoadMore(0);
                AppUtils.showToast("数据加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                if (json.getIntValue("code") != 0) {
                    // A nonzero code is handled exactly like a network error, with a null call and
                    // exception.
                    onError(null, null, id);
                } else {
                    onData.accept(json.getJSONObject("data"));
                }
            }
        });
    }
}
