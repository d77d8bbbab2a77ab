/*
 * Handles the link conversion reply for the detail activity. The loading view is hidden on every
 * outcome, and a successful reply hands the converted url to the activity to open.
 */
package com.torrevio.tcmgbsh.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.util.AppUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Answer of the link conversion: hides the loading view and opens the converted link in Taobao.
 */
class ConvertLinkCallback extends StringCallback {
    private final DetailActivity activity;

    ConvertLinkCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.setLoadingVisible(false);
        AppUtils.showToast("数据加载失败");
    }

    @Override
    public void onResponse(String response, int id) {
        activity.setLoadingVisible(false);
        JSONObject json = JSON.parseObject(response);
        JSONObject data = json.getJSONObject("data");
        // A non-zero code and a missing data object both count as failure, so the open call only
        // runs when a data object is present.
        if (json.getIntValue("code") != 0 || data == null) {
            AppUtils.showToast("数据加载失败");
            return;
        }
        activity.openTaobao(data.getString("url"));
    }
}
