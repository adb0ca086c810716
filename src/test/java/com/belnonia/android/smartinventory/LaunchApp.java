package com.belnonia.android.smartinventory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * "Runs" the app under Robolectric as a user would: starts the MAIN/LAUNCHER activity of the
 * manifest with the manifest's Application, follows the screens it opens, and prints the visible
 * texts of the screen and of a dialog on top. -Dsteps="step;step;..." plays a user's steps first:
 * click:ID (a view by its id name), text:ID=VALUE (type into a field), menu:ID (a toolbar or
 * drawer item), result:KEY=VALUE (the screen on top, started for a result, e.g. the scanner, closes
 * answering OK with that extra), button:TEXT (a button by its text, on the dialog on top if one shows),
 * select:ID=TEXT (a spinner's entry), scroll:ID (half a view down), pick:PATH (the outside screen
 * opened for a result, e.g. the gallery, answers with that file), allow (the user allows what a
 * screen last asked for), start:CLASS (the system starts a manifest activity), back (closes the dialog
 * on top if one shows, else the screen), show (print now). A step whose id or text the screen does not
 * hold is said and passed over. Shared storage is mounted, a screen started for a result hands it to
 * the one below as it closes, and a screen that closed is gone from the screens, as on a phone.
 * The screen is a common phone's. Not matched by surefire's default includes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LaunchApp {
    private Activity activity;
    private ActivityController<? extends Activity> controller;
    private final java.util.ArrayDeque<Activity> opened = new java.util.ArrayDeque<>();
    private final java.util.ArrayDeque<ActivityController<? extends Activity>> controllers = new java.util.ArrayDeque<>();
    private final java.util.ArrayDeque<Integer> requestCodes = new java.util.ArrayDeque<>();
    private Intent outside;
    private Activity asker;
    private boolean appClosed;

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ComponentName c = launch.getComponent();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("launcher activity: " + c.getClassName());
        start(launch, -1);
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty())
                play(step.trim());
        }
        show();
    }

    private void start(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (controller != null && !activity.isFinishing()) {
            controller.pause().stop();
        } else if (controller != null) {
            // it closed itself as it opened this one (the intro, say): as on a phone, it is gone
            opened.pop();
            controllers.pop();
            requestCodes.pop();
        }
        controller = Robolectric.buildActivity(cls, intent).setup();
        activity = controller.get();
        opened.push(activity);
        controllers.push(controller);
        requestCodes.push(requestCode);
        appClosed = false;
        settle();
    }

    /**
     * Lets the main looper run, then moves to the screen the app opened, if any, or back to the
     * screen below when this one closed.
     */
    private void settle() throws Exception {
        // A user takes a moment between steps: what the app delays by a little (a search as one types) runs too.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        if (activity.isDestroyed() && !activity.isFinishing() && controller.get() != activity) {
            // the screen was recreated (a new language, say)
            opened.pop();
            activity = controller.get();
            opened.push(activity);
        }
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent next = started != null ? started.intent : null;
        if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()))
            asker = activity;
        boolean wentBack = false;
        boolean ours = next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
        if (ours) {
            System.out.println("--- opened " + next.getComponent().getShortClassName());
            start(next, started.requestCode);
        } else if (activity.isFinishing() && opened.size() > 1) {
            // the screen closed: back to the one below it, with its result if it was started for one
            Activity closed = opened.pop();
            controllers.pop();
            activity = opened.peek();
            controller = controllers.peek();
            if (requestCodes.pop() >= 0)
                shadowOf(activity).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
            controller.restart().resume();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            System.out.println("--- back to " + activity.getClass().getSimpleName());
            wentBack = true;
        } else if (activity.isFinishing() && !appClosed) {
            appClosed = true;
            System.out.println("--- the app's last screen closed");
        }
        if (next != null && !ours) {
            System.out.println("--- sent " + next);
            outside = started.requestCode >= 0 ? next : null;
        }
        // what the screen below opens as it takes the result, it opens in the same step
        if (wentBack)
            settle();
    }

    private void play(String step) throws Exception {
        System.out.println("> " + step);
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        String name = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        if (appClosed && !step.startsWith("start:") && !step.equals("show")) {
            System.out.println("  (no screen of the app is open)");
            return;
        }
        if (step.matches("(click|text|select|scroll):.*") && find(name) == null) {
            System.out.println("  no " + name + " on " + activity.getClass().getSimpleName());
            return;
        }
        if (step.startsWith("click:")) {
            find(arg).performClick();
        } else if (step.startsWith("text:")) {
            // typed, so the field's input type keeps out what its keyboard could not enter
            EditText field = (EditText) find(name);
            field.getText().replace(0, field.length(), arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("menu:")) {
            // A drawer item goes through the navigation view's menu, any other through the toolbar.
            View drawer = activity.findViewById(id("navigationView"));
            if (drawer instanceof NavigationView && ((NavigationView) drawer).getMenu().findItem(id(arg)) != null)
                ((NavigationView) drawer).getMenu().performIdentifierAction(id(arg), 0);
            else
                activity.onOptionsItemSelected(new RoboMenuItem(id(arg)));
        } else if (step.startsWith("result:")) {
            // it sets its result and closes; settle() takes it off and hands the result to the screen below
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(name, arg.substring(arg.indexOf('=') + 1)));
            activity.finish();
        } else if (step.startsWith("button:")) {
            if (!clickText((topDialog() != null ? topDialog().getWindow() : activity.getWindow()).getDecorView(), arg))
                System.out.println("  no " + arg + " on " + activity.getClass().getSimpleName());
        } else if (step.startsWith("select:")) {
            AdapterView<?> list = (AdapterView<?>) find(name);
            for (int i = 0; i < list.getCount(); i++)
                if (String.valueOf(list.getItemAtPosition(i)).equals(arg.substring(arg.indexOf('=') + 1)))
                    list.setSelection(i);
        } else if (step.startsWith("scroll:")) {
            find(arg).scrollBy(0, find(arg).getHeight() / 2);
        } else if (step.startsWith("pick:")) {
            // the outside screen the app opened for a result (the gallery, a file picker) answers with that file
            shadowOf(activity).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new java.io.File(arg).getAbsoluteFile())));
        } else if (step.equals("allow")) {
            // the user taps Allow: what was last asked is granted and the answer handed to the screen that asked, if still there
            ShadowActivity.PermissionsRequest asked = asker != null ? shadowOf(asker).getLastRequestedPermission() : null;
            if (asked == null) {
                System.out.println("  (nothing was asked)");
            } else {
                shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                if (opened.contains(asker))
                    asker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                asker = null;
            }
        } else if (step.startsWith("start:")) {
            // as the system would, only an activity the manifest declares
            ComponentName declared = ComponentName.createRelative(activity.getPackageName(), arg);
            activity.getPackageManager().getActivityInfo(declared, 0);
            activity.startActivity(new Intent().setComponent(declared));
        } else if (step.equals("back")) {
            // as on a phone, back cancels the dialog on top (if it lets itself be cancelled) before the screen
            if (topDialog() != null)
                topDialog().onBackPressed();
            else
                activity.onBackPressed();
        } else if (step.equals("show")) {
            show();
        }
        settle();
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private View find(String name) {
        Dialog dialog = topDialog();
        View view = dialog != null ? shown(dialog.getWindow().getDecorView(), id(name)) : null;
        view = view != null ? view : shown(activity.getWindow().getDecorView(), id(name));
        if (view != null) return view;
        view = dialog != null ? dialog.findViewById(id(name)) : null;
        return view != null ? view : activity.findViewById(id(name));
    }

    /**
     * The first shown view with the id (list rows repeat ids and hide what they do not use).
     */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * The showing dialog last shown over the screen on top (its context is that screen).
     */
    private Dialog topDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner != activity && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            if (owner == activity && shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) v).getText())) && v.isShown()) {
            // A tap lands on the nearest clickable view that holds the text (a list row, say).
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }

    private void show() {
        if (appClosed) {
            System.out.println("--- no screen of the app is open");
            return;
        }
        System.out.println("--- screen " + activity.getClass().getSimpleName());
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        dump(activity.getWindow().getDecorView());
        if (topDialog() != null) {
            System.out.println("--- dialog");
            dump(topDialog().getWindow().getDecorView());
        }
    }

    static void dump(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // a TextInputLayout shows its field's label itself: in the field while it is empty, above it once filled
            CharSequence label = null;
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent())
                if (p instanceof TextInputLayout && ((TextInputLayout) p).isHintEnabled()) label = ((TextInputLayout) p).getHint();
            CharSequence hint = ((TextView) v).getHint() != null ? ((TextView) v).getHint() : label;
            if ((t == null || t.length() == 0) && hint != null) t = "(hint) " + hint;
            else if (label != null && v instanceof EditText) t = label + ": " + t;
            if (t != null && t.length() > 0) System.out.println("  " + v.getClass().getSimpleName() + ": " + t);
            if (v instanceof CompoundButton) System.out.println("  " + v.getClass().getSimpleName() + ": " + (((CompoundButton) v).isChecked() ? "on" : "off"));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
        }
    }
}
