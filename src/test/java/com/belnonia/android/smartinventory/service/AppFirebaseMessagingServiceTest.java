/*
 * Starts the messaging service under Robolectric with hand-built intents carrying the actions the
 * Firebase messaging library delivers. It then checks what reaches the notification manager, the
 * settings and the local database file. deliver creates a new service for each intent and starts
 * one command with it. One test covers incoming messages with and without a notification part, the
 * other a new token before and after signing in.
 */
package com.belnonia.android.smartinventory.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.util.AuthManager;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void deliver(Intent intent) {
        // Flags 0 and start id 1; a new service instance handles each delivery.
        Robolectric.buildService(AppFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aMessageShowsANotificationThatOpensTheApp() {
        // The gcm.notification extras form the message's notification part; its title and body
        // become the notification's title and text.
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "Stock check")
                .putExtra("gcm.notification.body", "Count your shelves today"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Stock check", shadowOf(notification).getContentTitle().toString());
        assertEquals("Count your shelves today", shadowOf(notification).getContentText().toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        // A message without a notification part shows nothing.
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("key", "value"));
        // The count stays at 1, so the data-only message added no notification.
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void aNewTokenIsStoredAndUploadedOnlyWhenSignedIn() throws Exception {
        // Not signed in yet: the token is only kept in the settings.
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-1"));
        assertEquals("token-1", MainApp.getInstance().getSettings().getPushToken());
        File tree = new File(app.getFilesDir(), "firebase-database.json");
        // Passes both when the database file does not exist and when it exists without the token.
        assertFalse(tree.exists() && new String(Files.readAllBytes(tree.toPath())).contains("token-1"));

        // After signInLocalAccount, the next token is written to the file under users, then the
        // user's email, then userInfo, devices, this device's id and pushToken.
        FirebaseAuth.getInstance().signInLocalAccount();
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-2"));
        JSONObject device = new JSONObject(new String(Files.readAllBytes(tree.toPath())))
                .getJSONObject("users").getJSONObject(AuthManager.getUserEmail())
                .getJSONObject("userInfo").getJSONObject("devices").getJSONObject(InventoryUtils.getDeviceId());
        assertEquals("token-2", device.getString("pushToken"));
    }
}
