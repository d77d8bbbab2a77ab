/*
 * Runs a three-page guide that collects the last period date, the period length and the cycle
 * length, one value per GuideFragment page. The prev and next buttons move a page index kept by
 * hand. The start button reads all three pages, saves a user record and a latest-period record
 * through MenstrualRepository, stores a flag and switches to MainActivity. initView sizes the
 * views, builds or recovers the pages and swaps in a fixed-speed scroller by reflection.
 */
package com.torrevio.tcmgbsh.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.app.util.CommonUtils;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.MainActivity;
import com.torrevio.tcmgbsh.adapter.ViewPagerAdapter;
import com.torrevio.tcmgbsh.base.BaseActivity;
import com.torrevio.tcmgbsh.bean.MenstrualBean;
import com.torrevio.tcmgbsh.bean.UserMenstrualBean;
import com.torrevio.tcmgbsh.db.MenstrualRepository;
import com.torrevio.tcmgbsh.fragment.GuideFragment;
import com.app.util.DateUtils;
import com.torrevio.tcmgbsh.view.FixedSpeedScroller;
import com.torrevio.tcmgbsh.view.GuideViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GuideActivity extends BaseActivity {
	private List<Fragment> fragments;
	/**
	 * Changed only by the prev and next buttons in this class.
	 */
	private int currentPage =  0;

	GuideViewPager viewPager;
	ImageView      imageView;
	TextView       welcomeText;


	public void onGuideButtonClick(View view) {
		@SuppressWarnings("ConstantConditions")
		Calendar     calendar;
		GuideFragment fragment;
		switch (view.getId()) {
			// Clamped at 0. From page 2 it moves to 1; from page 0 it stays at 0. The next button
			// below is clamped at 2 the same way.
			case R.id.fg_guide_prev : viewPager.setCurrentItem(currentPage == 0 ? currentPage : --currentPage); break;
			case R.id.fg_guide_next:
				viewPager.setCurrentItem(currentPage == 2 ? currentPage : ++currentPage);
				break;
			case R.id.fg_guide_start: {
				// 返回的数据
				fragment = (GuideFragment) fragments.get(0);
				// Page order is fixed: page 0 yields a Calendar, and pages 1 and 2 yield integers.
				// Any other value type throws ClassCastException on these casts.
				calendar = (Calendar) fragment.getSelectedValue();
				Date lastMenstrualDate = DateUtils.toDate(calendar);
				fragment = (GuideFragment) fragments.get(1);
				int menstrualDuration     = (int) fragment.getSelectedValue();
				fragment = (GuideFragment) fragments.get(2);
				int menstrualCycleDuration = (int) fragment.getSelectedValue();
				// 月经信息保存
				UserMenstrualBean menstrualBean = new UserMenstrualBean(lastMenstrualDate, menstrualDuration, menstrualCycleDuration);
				MenstrualRepository repository = new MenstrualRepository();
				// The user record is saved first, then the same date and duration are added as the
				// latest period entry.
				repository.saveUser(menstrualBean);
				MenstrualBean menstrualLatestBean = new MenstrualBean(lastMenstrualDate, menstrualDuration);
				repository.add(menstrualLatestBean);
				// 标记引导页是否需要显示
				CommonUtils.putInt(this.getApplicationContext(), "init_guide_date", 1);
				// Finishing before starting MainActivity keeps the guide off the back stack, so
				// back from the main screen does not return here.
				finish();
				startActivity(new Intent(this, MainActivity.class));
				break;
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide;
	}

	@Override
	protected View getTitleBarView() {
		return null;
	}

	@Override
	public void initView() {
		welcomeText.setText(getResources().getString(R.string.guide_welcome, getResources().getString(com.qq.e.R.string.app_name)));

		// Square of one and a half title bar heights, for example 150 px for a 100 px title bar.
		ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(titleBarHeight * 3 / 2, titleBarHeight * 3 / 2);
		imageView.setLayoutParams(lp);

		lp = new FrameLayout.LayoutParams(screenWidth, screenHeight / 3);
		viewPager.setLayoutParams(lp);

		// A recreated guide takes back the pages the system restored, so 开始 reads the shown ones.
		fragments = new ArrayList<>(getSupportFragmentManager().getFragments());
		if (fragments.isEmpty()) {
			fragments.add(new GuideFragment(0));
			fragments.add(new GuideFragment(1));
			fragments.add(new GuideFragment(2));
		}
		viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
		// 三页都保留视图：“开始”要读第一、二页的选择
		viewPager.setOffscreenPageLimit(2);

		try {
			// 设置切换速度，通过反射修改ViewPager的私有属性
			Field mScroller;
			// Replaces ViewPager's private mScroller. Any failure is printed and leaves the
			// default scroller in place.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			Interpolator sInterpolator = new AccelerateInterpolator();
			FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), sInterpolator);
			mScroller.set(viewPager, scroller);
			// Set after installation. The pager holds this same scroller object, so the duration
			// still applies.
			scroller.setDuration(300);
		} catch (Exception e) { e.printStackTrace(); }
	}
}// end class
