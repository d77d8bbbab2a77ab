package com.torrevio.tcmgbsh.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrevio.tcmgbsh.bean.SameBean;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * One page of recommended goods: the first page replaces the grid, later ones append. Load-more
 * stays on while pages come back full.
 */
class LikeShopsCallback extends StringCallback {
    private final DetailActivity activity;

    LikeShopsCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        showPage(new ArrayList<>());
    }

    @Override
    public void onResponse(String response, int id) {
        JSONObject json = JSON.parseObject(response);
        JSONObject data = json.getJSONObject("data");
        showPage(json.getIntValue("code") == 0 && data != null
                ? data.getJSONArray("list").toJavaList(SameBean.class) : new ArrayList<>());
    }

    private void showPage(List<SameBean> page) {
        if (activity.pageNum == 1 || activity.sameList == null) {
            activity.sameList = page;
            activity.sameAdapter.setNewData(page);
        } else {
            // the adapter holds sameList, so this appends to both
            activity.sameAdapter.addData(page);
        }
        activity.loadingEnabled = page.size() >= activity.pageSize;
        activity.mRefreshLayout.finishLoadMore(0);
        activity.mRefreshLayout.setEnableLoadMore(activity.loadingEnabled);
    }
}
