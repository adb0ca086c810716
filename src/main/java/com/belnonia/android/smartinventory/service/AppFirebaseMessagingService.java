/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification payload is shown as a
 * local notification that opens MainActivity. Each newly issued registration token is stored in
 * the app settings and then pushed through the app helper.
 */
package com.belnonia.android.smartinventory.service;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // Data-only messages carry no notification part and produce nothing here.
        if (notification != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_ONE_SHOT lets this pending intent be sent only once.
            // CLEAR_TOP closes activities above an existing MainActivity instead of stacking a new
            // one.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            InventoryUtils.showNotification(pendingIntent, this, AppConstants.QuantitySource.FROM_ADMIN, notification.getTitle(), notification.getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        InventoryUtils.ignoreError("New Token From Service = " + token);
        // The token is written to settings before pushPushToken is called.
        MainApp.getInstance().getSettings().setPushToken(token);
        MainApp.getInstance().getAppHelper().pushPushToken();
    }
}
