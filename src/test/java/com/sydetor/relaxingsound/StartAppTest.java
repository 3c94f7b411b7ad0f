/*
 * Launches HomeActivity and checks its first screen. It expects nine sound packs in the pager, the
 * first pack's title and colors in the toolbar and status bar, a three-column grid for each pack,
 * the menu and environment lists, a hidden banner, a measured page indicator and a player service.
 * A second test detaches and re-attaches the fragment of one page to check that its grid is
 * rebuilt.
 */
package com.sydetor.relaxingsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydetor.relaxingsound.common.AppState;
import com.sydetor.relaxingsound.model.SoundPack;
import com.sydetor.relaxingsound.view.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1, and the README's start: HomeActivity opens as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void homeShowsNinePacksWithTheirGridsDrawerAndService() {
        HomeActivity home = AppHost.launch();

        assertEquals(HomeActivity.class.getName(), home.getIntent().getComponent().getClassName());
        assertEquals(9, AppState.pendingSounds.size());
        assertEquals(9, HomeActivity.viewPager.getAdapter().getCount());
        SoundPack first = AppState.pendingSounds.get(0);
        // The first pack's title goes in the custom action-bar text, while the toolbar's own title
        // stays empty.
        assertEquals(first.getTitle(), ((TextView) home.findViewById(R.id.actionbartext)).getText().toString());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        assertTrue(android.text.TextUtils.isEmpty(toolbar.getTitle()));
        assertEquals(ContextCompat.getColor(home, first.getColorId()), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(home, first.getOverColorId()), home.getWindow().getStatusBarColor());
        for (int page = 0; page < 9; page++) {
            SoundPack pack = AppState.pendingSounds.get(page);
            assertEquals(pack.getSoundNames().length, AppHost.grid(page).getAdapter().getItemCount());
            assertEquals(3, ((GridLayoutManager) AppHost.grid(page).getLayoutManager()).getSpanCount());
            // Prints each pack's title and sound names to the test output; this line asserts
            // nothing.
            System.out.println("pack " + page + ": " + pack.getTitle() + " " + String.join(", ", pack.getSoundNames()));
        }
        assertEquals(AppState.pendingSounds.get(0).getSoundNames()[0],
                ((TextView) AppHost.cell(0, 0).findViewById(R.id.soundName)).getText().toString());
        assertNotNull(AppHost.awaitDrawable(AppHost.cell(0, 0).findViewById(R.id.soundImage)));
        assertEquals(6, ((ListView) home.findViewById(R.id.menulistview)).getAdapter().getCount());
        ExpandableListView environments = home.findViewById(R.id.environment_list);
        // The first environment group has nine children, as many as there are packs.
        assertEquals(9, environments.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        // A positive width means the page indicator is linked to a pager with pages;
        // PageIndicatorView measures a width of zero when its pager has no adapter.
        assertTrue(home.findViewById(R.id.pageIndicatorView).getWidth() > 0);
        assertNotNull(HomeActivity.playerService);
    }

    @Test
    public void aPageWhoseViewIsRecreatedShowsItsGridAgain() {
        HomeActivity home = AppHost.launch();
        Fragment page = HomeActivity.pagerAdapter.getItem(2);
        // Detaching and re-attaching with commitNow destroys the page's view and creates it again
        // at once, so the grid checked next is the rebuilt one.
        home.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(AppState.pendingSounds.get(2).getSoundNames().length, AppHost.grid(2).getAdapter().getItemCount());
    }
}
