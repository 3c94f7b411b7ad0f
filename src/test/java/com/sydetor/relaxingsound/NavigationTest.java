/*
 * Checks pack switching, the drawer menu's outgoing links and the back key on a launched home
 * screen. A pack counts as shown when the pager page, the title text and the toolbar, timer bar,
 * navigation bar and status bar colours all match it. Back is traced through its states: closing
 * an open drawer, the exit dialog, the later option, then a toast, and finishing on the press
 * after that.
 */
package com.sydetor.relaxingsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetor.relaxingsound.common.AppState;
import com.sydetor.relaxingsound.model.SoundPack;
import com.sydetor.relaxingsound.view.activities.FeedbackActivity;
import com.sydetor.relaxingsound.view.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 10 to 12: switch pack, the menu's links, back. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    HomeActivity home;

    @Before
    public void launch() {
        home = AppHost.launch();
    }

    private void assertPackShown(int page) {
        SoundPack pack = AppState.pendingSounds.get(page);
        // The toolbar, timer bar and navigation bar share the pack's colour; only the status bar
        // uses its over colour.
        int color = ContextCompat.getColor(home, pack.getColorId());
        assertEquals(page, HomeActivity.viewPager.getCurrentItem());
        assertEquals(pack.getTitle(), ((TextView) home.findViewById(R.id.actionbartext)).getText().toString());
        assertEquals(color, ((ColorDrawable) home.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(color, ((ColorDrawable) home.findViewById(R.id.timerLayout).getBackground()).getColor());
        assertEquals(color, home.getWindow().getNavigationBarColor());
        assertEquals(ContextCompat.getColor(home, pack.getOverColorId()), home.getWindow().getStatusBarColor());
    }

    /** Lets the drawer's slide run to its end: the looper's time passes, then a frame is drawn. */
    private void settle() {
        // DrawerLayout advances its settle animation in computeScroll, which runs during drawing,
        // so drawing a frame into a bitmap completes the slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = home.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        AppHost.idle();
    }

    @Test
    public void swipingOrPickingAPackShowsItsPageAndColours() {
        // Setting the pager's page by itself must update the title and colours, just as a swipe
        // would.
        HomeActivity.viewPager.setCurrentItem(3);
        AppHost.idle();
        assertPackShown(3);

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        ExpandableListView environments = home.findViewById(R.id.environment_list);
        environments.expandGroup(0);
        // Flat position 1 + 7: the group row, then the eighth pack.
        environments.performItemClick(null, 8, 7);
        settle();
        assertPackShown(7);
        // Picking a pack also closes the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void menuEntriesOpenTheirLinks() {
        ListView menu = home.findViewById(R.id.menulistview);
        // Slot 0 has no link because the share row starts a chooser with no data.
        String[] expected = {null, "market://details?id=com.sydetor.relaxingsound", "mailto:support@apps.example",
                "http://play.google.com/store/apps/developer?id=Sample Publisher", "https://privacy.example/app/"};
        String[] actions = {Intent.ACTION_CHOOSER, Intent.ACTION_VIEW, Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        // Positions 1 to 5 are the rows after the favorites row at 0; each click must start one
        // activity, which is read back in order.
        for (int position = 1; position <= 5; position++) {
            menu.performItemClick(null, position, position);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(actions[position - 1], started.getAction());
            if (position == 1) {
                // The chooser wraps a send intent whose text ends with the app's store id.
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, share.getAction());
                assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.sydetor.relaxingsound"));
                assertNull(started.getData());
            } else {
                assertEquals(expected[position - 1], started.getData().toString());
            }
        }
    }

    private Dialog back() {
        home.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backClosesTheDrawerThenAsksUntilLaterWasChosen() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        Dialog exit = back();
        exit.findViewById(R.id.tv_exit).performClick();
        // Choosing exit here only dismisses the dialog and keeps the activity, so the next back
        // asks again with a new dialog.
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        Dialog again = back();
        assertTrue(again != exit && again.isShowing());
        again.findViewById(R.id.tv_later).performClick();
        // Choosing later opens the feedback screen.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.onBackPressed();
        // Once later has been chosen, back shows a toast instead of the dialog, and only the
        // following back finishes.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateOpensTheMarketPageAndFinishes() {
        // Rate on the first exit dialog opens the store page and finishes at once.
        back().findViewById(R.id.rl_rate).performClick();
        assertEquals("market://details?id=com.sydetor.relaxingsound", shadowOf(home).getNextStartedActivity().getData().toString());
        assertTrue(home.isFinishing());
    }
}
