/*
 * News list item whose fields are filled from outside, since only title and url have setters.
 * adView is transient, so Java serialization and JSON libraries that honor the modifier skip it.
 */
package com.torrevio.tcmgbsh.bean;

import android.view.View;

/** 资讯条目；type 1 且带 adView 的条目显示广告 */
public class NewDataBean {
    private String title;
    private String url;
    private String pic;
    private String src;
    private int type;
    private transient View adView;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getPic() { return pic; }
    public String getSrc() { return src; }
    public int getType() { return type; }
    public View getAdView() { return adView; }
}
