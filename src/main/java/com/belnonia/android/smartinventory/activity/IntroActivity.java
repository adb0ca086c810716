/*
 * Intro slideshow with eight information slides, plus a terms slide and a closing slide when not
 * opened from settings. The "FromSettings" intent extra, false by default, decides both whether
 * those two extra slides are added and whether onFinish marks the intro as seen and opens
 * MainActivity. Failures from analytics, settings and remote config are sent to Crashlytics, and
 * errors from Crashlytics itself are swallowed, so none of them stop the intro.
 */
package com.belnonia.android.smartinventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.fragment.TermsConditionsFragment;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import io.github.alriza.materialintroscreen.MaterialIntroActivity;
import io.github.alriza.materialintroscreen.SlideFragmentBuilder;

public class IntroActivity extends MaterialIntroActivity {
    /**
     * Read once in onCreate and used again in onFinish.
     */
    private boolean fromSettings;
    /**
     * Runs when the user completes the slides; from settings it only closes the intro.
     */
    @Override
    public void onFinish() {
        super.onFinish();

        if (!fromSettings) {
            InventoryUtils.showToastResource(R.string.intro_warning, true);
            try {
                // Marks the intro as seen; if saving throws, MainActivity still starts.
                MainApp.getInstance().getSettings().setOpenedBefore(true);
            } catch (Exception e) {
                try {
                    FirebaseCrashlytics.getInstance().recordException(e);
                } catch (Exception exc) {/*Do nothing*/}

            }
            // Started after the warning toast, whether or not saving worked.
            startActivity(new Intent(IntroActivity.this, MainActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Only a NullPointerException is caught here; other exceptions still reach the caller.
            InventoryUtils.sendScreenView("activity_introduction");
        } catch (NullPointerException e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception exc) {/*Do nothing*/}

        }

        // Must be read before building slides, because it decides the two final ones.
        fromSettings = getIntent().getBooleanExtra("FromSettings", false);

        // Lets the last slide fade out on exit.
        enableLastSlideAlphaExitTransition(true);

        // Passes View::setAlpha, so the value the library gives for the entering back button is
        // applied as its alpha.
        getBackButtonTranslationWrapper().setEnterTranslation(View::setAlpha);

        // Each slide uses the same builder steps: background colour, black buttons, image, title
        // and description, then addSlide; slides appear in the order added.
        SlideFragmentBuilder sliderPage = new SlideFragmentBuilder();
        sliderPage.backgroundColor(R.color.colorPrimary);
        sliderPage.buttonsColor(R.color.black);
        sliderPage.image(R.drawable.ic_intro_launcher_large);
        sliderPage.title(getString(R.string.intro_first_page_title));
        sliderPage.description(getString(R.string.intro_first_page_text));
        addSlide(sliderPage.build());

        SlideFragmentBuilder sliderPage2 = new SlideFragmentBuilder();
        sliderPage2.backgroundColor(R.color.colorItem);
        sliderPage2.buttonsColor(R.color.black);
        sliderPage2.image(R.drawable.ic_intro_item_hr);
        sliderPage2.title(getString(R.string.items));
        sliderPage2.description(getString(R.string.intro_second_page_text));
        addSlide(sliderPage2.build());

        SlideFragmentBuilder sliderPage3 = new SlideFragmentBuilder();
        sliderPage3.backgroundColor(R.color.colorGroup);
        sliderPage3.buttonsColor(R.color.black);
        sliderPage3.image(R.drawable.ic_intro_group_hr);
        sliderPage3.title(getString(R.string.groups));
        sliderPage3.description(getString(R.string.intro_third_page_text));
        addSlide(sliderPage3.build());

        SlideFragmentBuilder sliderPage4 = new SlideFragmentBuilder();
        sliderPage4.backgroundColor(R.color.colorTag);
        sliderPage4.buttonsColor(R.color.black);
        sliderPage4.image(R.drawable.ic_intro_tag_hr);
        sliderPage4.title(getString(R.string.tags));
        sliderPage4.description(getString(R.string.intro_fourth_page_text));
        addSlide(sliderPage4.build());

        SlideFragmentBuilder sliderPage5 = new SlideFragmentBuilder();
        sliderPage5.backgroundColor(R.color.colorCamera);
        sliderPage5.buttonsColor(R.color.black);
        sliderPage5.image(R.drawable.ic_intro_camera_hr);
        sliderPage5.title(getString(R.string.intro_fifth_page_title));
        sliderPage5.description(getString(R.string.intro_fifth_page_text));
        addSlide(sliderPage5.build());

        SlideFragmentBuilder sliderPage6 = new SlideFragmentBuilder();
        sliderPage6.backgroundColor(R.color.colorPrimary);
        sliderPage6.buttonsColor(R.color.black);
        sliderPage6.image(R.drawable.ic_intro_user_hr);
        sliderPage6.title(getString(R.string.intro_user_page_title));
        sliderPage6.description(getString(R.string.intro_user_page_text));
        addSlide(sliderPage6.build());

        SlideFragmentBuilder sliderPage7 = new SlideFragmentBuilder();
        sliderPage7.backgroundColor(R.color.colorPrimary);
        sliderPage7.buttonsColor(R.color.black);
        sliderPage7.image(R.drawable.ic_intro_import_export_hr);
        sliderPage7.title(getString(R.string.intro_import_export_page_title));
        sliderPage7.description(getString(R.string.intro_import_export_page_text));
        addSlide(sliderPage7.build());

        // Built-in fallback used only if reading remote config throws.
        String feedbackEmailAddress = "support@inventory.example";
        try {
            feedbackEmailAddress = MainApp.getInstance().getRemoteConfig().getString("feedback_email_address");
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception exc) {/*Do nothing*/}

        }

        SlideFragmentBuilder sliderPage8 = new SlideFragmentBuilder();
        sliderPage8.backgroundColor(R.color.colorPrimary);
        sliderPage8.buttonsColor(R.color.black);
        sliderPage8.image(R.drawable.ic_intro_question);
        sliderPage8.title(getString(R.string.intro_support_page_title));
        // The address is inserted into the support text through a format argument.
        sliderPage8.description(getString(R.string.intro_support_page_text, feedbackEmailAddress));
        addSlide(sliderPage8.build());

        // Only a first run shows the terms fragment and the closing slide.
        if (!fromSettings) {
            // The terms fragment comes before the closing slide.
            addSlide(new TermsConditionsFragment());

            SlideFragmentBuilder sliderPage9 = new SlideFragmentBuilder();
            sliderPage9.backgroundColor(R.color.colorPrimaryDark);
            sliderPage9.buttonsColor(R.color.black);
            sliderPage9.image(R.drawable.ic_intro_launcher_large);
            sliderPage9.title(getString(R.string.intro_six_page_title));
            sliderPage9.description("");
            addSlide(sliderPage9.build());
        }
    }
}
