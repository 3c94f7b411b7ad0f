/*
 * Builds and runs the main screen: it fills the shared AppState pack list from resource arrays,
 * shows one ViewPager page per pack, and recolors the bars whenever the page changes. A navigation
 * drawer holds an expandable list of pack titles that jumps the pager, plus a fixed six-entry
 * menu. The play/pause, stop, favorite and timer buttons drive the static PlayerService methods,
 * and several actions run only after an interstitial from AdManager is dismissed or falls back.
 * The buttons, pager, adapter, timer views and this activity are kept in static fields so that
 * static methods such as setPlaybackControls, refreshPagerAdapter and showToast can reach the
 * current screen. onCreate must fill AppState.pendingSounds before any code indexes it, and
 * onStart both starts and binds PlayerService.
 */
package com.sydetor.relaxingsound.view.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.backpress.handler.BackPressHandler;
import com.sydetor.relaxingsound.R;
import com.sydetor.relaxingsound.adapter.EnvironmentListAdapter;
import com.sydetor.relaxingsound.adapter.EnvironmentPagerAdapter;
import com.sydetor.relaxingsound.adapter.MenuAdapter;
import com.sydetor.relaxingsound.common.AdManager;
import com.sydetor.relaxingsound.common.AppState;
import com.sydetor.relaxingsound.common.SharedPrefs;
import com.sydetor.relaxingsound.common.SoundPlayer;
import com.sydetor.relaxingsound.database.FavoriteDatabase;
import com.sydetor.relaxingsound.model.SoundConfig;
import com.sydetor.relaxingsound.model.SoundEntry;
import com.sydetor.relaxingsound.model.SoundPack;
import com.sydetor.relaxingsound.view.fragment.SoundsFragment;
import com.sydetor.relaxingsound.view.custom.NonScrollExpandableListView;
import com.sydetor.relaxingsound.view.custom.NonScrollListView;
import com.sydetor.relaxingsound.view.custom.customdialogs.AddFavoriteDialog;
import com.sydetor.relaxingsound.view.custom.customdialogs.FavoriteDialog;
import com.sydetor.relaxingsound.view.custom.customdialogs.TimerDialog;
import com.sydetor.relaxingsound.view.service.PlayerService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends AppCompatActivity{
    /**
     * Static so the static setPlaybackControls can toggle these buttons; each onCreate reassigns
     * them to the views of the newest instance.
     */
    public static Button playPauseButton;
    public static Button trashButton;
    public static Button timerButton;
    public static Button favoriteButton;
    @BindView(R.id.adView)
    AdView adView;
    Toolbar toolbar;
    Context context;
    FavoriteDatabase favoritesStore;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    /**
     * Only ever set to 0 here; page tracking reads viewPager.getCurrentItem() instead.
     */
    private int selectedIndex = 0;
    List<String> environmentTitles = new ArrayList<>();
    /**
     * A LinkedHashMap keeps the group order the same as the order of titles in
     * environmentGroupTitles.
     */
    Map<String, List<String>> environmentGroups = new LinkedHashMap<>();
    List<String> environmentGroupTitles = new ArrayList<>();
    NonScrollExpandableListView environmentList;
    EnvironmentListAdapter environmentListAdapter;
    public static PlayerService playerService;
    /**
     * Guards onDestroy, because unbindService throws if the connection is not currently bound.
     */
    boolean serviceBound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Handle disconnection here
            serviceBound = false;
        }


        // Called on the main thread once bindService in onStart succeeds; the binder is cast to
        // the service's LocalBinder, so only an in-process PlayerService can connect.
        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            // Extract a player from the connected service

            PlayerService.LocalBinder binder = (PlayerService.LocalBinder) service;
            // Stored statically, so it keeps pointing at the last connected service even after
            // this activity is destroyed.
            playerService = binder.getService();
            serviceBound = true;
        }
    };


    RelativeLayout mainLayout;
    static RelativeLayout timerLayout;
    public static ViewPager viewPager;
    public static EnvironmentPagerAdapter pagerAdapter;
    NonScrollListView menuList;
    ArrayList<SoundEntry> menuItems = new ArrayList<>();
    /**
     * Shared, static buffer that addPlayingToFavorites clears and then passes by reference to the
     * add-favorite dialog.
     */
    public static List<SoundConfig> playingSounds = new ArrayList<>();
    SharedPreferences prefs;
    TextView actionBarText;
    static Chronometer timerChronometer;
    long timerDuration;
    boolean adShown = false;
    /**
     * Used as the Context for toasts, dialogs and color lookups; it is assigned in onCreate before
     * any of those calls run.
     */
    static Activity activity;

    /**
     * Milliseconds between stop-button interstitials: 1 * 60 * 1000 = 60000, which is one minute,
     * until remote config replaces it.
     */
    public static long interstitialInterval = (1 * 60 * 1000);
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private BackPressHandler backPressHandler;
    private AlertDialog exitDialog;


    /**
     * When sound is playing, pausing waits for the interstitial: both the dismissed and the
     * fallback callbacks pause everything and show the play icon, so the user ends up paused
     * whether or not an ad appears. Resuming has no ad and takes effect at once.
     */
    private void togglePlayback() {
        if (PlayerService.playing) {
            AdManager.getInstance().showFacebookInterstitial(HomeActivity.this, new AdManager.AdDismissedCallback() {
                @Override
                public void onDismissed() {
                    PlayerService.pauseAll();
                    playPauseButton.setBackgroundResource(R.drawable.play);
                }
            }, new AdManager.AdFallbackCallback() {
                @Override
                public void onFallback() {
                    PlayerService.pauseAll();
                    playPauseButton.setBackgroundResource(R.drawable.play);
                }
            });
        } else {
            PlayerService.resumeAll();
            playPauseButton.setBackgroundResource(R.drawable.pause);
        }
    }

    /**
     * Stops every sound and hides three controls; the timer button stays visible.
     */
    private void stopPlayback() {
        PlayerService.stopAll();
        playPauseButton.setVisibility(View.GONE);
        trashButton.setVisibility(View.GONE);
        favoriteButton.setVisibility(View.GONE);
    }

    /**
     * Collects what is playing and offers to save it as a favorite. The
     * list is emptied first so entries from an earlier call are not repeated. Each fragment
     * receives its page index i.
     */
    private void addPlayingToFavorites() {
        if (!PlayerService.playing) {
            showToast(getResources().getString(R.string.nosound));
        } else {
            // removeAll with the list itself empties it, in the same way as clear().
            playingSounds.removeAll(playingSounds);
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                SoundsFragment fragment = (SoundsFragment) pagerAdapter.getItem(i);
                fragment.saveSelectedSounds(i);
            }
            // The dialog receives the static list itself, so whatever it holds when the user
            // confirms is what saveFavorite stores.
            showAddFavoriteDialog(playingSounds);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // fetch(0) asks for values with a zero-second cache expiry, so every launch requests fresh
        // remote config; the result arrives asynchronously and only updates interstitialInterval.
        mFirebaseRemoteConfig.fetch(0)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.activateFetched();

                            // The remote value is compared with a millisecond difference in
                            // TrashClickListener, so it is read as milliseconds.
                            interstitialInterval = mFirebaseRemoteConfig.getLong("interstitial_interval");

                        } else {
                            // On a failed fetch the one-minute default is restored, which also
                            // undoes any value from an earlier successful fetch.
                            interstitialInterval = (1 * 60 * 1000);
                        }
                    }
                });

        // Must be set before applyEnvironmentColors, because that method resolves colors through
        // this static reference.
        activity = this;
        backPressHandler = new BackPressHandler(this);
        AdManager.getInstance().loadBanner(this, adView);
        AdManager.getInstance().initInterstitial(this);
        AdManager.getInstance().loadFacebookInterstitial(this);

        // The application context is used for resources and the database so that they do not hold
        // this activity.
        context = getApplicationContext();
        favoritesStore = new FavoriteDatabase(context);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        timerLayout = (RelativeLayout) findViewById(R.id.timerLayout);
        // Draws the timer bar above its siblings in the main layout so it is not covered when it
        // is made visible.
        mainLayout.bringChildToFront(timerLayout);
        timerChronometer = (Chronometer) findViewById(R.id.chronometer);
        // These preferences are read into a field that the rest of this class never uses; ad
        // timing goes through SharedPrefs instead.
        prefs = getSharedPreferences("MY_SHARED", Context.MODE_PRIVATE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Create the menu drawer, add listener to feed toggle events
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState aligns the hamburger icon with the drawer's current open or closed state.
        drawerToggle.syncState();

        actionBarText = (TextView) findViewById(R.id.actionbartext);
        playPauseButton = (Button) findViewById(R.id.btnplaypause);
        trashButton = (Button) findViewById(R.id.btnthrash);
        timerButton = (Button) findViewById(R.id.btntimer);
        favoriteButton = (Button) findViewById(R.id.btnfavorite);
        // Packs are loaded only when the shared list is empty, so a recreated activity reuses the
        // packs already in AppState instead of building them again.
        if (AppState.pendingSounds.size() == 0) {

            loadEnvironments();
        }
        // Needs toolbar, timerLayout and a non-empty pack list, which is why it runs after those
        // are found and loaded.
        applyEnvironmentColors();

        pagerAdapter = new EnvironmentPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Keeps every page's fragment alive, because addPlayingToFavorites and playFavorites reach each
        // page through pagerAdapter.getItem.
        viewPager.setOffscreenPageLimit(AppState.pendingSounds.size());
        viewPager.setAdapter(pagerAdapter);
        // Assumes at least one pack exists; with an empty pack list this get(0) throws.
        actionBarText.setText(AppState.pendingSounds.get(0).getTitle());
        PageIndicatorView mPageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        mPageIndicatorView.setViewPager(viewPager);
        // Runs after setViewPager, so the radius chosen for the screen size is applied to an
        // indicator that is already wired to the pager.
        applyIndicatorRadius(mPageIndicatorView);

        mPageIndicatorView.setSelection(0);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        timerChronometer.setOnChronometerTickListener(new TimerTickListener());

        playPauseButton.setOnClickListener(new PlayPauseClickListener());
        trashButton.setOnClickListener(new TrashClickListener());
        favoriteButton.setOnClickListener(new FavoriteClickListener());
        timerButton.setOnClickListener(new TimerButtonListener());

        environmentList = (NonScrollExpandableListView) findViewById(R.id.environment_list);
        // The titles have to be built before the adapter is created, because the adapter receives
        // these same list and map objects.
        buildEnvironmentList();
        environmentListAdapter = new EnvironmentListAdapter(this, environmentGroupTitles, environmentGroups);
        environmentList.setAdapter(environmentListAdapter);
        environmentList.setOnChildClickListener(new EnvironmentChildClickListener());


        menuList = (NonScrollListView) findViewById(R.id.menulistview);
        buildMenu();
        menuList.setOnItemClickListener(new MenuItemClickListener());
    }

    /**
     * Chooses the indicator dot radius from the smaller screen side in dp. For example, 1080x1920
     * px at density 3.0 gives 360x640 dp, the minimum is 360, so the radius is 3; a 1600x2560
     * screen at density 2.0 gives 800 dp, so the radius is 9.
     */
    public void applyIndicatorRadius(PageIndicatorView mPageIndicatorView) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float dpWidth = metrics.widthPixels / metrics.density;
        float dpHeight = metrics.heightPixels / metrics.density;
        float dp = Math.min(dpWidth, dpHeight);
        // Both comparisons are strict, so exactly 720 dp gets radius 5 and exactly 600 dp gets
        // radius 3.
        if (dp > 720) {
            mPageIndicatorView.setRadius(9);
        } else if (dp > 600) {
            mPageIndicatorView.setRadius(5);
        } else {
            mPageIndicatorView.setRadius(3);
        }
    }

    /**
     * Static entry point for other classes to refresh the pager; it throws if called before
     * onCreate has created pagerAdapter.
     */
    public static void refreshPagerAdapter() {
        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * A true isPlaying hides all four control buttons, sets the pause icon and cancels any sleep
     * timer; willPlay additionally hides the timer bar and stops its chronometer. A false
     * isPlaying shows all four buttons and changes nothing else.
     */
    public static void setPlaybackControls(boolean isPlaying, boolean willPlay) {

        if (isPlaying) {
            playPauseButton.setVisibility(View.GONE);
            trashButton.setVisibility(View.GONE);
            timerButton.setVisibility(View.GONE);
            favoriteButton.setVisibility(View.GONE);
            playPauseButton.setBackgroundResource(R.drawable.pause);
            PlayerService.cancelSleepTimer();

            if (willPlay) {
                timerLayout.setVisibility(View.GONE);
                timerChronometer.stop();
            }
        } else {
            playPauseButton.setVisibility(View.VISIBLE);
            trashButton.setVisibility(View.VISIBLE);
            timerButton.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the toast on the most recently created activity; it fails if no activity has been
     * created yet.
     */
    public static void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Uses pack 0's colors. getColorId() is used as the color resource for the toolbar, the timer
     * bar and the navigation bar, and getOverColorId() for the status bar. The translucent-status flag is
     * cleared because setStatusBarColor has no effect while it is set, and both window calls need
     * API 21.
     */
    public void applyEnvironmentColors() {

        toolbar.setBackgroundColor(ContextCompat.getColor(activity, AppState.pendingSounds.get(0).getColorId()));
        timerLayout.setBackgroundColor(ContextCompat.getColor(activity, AppState.pendingSounds.get(0).getColorId()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(activity, AppState.pendingSounds.get(0).getOverColorId()));
            getWindow().setNavigationBarColor(ContextCompat.getColor(activity, AppState.pendingSounds.get(0).getColorId()));
        }
    }

    /**
     * Rebuilds every sound pack from resource arrays and returns true in every path. Pack i reads
     * the arrays named with suffix i+1, so pack 0 uses gridimages1, gridimagesover1, voicefiles1
     * and gridtitle1; the tab title, icon, blurred icon and colors come from index i of the shared
     * arrays.
     */
    public boolean loadEnvironments() {

        AppState.pendingSounds.removeAll(AppState.pendingSounds);
        String[] actionbar_colors = (this.context.getResources()).getStringArray(R.array.actionbar_colors);
        String[] actionbar_over_colors = (this.context.getResources()).getStringArray(R.array.actionbar_over_colors);
        // resolveIdsOfType always returns nine entries, so the loop below always builds nine
        // packs.
        AppState.colorIds = resolveIdsOfType("color", actionbar_colors);
        AppState.overColorIds = resolveIdsOfType("color", actionbar_over_colors);

        int[] iconIds = resolveIds((this.context.getResources()).getStringArray(R.array.tab_images), "drawable");
        int[] iconOverIds = resolveIds((this.context.getResources()).getStringArray(R.array.tab_images_blurred), "drawable");
        TypedArray ta = this.context.getResources().obtainTypedArray(R.array.tab_titles);


        for (int i = 0; i < AppState.colorIds.length; i++) {
            // getIdentifier looks up the per-pack array by name; if that name is missing it
            // returns 0, and getStringArray(0) then throws.
            int[] soundImageIds = resolveIds((this.context.getResources()).getStringArray((this.context.getResources()).getIdentifier("gridimages" + (i + 1), "array", this.context.getPackageName())), "drawable");

            int[] soundOverImageIds = resolveIds((this.context.getResources()).getStringArray(this.context.getResources().getIdentifier("gridimagesover" + (i + 1), "array", this.context.getPackageName())), "drawable");
            int[] trackFileIds = resolveIds((this.context.getResources()).getStringArray(this.context.getResources().getIdentifier("voicefiles" + (i + 1), "array", this.context.getPackageName())), "raw");
            int[] resourceIds = new int[trackFileIds.length];
            for (int j = 0; j < trackFileIds.length; j++) {
                // Every track gets its own SoundPlayer appended to the shared
                // AppState.soundPlayers, which this method adds to but never empties.
                AppState.soundPlayers.add(new SoundPlayer(this.context, trackFileIds[j]));


                // Stores the player's position in the shared list. For example, if the list starts
                // empty and pack 0 has 3 tracks, they get 0, 1 and 2, and a 4-track pack 1 then
                // gets 3 to 6.
                resourceIds[j] = AppState.soundPlayers.size() - 1;

            }

            AppState.pendingSounds.add(new SoundPack(AppState.colorIds[i], AppState.overColorIds[i], iconIds[i], iconOverIds[i], soundImageIds, soundOverImageIds, trackFileIds, resourceIds, ta.getString(i), (this.context.getResources()).getStringArray((this.context.getResources()).getIdentifier("gridtitle" + (i + 1), "array", this.context.getPackageName()))));
        }
        ta.recycle();
        // Null on the first load from onCreate, because the adapter is created only after this
        // method runs there.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        return true;
    }


    /**
     * Turns resource names into resource ids of the given type, with the result in the same order
     * and of the same length as the input; any name that is not found gives 0, as getIdentifier
     * returns.
     */
    public int[] resolveIds(String[] paramArrayOfString, String paramString) {
        int[] arrayOfInt = new int[paramArrayOfString.length];
        for (int i = 0; ; i++) {
            if (i >= paramArrayOfString.length)
                return arrayOfInt;
            arrayOfInt[i] = this.context.getResources().getIdentifier(paramArrayOfString[i], paramString, this.context.getPackageName());
        }
    }

    /**
     * Always resolves exactly nine names. If the array holds fewer, the out-of-range index is
     * caught and that slot is set to -1 instead of failing.
     */
    public int[] resolveIdsOfType(String paramString, String[] paramArrayOfString) {
        int[] arrayOfInt = new int[9];
        for (int i = 0; ; i++) {
            if (i >= 9)
                return arrayOfInt;
            try {
                arrayOfInt[i] = this.context.getResources().getIdentifier(paramArrayOfString[i], paramString, this.context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                arrayOfInt[i] = -1;
            }
        }

    }

    /**
     * Builds one group whose children are the pack titles in pack order, so a child position
     * equals a pager page index.
     */
    public void buildEnvironmentList() {
        environmentGroupTitles.removeAll(environmentGroupTitles);
        environmentGroupTitles.add(this.getResources().getString(R.string.environments));

        environmentTitles.removeAll(environmentTitles);
        for (int i = 0; i < AppState.pendingSounds.size(); i++) {
            environmentTitles.add(AppState.pendingSounds.get(i).getTitle());

        }

        // The map stores the same environmentTitles object that was just cleared and refilled, so
        // a second call replaces the entry under the same key rather than adding a new group.
        environmentGroups.put(this.getResources().getString(R.string.environments), environmentTitles);
    }

    /**
     * The order of these six entries is what MenuItemClickListener's positions 0 to 5 rely on, so
     * adding or reordering entries means changing both places.
     */
    public void buildMenu() {
        menuItems.removeAll(menuItems);
        menuItems.add(new SoundEntry("1", this.getResources().getString(R.string.myFavorites), R.drawable.ic_favorite));
        menuItems.add(new SoundEntry("2", this.getResources().getString(R.string.shareapp), R.drawable.ic_share));
        menuItems.add(new SoundEntry("3", this.getResources().getString(R.string.rateapp), R.drawable.ic_rate));
        menuItems.add(new SoundEntry("4", this.getResources().getString(R.string.contact), R.drawable.ic_feedback));
        menuItems.add(new SoundEntry("5", this.getResources().getString(R.string.products), R.drawable.ic_more));
        menuItems.add(new SoundEntry("6", this.getResources().getString(R.string.privacy), R.drawable.ic_privacy));

        menuList.setAdapter(new MenuAdapter(getApplicationContext(), menuItems));

    }

    /**
     * The count comes from the database, so an empty store shows a toast instead of an empty
     * dialog.
     */
    private void onFavoritesTapped() {
        if (!hasFavorites()) {
            Toast.makeText(activity, this.getResources().getString(R.string.nofavorite), Toast.LENGTH_LONG).show();
        } else {
            showFavoriteDialog();
        }
    }

    // Presents favorites UI dialog
    private void showFavoriteDialog() {
        // Skips the dialog while the activity is finishing, so no window is attached to a closing
        // activity.
        if (activity != null && !activity.isFinishing()) {
            // Close menu drawer
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
            // The dialog is tinted with the color of the pack on the current page.
            FavoriteDialog dialog = new FavoriteDialog(activity, getResources().getString(R.string.iptal), AppState.pendingSounds.get(viewPager.getCurrentItem()).getColorId(), R.drawable.favorite, new FavoriteDialog.SelectionListener() {
                @Override
                public void onSelected(boolean play, List<SoundConfig> sounds) {
                    if (play) {
                        // Setup new configuration
                        playFavorites(sounds);
                    }
                }
            });
            dialog.show();
        }
    }

    // Presents add favorites UI dialog
    private void showAddFavoriteDialog(final List<SoundConfig> favorites) {
        // Same finishing guard as showFavoriteDialog.
        if (activity != null && !activity.isFinishing()) {

            final Resources b = getResources();
            AddFavoriteDialog dialog = new AddFavoriteDialog(activity, b.getString(R.string.tamam), b.getString(R.string.iptal), null, AppState.pendingSounds.get(viewPager.getCurrentItem()).getColorId(), R.drawable.favorite, new AddFavoriteDialog.ResultListener() {
                @Override
                public void onResult(boolean add, final String title) {
                    if (add) {

                        // The favorite is saved only from the ad callbacks; both callbacks save
                        // it, so the outcome is the same whether the ad is shown or falls back.
                        AdManager.getInstance().showFacebookInterstitial(HomeActivity.this, new AdManager.AdDismissedCallback() {
                            @Override
                            public void onDismissed() {
                                favoritesStore.saveFavorite(title, favorites);
                                showToast(b.getString(R.string.favoriteadded));
                            }
                        }, new AdManager.AdFallbackCallback() {
                            @Override
                            public void onFallback() {
                                favoritesStore.saveFavorite(title, favorites);
                                showToast(b.getString(R.string.favoriteadded));
                            }
                        });


                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Stops everything first so the favorite does not mix with what was playing, then sets each
     * saved volume through the fragment of the saved page. This depends on every page fragment
     * being kept, as set in onCreate.
     */
    private void playFavorites(List<SoundConfig> favorites) {
        // Play sounds contained in a favorite
        if (PlayerService.playing) {
            PlayerService.stopAll();
        }
        for (SoundConfig sound : favorites) {
            SoundsFragment fragment = (SoundsFragment) pagerAdapter.getItem(sound.getTabIndex());
            fragment.setSoundVolume(sound.getSoundIndex(), sound.getVolume());
        }
    }

    /**
     * A count of zero or less counts as having no favorites.
     */
    private boolean hasFavorites() {
        int count = favoritesStore.getFavoriteCount();
        return count > 0;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Bind an instance of PlayerService
        Intent intent = new Intent(this, PlayerService.class);
        // Starting the service before binding keeps it running when unbound; only stopService in
        // onDestroy ends it.
        startService(intent);
        // This runs on every onStart, and nothing in this class unbinds in onStop.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does the same start-and-bind as onStart, for use by callers outside the lifecycle.
     */
    public void bindPlayerService() {
        Intent intent = new Intent(this, PlayerService.class);
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The first back press closes an open drawer. Otherwise, until the stored exit flag is set, an
     * exit dialog is shown; after that, handling passes to BackPressHandler.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout mRestoLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (mRestoLayout.isDrawerOpen(GravityCompat.START)) {
            mRestoLayout.closeDrawer(GravityCompat.START);
        } else {

            if (!SharedPrefs.isExitRelaxing(HomeActivity.this)) {

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.dialog_exit_app, null);
                dialogBuilder.setView(dialogView);


                Button rlRate = (Button) dialogView.findViewById(R.id.rl_rate);
                Button tvLater = (Button) dialogView.findViewById(R.id.tv_later);
                Button tvExit = (Button) dialogView.findViewById(R.id.tv_exit);


                exitDialog = dialogBuilder.create();
                exitDialog.show();

                // Rating sets the flag so the dialog never returns, opens the store app and falls
                // back to the web page when no activity handles the market URI, then finishes this
                // activity.
                rlRate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SharedPrefs.setExitRelaxing(HomeActivity.this, true);
                        String appPackageName = getApplicationContext().getPackageName();
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                            startActivity(i);
                        } catch (ActivityNotFoundException anfe) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                            startActivity(i);
                        }
                        exitDialog.dismiss();
                        finish();
                    }
                });

                // Also sets the flag, so choosing feedback suppresses the dialog from then on as
                // well.
                tvLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPrefs.setExitRelaxing(HomeActivity.this, true);
                        startActivity(new Intent(HomeActivity.this, FeedbackActivity.class));
                        exitDialog.dismiss();
                    }
                });

                // Exit leaves the flag unset, so the dialog appears again on a later back press;
                // moveTaskToBack(true) hides the app without destroying it.
                tvExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                        moveTaskToBack(true);

                    }
                });


            } else {
                backPressHandler.handleBackPress();

            }
        }
    }

    /**
     * Unbinding comes before stopService, since a service that is still bound does not stop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        stopService(new Intent(this, PlayerService.class));
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Mirrors applyEnvironmentColors for the selected page, so every bar, the status bar
            // and the title follow the current pack.
            toolbar.setBackgroundColor(ContextCompat.getColor(activity, AppState.pendingSounds.get(position).getColorId()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(ContextCompat.getColor(activity, AppState.pendingSounds.get(position).getOverColorId()));
                getWindow().setNavigationBarColor(ContextCompat.getColor(activity, AppState.pendingSounds.get(position).getColorId()));
            }
            timerLayout.setBackgroundColor(ContextCompat.getColor(activity, AppState.pendingSounds.get(position).getColorId()));
            actionBarText.setText(AppState.pendingSounds.get(position).getTitle());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Positions follow the order set in buildMenu: favorites, share, rate, contact, more products
     * and privacy.
     */
    class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                onFavoritesTapped();
            } else if (position == 1) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());

                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            } else if (position == 2) {
                String appPackageName = context.getPackageName();
                try {
                    // Tries the store app first; startActivity throws ActivityNotFoundException
                    // when nothing handles the market scheme, and the catch opens the web listing
                    // instead.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    startActivity(i);
                } catch (ActivityNotFoundException anfe) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                    startActivity(i);
                }
            } else if (position == 3) {
                // ACTION_SENDTO with a mailto URI limits the choice to email apps; with no email
                // app installed, startActivity throws.
                Intent email = new Intent(Intent.ACTION_SENDTO);

                email.putExtra(Intent.EXTRA_SUBJECT, "RelaxingSounds Feedback");
                email.setData(Uri.parse("mailto:" + "support@apps.example"));
                startActivity(email);
            } else if (position == 4) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Sample Publisher"));
                startActivity(browserIntent);

            } else if (position == 5) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://privacy.example/app/"));
                startActivity(browserIntent);

            }
        }
    }

    /**
     * Because the only group lists packs in pager order, the child position is used directly as
     * the page index.
     */
    class EnvironmentChildClickListener implements ExpandableListView.OnChildClickListener {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
            viewPager.setCurrentItem(childPosition);
            parent.collapseGroup(groupPosition);
            // Returning false leaves the click unconsumed, so the list's default child-click
            // handling still runs.
            return false;
        }
    }

    class TimerButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TimerDialog.OnTimerSetListener lis = new TimerSetListener();
            TimerDialog timerDialog = new TimerDialog(HomeActivity.activity, AppState.pendingSounds.get(viewPager.getCurrentItem()).getColorId(), lis);
            timerDialog.show();
        }

        /**
         * Starts the visible countdown and the service's sleep timer from the same duration. The
         * chronometer base is now, so the tick listener measures elapsed time against
         * timerDuration.
         */
        class TimerSetListener implements TimerDialog.OnTimerSetListener {
            @Override
            public void onTimerSet(long duration, String format, String suffix) {
                if (timerLayout.getVisibility() == View.GONE) {
                    timerLayout.setVisibility(View.VISIBLE);
                }
                timerDuration = duration;
                timerChronometer.setBase(SystemClock.elapsedRealtime());
                timerChronometer.setFormat(format);
                // Shows a zeroed time with the suffix until the first tick replaces it.
                timerChronometer.setText("00:00:00" + suffix);
                timerChronometer.start();
                PlayerService.startSleepTimer(timerDuration);
            }
        }
    }

    class FavoriteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            addPlayingToFavorites();
        }
    }

    /**
     * Shows an interstitial only when enough time has passed since the last one. For example, with
     * the last ad at 1,000,000 ms and now at 1,050,000 ms, the 50,000 ms gap is below 60,000, so
     * playback stops at once with no ad; at 1,060,000 ms the ad path is taken.
     */
    class TrashClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            long lastAdsShows = SharedPrefs.getLastAdsShownTime(HomeActivity.this);
            long currentTime = System.currentTimeMillis();

            long differentTime = currentTime - lastAdsShows;


            if (differentTime >= interstitialInterval) {
                AdManager.getInstance().showFacebookInterstitial(HomeActivity.this, new AdManager.AdDismissedCallback() {
                    @Override
                    public void onDismissed() {
                        // The timestamp is updated in both ad callbacks, so a fallback also
                        // restarts the interval.
                        SharedPrefs.setLastAdsShownTime(HomeActivity.this, System.currentTimeMillis());
                        stopPlayback();

                    }
                }, new AdManager.AdFallbackCallback() {
                    @Override
                    public void onFallback() {
                        SharedPrefs.setLastAdsShownTime(HomeActivity.this, System.currentTimeMillis());
                        stopPlayback();
                    }
                });


            } else {
                stopPlayback();
            }


        }
    }

    class PlayPauseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            togglePlayback();
        }
    }

    /**
     * Hides the timer bar once elapsed time reaches timerDuration; for example, with a 60000 ms
     * duration, the first tick at or after one minute since the base hides it.
     */
    class TimerTickListener implements Chronometer.OnChronometerTickListener {
        @Override
        public void onChronometerTick(Chronometer chronometer) {
            long currentTime = SystemClock.elapsedRealtime() - timerChronometer.getBase();
            if (currentTime >= timerDuration) {
                timerChronometer.stop();
                timerLayout.setVisibility(View.GONE);
                timerChronometer.stop();
            }
            // Pads the displayed text to a fixed width: "00:" is added when it is 16 characters
            // long and "0" when it is 18.
            int chronoLength = chronometer.getText().length();
            if (chronoLength == 16) {
                timerChronometer.setText("00:" + chronometer.getText().toString());
            } else if (chronoLength == 18) {
                timerChronometer.setText("0" + chronometer.getText().toString());
            }
        }
    }
}
