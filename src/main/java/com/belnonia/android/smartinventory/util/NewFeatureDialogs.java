/*
 * Builds and shows "what's new" dialogs that list feature cards for app releases. Each public
 * entry point fills an ArrayList of ImageItem cards in display order, then hands it to a shared
 * routine that configures a DialogBuilder with the version string, a formatted message and
 * theme-dependent buttons. Card text comes from string resources resolved through the application
 * context held by MainApp. A card's picture is either a remote file under a per-release folder or
 * a bundled drawable. The modal flag decides between a non-cancelable dialog and a popup.
 */
package com.belnonia.android.smartinventory.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;

import app.resources.dialog.DialogBuilder;
import app.model.ImageItem;

import java.util.ArrayList;

/**
 * Holds no state; every member is static, so callers invoke the showWhatsNew methods directly with
 * the activity that should host the dialog.
 */
public class NewFeatureDialogs {

    /**
     * Variant for cards whose picture is a bundled drawable rather than a downloaded file.
     */
    private static ImageItem createItem(int titleRes, int descRes, int imageRes) {
        Context context = MainApp.getInstance().getContext();
        // Resolves both strings, then delegates with a null URL. The item therefore carries no URL
        // and only the drawable id set on the next line.
        ImageItem item = createItem(context.getString(titleRes), context.getString(descRes), (String) null);
        // Sets the drawable after the item is built, because the String-based builder below has no
        // parameter for a resource id.
        item.setImageRes(imageRes);
        return item;
    }

    /**
     * Variant for cards with a remote picture. Titles and descriptions are looked up in the
     * application context from MainApp, not in the activity that will show the dialog.
     */
    private static ImageItem createItem(int titleRes, int descRes, String imageUrl) {
        Context context = MainApp.getInstance().getContext();
        return createItem(context.getString(titleRes), context.getString(descRes), imageUrl);
    }

    /**
     * Base builder that the other two overloads reach. The three fields are copied as given, so a
     * null title, description or URL stays null on the item.
     */
    private static ImageItem createItem(String title, String description, String imageUrl) {
        ImageItem item = new ImageItem();
        item.setTitle(title);
        item.setDescription(description);
        item.setImageUrl(imageUrl);
        return item;
    }

    public static void showWhatsNew1206(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        // The folder is the shared base plus "V", the release digits and a slash, so the first
        // card below resolves to that base followed by V1206/1.gif.
        String imageUrl = "https://app.example/android/" + "V" + "1206" + "/";
        list.add(createItem(R.string.new_feature_1206_1_title, R.string.new_feature_1206_1_desc, imageUrl + "1.gif"));
        list.add(createItem(R.string.new_feature_1206_2_title, R.string.new_feature_1206_2_desc, imageUrl + "2.gif"));
        list.add(createItem(R.string.new_feature_1206_3_title, R.string.new_feature_1206_3_desc, imageUrl + "3.gif"));
        list.add(createItem(R.string.new_feature_1206_4_title, R.string.new_feature_1206_4_desc, imageUrl + "4.gif"));
        list.add(createItem(R.string.new_feature_1206_5_title, R.string.new_feature_1206_5_desc, imageUrl + "5.png"));
        list.add(createItem(R.string.new_feature_1206_6_title, R.string.new_feature_1206_6_desc, imageUrl + "6.png"));
        // The version string is passed on both for the builder's version field and as the format
        // argument of the dialog message.
        showVersionDialog(activity, "1.2.0.6", list);
    }

    private static void showVersionDialog(AppCompatActivity activity, String version, ArrayList<ImageItem> list) {
        showVersionDialogOptions(activity, version, list, true, R.string.new_feature_prev_title);
    }

    /**
     * Applies the same builder setup to every release and forwards the modal choice to
     * showBuiltDialog. titleRes must be a format string that accepts the version as its argument.
     */
    private static void showVersionDialogOptions(AppCompatActivity activity, String version, ArrayList<ImageItem> list, boolean modal, int titleRes) {
        DialogBuilder dialogBuilder = DialogBuilder.create((Context) activity);
        dialogBuilder.setVersion(version);
        dialogBuilder.setMessage(activity.getString(titleRes, version));
        // Both buttons are shown only when ThemeColors.isDarkTheme returns false for this
        // activity. Under a dark theme, both are hidden.
        dialogBuilder.setShowPositiveButton(!ThemeColors.isDarkTheme(activity));
        dialogBuilder.setShowNegativeButton(!ThemeColors.isDarkTheme(activity));
        dialogBuilder.setPositiveListener((dialog, which) -> {

        });
        dialogBuilder.setNegativeListener((dialog, which) -> {

        });
        // The list is handed over in insertion order, so the order of the add calls in each entry
        // point is the order of the cards.
        dialogBuilder.setItems(list);
        // All builder setters run before this call, so the dialog is shown with its version,
        // message, buttons and items already set.
        showBuiltDialog(dialogBuilder, activity, modal);
    }

