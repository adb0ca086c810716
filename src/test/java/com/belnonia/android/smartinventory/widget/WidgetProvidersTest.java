package com.belnonia.android.smartinventory.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.ContQRScanActivity;
import com.belnonia.android.smartinventory.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetProvidersTest {

    /** Places the widget (the manager calls the provider's onUpdate), taps it and returns what it opened. */
    private static Intent tap(Class<?> provider, int layout) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(MainApp.getInstance()));
        int widgetId = widgets.createWidget((Class) provider, layout);
        View view = widgets.getViewFor(widgetId);
        view.findViewById(R.id.frameLayoutWidget).performClick();
        return shadowOf(MainApp.getInstance()).getNextStartedActivity();
    }

    @Test
    public void theCameraWidgetOpensTheScannerOfTheHomeScreen() {
        Intent opened = tap(SmartInventoryAppWidgetCameraProvider.class, R.layout.widget_camera);

        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("OpenQRCamera", false));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theScanWidgetOpensTheContinuousScanner() {
        Intent opened = tap(SmartInventoryAppWidgetScanProvider.class, R.layout.widget_scan);

        assertEquals(ContQRScanActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("IsFromWidget", false));
    }

    @Test
    public void aWidgetStillOpensItsScreenAfterAnotherOneIsPlaced() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(MainApp.getInstance()));
        int[] layouts = {R.layout.widget_camera, R.layout.widget_scan};
        Class<?>[] providers = {SmartInventoryAppWidgetCameraProvider.class, SmartInventoryAppWidgetScanProvider.class};
        String[] screens = {MainActivity.class.getName(), ContQRScanActivity.class.getName()};
        for (int i = 0; i < 2; i++) {
            int first = widgets.createWidget((Class) providers[i], layouts[i]);
            widgets.createWidget((Class) providers[i], layouts[i]);
            widgets.getViewFor(first).findViewById(R.id.frameLayoutWidget).performClick();
            Intent opened = shadowOf(MainApp.getInstance()).getNextStartedActivity();
            assertEquals(screens[i], opened == null ? null : opened.getComponent().getClassName());
        }
    }
}
