/*
 * Hosts H5Fragment in a bare AppCompatActivity. It checks that the fragment loads the URL it was
 * built with, and that a pull on its refresh layout reloads the web view only when the page is
 * that URL and no refresh is still running. Refresh timing is driven by idling the main looper. A
 * second test recreates the host to check that the restored fragment loads its URL again.
 */
package com.torrevio.tcmgbsh.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class H5FragmentTest {
    static final String URL = "https://h5.example/index";

    static void pull(View layout) {
        // Each pull is one down, move, up gesture at x 50, all at time 0, dragging 300 pixels
        // downward from y 10. The test relies on that distance being enough to start a refresh.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 310}};
        for (int[] m : moves) layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, m[0], 50, m[1], 0));
    }

    @Test
    public void loadsUrlAndPullReloadsAtStartUrl() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        H5Fragment fragment = new H5Fragment(URL);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowWebView web = shadowOf(fragment.mWebView);
        assertEquals(URL, web.getLastLoadedUrl());

        pull(fragment.mRefreshLayout);
        assertEquals(1, web.getReloadInvocations());
        pull(fragment.mRefreshLayout); // still refreshing: no second pull
        assertEquals(1, web.getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // finishRefresh(2000)
        pull(fragment.mRefreshLayout);
        assertEquals(2, web.getReloadInvocations());

        // elsewhere a pull only finishes; progress 100 finishes it too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        fragment.mWebView.loadUrl("https://h5.example/other");
        pull(fragment.mRefreshLayout);
        assertEquals(2, web.getReloadInvocations());
        // Progress 100 from the chrome client ends the refresh begun by the previous pull, so the
        // next pull at the start URL is accepted without idling the looper.
        web.getWebChromeClient().onProgressChanged(fragment.mWebView, 100);
        fragment.mWebView.loadUrl(URL);
        pull(fragment.mRefreshLayout);
        assertEquals(3, web.getReloadInvocations());
    }

    @Test
    public void aRecreatedTabLoadsItsUrlAgain() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new H5Fragment(URL)).commitNow();
        // The restored instance is made by the fragment manager, not by this test's constructor
        // call, so seeing URL loaded again shows it survived the recreate.
        H5Fragment restored = (H5Fragment) host.recreate().get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(URL, shadowOf(restored.mWebView).getLastLoadedUrl());
    }
}
