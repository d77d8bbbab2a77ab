/*
 * Lists the videos of one goods item in a two-column grid. initView titles the screen from the
 * "dtitle" extra and sets up the adapter and the move-top listener. It then posts the "sid" extra
 * and fills the adapter when the reply's code is 0. The loaded list is kept in videos, so a tap
 * can hand the whole list and the tapped position to the video pager.
 */
package com.torrevio.tcmgbsh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oedfgse.tcmyrsh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrevio.tcmgbsh.adapter.DouYinListAdapter;
import com.torrevio.tcmgbsh.base.BaseActivity;
import com.torrevio.tcmgbsh.base.MoveTopScrollListener;
import com.torrevio.tcmgbsh.bean.DouYinVideoBean;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * All videos of one goods ("sid"), titled with its "dtitle", in a two-column grid; a tap opens the
 * video pager at that video.
 */
public class DouYinListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    ImageView mBack;
    TextView mTitle;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    FrameLayout moveTop;
    private DouYinListAdapter adapter;
    /**
     * Null until a successful reply sets it.
     */
    private List<DouYinVideoBean> videos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_douyin_list;
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    @Override
    protected void initView() {
        mTitle.setText(getIntent().getStringExtra("dtitle"));
        // Starts with no data; the reply below supplies it through setNewData.
        adapter = new DouYinListAdapter(R.layout.item_detail_douyin, null);
        adapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new MoveTopScrollListener(moveTop, 1));
        // A missing "sid" extra is sent as the text "null", because String.valueOf turns a null
        // reference into that text.
        new PostFormBuilder().url("https://test.mallapi.example/cat/api/v1/mall/goods/douyin/list")
                .addParams("sid", String.valueOf(getIntent().getStringExtra("sid"))).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppUtils.showToast("数据加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json = JSON.parseObject(response);
                        if (json.getIntValue("code") != 0) {
                            AppUtils.showToast("数据加载失败");
                            return;
                        }
                        // The items are read from data.list of the reply and mapped to video
                        // beans.
                        videos = json.getJSONObject("data").getJSONArray("list").toJavaList(DouYinVideoBean.class);
                        adapter.setNewData(videos);
                    }
                });
    }

    /**
     * Both click listener classes call this method. The back id finishes the activity, the
     * move-top id jumps to the first item, and other ids are ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.douyin_list_back) {
            finish();
        } else if (v.getId() == R.id.douyin_list_move_top) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, DouYinVideoActivity.class);
        // The whole list travels as JSON together with the tapped position, so the pager can page
        // through every video starting at the tapped one.
        intent.putExtra("data", JSON.toJSONString(videos));
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
