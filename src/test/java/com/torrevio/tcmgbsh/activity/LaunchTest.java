/*
 * Drives the launch flow under Robolectric: SplashActivity's first-run agreement dialog and
 * permission request, its three-second countdown to GuideActivity or MainActivity, and the guide's
 * three pages whose pickers set what the home screen later shows. Delayed Rx work on the
 * computation scheduler runs on a TestScheduler, so each test moves time by hand. io work always
 * runs inline, and main-thread work does too except where a test resets that handler. Preferences
 * written through CommonUtils pick the splash's branch, so tests that skip the dialog store
 * firstapp, user_argument and init_guide_date before building the activity.
 */
package com.torrevio.tcmgbsh.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.util.CommonUtils;
import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.MainActivity;
import com.torrevio.tcmgbsh.db.MenstrualRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import apiserver.StubApiServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    // the splash's intervals and the permission request's timer run on this clock
    private final TestScheduler clock = new TestScheduler();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void clock() {
        // These handlers are installed before any activity is built, so the code under test gets
        // the clock instead of a real thread pool when it asks for the computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Trampoline runs io and main-thread work on the calling thread at once, so results show
        // up as soon as the clock advances, with no looper idling.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // The plugin handlers are static, so without this reset they would carry over into later
        // tests in the same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Pops the next started intent off the shadow's queue, so each call uses up one start. It
     * returns null when nothing was started, which lets tests assert that no navigation has
     * happened yet.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // the host's answer to the request the RxPermissions stand-in made through the activity
    private void answerPermissions(SplashActivity splash) {
        // Advancing 10 ms passes the request's timer, and idling the main looper runs the work it
        // posted, so the request exists before it is read back.
        clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(SplashActivity.PERMISSIONS.length, request.requestedPermissions.length);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so this
        // answers that each requested permission was granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    @Test
    public void firstLaunchAgreeCountsDownToGuide() {
        // An empty preference store makes this a first launch: the splash stores firstapp and
        // shows the agreement dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).contains("firstapp"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.d_argu_content);
        assertTrue(content.getText().toString().contains(app.getString(R.string.app_name)));
        // Back is ignored while the agreement is still pending, so the splash must stay open.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        dialog.findViewById(R.id.d_argu_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, CommonUtils.getInt(app, "user_argument"));
        // After the permissions are answered, the countdown needs three seconds. Nothing has
        // started at 2 s; at 3 s the guide opens, since this test never stored init_guide_date.
        answerPermissions(splash);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertNull(started(splash));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(GuideActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Disagreeing finishes the splash, leaves user_argument at 0 and never reaches the
        // permission request.
        ShadowDialog.getLatestDialog().findViewById(R.id.d_argu_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(0, CommonUtils.getInt(app, "user_argument"));
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void laterLaunchAfterGuideOpensMainOnceIn3s() {
        RxAndroidPlugins.reset(); // the splash's ticks wait on the main looper until it runs
        // Storing all three keys makes this a later launch: no dialog is shown, and MainActivity
        // is the target after the countdown.
        CommonUtils.putLong(app, "firstapp", 1L);
        CommonUtils.putInt(app, "user_argument", 1);
        CommonUtils.putInt(app, "init_guide_date", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // A firstapp value that is already stored is kept, not overwritten.
        assertEquals(1L, app.getSharedPreferences(app.getPackageName(), 0).getLong("firstapp", 0));
        answerPermissions(splash);
        // far more ticks than the main thread takes in one go run while its looper is held back
        clock.advanceTimeBy(2999, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(splash));
        // Crossing the three-second mark on the clock alone is not enough. The start appears only
        // after the queued main-thread work is idled. The final null check shows that the many
        // queued ticks open MainActivity only once.
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        assertNull(started(splash));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), started(splash));
        assertNull(started(splash));
    }

    @Test
    public void launchWithEveryPermissionGrantedOpensMainIn3sAndTicksNoMoreOnceDestroyed() {
        int[] ticks = {0};
        // The schedule hook wraps each scheduled Runnable so that every run adds one to the
        // counter. This is how the test sees whether anything still ticks after destroy.
        RxJavaPlugins.setScheduleHandler(run -> () -> {
            ticks[0]++;
            run.run();
        });
        CommonUtils.putLong(app, "firstapp", 1L);
        CommonUtils.putInt(app, "user_argument", 1);
        CommonUtils.putInt(app, "init_guide_date", 1);
        // With every permission already granted, the splash skips the request (the null check
        // below confirms it), and the countdown starts at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.PERMISSIONS);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), started(splash));
        // Destroying the activity must stop the interval. The counter is cleared, one more second
        // passes on the clock, and no scheduled work may run.
        controller.destroy();
        ticks[0] = 0;
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(0, ticks[0]);
    }

    // drags a picker up by n items
    private static void pick(View picker, int n) {
        // Assumes items 40 dp tall. The drag starts ten items down and ends n and a half items
        // higher; for n = 2 at density 1, the finger moves from y 400 to 300.
        float item = 40 * picker.getResources().getDisplayMetrics().density, y = 10 * item;
        float to = y - n * item - item / 2;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, to, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, to, 0));
    }

    @Test
    public void guidePagesAndStartSaveWhatHomeShows() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        View[] pages = new View[3];
        for (int i = 0; i < 3; i++) {
            // getView is non-null only if getItem returns the fragments the pager already
            // attached, so the test relies on the adapter giving back its existing instances.
            pages[i] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        }
        // The next and prev buttons move the pager one page forward and one page back.
        pages[0].findViewById(R.id.fg_guide_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        pages[1].findViewById(R.id.fg_guide_prev).performClick();
        assertEquals(0, pager.getCurrentItem());
        pages[0].findViewById(R.id.fg_guide_next).performClick();
        // Two items up on the first picker and four on the second, then start, lead to a saved
        // cycle of 30 days and, on home, a first day of a five-day period.
        pick(pages[1].findViewById(R.id.fg_guide_pv1), 2);
        pages[1].findViewById(R.id.fg_guide_next).performClick();
        assertEquals(2, pager.getCurrentItem());
        pick(pages[2].findViewById(R.id.fg_guide_pv2), 4);
        pages[2].findViewById(R.id.fg_guide_start).performClick();

        assertTrue(guide.isFinishing());
        assertEquals(1, CommonUtils.getInt(app, "init_guide_date"));
        assertEquals(30, new MenstrualRepository().getUser().getCycleDays());
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // today is the first of 5 days
        StubApiServer server = StubApiServer.start(0);
        System.setProperty("api.base", server.base());
        try {
            MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            assertEquals(app.getString(R.string.home_men_days, 1), text(home, R.id.fg_home_next_days));
            assertEquals(app.getString(R.string.home_until_menend, 5), text(home, R.id.fg_home_next_date));
        } finally {
            server.stop();
            System.clearProperty("api.base");
        }
        // a guide the system recreates keeps each page's picker, and 开始 still saves and goes on
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().recreate().get();
        View last = again.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.guide_viewpager + ":2").getView();
        assertEquals(View.VISIBLE, last.findViewById(R.id.fg_guide_pv2).getVisibility());
        last.findViewById(R.id.fg_guide_start).performClick();
        assertTrue(again.isFinishing());
    }
}
