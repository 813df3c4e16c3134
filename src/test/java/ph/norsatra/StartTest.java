/*
 * Runs the splash screen under Robolectric's paused main looper and checks where it leads.
 * `splash()` builds `StartActivity`, moves the clock forward in two steps and returns the intent
 * the splash started. The test sets the first-use flag and follows the splash into the guide. On
 * the guide's fourth page the start button appears, and it must open a `MainActivity` that stays
 * open; a second splash must then skip the guide.
 */
package ph.norsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import ph.norsatra.activity.GuideActivity;
import ph.norsatra.activity.MainActivity;
import ph.norsatra.activity.StartActivity;
import ph.norsatra.manager.PrefsManager;

/** Job 1 without a link: the splash opens the guide on first use, then MainActivity. */
public class StartTest extends AppTest {

    static Intent splash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // After 2.9 s nothing may have started yet; the extra 200 ms below brings the total to 3.1
        // s, so the splash delay must lie between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheGuideOnFirstUseThenMainActivity() {
        PrefsManager.getInstance().saveBoolean("isfirstuse", true);
        GuideActivity guide = launch(splash());
        View start = guide.findViewById(R.id.button);
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(launch(next).isFinishing());

        // The first-use flag is not set again, so this run must go straight to `MainActivity`.
        assertEquals(MainActivity.class.getName(), splash().getComponent().getClassName());
    }
}
