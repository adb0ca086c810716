package com.belnonia.android.smartinventory.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.google.android.material.tabs.TabLayout;
import com.belnonia.android.smartinventory.R;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public class ThemeColors {

    /**
     * Output is always fully opaque: the input alpha is dropped. Each channel is scaled by
     * fraction and truncated, floored at 0, so 0.9 turns (200, 80, 40) into (180, 72, 36).
     */
    public static int darkenColor(int color, float fraction) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(
                255,
                Math.max((int) (r * fraction), 0),
                Math.max((int) (g * fraction), 0),
                Math.max((int) (b * fraction), 0)
        );
    }

    public static int getThemeColor(AppCompatActivity activity, int colorId) {
        return activity.getResources().getColor(colorId);
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    private static int parseColorDarkened(String color, float fraction) {
        return darkenColor(Color.parseColor(color), fraction);
    }

    /**
     * Masks off alpha and always writes six hex digits, so 0x80FF0000 becomes "#FF0000" and
     * 0x000000FF becomes "#0000FF".
     */
    public static String toHexString(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * Sets the tab layout background, the status bar color, the action bar background and the
     * toolbar colors in the activity. Also handles the contrast for toolbar texts and icons.
     *
     * @param primaryColor     the primary color
     * @param secondaryColor   the secondary color, used for the status bar
     * @param tabLayout        the tab layout to color, or null, if none
     * @param activity         the activity to perform the theming in
     */
    private static void applyThemeColors(int primaryColor, int secondaryColor, TabLayout tabLayout, AppCompatActivity activity) {
        // Tab Layout
        if (tabLayout != null) {
            tabLayout.setBackgroundColor(primaryColor);
        }
        // Statusbar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(secondaryColor);
        }
        // Application Bar
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(primaryColor));
        }
        // Toolbar text color and drawables
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitleTextColor((ThemeColors.contrastTextColor(primaryColor)));
            final Drawable navBurger = toolbar.getNavigationIcon();
            if (navBurger != null)
                navBurger.setColorFilter(ThemeColors.contrastTextColor(primaryColor), PorterDuff.Mode.SRC_ATOP);
            final Drawable overflow = toolbar.getOverflowIcon();
            if (overflow != null) {
                overflow.setColorFilter(ThemeColors.contrastTextColor(primaryColor), PorterDuff.Mode.SRC_ATOP);
                toolbar.setOverflowIcon(overflow);
            }
        }
        // set the status bar icons to dark if dark text contrasts better with the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // add FLAG_LIGHT_STATUS_BAR to the current flags, or clear all flags for light icons.
            View decorView = activity.getWindow().getDecorView();
            // Dark contrast adds the light-status-bar flag and keeps the current flags. White
            // contrast resets every system UI flag to 0, not just the light-status-bar one.
            int systemUiVisibility = contrastTextColor(primaryColor) == Color.WHITE ?
                    0 :
                    decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(systemUiVisibility);
        }

    }

    /**
     * Only icons already in the toolbar menu when this runs are tinted. Items added later keep
     * their own color.
     */
    private static void tintMenuIcons(int primaryColor, AppCompatActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            final Menu menu = toolbar.getMenu();
            if (menu != null) {
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    final Drawable icon = item.getIcon();
                    if (icon != null) {
                        icon.setColorFilter(ThemeColors.contrastTextColor(primaryColor), PorterDuff.Mode.SRC_ATOP);
                        item.setIcon(icon);
                    }
                }
            }
        }
    }

    public static void applyThemeWithTabs(int newColor, TabLayout tabLayout, AppCompatActivity activity) {
        // newColor is passed as the color scheme index, with no hex color, so the pair comes from
        // getColorPair and its resource defaults.
        applyColorWithTabs(null, newColor, tabLayout, activity);
    }


    public static void tintImageView(Context context, ImageView source, int color) {
        ImageViewCompat.setImageTintList(source, ColorStateList.valueOf(ContextCompat.getColor(context, color)));
    }

    public static void showColorPicker(AppCompatActivity activity, String color, AppConstants.ObjectType objectType, final com.flask.colorpicker.OnColorSelectedListener okListener, View.OnClickListener defaultsListener) {
        // ITEM maps to scheme 0 and GROUP to 1. TAG and every other type, CUSTOM_AREA included,
        // fall to 2.
        final int colorPrefix =
                objectType == AppConstants.ObjectType.ITEM ? 0
                        : (objectType == AppConstants.ObjectType.GROUP ? 1
                        : 2);
        ColorPair colorPair = getColorPair(colorPrefix);
        // The initial color is the stored hex if present, otherwise the scheme's default primary
        // color.
        ColorPickerDialogBuilder
                .with(activity)
                .setTitle(activity.getString(R.string.change_color))
                .initialColor(color == null ? getThemeColor(activity, colorPair.getPrimaryColor()) : parseColor(color))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .showAlphaSlider(false)
                .density(12)
                .setOnColorChangedListener(primaryColor -> applyColorWithTabs(toHexString(primaryColor), colorPrefix, null, activity))
                .setPositiveButton(activity.getString(R.string.ok), (d, selectedColor, allColors) -> okListener.onColorSelected(selectedColor))
                .setNegativeButton(activity.getString(R.string.cancel), (d, p) -> {
                })
                .setNeutralButton(activity.getString(R.string.defaults), (d, p) -> {
                    // Defaults restores the scheme's resource colors to the bars and menu icons
                    // before notifying the caller.
                    applyThemeColors(getThemeColor(activity, colorPair.getPrimaryColor()),
                            getThemeColor(activity, colorPair.getPressedColor()), null, activity);
                    tintMenuIcons(getThemeColor(activity, colorPair.getPrimaryColor()), activity);
                    // The listener receives a null View, so it must not rely on its argument.
                    defaultsListener.onClick(null);
                })
                .build()
                .show();
    }


    public static void applyColor(String color, int colorPrefix, AppCompatActivity activity) {
        // Only the toolbar menu icons are recolored. The bars and status bar keep their current
        // colors.
        tintMenuIcons(getColorPairFor(color, colorPrefix, activity).getPrimaryColor(), activity);
    }

    public static void applyColorToView(String color, int colorPrefix, AppCompatActivity activity, TextView textView) {
        int textColor = getColorPairFor(color, colorPrefix, activity).getPrimaryColor();
        // Text color is chosen by contrast with the background set on the next line, so it stays
        // readable on any fill.
        textView.setTextColor(contrastTextColor(textColor));
        textView.setBackgroundColor(textColor);
    }

    public static void applyColorWithTabs(String color, int colorPrefix, TabLayout tabLayout, AppCompatActivity activity) {
        ColorPair colorPair = getColorPairFor(color, colorPrefix, activity);
        int primaryColor = colorPair.getPrimaryColor();
        applyThemeColors(primaryColor, colorPair.getPressedColor(), tabLayout, activity);
        tintMenuIcons(primaryColor, activity);
    }

    /**
     * Returns whether the dark theme is in use, from the app's night mode setting or,
     * if that follows the system, from the current "uiMode".
     *
     * @param context context
     * @return whether it is dark theme
     */
    public static boolean isDarkTheme(Context context) {
        // An explicit app setting wins. Any other mode, such as following the system, is decided
        // by the current configuration's uiMode.
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_YES)
            return true;
        else if (mode == AppCompatDelegate.MODE_NIGHT_NO)
            return false;
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static int contrastTextColorOf(String hexColor) {
        return ThemeColors.contrastTextColor(ThemeColors.parseColor(hexColor));
    }

    /**
     * Calculates whether light or dark contrast should be used.
     * <pre>
     *     1 - (0.299 * R + 0.587 * G + 0.114 * B) / 255
     * </pre>
     * If this result is at least 0.5, use light contrast (#FFFFFF), otherwise use dark contrast (#000000).
     *
     * @param color color
     * @return white (#FFFFFF) if the color is dark enough, and black (#000000) otherwise
     */
    public static int contrastTextColor(int color) {
        // Alpha is ignored. Pure red gives 1 - 76.2/255 = 0.70, so white; yellow (255, 255, 0)
        // gives 0.11, so black. Gray 128 gives 0.498, so black, while gray 127 gives 0.502, so
        // white.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5 ? Color.BLACK : Color.WHITE;
    }

    /**
     * A simple container class for the color pairs with their public getters.
     */
    public static class ColorPair {
        /**
         * Holds color resource ids when built by getColorPair, but resolved ARGB values when built
         * by getColorPairFor. Pass only the first kind to getThemeColor.
         */
        private final int primaryColor, secondaryColor;

        ColorPair(int primaryColor, int secondaryColor) {
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
        }

        public int getPrimaryColor() {
            return primaryColor;
        }

        /**
         * Gets the secondary color, a darker alternative used for the status bar.
         *
         * @return the secondary color of the color pair
         */
        public int getPressedColor() {
            return secondaryColor;
        }
    }

    /**
     * Selects the color resource pair for an index representing the desired color pair.
     *
     * @param colorIndex index representing the color pair.
     * @return the color pair of the colorIndex.
     */
    public static ColorPair getColorPair(int colorIndex) {
        int primaryColorId;
        int secondaryColorId;
        // Selects the appropriate color.
        // The secondary color shows up on the status bar.
        switch (colorIndex) {
            // Groups color.
            case 1:
                primaryColorId = R.color.colorGroup;
                secondaryColorId = R.color.colorGroupPressed;
                break;
            // Tags color.
            case 2:
                primaryColorId = R.color.colorTag;
                secondaryColorId = R.color.colorTagPressed;
                break;
            // About us page color.
            case 3:
                // The About us and Start schemes use one color for both slots, so the status bar
                // matches the bar.
                primaryColorId = R.color.colorAboutUs;
                secondaryColorId = R.color.colorAboutUs;
                break;
            // Search page color.
            case 4:
                primaryColorId = R.color.colorSearch;
                secondaryColorId = R.color.colorSearchPressed;
                break;
            // Start color.
            case 5:
                primaryColorId = R.color.colorStart;
                secondaryColorId = R.color.colorStart;
                break;
            // Items color.
            case 0:
                primaryColorId = R.color.colorItem;
                secondaryColorId = R.color.colorItemPressed;
                break;
            // Any unlisted index, negative ones included, gets the app's primary pair instead of
            // failing.
            default:
                primaryColorId = R.color.colorPrimary;
                secondaryColorId = R.color.colorPrimaryDark;
        }
        return new ColorPair(primaryColorId, secondaryColorId);
    }

    /**
     * Gets the appropriate {@link ColorPair} for a color and index.
     * <p>
     * If color is null, gets the default pair for the index. Otherwise, uses the given color
     * as the primary color and darkens it for the secondary color.
     *
     * @param color    hex color
     * @param colorPrefix index of the color scheme
     * @param activity current activity
     * @return the appropriate pair.
     */
    private static ColorPair getColorPairFor(String color, int colorPrefix, AppCompatActivity activity) {
        int primaryColor, secondaryColor;
        if (color == null) {
            // If the color is null, use the default value for the color scheme
            // given by the index.
            ColorPair colorPair = getColorPair(colorPrefix);
            // Resolves the resource ids into actual color values, so both branches return ARGB
            // ints.
            primaryColor = getThemeColor(activity, colorPair.getPrimaryColor());
            secondaryColor = getThemeColor(activity, colorPair.getPressedColor());
        } else {
            // Use the hex color as primary color and a darkened copy as secondary color.
            primaryColor = parseColor(color);
            // The darker status bar shade is always opaque. For example, "#C85028" gives (180, 72,
            // 36).
            secondaryColor = parseColorDarkened(color, 0.9f);
        }
        return new ColorPair(primaryColor, secondaryColor);
    }
}
