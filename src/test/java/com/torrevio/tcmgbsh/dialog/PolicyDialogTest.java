/*
 * Builds PolicyDialog over a bare activity and clicks each of the two clickable spans in its
 * policy text. Each must open H5Activity with the span's own text as title and a URL whose path
 * selects the page and whose query carries the app name and the contact number.
 */
package com.torrevio.tcmgbsh.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.oedfgse.tcmyrsh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {

    @Test
    public void linksOpenAgreementAndPolicyPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView policy = new PolicyDialog(activity).view.findViewById(R.id.d_argu_policy);
        Spanned text = (Spanned) policy.getText();
        // The loop assumes the agreement span is found before the privacy span, matching the order
        // of paths.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] paths = {"/l/user-agreement", "/l/privacy-policy"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(policy);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.torrevio.tcmgbsh.activity.H5Activity", intent.getComponent().getClassName());
            // The title extra must equal exactly the characters the span covers, so editing the
            // link text also changes the page title.
            assertEquals(text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString(),
                    intent.getStringExtra("title"));
            Uri url = Uri.parse(intent.getStringExtra("url"));
            assertEquals(paths[i], url.getPath());
            assertEquals("经期助手", url.getQueryParameter("aname"));
            assertEquals(activity.getString(R.string.ctel), url.getQueryParameter("ctel"));
        }
    }
}
