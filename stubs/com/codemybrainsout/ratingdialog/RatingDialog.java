package com.codemybrainsout.ratingdialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Stand-in for RatingDialog (com.codemybrainsout.rating:ratingdialog; the served AAR is built on
 * the old support library), with its Builder.
 *
 * A plain dialog with a title, a rating bar and "Never" / "Maybe later". It shows on every
 * session-th call of show(), as the library counts them, and never again once rated or refused.
 * A rating at or above the threshold opens the store page; below it goes to the
 * threshold-failed listener.
 */
public class RatingDialog extends AppCompatDialog {

    private static final String PREFS = "RatingDialog";
    private static final String SHOW_NEVER = "show_never";
    private static final String SESSION_COUNT = "session_count";

    private final Builder builder;

    private RatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("How was your experience with us?");
        if (builder.titleTextColor != 0) {
            title.setTextColor(context.getResources().getColor(builder.titleTextColor));
        }
        layout.addView(title);

        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (builder.ratingBarColor != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(builder.ratingBarColor)));
        }
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> onRated(rating));
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button never = new Button(context);
        never.setText("Never");
        never.setOnClickListener(v -> {
            showNever();
            dismiss();
        });
        layout.addView(never);
        Button later = new Button(context);
        later.setText("Maybe later");
        later.setOnClickListener(v -> dismiss());
        layout.addView(later);
        setContentView(layout);
    }

    private void onRated(float rating) {
        if (rating >= builder.threshold) {
            openStore();
            dismiss();
        } else if (builder.thresholdFailedListener != null) {
            builder.thresholdFailedListener.a(this, rating, false);
        }
        showNever();
    }

    private void openStore() {
        Context context = getContext();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // no store app on this device
        }
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void showNever() {
        prefs().edit().putBoolean(SHOW_NEVER, true).apply();
    }

    @Override
    public void show() {
        if (sessionMatches()) {
            super.show();
        }
    }

    /** True on the session-th call, counting in the dialog's preferences; false for good once rated or refused. */
    private boolean sessionMatches() {
        if (builder.session == 1) {
            return true;
        }
        SharedPreferences prefs = prefs();
        if (prefs.getBoolean(SHOW_NEVER, false)) {
            return false;
        }
        int count = prefs.getInt(SESSION_COUNT, 1);
        if (builder.session == count) {
            prefs.edit().putInt(SESSION_COUNT, 1).apply();
            return true;
        } else if (builder.session > count) {
            prefs.edit().putInt(SESSION_COUNT, count + 1).apply();
        } else {
            prefs.edit().putInt(SESSION_COUNT, 2).apply();
        }
        return false;
    }

    public static class Builder {

        /** RatingThresholdFailedListener: onThresholdFailed(dialog, rating, thresholdCleared). */
        public interface RatingThresholdFailedListener {
            void a(RatingDialog dialog, float rating, boolean thresholdCleared);
        }

        private final Context context;
        private int session = 1;
        private float threshold = 3;
        private int titleTextColor;
        private int ratingBarColor;
        private RatingThresholdFailedListener thresholdFailedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder ratingBarColor(int ratingBarColor) {
            this.ratingBarColor = ratingBarColor;
            return this;
        }

        public Builder onThresholdFailed(RatingThresholdFailedListener listener) {
            this.thresholdFailedListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }
    }
}
