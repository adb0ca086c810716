/*
 * Sets up the main screen's navigation drawer and keeps it in step with account, premium and theme
 * state. The constructor finds the drawer, toolbar and navigation views in the activity's window
 * and attaches a drawer toggle. It then fills the header and installs click handlers that send
 * each menu item to a new activity, a web page, a dialog or the sign-in flow. The view fields
 * found there are the shared state every public method relies on, so the constructor must run
 * first. The public update methods can be called again later to refresh the header, the premium
 * title, the rewarded-video item or the colours.
 */
package com.belnonia.android.smartinventory.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseUser;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.AboutUsActivity;
import com.belnonia.android.smartinventory.activity.ContQRScanActivity;
import com.belnonia.android.smartinventory.activity.ContactUsActivity;
import com.belnonia.android.smartinventory.activity.CustomAreaDefaultsActivity;
import com.belnonia.android.smartinventory.activity.ImportExportActivity;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.activity.NewFeaturesActivity;
import com.belnonia.android.smartinventory.activity.PremiumActivity;
import com.belnonia.android.smartinventory.activity.SettingsActivity;
import com.belnonia.android.smartinventory.activity.SummaryActivity;
import com.belnonia.android.smartinventory.activity.UserSettingsActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class NavigationDrawerManager {
    private final MainActivity activity;
    private final AuthManager authManager;
    /**
     * Checked before user settings or sign-in open; a true result from requirePremium stops that
     * path.
     */
    private final FirebaseSyncHelper settingsAccessGate;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private NavigationView navigationView;
    private View headerView;
    private CircleImageView profileImageView;
    private TextView usernameView;
    private TextView emailView;

    /**
     * Each view is looked up only if present, but the code after the toggle uses drawerLayout,
     * headerView and navigationView without a check, so the activity's layout must contain those
     * ids.
     */
    public NavigationDrawerManager(MainActivity activity) {
        this.activity = activity;
        authManager = activity.getAuthManager();
        settingsAccessGate = MainApp.getInstance().getAppHelper();
        // Searching from the decor view's root covers the whole window.
        View view = activity.getWindow().getDecorView().getRootView();
        if (view.findViewById(R.id.drawerLayout) != null)
            drawerLayout = view.findViewById(R.id.drawerLayout);
        if (view.findViewById(R.id.toolbar) != null)
            toolbar = view.findViewById(R.id.toolbar);
        if (view.findViewById(R.id.navigationView) != null) {
            navigationView = view.findViewById(R.id.navigationView);
            // Index 0 is the first header; the profile image, name and email views are all looked
            // up inside it.
            headerView = navigationView.getHeaderView(0);
            profileImageView = headerView.findViewById(R.id.circleImageViewProfileImage);
            usernameView = headerView.findViewById(R.id.textViewUsername);
            emailView = headerView.findViewById(R.id.textViewEmail);
        }
        // The toggle ties the toolbar's navigation button to the drawer and uses the open and
        // close strings as accessibility descriptions; its two overrides only call through to the
        // base class.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawerLayout.addDrawerListener(toggle);
        // Aligns the toolbar indicator with the drawer's current open or closed state.
        toggle.syncState();
        // Filling the header and premium title here means the first opening of the drawer already
        // shows the current account and premium state.
        updateAccountHeader();
        updatePremiumMenuTitle();
        // Tapping the header does the same as the sign-in or user-settings menu item.
        headerView.setOnClickListener((v) -> {
            openUserSettingsOrSignIn();
        });
        // Each branch either names an activity class to start below or acts at once (rewarded
        // offer, sign-in, web page, rating dialog) and leaves activityClass null; an unknown id
        // does nothing but still closes the drawer.
        navigationView.setNavigationItemSelectedListener((item) -> {
            Class<?> activityClass = null;

            int itemId = item.getItemId();
            if (itemId == R.id.menuButtonPremium) {
                activityClass = PremiumActivity.class;
            } else if (itemId == R.id.menuButtonRewardedVideo) {
                RewardedVideoManager.showRewardedVideoOffer(activity);
            } else if (itemId == R.id.menuButtonSettings) {
                activityClass = SettingsActivity.class;
            } else if (itemId == R.id.menuButtonAdditionalAreaDefaults) {
                activityClass = CustomAreaDefaultsActivity.class;
            } else if (itemId == R.id.menuButtonContScan) {
                activityClass = ContQRScanActivity.class;
            } else if (itemId == R.id.menuButtonSummaryInformation) {
                activityClass = SummaryActivity.class;
            } else if (itemId == R.id.menuButtonSignInRegisterUserSettings) {
                openUserSettingsOrSignIn();
            } else if (itemId == R.id.menuButtonImportExport) {
                activityClass = ImportExportActivity.class;
            } else if (itemId == R.id.menuButtonWebApp) {
                openWebPage(false);
            } else if (itemId == R.id.menuButtonNewFeatures) {
                activityClass = NewFeaturesActivity.class;
            } else if (itemId == R.id.menuButtonFAQ) {
                openWebPage(true);
            } else if (itemId == R.id.menuButtonContactUs) {
                activityClass = ContactUsActivity.class;
            } else if (itemId == R.id.menuButtonAbout) {
                activityClass = AboutUsActivity.class;
            } else if (itemId == R.id.menuButtonRate) {
                InventoryUtils.trackEvent(null, "pages", "click", "rate");
                InventoryUtils.showRatingDialog(activity, true);
            }

            if (activityClass != null) {
                openActivity(activityClass);
            }

            // For every item the tapped entry is unchecked and the drawer closed, and returning
            // true marks the selection as handled.
            item.setChecked(false);
            drawerLayout.closeDrawers();
            return true;
        });
    }

    private void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        activity.startActivity(intent);
    }

    /**
     * The flag picks both the remote-config key and the page title: true reads
     * help_web_page_address with the FAQ title, false reads smartinventory_web_page_address with
     * the web title.
     */
    private void openWebPage(boolean isFaqPage) {
        MainApp app = MainApp.getInstance();
        String url = app.getRemoteConfig().getString(isFaqPage ? "help_web_page_address" : "smartinventory_web_page_address");
        WebLinkOpener.openUrl(this.activity, url, isFaqPage ? R.string.faq : R.string.web_title, false);
    }

    /**
     * Assumes the menu contains the rewarded-video item, since findItem returns null for an id it
     * does not hold.
     */
    private void setRewardedVideoMenuVisible(boolean visible) {
        Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.findItem(R.id.menuButtonRewardedVideo);
        menuItem.setVisible(visible);
    }

    /**
     * The premium gate runs first; only when it lets the call through does sign-in state decide
     * between the settings screen and the sign-in flow.
     */
    private void openUserSettingsOrSignIn() {
        if (settingsAccessGate.requirePremium(activity, "user_settings")) return;
        if (AuthManager.isSignedIn()) {
            openActivity(UserSettingsActivity.class);
        } else {
            authManager.startSignIn();
        }
    }

    public void hideRewardedVideoMenuItem() {
        setRewardedVideoMenuVisible(false);
    }

    /**
     * The header gets a flat primary colour and the drawer a three-stop top-to-bottom gradient. In
     * light mode the stops are primary, primary and the pressed colour darkened with factor 0.6,
     * so the darker shade appears only in the lower half. In dark mode they are primary, then the
     * about-us colour twice, so the drawer reaches that colour by the middle and holds it to the
     * bottom.
     */
    public void applyThemeColor(int colorId) {
        ThemeColors.ColorPair cPair = ThemeColors.getColorPair(colorId);
        int cPrimary = cPair.getPrimaryColor(), cPrimaryDark = cPair.getPressedColor();
        headerView.setBackgroundColor(ThemeColors.getThemeColor(activity, cPrimary));
        boolean isDarkMode = ThemeColors.isDarkTheme(activity);
        int gradientEndColor = isDarkMode ? ThemeColors.getThemeColor(activity, R.color.colorAboutUs) : ThemeColors.darkenColor(ThemeColors.getThemeColor(activity, cPrimaryDark), 0.6f);
        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{ThemeColors.getThemeColor(activity, cPrimary),
                        isDarkMode ? gradientEndColor : ThemeColors.getThemeColor(activity, cPrimary),
                        gradientEndColor});
        grad.setAlpha(255);
        // The radius only applies to radial gradients; this one is linear.
        grad.setGradientRadius(0f);
        navigationView.setBackground(grad);
    }

    public void showRewardedVideoMenuItem() {
        setRewardedVideoMenuVisible(true);
    }

    /**
     * Switches the premium item's title between two strings depending on
     * PremiumBillingManager.isPremium(); call again after premium status changes.
     */
    public void updatePremiumMenuTitle() {
        Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.findItem(R.id.menuButtonPremium);
        menuItem.setTitle(PremiumBillingManager.isPremium() ? R.string.premium_menu_title : R.string.page_premium);
    }

    /**
     * Signed out, the header is reset to the placeholder icon, a blank email and the anonymous
     * label. Signed in, the photo loads through Glide only while the activity is not finishing, a
     * photo URL exists and the app context passes InventoryUtils.isContextValid. A null display
     * name or email leaves that text as it was, so an earlier anonymous label can remain.
     */
    public void updateAccountHeader() {
        Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.findItem(R.id.menuButtonSignInRegisterUserSettings);
        if (!AuthManager.isSignedIn()) {
            menuItem.setTitle(activity.getString(R.string.sign_in_register));
            profileImageView.setImageResource(R.drawable.ic_user_white_48dp);
            emailView.setText("");
            usernameView.setText(R.string.anonymous_user);
        } else {
            menuItem.setTitle(activity.getString(R.string.page_user_settings));
            FirebaseUser user = AuthManager.getCurrentUser();
            Context context = MainApp.getInstance().getContext();
            if (!activity.isFinishing() &&
                    user.getPhotoUrl() != null &&
                    InventoryUtils.isContextValid(context)) {
                Glide.with(activity).load(user.getPhotoUrl()).into(profileImageView);
            }
            if (user.getDisplayName() != null) {
                usernameView.setText(user.getDisplayName());
            }
            if (user.getEmail() != null) {
                emailView.setText(user.getEmail());
            }
        }
    }
}
