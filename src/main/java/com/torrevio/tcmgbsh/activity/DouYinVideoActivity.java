/*
 * Shows a vertical, page-by-page list of short videos that opens at a chosen index. readIntentData
 * takes the start index and a JSON array of DouYinVideoBean from the intent. initView wires the
 * RecyclerView with a PagerSnapHelper, the VideoAdapter and touch and scroll listeners, and each
 * bound item prepares its own player. Playback is released whenever the activity pauses.
 */
package com.torrevio.tcmgbsh.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.base.BaseActivity;
import com.torrevio.tcmgbsh.base.BaseRecAdapter;
import com.torrevio.tcmgbsh.base.BaseRecViewHolder;
import com.torrevio.tcmgbsh.bean.DouYinVideoBean;
import com.torrevio.tcmgbsh.util.widget.MyVideoPlayer;

import java.util.List;

public class DouYinVideoActivity extends BaseActivity {
	int lastTouchAction = MotionEvent.ACTION_UP;
	View startView;

	LinearLayoutManager layoutManager;
	PagerSnapHelper snapHelper;
	// =========  UI视图组件 ================================
	RecyclerView rvPage2;
	ImageView exitBtm;
	// =========  UI视图组件 ================================
	int pageSize;
	private int position;
	private List<DouYinVideoBean> videos;
	private VideoAdapter adapter;

	@Override
	protected int getLayoutId() {    return R.layout.activity_douyin_video;    }
	@Override
	protected View getTitleBarView() {    return null;    }
	public void onViewClicked() {
		finish();
	}// end onViewClicked

	@Override
	protected void scrollToSavedPosition() {
		// scrollToPosition jumps without animation, so the first visible page is the one the
		// caller picked.
		rvPage2.scrollToPosition(position);
	}

	@Override
	protected void readIntentData() {
		super.readIntentData();
		// Index of the video to open on, 0 when the caller sets none; bindViewHolder compares item
		// positions against it.
		position = getIntent().getIntExtra("position", 0);
		// The data extra must be a JSON array of video beans. initView builds the adapter from
		// this list, so it has to be read before initView runs.
		videos   = JSON.parseArray(getIntent().getStringExtra("data"), DouYinVideoBean.class);
	}

	@Override
	public void initView() {
		snapHelper = new PagerSnapHelper();
		// Snaps each fling to exactly one item; with full-height items that gives one video per
		// screen.
		snapHelper.attachToRecyclerView(rvPage2);

		// 退出按钮
		RelativeLayout.LayoutParams lp =
				new RelativeLayout.LayoutParams(titleBarHeight * 3 / 5, titleBarHeight * 3 / 5);
		// A square of three fifths of the title bar height below the status bar. A 100 px title
		// bar gives a 60 by 60 px button with a 25 px left margin.
		lp.setMargins(titleBarHeight / 4, statusBarHeight, 0, 0);

		exitBtm.setLayoutParams(lp);

		adapter = new VideoAdapter(videos);
		layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		rvPage2.setLayoutManager(layoutManager);
		rvPage2.setAdapter(adapter);
		// The lambda's position parameter shadows the field, and the handler only shows a toast.
		adapter.setOnItemClickListener((recyclerAdapter, view, position) -> {
			Toast.makeText(this, "clicked", Toast.LENGTH_SHORT).show();
		});
		rvPage2.addOnItemTouchListener(new DouYinVideoTouchListener(this));

		rvPage2.addOnScrollListener(new DouYinVideoScrollListener(this));
	}// end

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Releases every player so none keeps playing after the activity pauses.
		Jzvd.releaseAllVideos();
	}


	/*
	 *  适配器
	 */
	class VideoAdapter extends BaseRecAdapter {
		public VideoAdapter(List<DouYinVideoBean> datas) {
			super(datas);
		}

		@Override
		public BaseRecViewHolder createViewHolder() {
			return new VideoViewHolder(inflateView(R.layout.item_douyin_video));
		}

		@Override
		public void bindViewHolder(BaseRecViewHolder holder, Object data, int position) {
			VideoViewHolder videoHolder = (VideoViewHolder) holder;
			DouYinVideoBean videoModel = (DouYinVideoBean) data;
			// Forcing MATCH_PARENT height makes each item fill the RecyclerView, so the snap
			// helper pages through whole videos.
			videoHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			videoHolder.player.setUp(videoModel.getVideoUrl(), videoModel.getItemidTitle(), Jzvd.SCREEN_NORMAL);
			// Only the item at the start index reaches player.startVideo(); the other items are only set
			// up.
			if(position == DouYinVideoActivity.this.position) {
				videoHolder.player.startVideo();
			}
			// 设置缩略图
			Glide.with(context).load(videoModel.getFirstFrame()).into(videoHolder.player.posterImageView);
			// 暂停按钮
			videoHolder.stopButton.setLayoutParams(new LinearLayout.LayoutParams(DouYinVideoActivity.this.titleBarHeight, DouYinVideoActivity.this.titleBarHeight));
			// The adapter position is 0-based, so the first item reads 第0个视频 and the third reads
			// 第2个视频.
			videoHolder.titleText.setText("第" + position + "个视频");
		}// end bindViewHolder
	}// end class VideoAdapter


	public class VideoViewHolder extends BaseRecViewHolder {
		public MyVideoPlayer player;
		public TextView      titleText;
		public LinearLayout  startLayout;
		public ImageView     stopButton;

		public VideoViewHolder(View view) {
			super(view);
			player      = view.findViewById(R.id.item_douyin_video);
			titleText   = view.findViewById(R.id.item_douyin_title);
			startLayout = view.findViewById(R.id.item_douyin_start);
			stopButton  = view.findViewById(R.id.item_douyin_stop_btn);
		}
	}

}
