/*
 * Starts MainActivity on a tab chosen by index, with one recorded period that began two days ago.
 * It checks the saved settings, the order of the tab fragments, the web tab's loaded page and the
 * home tab's period text.
 */
package com.torrevio.tcmgbsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oedfgse.tcmyrsh.R;
import com.torrevio.tcmgbsh.fragment.CalendarFragment;
import com.torrevio.tcmgbsh.fragment.H5Fragment;
import com.torrevio.tcmgbsh.fragment.HomeFragment;
import com.torrevio.tcmgbsh.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainTestBase {

    @Test
    public void indexPicksTabAndHomeShowsSavedState() {
        records(-2, 5);
        // The index extra 1 selects the second tab, the calendar.
        MainActivity main = start(1);
        assertEquals(5, main.getUserMenstrual().getDurationDays());
        assertEquals(28, main.getUserMenstrual().getCycleDays());
        // The same fragment objects are checked after the tab click, so switching tabs must show
        // and hide these instances rather than replace them.
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0) instanceof HomeFragment && tabs.get(1) instanceof CalendarFragment
                && tabs.get(2) instanceof H5Fragment && tabs.get(3) instanceof MyFragment);
        assertTrue(tabs.get(1).isVisible());
        assertFalse(tabs.get(0).isVisible() || tabs.get(2).isVisible() || tabs.get(3).isVisible());
        WebView web = tabs.get(2).getView().findViewById(R.id.h5_web_view);
        assertEquals("https://game.example/mmn/", shadowOf(web).getLastLoadedUrl());

        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(0).performClick(); // Home tab
        assertTrue(tabs.get(0).isVisible() && !tabs.get(1).isVisible());
        TextView now = tabs.get(0).getView().findViewById(R.id.fg_home_now_info);
        TextView days = tabs.get(0).getView().findViewById(R.id.fg_home_next_days);
        assertEquals("经期", now.getText().toString());
        // Today is the third day of the five-day period that started two days ago: minus two,
        // minus one, zero.
        assertEquals("经期第3天", days.getText().toString());
    }
}
