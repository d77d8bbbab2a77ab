/*
 * Binds rows of a mixed news-style list in which each row shows either an ad view or a data item.
 * bindData switches between the ad container and the normal item layout. For normal rows it lays
 * out, in code, an image on the right and a title and source stacked on the left, all from one
 * content width. The two view fields hold whichever holder was bound most recently and are
 * overwritten on every call.
 */
package com.torrevio.tcmgbsh.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseAdapter;
import com.torrevio.tcmgbsh.base.BaseApplication;
import com.torrevio.tcmgbsh.bean.NewDataBean;
import com.torrevio.tcmgbsh.view.recycler.RecyclerViewHolder;

import java.util.List;

public class NewDataAdapter extends BaseAdapter<NewDataBean> {

    private RelativeLayout adContainer, itemLayout;
    /**
     * Computed during field initialisation, so it uses whatever unitSize the base adapter holds at
     * that point, for example 30 when unitSize is 90 (integer division).
     */
    private int itemMargin = unitSize / 3;
    /**
     * Screen width minus a margin on each side. With a 1080 px screen and a 30 px margin the
     * content is 1020 px wide.
     */
    private int contentWidth = BaseApplication.getScreenWidth() - itemMargin * 2;

    public NewDataAdapter(Activity activity, int layoutResId,
                          @Nullable List<NewDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, NewDataBean item) {

        holder.addOnClickListener(R.id.item_new_data_ll);
        adContainer = holder.getView(R.id.my_adv_content);
        itemLayout = holder.getView(R.id.item_new_data_rl);

        // type 1 items carry an ad view that replaces the normal item layout
        if (item.getType() == 1 && item.getAdView() != null) {

            // Both branches set both visibilities. A recycled holder may come from the other kind
            // of row and would otherwise show both layouts or neither.
            itemLayout.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            if (adContainer != null) {
                // A recycled holder may still contain an earlier ad, so clearing it first keeps
                // one ad per row. An ad view still in another holder's container leaves it first,
                // since addView throws IllegalStateException for a view that has a parent.
                adContainer.removeAllViews();
                if (item.getAdView().getParent() != null) {
                    ((ViewGroup) item.getAdView().getParent()).removeView(item.getAdView());
                }
                adContainer.addView(item.getAdView());
            }

        } else {

            adContainer.setVisibility(View.GONE);
            itemLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(contentWidth, contentWidth / 4);
            layoutParams.setMargins(itemMargin, itemMargin, itemMargin, itemMargin);
            itemLayout.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams imageParams =
                    new RelativeLayout.LayoutParams(contentWidth / 3, contentWidth / 4);
            imageParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imageParams.addRule(RelativeLayout.CENTER_VERTICAL);

            SimpleDraweeView dataImage = holder.getView(R.id.item_new_data_img);
            dataImage.setLayoutParams(imageParams);
            loadImage(dataImage, item.getPic(), true, -1, -1);

            RelativeLayout.LayoutParams titleParams =
                    new RelativeLayout.LayoutParams(contentWidth * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(0, 0, 10, 10);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParams.addRule(RelativeLayout.LEFT_OF, R.id.item_new_data_img);
            TextView infoTitle = holder.getView(R.id.item_new_data_title);
            infoTitle.setLayoutParams(titleParams);
            infoTitle.setText(item.getTitle());

            RelativeLayout.LayoutParams srcParams =
                    new RelativeLayout.LayoutParams(contentWidth * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            srcParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            srcParams.addRule(RelativeLayout.LEFT_OF, R.id.item_new_data_img);
            // The source text sits under the title in the same left column, so the title must keep
            // its id for BELOW to resolve.
            srcParams.addRule(RelativeLayout.BELOW, R.id.item_new_data_title);
            TextView dataSrc = holder.getView(R.id.item_new_data_src);
            dataSrc.setLayoutParams(srcParams);
            dataSrc.setText(item.getSrc());

        }

    }

}
