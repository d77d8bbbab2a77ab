/*
 * Builds AboutUsActivity, checks its name and version labels, and checks that the back control
 * finishes it.
 */
package com.torrevio.tcmgbsh.activity;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.oedfgse.tcmyrsh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsNameAndVersionAndBackCloses() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("经期助手", ((TextView) a.findViewById(R.id.about_name)).getText().toString());
        assertEquals("版本 1.0", ((TextView) a.findViewById(R.id.about_version)).getText().toString());
        // performClick runs the listener at once, so isFinishing is already true on the next line.
        a.findViewById(R.id.about_back).performClick();
        assertTrue(a.isFinishing());
    }
}
