/*
 * Robolectric test that resolves the launcher activity through the package manager, checks the
 * application class, starts the splash, then advances the main looper 3 s so the splash starts its
 * successor. When that successor is the guide, it jumps to the guide's last page and presses its
 * button. It then waits for the main screen's content to show and prints the visible texts of that
 * screen and of each dialog still showing; the printed output is its result more than any
 * assertion.
 */
package ph.norsatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ph.norsatra.activity.GuideActivity;
import ph.norsatra.application.AppContext;

/**
 * The app's start: `mvn -q test -Dtest=AppStart` launches the manifest's launcher activity against
 * the shop's stand-in, lets the splash open the main screen (through the guide on first use) and prints what the screen shows.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first activity answering MAIN/LAUNCHER in the app's package; with none,
        // it throws IndexOutOfBoundsException.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        if (!(app instanceof AppContext)) throw new AssertionError("not the manifest's application: " + app);
        System.out.println("== Stand-in shop server (stub.shop.ShopServer) at http://" + ShopTestRunner.server.host());
        System.out.println("== Application " + AppContext.class.getName() + " (as " + app.getClass().getSimpleName()
                + ", without Play services), launcher " + launcher.activityInfo.name);

        Activity splash = launch(main.setClassName(app, launcher.activityInfo.name));
        // 3000 ms of main-looper time; if the splash has started nothing by then,
        // getNextStartedActivity returns null and launch fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Activity next = launch(shadowOf(splash).getNextStartedActivity());
        if (next instanceof GuideActivity) {
            System.out.println("== First use: the guide, then its start button");
            ((ViewPager) next.findViewById(R.id.view_pager)).setCurrentItem(3, false);
            // The start button is pressed after the pager was moved to page index 3 without
            // animation.
            next.findViewById(R.id.button).performClick();
            next = launch(shadowOf(next).getNextStartedActivity());
        }
        final Activity home = next;
        waitFor(() -> home.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        // A further 500 ms lets posted work, such as dialogs, appear before printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        System.out.println("== " + home.getClass().getSimpleName() + " shows:");
        for (String text : visibleTexts(home.getWindow().getDecorView())) System.out.println(text);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs in the shown list that are no longer showing are skipped.
            if (!d.isShowing()) continue;
            System.out.println("== Dialog shows:");
            for (String text : visibleTexts(d.getWindow().getDecorView())) System.out.println(text);
        }
    }
}
