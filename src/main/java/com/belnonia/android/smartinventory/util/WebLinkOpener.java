/*
 * Opens a link in a Custom Tab when a Custom Tabs service is found, and otherwise in the app's own
 * WebPageActivity. If launching throws, it shows a warning toast that includes the link. The tab
 * gets a share button that sends the link as plain text.
 */
package com.belnonia.android.smartinventory.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.WebPageActivity;

import androidx.browser.customtabs.CustomTabsIntent;

public class WebLinkOpener {

    /**
     * Wraps an ACTION_SEND plain-text intent in a PendingIntent and installs it as the tab's
     * action button. With request code 0 and FLAG_UPDATE_CURRENT, a matching existing
     * PendingIntent is reused and its extras are replaced by the newest link.
     */
    private static void shareText(Context context, CustomTabsIntent.Builder builder, String textToShare) {

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                android.R.drawable.ic_menu_share);
        String shareLabel = context.getString(R.string.share);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, textToShare);
        intent.setType("text/plain");
        PendingIntent pendingShareIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setActionButton(icon, shareLabel, pendingShareIntent);
    }

    private static void openInCustomTab(Context context, String link) {

        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setInstantAppsEnabled(true);
        intentBuilder.setShowTitle(true);
        intentBuilder.setShareState(1);
        shareText(context, intentBuilder, link);
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.launchUrl(context, Uri.parse(link));
    }

    /**
     * titleId and openWithWebApp only reach the fallback activity; the Custom Tab path does not
     * use them. The catch covers both paths.
     */
    public static void openUrl(Context context, String link, int titleId, boolean openWithWebApp) {

        try {
            if (WebLinkOpener.hasCustomTabsService(context))
                openInCustomTab(context, link);
            else {
                Intent intent = new Intent(context, WebPageActivity.class);
                intent.putExtra("HTMLAddress", link);
                intent.putExtra("PageTitle", titleId);
                intent.putExtra("OpenWithWebApp", openWithWebApp);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            InventoryUtils.showToast(MainApp.getInstance().getString(R.string.no_browser_warning, link), true);
        }
    }

    /**
     * Asks the package manager for a service that handles the Custom Tabs action in the one
     * package set on the intent; an empty result selects the fallback activity.
     */
    private static boolean hasCustomTabsService(Context context) {

        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        intent.setPackage("com.android.chrome");

        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }
}
