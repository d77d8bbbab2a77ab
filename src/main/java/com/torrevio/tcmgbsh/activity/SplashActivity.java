/*
 * Runs the launch screen. It records the time of the first launch, gets the user's agreement and
 * permissions, and then counts down toward the next screen. onCreate either shows the policy
 * dialog, with its own listener, or goes straight to checkPermissions. checkPermissions asks
 * RxPermissions for any missing permission. When every permission is already granted, it calls
 * onRequestPermissionsResult itself. That method starts a countdown task and drives it with a
 * Flowable tick, every second or every millisecond, that lasts until the activity is destroyed.
 * Each tick goes to AppUtils together with the task. onResume opens the main screen only when
 * three flags agree.
 */
package com.torrevio.tcmgbsh.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.MainActivity;
import com.torrevio.tcmgbsh.advert.SplashAdCallback;
import com.torrevio.tcmgbsh.advert.tencent.TencentSplashAd;
import com.torrevio.tcmgbsh.base.BaseApplication;
import com.torrevio.tcmgbsh.dialog.PolicyDialog;
import com.torrevio.tcmgbsh.task.CountDownTask;
import com.torrevio.tcmgbsh.view.CircleProgress;
import com.app.util.AppUtils;
import com.app.util.CommonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import butterknife.ButterKnife;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 开机广告页
 */
public class SplashActivity extends RxAppCompatActivity {

    /**
     * 开机需要的权限
     */
    static final String[] PERMISSIONS = {
            // 获取手机状态
            Manifest.permission.READ_PHONE_STATE,
            // 存储权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            // 存储权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            // 粗略定位
            Manifest.permission.ACCESS_COARSE_LOCATION,
            // 精准定位
            Manifest.permission.ACCESS_FINE_LOCATION,
            // 修改系统设置相关权限
            Manifest.permission.WRITE_SETTINGS};

    /**
     * Passed as the "index" extra to whichever screen is launched. This class never changes it
     * from 0.
     */
    private int tabIndex = 0;
    /**
     * adFinished, paused and permissionsGranted are read together in onResume. adFinished alone is
     * visible to the rest of the package.
     */
    boolean adFinished = false;
    /**
     * 暂停标志
     */
    private boolean paused = false;
    private boolean permissionsGranted = false;
    /**
     * 动态申请权限
     */
    private RxPermissions rxPermissions;

    /**
     * Both ad listeners receive this activity at construction, before onCreate has run.
     */
    private SplashAdCallback splashAdListener = new SplashAdListener(this);
    private TencentSplashAd tencentAdListener = new TencentSplashAdListener(this);

    /**
     * rootLayout is set in onCreate. The other three fields are filled by the view binding during
     * ButterKnife.bind.
     */
    RelativeLayout rootLayout;
    RelativeLayout advContent;
    FrameLayout skipLayout;
    CircleProgress progress;

    private int screenWidth, screenHeight;

    /**
     * Starts the guide screen in a new task, clears activities above it, passes tabIndex, and
     * finishes the splash. Like launchMain, it is synchronized on the activity, so concurrent
     * callers run one at a time.
     */
    synchronized final void launchGuide() {
        Intent localIntent = new Intent(getApplicationContext(), GuideActivity.class);
        // 在新任务中启动
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 清除目标Activity之上的Activity
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.putExtra("index", tabIndex);
        startActivity(localIntent);
        finish();
    }

