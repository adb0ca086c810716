/*
 * Home-screen widget provider whose onUpdate gives each updated widget the same tap action:
 * opening MainActivity with the OpenQRCamera extra set to true. On each pass, for every widget id,
 * it rebuilds the widget_camera layout as RemoteViews. It binds the tap PendingIntent to the
 * layout's frame and pushes the views to that widget.
 */
package com.belnonia.android.smartinventory.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.MainActivity;

public class SmartInventoryAppWidgetCameraProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        final int N = appWidgetIds.length;

        for (int appWidgetId : appWidgetIds) {

            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("OpenQRCamera", true);
            // If MainActivity is already in the task, CLEAR_TOP closes the activities above it so
            // the intent reaches that instance instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With request code 0 every widget shares one PendingIntent. FLAG_UPDATE_CURRENT
            // keeps it valid and refreshes its extras on each pass.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_camera);

            // The click target is the frame view, so a tap anywhere on the frame fires the intent.
            views.setOnClickPendingIntent(R.id.frameLayoutWidget, pendingIntent);

            // Replaces this widget's entire view with the freshly built RemoteViews on each
            // update.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
