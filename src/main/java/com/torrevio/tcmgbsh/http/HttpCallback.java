/*
 * Abstract base over the okhttp utility library's StringCallback that adds no members of its own.
 */
package com.torrevio.tcmgbsh.http;

import com.zhy.http.okhttp.callback.StringCallback;

public abstract class HttpCallback extends StringCallback {
}
