/*
 * Borderless dialog that reports the outcome of a rewarded video. On success it shows a fixed
 * title and the caller's HTML info text. On failure it shows the already-rewarded message and a
 * live hours:minutes:seconds countdown over RewardedVideoManager's remaining cooldown. When that
 * countdown finishes, the dialog notifies the activity and closes itself. The animated icon loaded
 * in onCreate takes its loop count from the same success flag.
 */
package com.belnonia.android.smartinventory.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.RewardedVideoManager;

public class RewardedVideoResultDialog extends AppCompatDialog {

    private TextView titleView;
    private TextView infoView;

    private MainActivity activity;
    private String info;
    private boolean success;

    public RewardedVideoResultDialog(MainActivity activity, String info, boolean success) {
        super(activity);
        this.activity = activity;
        this.info = info;
        this.success = success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView. The transparent window
        // background leaves only the layout's own drawing, with no default dialog frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_rewarded_video_result);

        ImageView imageView = findViewById(R.id.dialog_rewarded_video_icon);
        titleView = findViewById(R.id.dialog_rewarded_video_title);
        infoView = findViewById(R.id.dialog_rewarded_video_info);
        TextView button = findViewById(R.id.dialog_rewarded_video_button);
        button.setOnClickListener(v -> RewardedVideoResultDialog.this.dismiss());

        // The animation is loaded only when InventoryUtils.isContextValid accepts the activity;
        // otherwise the icon keeps whatever the layout gives it.
        if(InventoryUtils.isContextValid(activity)){
            Glide.with(activity)
                    .load(R.drawable.anim_rewarded)
                    .into(new DrawableImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if(resource instanceof GifDrawable){
                                GifDrawable drawable = (GifDrawable) resource;
                                // Loop the animation three times on success, once otherwise
                                drawable.setLoopCount(success ? 3 : 1);
                            }
                            // The loop count has to be set before this call, which places the
                            // drawable in the image view and shows it.
                            super.onResourceReady(resource, transition);
                        }
                    });
        }

        showResultText();
    }

    private void showResultText(){
        if(success){
            titleView.setText(activity.getString(R.string.rewarded_video_success_title));
            // info is parsed as HTML, so markup in it becomes formatting rather than literal text.
            infoView.setText(Html.fromHtml(info));
        } else {
            titleView.setText(RewardedVideoManager.buildAlreadyRewardedMessage());
            // Ticks once per second over the cooldown length RewardedVideoManager reports at this
            // moment.
            CountDownTimer countDownTimer = new CountDownTimer(RewardedVideoManager.remainingRewardMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into clock fields. For example, 3,723,500
                    // ms gives 3723 s, so seconds is 3; 62 min, so minutes is 2; and 1 h, so hours
                    // is 1. Hours wrap at 24, so a cooldown of a day or more shows only the
                    // remainder.
                    int seconds = (int) (millisUntilFinished / 1000) % 60;
                    int minutes = (int) ((millisUntilFinished / (1000*60)) % 60);
                    int hours   = (int) ((millisUntilFinished / (1000*60*60)) % 24);
                    String hoursStr = InventoryUtils.formatNumber(hours);
                    String minutesStr = InventoryUtils.formatNumber(minutes);
                    String secondsStr = InventoryUtils.formatNumber(seconds);
                    infoView.setText(activity.getString(R.string.rewarded_video_countdown_title, hoursStr, minutesStr, secondsStr));
                }

                @Override
                public void onFinish() {
                    // Sets an explicit all-zero display, since the last onTick may still show a
                    // nonzero second.
                    String zeroStr = InventoryUtils.formatNumber(0);
                    infoView.setText(activity.getString(R.string.rewarded_video_countdown_title, zeroStr, zeroStr, zeroStr));
                    // Only a live activity is told that the cooldown ended; the dialog is
                    // dismissed either way.
                    if(activity != null && !activity.isFinishing() && !activity.isDestroyed()){
                        activity.onRewardCooldownFinished();
                    }
                    dismiss();
                }
            };
            countDownTimer.start();
        }
    }
}
