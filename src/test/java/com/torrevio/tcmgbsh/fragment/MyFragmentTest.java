/*
 * Shows MyFragment in a bare activity after AppUtils.init with a given ad state, then clicks its
 * rows by index. The rows must open the about screen, the feedback web page, and the privacy and
 * agreement pages, whose URLs carry the app name and contact address.
 */
package com.torrevio.tcmgbsh.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.app.util.AppUtils;
import com.oedfgse.tcmyrsh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    AppCompatActivity host;

    /**
     * Each call builds a fresh host and overwrites the host field, so click() must follow the
     * show() that made that fragment.
     */
    MyFragment show(int advState) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppUtils.init(host, advState);
        MyFragment fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Clicks the row at that index in the fragment's lls list and pops the intent it started, or
     * null if it started none.
     */
    Intent click(MyFragment fragment, int row) {
        fragment.lls.get(row).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void rowsOpenAboutFeedbackAndPolicyPages() {
        MyFragment fragment = show(0);
        assertTrue(click(fragment, 0).getComponent().getClassName().endsWith(".AboutUsActivity"));
        Intent feedback = click(fragment, 1);
        assertEquals("https://game.example/mmn/#/pages/Feedback", feedback.getStringExtra("url"));
        assertEquals("意见反馈", feedback.getStringExtra("title"));

        // Rows 2 and 3 are the privacy policy, then the user agreement; each pair holds the
        // expected title and URL path.
        String[][] pages = {{"隐私政策", "/l/skuEOFI1Zk8S"}, {"用户协议", "/l/spMaSP4dd8hw"}};
        for (int i = 0; i < 2; i++) {
            Intent page = click(fragment, 2 + i);
            assertEquals(pages[i][0], page.getStringExtra("title"));
            Uri url = Uri.parse(page.getStringExtra("url"));
            assertEquals(pages[i][1], url.getPath());
            assertEquals("经期助手", url.getQueryParameter("aname"));
            assertEquals(host.getString(R.string.caddress), url.getQueryParameter("caddress"));
        }
        // With ad state 0 the ad container stays empty.
        assertEquals(0, fragment.advContent.getChildCount());
    }

    @Test
    public void adSlotFilledOnlyWhenAdStateIs1() {
        // Only state 1 adds a child to the ad slot; state 2 leaves it empty, as state 0 does.
        assertEquals(1, show(1).advContent.getChildCount());
        assertEquals(0, show(2).advContent.getChildCount());
    }
}
