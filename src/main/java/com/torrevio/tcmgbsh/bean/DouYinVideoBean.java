/*
 * Video entry held in DetailBean.douYinData; all four fields, the like count included, are
 * strings.
 */
package com.torrevio.tcmgbsh.bean;

public class DouYinVideoBean {
    public String firstFrame;
    public String videoUrl;
    public String videoLikeCount;
    public String itemidTitle;

    public String getFirstFrame() { return firstFrame; }
    public String getVideoUrl() { return videoUrl; }
    public String getVideoLikeCount() { return videoLikeCount; }
    public String getItemidTitle() { return itemidTitle; }
}
