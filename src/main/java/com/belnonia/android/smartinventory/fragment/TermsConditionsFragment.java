/*
 * Builds the consent sentence from string resources in this order, with spaces between the parts:
 * the opening text, a privacy-policy link, the word for "and", a terms link, then the closing
 * text. Each link is a ClickableSpan tinted with the accent color that calls openPrivacyOrTerms,
 * with true for privacy and false for terms. canMoveFurther lets the intro pager advance only
 * while the checkbox is ticked, and cantMoveFurtherErrorMessage supplies the refusal message.
 */
package com.belnonia.android.smartinventory.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import io.github.alriza.materialintroscreen.SlideFragment;

/**
 * Intro slide where the user has to accept the privacy policy and the terms and conditions
 * before moving on.
 */
public class TermsConditionsFragment extends SlideFragment {
    private CheckBox checkBox;

    private SpannableString createClickableText(CharSequence text, final View.OnClickListener listener) {
        SpannableString spannableString = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Recolored with the accent color on every draw, after super applies the default
                // link styling; getResources needs the fragment attached.
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };

        // The span covers the whole text, from 0 to its length, so a tap anywhere on the link text
        // triggers the listener.
        spannableString.setSpan(clickableSpan, 0, text.length(), 33);

        return spannableString;
    }

    private void enableLinkClicks(TextView textView) {
        // Clickable spans only receive taps when LinkMovementMethod is installed; the check avoids
        // replacing one that is already set.
        if (!(textView.getMovementMethod() instanceof LinkMovementMethod) && textView.getLinksClickable()) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private String resolveString(int resId) {
        return getString(resId);
    }

    @Override
    public int backgroundColor() {
        return R.color.colorPrimary;
    }

    @Override
    public int buttonsColor() {
        return R.color.black;
    }

    @Override
    public boolean canMoveFurther() {
        // An analytics event is sent on every call, so each attempt to advance logs yes or no.
        InventoryUtils.trackEvent(null, "terms_privacy", "click", checkBox.isChecked() ? "yes" : "no");
        return checkBox.isChecked();
    }

    @Override
    public String cantMoveFurtherErrorMessage() {
        return getString(R.string.accept_terms_error_message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_terms_conditions, container, false);

        // Kept in a field because canMoveFurther reads it after the view is built.
        checkBox = rootView.findViewById(R.id.checkBox);

        TextView textView = rootView.findViewById(R.id.textView);
        textView.setText(resolveString(R.string.terms_first) + " ");

        textView.append(createClickableText(resolveString(R.string.privacy_policy_text), view -> {
            InventoryUtils.openPrivacyOrTerms(getActivity(), true);
        }));

        textView.append(" " + resolveString(R.string.and) + " ");

        textView.append(createClickableText(resolveString(R.string.terms_and_conditions_text), view -> {
            InventoryUtils.openPrivacyOrTerms(getActivity(), false);
        }));

        textView.append(" " + resolveString(R.string.terms_last));

        enableLinkClicks(textView);

        return rootView;
    }
}
