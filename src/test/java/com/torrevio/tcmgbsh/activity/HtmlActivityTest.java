/*
 * Runs HtmlActivity under Robolectric and reads its mTitle, mWebView and mBack fields. It checks
 * that the title and link extras reach the header and the web view, that the WebViewClient keeps
 * https links in the page but sends other schemes out as an activity start, and that the back view
 * finishes the activity.
 */
package com.torrevio.tcmgbsh.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HtmlActivityTest {

    @Test
    public void showsLinkUnderTitleAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
                .putExtra("title", "使用帮助").putExtra("link", "file:///android_asset/help.html");
        // setup() takes the activity through create, start and resume, so the views are inflated
        // and the link is loaded before the asserts run.
        HtmlActivity a = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        assertEquals("使用帮助", a.mTitle.getText().toString());
        assertEquals("file:///android_asset/help.html", shadowOf(a.mWebView).getLastLoadedUrl());

        // web links stay in the page; other schemes go to the app that opens them
        WebViewClient client = shadowOf(a.mWebView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(a.mWebView, "https://docs.example/next"));
        assertTrue(client.shouldOverrideUrlLoading(a.mWebView, "tel:10086"));
        assertEquals("tel:10086", shadowOf(a).getNextStartedActivity().getDataString());

        a.mBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noLinkLoadsNothing() {
        HtmlActivity a = Robolectric.buildActivity(HtmlActivity.class).setup().get();
        // With no link extra the activity must never call loadUrl, so the shadow records no URL at
        // all.
        assertNull(shadowOf(a.mWebView).getLastLoadedUrl());
    }
}
