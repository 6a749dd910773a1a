/*
 * Checks the launcher screen's two outcomes under Robolectric. After
 * TestMedia.grantMediaPermissions, it starts the folder browser on the all-videos view and
 * finishes. Without that grant, it starts nothing and stays on its permission prompt. Each test
 * fully sets up the activity, then idles the main looper for one second so work posted during
 * setup runs before the started intent and the views are read.
 */
package ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.TestMedia.grantMediaPermissions;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ph.oblenex.player.phplayer_hdvideoplayerwithsubtitle.phfm.PhfmFolderActivity1CustAct;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void grantedStorageOpensAllVideosAndFinishes() {
        // The grant has to come before the activity is built, because the permission outcome is
        // already decided by the time the looper has been idled.
        grantMediaPermissions();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhfmFolderActivity1CustAct.class.getName(), next.getComponent().getClassName());
        assertEquals("All Videos", next.getStringExtra("dir_path"));
        assertTrue(next.getBooleanExtra("intent_mediastore", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStorageShowsThePromptAndStays() {
        // No grant call in this test, so the activity finds the media permissions missing and
        // keeps permissionPending set.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.android_30_perm).getVisibility());
        assertTrue(activity.permissionPending);
    }
}
