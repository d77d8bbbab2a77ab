/*
 * Drives H5Activity through intent extras. The url and title extras load the page and header,
 * fullScreen hides the title bar, and the page's chrome client drives the progress bar and header
 * title. Back walks the web history before finishing. It finishes with 424 when for_result is not
 * set; with for_result, it finishes with the resultCode extra, or -1 when that extra is absent.
 */
package com.torrevio.tcmgbsh.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    static final String URL = "https://h5.example/#/feedback";

    static H5Activity start(Intent extras) {
        return Robolectric.buildActivity(H5Activity.class, extras.setClass(RuntimeEnvironment.getApplication(),
                H5Activity.class)).setup().get();
    }

    @Test
    public void loadsUrlWithTitleProgressBridgeAndPageTitle() throws Exception {
        // The title is 46 characters, four past the header's 42-character limit.
        String title = "0123456789abcdefghijklmnopqrstuvwxyz0123456789";
        H5Activity a = start(new Intent().putExtra("url", URL).putExtra("title", title).putExtra("fullScreen", true));
        assertEquals(URL, shadowOf(a.mWebview).getLastLoadedUrl());
        assertEquals(title.substring(0, 42), a.mTitle.getText().toString());
        assertEquals(View.GONE, a.titleLayout.getVisibility());

        WebChromeClient chrome = shadowOf(a.mWebview).getWebChromeClient();
        chrome.onProgressChanged(a.mWebview, 40);
        assertEquals(View.VISIBLE, a.mProgress.getVisibility());
        chrome.onProgressChanged(a.mWebview, 100);
        assertEquals(View.GONE, a.mProgress.getVisibility());

        // the start page keeps the header; another page's title (the shadow gives its url) is cut at 42
        chrome.onReceivedTitle(a.mWebview, "start");
        assertEquals(title.substring(0, 42), a.mTitle.getText().toString());
        String other = "https://news.example/a/long/path/to/an/article.html";
        a.mWebview.loadUrl(other);
        chrome.onReceivedTitle(a.mWebview, other);
        assertEquals(other.substring(0, 42), a.mTitle.getText().toString());

        // The bridge's class is not visible here, so refresh is found and called by reflection;
        // the looper is then idled so that anything refresh posted runs before the URL check.
        Object bridge = shadowOf(a.mWebview).getJavascriptInterface("activity");
        bridge.getClass().getMethod("refresh").invoke(bridge);
        shadowOf(a.getMainLooper()).idle();
        assertEquals(URL, shadowOf(a.mWebview).getLastLoadedUrl());
    }

    @Test
    public void backGoesThroughHistoryThenFinishesWith424() {
        H5Activity a = start(new Intent().putExtra("url", URL));
        // The shadow fakes the history: with canGoBack true, back only steps back once, and the
        // screen stays.
        shadowOf(a.mWebview).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadowOf(a.mWebview).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(a.mWebview).setCanGoBack(false);
        a.onBackPressed();
        assertEquals(424, shadowOf(a).getResultCode());
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("state", -1));
    }

    @Test
    public void forResultGivesCallersCodeAndMissingExtrasLoadEmptyUrl() {
        H5Activity a = start(new Intent().putExtra("for_result", true).putExtra("resultCode", 7));
        a.onBackPressed();
        assertEquals(7, shadowOf(a).getResultCode());
        a = start(new Intent().putExtra("for_result", true));
        a.onBackPressed();
        // With no resultCode extra the result is -1, which is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(a).getResultCode());
        // Missing url and title extras become empty strings, not null.
        assertEquals("", shadowOf(a.mWebview).getLastLoadedUrl());
        assertEquals("", a.mTitle.getText().toString());

        a = start(new Intent());
        a.mBack.performClick();
        assertTrue(a.isFinishing());
        assertEquals(0, shadowOf(a).getResultCode()); // the back button sets no result
    }
}