    /**
     * The only public entry point that lets the caller pick modal or popup presentation. It also
     * uses new_feature_dialog_title in place of the previous-release title.
     */
    public static void showWhatsNew1315(AppCompatActivity activity, boolean modal) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1312" + "/";

        list.add(createItem(R.string.new_feature_1300_6_title, R.string.new_feature_1300_6_desc, R.drawable.ic_intro_launcher_large));
        list.add(createItem(R.string.new_feature_1312_1_title, R.string.new_feature_1312_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1312_2_title, R.string.new_feature_1312_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1312_3_title, R.string.new_feature_1312_3_desc, imageUrl + "3.png"));

        // Goes straight to the options routine so that the caller's modal flag is honored rather
        // than forced to true.
        showVersionDialogOptions(activity, "1.3.1.5", list, modal, R.string.new_feature_dialog_title);
    }

    /**
     * Chooses how the finished builder is displayed: a blocking dialog when modal is true,
     * otherwise a popup.
     */
    private static void showBuiltDialog(DialogBuilder dialogBuilder, AppCompatActivity activity, boolean modal) {
        // In modal mode the dialog is made non-cancelable before it is shown, so only the dialog's
        // own controls can close it.
        if (modal) {
            dialogBuilder.setCancelable(false);
            dialogBuilder.show(activity);
        } else {
            // The popup branch leaves the cancelable setting as the builder already has it.
            dialogBuilder.showAsPopup(activity);
        }
    }

    public static void showWhatsNew1209(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1209" + "/";
        // File 0.png keeps the change card ahead of the numbered feature images, which start at 1.
        list.add(createItem(R.string.change_1209_1_title, R.string.change_1209_1_desc, imageUrl + "0.png"));
        list.add(createItem(R.string.new_feature_1207_1_title, R.string.new_feature_1207_1_desc, imageUrl + "1.gif"));
        list.add(createItem(R.string.new_feature_1207_2_title, R.string.new_feature_1207_2_desc, imageUrl + "2.gif"));
        list.add(createItem(R.string.new_feature_1207_3_title, R.string.new_feature_1207_3_desc, imageUrl + "3.gif"));
        list.add(createItem(R.string.new_feature_1207_4_title, R.string.new_feature_1207_4_desc, imageUrl + "4.png"));
        list.add(createItem(R.string.new_feature_1207_5_title, R.string.new_feature_1207_5_desc, imageUrl + "5.png"));
        list.add(createItem(R.string.new_feature_1207_6_title, R.string.new_feature_1207_6_desc, imageUrl + "6.png"));
        list.add(createItem(R.string.new_feature_1207_7_title, R.string.new_feature_1207_7_desc, imageUrl + "7.png"));
        list.add(createItem(R.string.new_feature_1207_8_title, R.string.new_feature_1207_8_desc, imageUrl + "8.png"));
        // Goes through the default path, so this dialog is modal and uses the previous-release
        // title.
        showVersionDialog(activity, "1.2.0.9", list);
    }

    public static void showWhatsNew1211(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1211" + "/";
        list.add(createItem(R.string.new_feature_1210_1_title, R.string.new_feature_1210_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1210_2_title, R.string.new_feature_1210_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1210_3_title, R.string.new_feature_1210_3_desc, imageUrl + "3.png"));
        list.add(createItem(R.string.new_feature_1210_4_title, R.string.new_feature_1210_4_desc, imageUrl + "4.png"));
        list.add(createItem(R.string.new_feature_1210_5_title, R.string.new_feature_1210_5_desc, imageUrl + "5.png"));
        showVersionDialog(activity, "1.2.1.1", list);
    }

    public static void showWhatsNew1212(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1212" + "/";
        list.add(createItem(R.string.new_feature_1212_1_title, R.string.new_feature_1212_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1212_2_title, R.string.new_feature_1212_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1212_3_title, R.string.new_feature_1212_3_desc, imageUrl + "3.png"));
        showVersionDialog(activity, "1.2.1.2", list);
    }

    public static void showWhatsNew1214(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1214" + "/";
        list.add(createItem(R.string.new_feature_1214_1_title, R.string.new_feature_1214_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1214_2_title, R.string.new_feature_1214_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1214_3_title, R.string.new_feature_1214_3_desc, imageUrl + "3.png"));
        list.add(createItem(R.string.new_feature_1214_4_title, R.string.new_feature_1214_4_desc, imageUrl + "4.png"));
        list.add(createItem(R.string.new_feature_1214_5_title, R.string.new_feature_1214_5_desc, imageUrl + "5.png"));
        list.add(createItem(R.string.new_feature_1214_6_title, R.string.new_feature_1214_6_desc, imageUrl + "6.png"));
        showVersionDialog(activity, "1.2.1.4", list);
    }

    public static void showWhatsNew1215(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1215" + "/";
        list.add(createItem(R.string.new_feature_1215_1_title, R.string.new_feature_1215_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1215_2_title, R.string.new_feature_1215_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1215_3_title, R.string.new_feature_1215_3_desc, imageUrl + "3.png"));
        list.add(createItem(R.string.new_feature_1215_4_title, R.string.new_feature_1215_4_desc, imageUrl + "4.png"));
        list.add(createItem(R.string.new_feature_1215_5_title, R.string.new_feature_1215_5_desc, imageUrl + "5.png"));
        list.add(createItem(R.string.new_feature_1215_6_title, R.string.new_feature_1215_6_desc, imageUrl + "6.png"));
        list.add(createItem(R.string.new_feature_1215_7_title, R.string.new_feature_1215_7_desc, imageUrl + "7.png"));
        showVersionDialog(activity, "1.2.1.5", list);
    }

    public static void showWhatsNew1222(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1222" + "/";
        list.add(createItem(R.string.new_feature_1220_1_title, R.string.new_feature_1220_1_desc, imageUrl + "1.jpg"));
        list.add(createItem(R.string.new_feature_1220_2_title, R.string.new_feature_1220_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1220_3_title, R.string.new_feature_1220_3_desc, imageUrl + "3.jpg"));
        list.add(createItem(R.string.new_feature_1220_4_title, R.string.new_feature_1220_4_desc, imageUrl + "4.png"));
        showVersionDialog(activity, "1.2.2.2", list);
    }

    public static void showWhatsNew1223(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1223" + "/";
        list.add(createItem(R.string.new_feature_1223_1_title, R.string.new_feature_1223_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1223_2_title, R.string.new_feature_1223_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1223_3_title, R.string.new_feature_1223_3_desc, imageUrl + "3.png"));
        showVersionDialog(activity, "1.2.2.3", list);
    }

    /**
     * Two PNG cards for 1.2.2.4.
     */
    public static void showWhatsNew1224(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1224" + "/";
        list.add(createItem(R.string.new_feature_1224_1_title, R.string.new_feature_1224_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1224_2_title, R.string.new_feature_1224_2_desc, imageUrl + "2.png"));
        showVersionDialog(activity, "1.2.2.4", list);
    }

    /**
     * A single PNG card for 1.2.2.5. The dialog receives a one-element list.
     */
    public static void showWhatsNew1225(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1225" + "/";
        list.add(createItem(R.string.new_feature_1225_1_title, R.string.new_feature_1225_1_desc, imageUrl + "1.png"));
        showVersionDialog(activity, "1.2.2.5", list);
    }

    /**
     * Three PNG cards for 1.2.2.6.
     */
    public static void showWhatsNew1226(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1226" + "/";
        list.add(createItem(R.string.new_feature_1226_1_title, R.string.new_feature_1226_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1226_2_title, R.string.new_feature_1226_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1226_3_title, R.string.new_feature_1226_3_desc, imageUrl + "3.png"));
        showVersionDialog(activity, "1.2.2.6", list);
    }

    public static void showWhatsNew1228(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1228" + "/";
        list.add(createItem(R.string.new_feature_1227_1_title, R.string.new_feature_1227_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1227_2_title, R.string.new_feature_1227_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1227_3_title, R.string.new_feature_1227_3_desc, imageUrl + "3.png"));
        showVersionDialog(activity, "1.2.2.8", list);
    }

    public static void showWhatsNew1229(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1229" + "/";
        list.add(createItem(R.string.new_feature_1229_1_title, R.string.new_feature_1229_1_desc, imageUrl + "1.png"));
        // The int overload is chosen here because the third argument is a drawable id, not a
        // string.
        list.add(createItem(R.string.new_feature_1229_2_title, R.string.new_feature_1229_2_desc, R.drawable.ic_intro_launcher_large));
        showVersionDialog(activity, "1.2.2.9", list);
    }

    public static void showWhatsNew1232(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1232" + "/";
        list.add(createItem(R.string.new_feature_1230_1_title, R.string.new_feature_1230_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1230_2_title, R.string.new_feature_1230_2_desc, R.drawable.ic_intro_launcher_large));
        list.add(createItem(R.string.new_feature_1230_3_title, R.string.new_feature_1230_3_desc, imageUrl + "3.png"));
        list.add(createItem(R.string.new_feature_1230_4_title, R.string.new_feature_1230_4_desc, R.drawable.ic_intro_launcher_large));
        showVersionDialog(activity, "1.2.3.2", list);
    }

    /**
     * No folder URL is built, because the only card uses a bundled drawable.
     */
    public static void showWhatsNew1233(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        list.add(createItem(R.string.new_feature_1233_1_title, R.string.new_feature_1233_1_desc, R.drawable.ic_intro_launcher_large));
        showVersionDialog(activity, "1.2.3.3", list);
    }

    public static void showWhatsNew1241(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        list.add(createItem(R.string.new_feature_1240_1_title, R.string.new_feature_1240_1_desc, R.drawable.ic_intro_launcher_large));
        showVersionDialog(activity, "1.2.4.1", list);
    }

    /**
     * One remote PNG card for 1.2.4.2.
     */
    public static void showWhatsNew1242(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1242" + "/";
        list.add(createItem(R.string.new_feature_1242_1_title, R.string.new_feature_1242_1_desc, imageUrl + "1.png"));
        showVersionDialog(activity, "1.2.4.2", list);
    }

    /**
     * Six cards for 1.3.0.1. Positions 1, 4 and 6 use the launcher drawable, and positions 2, 3
     * and 5 load the matching numbered PNG.
     */
    public static void showWhatsNew1301(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1301" + "/";
        list.add(createItem(R.string.new_feature_1300_1_title, R.string.new_feature_1300_1_desc, R.drawable.ic_intro_launcher_large));
        list.add(createItem(R.string.new_feature_1300_2_title, R.string.new_feature_1300_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1300_3_title, R.string.new_feature_1300_3_desc, imageUrl + "3.png"));
        list.add(createItem(R.string.new_feature_1300_4_title, R.string.new_feature_1300_4_desc, R.drawable.ic_intro_launcher_large));
        list.add(createItem(R.string.new_feature_1300_5_title, R.string.new_feature_1300_5_desc, imageUrl + "5.png"));
        list.add(createItem(R.string.new_feature_1300_6_title, R.string.new_feature_1300_6_desc, R.drawable.ic_intro_launcher_large));
        showVersionDialog(activity, "1.3.0.1", list);
    }

    public static void showWhatsNew1302(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1302" + "/";
        list.add(createItem(R.string.new_feature_1302_1_title, R.string.new_feature_1302_1_desc, imageUrl + "1.gif"));
        list.add(createItem(R.string.new_feature_1302_2_title, R.string.new_feature_1302_2_desc, imageUrl + "2.gif"));
        list.add(createItem(R.string.new_feature_1302_3_title, R.string.new_feature_1302_3_desc, imageUrl + "3.png"));
        list.add(createItem(R.string.new_feature_1302_4_title, R.string.new_feature_1302_4_desc, imageUrl + "4.png"));
        list.add(createItem(R.string.new_feature_1302_5_title, R.string.new_feature_1302_5_desc, imageUrl + "5.png"));
        showVersionDialog(activity, "1.3.0.2", list);
    }

    public static void showWhatsNew1306(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1305" + "/";
        list.add(createItem(R.string.new_feature_1305_1_title, R.string.new_feature_1305_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1305_2_title, R.string.new_feature_1305_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1305_3_title, R.string.new_feature_1305_3_desc, imageUrl + "3.png"));
        showVersionDialog(activity, "1.3.0.6", list);
    }

    public static void showWhatsNew1308(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1308" + "/";
        list.add(createItem(R.string.new_feature_1308_1_title, R.string.new_feature_1308_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1308_2_title, R.string.new_feature_1308_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1308_3_title, R.string.new_feature_1308_3_desc, imageUrl + "3.png"));
        showVersionDialog(activity, "1.3.0.8", list);
    }

    public static void showWhatsNew1309(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        list.add(createItem(R.string.new_feature_1309_1_title, R.string.new_feature_1309_1_desc, R.drawable.ic_intro_launcher_large));
        showVersionDialog(activity, "1.3.0.9", list);
    }

    public static void showWhatsNew1310(AppCompatActivity activity) {
        ArrayList<ImageItem> list = new ArrayList<>();
        String imageUrl = "https://app.example/android/" + "V" + "1310" + "/";
        list.add(createItem(R.string.new_feature_1310_1_title, R.string.new_feature_1310_1_desc, imageUrl + "1.png"));
        list.add(createItem(R.string.new_feature_1310_2_title, R.string.new_feature_1310_2_desc, imageUrl + "2.png"));
        list.add(createItem(R.string.new_feature_1310_3_title, R.string.new_feature_1310_3_desc, imageUrl + "3.png"));
        list.add(createItem(R.string.new_feature_1310_4_title, R.string.new_feature_1310_4_desc, imageUrl + "4.png"));
        showVersionDialog(activity, "1.3.1.0", list);
    }
}
