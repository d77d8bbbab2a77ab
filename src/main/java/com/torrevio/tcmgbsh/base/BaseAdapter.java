/*
 * Base for BaseQuickAdapter lists that bind rows through RecyclerViewHolder: convert forwards
 * every item to the subclass's bindData, and createBaseViewHolder makes that holder type. It also
 * precomputes unitSize and offers loadImage for SimpleDraweeView images.
 */
package com.torrevio.tcmgbsh.base;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torrevio.tcmgbsh.view.recycler.RecyclerViewHolder;

import java.util.List;

public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, RecyclerViewHolder> {

    /** 屏宽的 1/12 */
    protected int unitSize;

    public BaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        // Read from BaseApplication at construction, so it relies on the application's onCreate
        // having stored the screen width.
        unitSize = BaseApplication.getScreenWidth() / 12;
    }

    protected abstract void bindData(RecyclerViewHolder helper, T item);

    @Override
    protected void convert(RecyclerViewHolder helper, T item) {
        bindData(helper, item);
    }

    @Override
    protected RecyclerViewHolder createBaseViewHolder(View view) {
        return new RecyclerViewHolder(view);
    }

    public Context getContext() {
        return mContext;
    }

    /** round 为 true 时圆角；width、height 都大于 0 时按该尺寸解码 */
    protected void loadImage(SimpleDraweeView view, String url, boolean round, int width, int height) {
        if (round) {
            // The corner radius is a sixth of unitSize; on a 1080 px screen unitSize is 90 and the
            // radius 15 px.
            view.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(unitSize / 6f));
        }
        // A null url or a missing size falls back to setImageURI without resizing.
        if (url == null || width <= 0 || height <= 0) {
            view.setImageURI(url);
            return;
        }
        // setOldController lets Fresco reuse the view's existing controller when the row is
        // rebound.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(new ResizeOptions(width, height)).build())
                .build());
    }
}
