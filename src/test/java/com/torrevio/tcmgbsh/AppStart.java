/*
 * Launches the app the way a launcher would, inside Robolectric. It points the api.base system
 * property at a freshly started API server, resolves the manifest's launcher activity through the
 * package manager, and drives it through resume with setup. It then prints the class it landed on,
 * the visible text of its window, and the visible text of the latest dialog if one is showing. The
 * finally block stops the server even when startup throws.
 */
package com.torrevio.tcmgbsh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.StubApiServer;

/**
 * The start command (README): mvn -q test -Dtest=AppStart. Starts the manifest's launcher activity as the
 * host does, with the stub API server, and prints where it lands. Left out of the normal test run (pom).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubApiServer server = StubApiServer.start(0);
        System.setProperty("api.base", server.base());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            // resolveActivity returns null when no launcher activity matches the package, which
            // fails here with a NullPointerException.
            String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            intent.setClassName(context, name);
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("landed on " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog:");
                print(dialog.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // An invisible view is skipped with its whole subtree, so text inside a hidden or gone
        // container is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text prints; empty text is skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
