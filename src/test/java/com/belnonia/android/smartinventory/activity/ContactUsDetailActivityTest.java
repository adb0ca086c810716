/*
 * Checks the contact message flow: the detail screen is opened from a row of the contact list or
 * from the rating dialog on the main screen, text is typed, Send is pressed, and the mail intent
 * inside the started chooser is checked for its recipient, subject and body. The static chooser
 * field keeps the last chooser that send captured, so a test can return a result for it and check
 * that the screen then closes. An empty message must start nothing and show a toast instead.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactUsDetailActivityTest {
    /**
     * Set by send and read by the first test, which needs the started intent itself to deliver the
     * chooser's result.
     */
    private static Intent chooser;

    /**
     * Idling lets the contact screen finish its posted setup before the row is clicked; the detail
     * screen is then built from the intent that the row started, so it gets the same extras as in
     * the app.
     */
    private static ContactUsDetailActivity fromContactUs(int rowId) {
        ContactUsActivity contactUs = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        contactUs.findViewById(rowId).performClick();
        return Robolectric.buildActivity(ContactUsDetailActivity.class, shadowOf(contactUs).getNextStartedActivity()).setup().get();
    }

    private static Intent send(ContactUsDetailActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.editTextUserInput)).setText(text);
        while (shadowOf(activity).getNextStartedActivityForResult() != null) ;
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuSend));
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // No start means the screen refused to send, as it does for blank text.
        if (sent == null) return null;
        assertEquals(99, sent.requestCode);
        chooser = sent.intent;
        // The chooser wraps the real mail intent in EXTRA_INTENT.
        return sent.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aQuestionIsHandedToAnEmailAppAndTheScreenClosesOnReturn() {
        ContactUsDetailActivity activity = fromContactUs(R.id.relativeLayoutQuestions);

        Intent mail = send(activity, "Where are my backups?");
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // A SEND action that carries the extras, with a mailto: selector, narrows the chooser to
        // email apps.
        assertEquals("mailto:", mail.getSelector().getDataString());
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.app_name) + " " + activity.getString(R.string.ask_question_label), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the typed text, four newlines, then the part the user is told not to delete;
        // only this prefix is checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Where are my backups?\n\n\n\n" + activity.getString(R.string.not_delete_this_part)));

        // An OK result from the chooser closes the screen and shows the after-send toast.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.after_email_send_info), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyMessageIsRefusedAndABugReportGoesToTheBugAddress() {
        ContactUsDetailActivity activity = fromContactUs(R.id.relativeLayoutErrorReport);

        // Text made only of spaces counts as empty: nothing is started and the empty-text toast
        // appears.
        assertNull(send(activity, "   "));
        assertEquals(activity.getString(R.string.empty_text_error), ShadowToast.getTextOfLatestToast());

        Intent mail = send(activity, "The list is empty after a restore");
        assertArrayEquals(new String[]{"bugs@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.app_name) + " " + activity.getString(R.string.error_report_label), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aLowRatingLeadsToASuggestionCarryingTheRating() {
        // Marks the intro as seen before MainActivity is built.
        MainApp.getInstance().getSettings().setOpenedBefore(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.menuButtonRate, 0);
        Dialog rating = ShadowDialog.getLatestDialog();
        // Setting three stars on the dialog's bar is enough to start the detail screen, with no
        // button press; the rating then appears in the subject as "(3)" followed by two spaces.
        findRatingBar(rating.getWindow().getDecorView()).setRating(3);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactUsDetailActivity.class.getName(), intent.getComponent().getClassName());
        ContactUsDetailActivity activity = Robolectric.buildActivity(ContactUsDetailActivity.class, intent).setup().get();
        Intent mail = send(activity, "Needs a dark theme");
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.app_name) + " " + activity.getString(R.string.rating) + " (3)  "
                + activity.getString(R.string.suggestion_feedback_label), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Searches the view tree depth first and returns the first RatingBar met, or null if there is
     * none.
     */
    private static RatingBar findRatingBar(View view) {
        if (view instanceof RatingBar) return (RatingBar) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RatingBar bar = findRatingBar(((ViewGroup) view).getChildAt(i));
                if (bar != null) return bar;
            }
        return null;
    }
}
