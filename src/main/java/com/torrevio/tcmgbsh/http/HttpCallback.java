package com.torrevio.tcmgbsh.http;

import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 返回字符串的网络回调，实现 onError 和 onResponse
 */
public abstract class HttpCallback extends StringCallback {
}
