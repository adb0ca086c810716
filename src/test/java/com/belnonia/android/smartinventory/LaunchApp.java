package com.belnonia.android.smartinventory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Runs" the app under Robolectric: starts the MAIN/LAUNCHER activity of the manifest, prints the
 * visible texts of every window. Not matched by surefire's default includes.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ComponentName c = launch.getComponent();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher activity: " + c.getClassName());
        Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String click = System.getProperty("click");   // optional: id name of a view to click, e.g. -Dclick=fab
        if (click != null) {
            a.findViewById(a.getResources().getIdentifier(click, "id", a.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("--- activity window texts");
        dump(a.getWindow().getDecorView());
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("--- dialog window texts");
            dump(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
    }

    static void dump(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println("  " + v.getClass().getSimpleName() + ": " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
        }
    }
}
