package com.torrevio.tcmgbsh.bean;

/**
 * 商品的抖音视频
 */
public class DouYinVideoBean {
    public String firstFrame;
    public String videoUrl;
    /** 整数的字符串 */
    public String videoLikeCount;
    public String itemidTitle;

    public String getFirstFrame() { return firstFrame; }
    public String getVideoUrl() { return videoUrl; }
    public String getVideoLikeCount() { return videoLikeCount; }
    public String getItemidTitle() { return itemidTitle; }
}
