/*
 * Binds one cell of a two-column grid of similar products from SameBean items. bindData gives the
 * cell margins that depend on its column, sizes a square image so two cells plus three margins
 * fill the screen width, loads the white-background image or falls back to the normal picture, and
 * fills title, coupon, price, struck price and sales. The screen width is read once when the
 * adapter is built, and the cell's click is registered for the adapter's child-click listener.
 */
package com.torrevio.tcmgbsh.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.util.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseAdapter;
import com.torrevio.tcmgbsh.base.BaseApplication;
import com.torrevio.tcmgbsh.bean.SameBean;
import com.torrevio.tcmgbsh.view.recycler.RecyclerViewHolder;

import java.util.List;

public class DetailSameAdapter extends BaseAdapter<SameBean> {

    /**
     * Read once at construction, so a later change of screen width is not picked up by this
     * adapter.
     */
    private int screenWidth = BaseApplication.getScreenWidth();
    /**
     * Margin in pixels. The full value goes on the outer edges and half on each side of the gap
     * between columns, so every vertical gap is 20.
     */
    private int itemMargin = 20;

    public DetailSameAdapter(int layoutResId, @Nullable List<SameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindData(RecyclerViewHolder helper, SameBean data) {

        // Header rows are subtracted so the first data item always counts as index 0 and sits in
        // the left column, whatever the number of headers.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // two-column grid: the outer side gets the full margin, the inner side half
        if (position % 2 == 0) {
            layoutParams.leftMargin = itemMargin;
            layoutParams.rightMargin = itemMargin / 2;
        } else {
            layoutParams.leftMargin = itemMargin / 2;
            layoutParams.rightMargin = itemMargin;
        }
        layoutParams.topMargin = itemMargin / 2;
        layoutParams.bottomMargin = itemMargin / 2;

        helper.setLayoutParams(R.id.detail_same_layout, layoutParams);
        helper.addOnClickListener(R.id.detail_same_layout);
        helper.setBackground(R.id.detail_same_layout, Color.WHITE, 15);

        // Three margins run across a row: 20 outside left, 10 plus 10 in the middle, 20 outside
        // right. With a 1080 px screen each image is (1080 - 60) / 2 = 510 px square.
        int itemWidth = (screenWidth - itemMargin * 3) / 2;

        SimpleDraweeView imageView = helper.getView(R.id.detail_same_img);
        LinearLayout.LayoutParams imageParams =
                new LinearLayout.LayoutParams(itemWidth, itemWidth);
        imageView.setLayoutParams(imageParams);
        String picUrl = data.getWhite_image();
        // TextUtils.isEmpty is true for null as well as "", so either case falls back to
        // getPict_url.
        loadImage(imageView, TextUtils.isEmpty(picUrl) ? data.getPict_url() : picUrl, false, -1, -1);

        helper.setText(R.id.detail_same_title, data.getTao_title());
        float actualPrice = data.getQuanhou_jiage();
        // The struck-through original price is taken from getSize().
        float originalPrice = data.getSize();
        float convertPrice = data.getCoupon_info_money();
        // A coupon worth zero or less hides the coupon badge. GONE rather than INVISIBLE lets the
        // layout close the space.
        if (convertPrice > 0) {
            helper.getView(R.id.detail_same_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.detail_same_coupon, CommonUtils.formatPrice(convertPrice) + "元");
        } else {
            helper.getView(R.id.detail_same_coupon_layout).setVisibility(View.GONE);
        }
        SpannableString spannableString = new SpannableString("￥" + CommonUtils.formatPrice(actualPrice));
        // The 18 dip size starts after the "￥" sign, so only the digits are enlarged and the sign
        // keeps the layout's text size.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), "￥".length(), spannableString.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.detail_same_price, spannableString);
        // With a coupon the struck price is the original price. Without one it repeats the actual
        // price, so the row keeps the same shape.
        helper.setText(R.id.detail_same_sprice, "￥" + CommonUtils.formatPrice(convertPrice > 0 ? originalPrice : actualPrice));
        TextView strikeTextView = helper.getView(R.id.detail_same_sprice);
        strikeTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.detail_same_sales, data.getVolume() + "人已买");

    }

}
