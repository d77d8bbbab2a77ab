/*
 * Handles the goods detail reply for DetailActivity. On success it stores the parsed DetailBean
 * and its fcode on the activity and calls bindGoodsDetail. An error or a bad reply shows a toast
 * and hides the loading view.
 */
package com.torrevio.tcmgbsh.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.app.util.AppUtils;
import com.torrevio.tcmgbsh.bean.DetailBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Answer of the goods detail request: a code of 0 binds the data, anything else shows the failure toast.
 */
class GoodsDetailCallback extends StringCallback {
    private final DetailActivity activity;

    GoodsDetailCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fail();
    }

    @Override
    public void onResponse(String response, int id) {
        JSONObject json = JSON.parseObject(response);
        // A null data string counts as failure, just as a non-zero code does.
        if (json.getIntValue("code") != 0 || json.getString("data") == null) {
            fail();
            return;
        }
        // InitStringFieldAsEmpty starts String fields as "" instead of null, so fields absent from
        // the reply read as empty.
        activity.goodsDetail = JSON.parseObject(json.getString("data"), DetailBean.class, Feature.InitStringFieldAsEmpty);
        activity.fcode = activity.goodsDetail.getFcode();
        activity.bindGoodsDetail();
    }

    private void fail() {
        AppUtils.showToast("数据加载失败");
        activity.setLoadingVisible(false);
    }
}