    synchronized final void launchMain() {
        Intent localIntent = new Intent(getApplicationContext(), MainActivity.class);
        // 在新任务中启动
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 清除目标Activity之上的Activity
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.putExtra("index", tabIndex);
        startActivity(localIntent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, then kept in rootLayout and set as the content view.
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_splash, null);

        setContentView(rootLayout);
        // Must follow setContentView, because binding looks up views in the content just set.
        ButterKnife.bind(this);

        // 首次启动默认值
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // A launch counts as the first when this preferences file lacks the "firstapp" key. In
        // that case the current time is saved through CommonUtils.
        boolean hasBeenInstalled = preferences != null && preferences.contains("firstapp");

        if (!hasBeenInstalled) {
            CommonUtils.putLong(this, "firstapp", System.currentTimeMillis());
        }

        // 获取屏幕尺寸
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();

        rxPermissions = new RxPermissions(this);

        // 未同意用户协议时先弹出协议对话框
        if (CommonUtils.getInt(this, "user_argument") == 0) {
            PolicyDialog policyDialog = new PolicyDialog(SplashActivity.this);
            policyDialog.setListener(new PrivacyDialogListener(SplashActivity.this, policyDialog));
            policyDialog.show();
        } else {
            // 检测权限
            checkPermissions(PERMISSIONS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume for session statistics. The paused flag tells
        // onResume that the screen has been left and returned to.
        MobclickAgent.onPause(this);
        paused = true;
    }

    @Override
    public void onBackPressed() {
        //禁用退出按钮
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Also called directly by checkPermissions with request code 0. The arguments are never
        // inspected, so every answer leads on to the countdown.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A stored "init_guide_date" of 0 takes the one-second countdown. Any other value takes
        // the millisecond delay path.
        if (CommonUtils.getInt(getApplicationContext(), "init_guide_date") == 0) {
            // With delayLong = 3 and one-second ticks, ticks 0, 1, 2 and 3 arrive at about 0, 1, 2
            // and 3 seconds. Each tick is passed to AppUtils.tickSeconds with the task.
            Long delayLong = 3L;
            CountDownTask countDownTask = new SplashCountdownTask(this);
            countDownTask.start();
            // Ticks once per second starting immediately, handled on the main thread, until the
            // splash is destroyed.
            Flowable.interval(0, 1, TimeUnit.SECONDS)
                    .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnNext(aLong -> {
                        AppUtils.tickSeconds(delayLong, countDownTask, aLong);
                    })
                    .subscribe();
        } else {
            startDelay(3000L);
            String goods = "0";
            if (!TextUtils.isEmpty(goods)) {
                Context context = getApplicationContext();
                AppUtils.init(context, 0);
                startDelay(3000L);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        // All three must hold: the ad reported finished, the screen went through onPause, and
        // permissions were granted. Only then does returning to the splash go straight to the main
        // screen.
        if (adFinished && paused && permissionsGranted) {
            launchMain();
        }
    }

    /**
     * 启动毫秒级的延时任务
     *
     * @param ms 延时时长（毫秒）
     */
    private void startDelay(long ms) {
        // Ticks every millisecond from 0 until the splash is destroyed. With ms = 3000, tick 3000
        // falls about 3 seconds after the start.
        CountDownTask countDownTask = new SplashDelayTask(this);
        // The task is started before the first tick is delivered to it.
        countDownTask.start();

        Flowable.interval(0, 1, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .onBackpressureDrop() // ticks that the main thread can't take yet are dropped
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(s -> {
                    // Each delivered tick s is passed along with ms and the task. Dropped ticks
                    // never arrive, so consecutive values of s can skip numbers.
                    AppUtils.tickMillis(ms, countDownTask, s);
                })
                .subscribe();
    }

    @SuppressLint("CheckResult")
    void checkPermissions(String... permissions) {
        // Does nothing if called before onCreate has created rxPermissions.
        if (null == rxPermissions) {
            return;
        }
        // 判断是否已拥有全部权限
        boolean flag = true;
        // Stops at the first permission not yet granted. If all are granted, or the list is empty,
        // no request is made and the launch goes on as after a granting answer.
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                flag = false;
                break;
            }
        }
        if (!flag) {
            // After a 10 ms timer, ensureEach requests every listed permission and emits one
            // result per permission. The subscriber here ignores those results.
            Observable.timer(10, TimeUnit.MILLISECONDS)
                    .compose(rxPermissions.ensureEach(permissions))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        } else {
            // Uses request code 0 and a zero-filled results array of the same length as the
            // permission list.
            onRequestPermissionsResult(0, permissions, new int[permissions.length]);
        }
    }
}
