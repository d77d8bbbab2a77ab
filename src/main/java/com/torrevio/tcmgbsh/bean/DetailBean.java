/*
 * Goods detail record whose public fields fastjson fills and writes back. GoodsStore stores whole
 * instances as JSON in its history table, and SameBean.parse builds one from a recommendation
 * item. Every field up to fcode has a getter, while only fcode, browsed and browseTime have
 * setters, so the browsing pair can be stamped before saving.
 */
package com.torrevio.tcmgbsh.bean;

import java.util.List;

/** 商品详情（fastjson 按公有字段名读写） */
public class DetailBean {
    public String id;
    /**
     * goodsId, not id, is the key GoodsStore uses in both the collect and history tables.
     */
    public String goodsId;
    public String title;
    public String dtitle;
    /**
     * SameBean.parse fills originalPrice from size, actualPrice from quanhou_jiage and couponPrice
     * from coupon_info_money.
     */
    public float originalPrice;
    public float actualPrice;
    public float couponPrice;
    public String couponStartTime;
    public String couponEndTime;
    public String mainPic;
    public List<String> images;
    public List<String> specialText;
    public List<DouYinVideoBean> douYinData;
    public int shopType;
    public String shopName;
    public String shopLogo;
    public String shopLevel;
    public String dsrScore;
    public String shipScore;
    public String serviceScore;
    /**
     * Kept as text, unlike the float prices above.
     */
    public String reservePrice;
    public String freeShipmentText;
    public int monthSales;
    public String provcity;
    /**
     * SameBean.parse copies fcode across; setFcode lets it be changed after parsing.
     */
    public int fcode;
    /**
     * browsed and browseTime have setters but no getters; as public fields they still go into the
     * JSON that GoodsStore.saveHistory stores, and browseTime also fills its browse_time column.
     */
    public boolean browsed;
    public String browseTime;

    public String getId() { return id; }
    public String getGoodsId() { return goodsId; }
    public String getTitle() { return title; }
    public String getDtitle() { return dtitle; }
    public float getOriginalPrice() { return originalPrice; }
    public float getActualPrice() { return actualPrice; }
    public float getCouponPrice() { return couponPrice; }
    public String getCouponStartTime() { return couponStartTime; }
    public String getCouponEndTime() { return couponEndTime; }
    public String getMainPic() { return mainPic; }
    public List<String> getImages() { return images; }
    public List<String> getSpecialText() { return specialText; }
    public List<DouYinVideoBean> getDouYinData() { return douYinData; }
    public int getShopType() { return shopType; }
    public String getShopName() { return shopName; }
    public String getShopLogo() { return shopLogo; }
    public String getShopLevel() { return shopLevel; }
    public String getDsrScore() { return dsrScore; }
    public String getShipScore() { return shipScore; }
    public String getServiceScore() { return serviceScore; }
    public String getReservePrice() { return reservePrice; }
    public String getFreeShipmentText() { return freeShipmentText; }
    public int getMonthSales() { return monthSales; }
    public String getProvcity() { return provcity; }
    public int getFcode() { return fcode; }
    public void setFcode(int fcode) { this.fcode = fcode; }
    public void setBrowsed(boolean browsed) { this.browsed = browsed; }
    public void setBrowseTime(String browseTime) { this.browseTime = browseTime; }
}
