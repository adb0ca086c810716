/*
 * Home-screen widget provider that makes a tap on any of its widgets launch ContQRScanActivity
 * with IsFromWidget set to true. For each id in an update, it builds the widget_scan layout as
 * RemoteViews. It attaches the shared tap PendingIntent to the frame and hands the views to
 * AppWidgetManager for that id.
 */
package com.belnonia.android.smartinventory.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.ContQRScanActivity;

public class SmartInventoryAppWidgetScanProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        final int N = appWidgetIds.length;

        for (int appWidgetId : appWidgetIds) {

            Intent intent = new Intent(context, ContQRScanActivity.class);
            intent.putExtra("IsFromWidget", true);
            // If ContQRScanActivity is already in the task, CLEAR_TOP closes the activities above
            // it so the intent reaches that instance instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every widget uses request code 0, so all of them share one PendingIntent, which is
            // updated in place on each update pass.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_scan);

            // The click target is the frame view, so a tap anywhere on the frame fires the intent.
            views.setOnClickPendingIntent(R.id.frameLayoutWidget, pendingIntent);

            // Replaces this widget's entire view with the freshly built RemoteViews on each
            // update.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

}
