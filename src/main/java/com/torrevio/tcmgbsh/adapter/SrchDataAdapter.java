/*
 * Fills one search-result row from a TaokeBean: a square product image, title, optional coupon
 * badge, final price with enlarged digits, struck original price and monthly sales. Clicks on the
 * row are registered for the adapter's child-click listener.
 */
package com.torrevio.tcmgbsh.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.util.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseAdapter;
import com.torrevio.tcmgbsh.bean.TaokeBean;
import com.torrevio.tcmgbsh.view.recycler.RecyclerViewHolder;

/**
 * Binds search result rows. It passes its row layout and no data to the base adapter.
 */
public class SrchDataAdapter extends BaseAdapter<TaokeBean> {

    public SrchDataAdapter() {
        super(R.layout.item_srch_data, null);
    }

    @Override
    protected void bindData(RecyclerViewHolder helper, TaokeBean item) {

        helper.addOnClickListener(R.id.srch_item);

        // The image is unitSize * 5 / 2 px square, 250 when unitSize is 100, with 20 px margins
        // all round.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(unitSize *5 / 2, unitSize *5/ 2);
        layoutParams.setMargins(20,20,20,20);

        SimpleDraweeView itemImage = helper.getView(R.id.srch_item_img);
        itemImage.setLayoutParams(layoutParams);
        loadImage(itemImage, item.getMain_pic(), false, -1, -1);

        TextView itemTitle = helper.getView(R.id.srch_item_title);
        itemTitle.setText(item.getTitle());
        float originalPrice = item.getOriginal_price();
        float actualPrice = item.getActual_price();
        float convertPrice = item.getCoupon_price();
        LinearLayout couponLayout = helper.getView(R.id.srch_coupon_layout);
        // Zero or negative coupon values hide the badge with GONE. The coupon text is set only
        // when the badge is shown.
        if (convertPrice <= 0) {
            couponLayout.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            TextView couponText = helper.getView(R.id.srch_item_coupon);
            couponText.setText(CommonUtils.formatPrice(convertPrice) + "元");
        }
        SpannableString spannableString = new SpannableString("到手价:￥" + CommonUtils.formatPrice(actualPrice));
        // The 18 dip span covers only the number after the "到手价:￥" prefix. INCLUSIVE_EXCLUSIVE
        // applies the size to text inserted at the span's start but not at its end.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), "到手价:￥".length(), spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView priceText = helper.getView(R.id.srch_item_price);
        priceText.setText(spannableString);

        TextView strikeTextView = helper.getView(R.id.srch_item_sprice);
        // Unlike the grid adapters, this row always shows the original price, whether or not there
        // is a coupon.
        strikeTextView.setText("原价:" + CommonUtils.formatPrice(originalPrice));
        strikeTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The monthly sales value is concatenated into the text as is, so a null value would print
        // as "null".
        helper.setText(R.id.srch_item_sales, "月销售" + item.getMonth_sales() + "件");

    }

}
