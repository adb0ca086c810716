/*
 * Drives the intro pager through its own button bar under Robolectric. On a first start launched
 * from the main screen, the intro must show ten slides and stop on the terms slide until the
 * checkbox is ticked. The link in the terms text must open the privacy page, and the intro must
 * end by recording the first start, showing a warning toast and starting the main screen. Opened
 * from settings, it shows eight slides and simply finishes. The helpers find views by position, so
 * they rely on the pager being the root's first child and the button bar its second.
 */
package com.belnonia.android.smartinventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * The activity's own layout is the first and only child the test reads from the content frame.
     */
    private static ViewGroup root(IntroActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ViewPager pager(IntroActivity activity) {
        return (ViewPager) root(activity).getChildAt(0);
    }

    /**
     * Taps the second child of the button bar, the next button, then runs the main looper so page
     * changes and any finish or start posted by the click happen before the caller checks them.
     */
    private static void next(IntroActivity activity) {
        ((ViewGroup) root(activity).getChildAt(1)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartNeedsTheTermsAcceptedAndEndsInTheMainScreen() {
        // On a first start the main screen hands over to the intro at once, so the intro is built
        // from the intent the main screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        assertEquals(10, pager(activity).getAdapter().getCount());

        // Eight taps move from slide 0 to slide 8, the terms slide.
        for (int i = 0; i < 8; i++)
            next(activity);
        assertEquals(8, pager(activity).getCurrentItem());
        // the terms slide holds the user until the box is ticked
        next(activity);
        assertEquals(8, pager(activity).getCurrentItem());

        TextView terms = activity.findViewById(R.id.textView);
        Spanned text = (Spanned) terms.getText();
        // Calling the first clickable span's onClick runs the link handler without a touch event;
        // it must start the web page screen with the privacy address in the HTMLAddress extra.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://localhost:8080/privacy", privacy.getStringExtra("HTMLAddress"));

        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(true);
        next(activity);
        assertEquals(9, pager(activity).getCurrentItem());
        // Next on the last slide, index 9, finishes the intro.
        next(activity);

        assertTrue(activity.isFinishing());
        assertTrue(MainApp.getInstance().getSettings().isOpenedBefore());
        assertEquals(activity.getString(R.string.intro_warning), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromSettingsItHasNoTermsAndJustCloses() {
        MainApp.getInstance().getSettings().setOpenedBefore(true);
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class,
                new Intent(MainApp.getInstance(), IntroActivity.class).putExtra("FromSettings", true)).setup().get();
        // The settings path shows two slides fewer, so the eighth tap, from the last index 7,
        // finishes the activity.
        assertEquals(8, pager(activity).getAdapter().getCount());

        for (int i = 0; i < 8; i++)
            next(activity);

        assertTrue(activity.isFinishing());
        // Nothing is started and no toast appears, unlike the first-start path.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ShadowToast.shownToastCount() > 0);
    }
}
