/*
 * Collects a question, suggestion or error report and hands it to InventoryUtils.sendEmail with a
 * subject built from the app name, an optional rating and a category label. onCreate reads the
 * type and rating from the intent extras, then picks the label and hint and sets up a collapsible
 * info panel. The toolbar's send menu item drives sendMessage, which appends an encoded diagnostic
 * block from getEmailBody. ButterKnife.bind runs right after setContentView, before any bound view
 * is touched.
 */
package com.belnonia.android.smartinventory.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.AuthManager;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;
import com.belnonia.android.smartinventory.util.XorCipher;

public class ContactUsDetailActivity extends AppCompatActivity {

    @BindView(R.id.textViewUserEmail)
    TextView textViewUserEmail;
    @BindView(R.id.textViewAppVersion)
    TextView textViewAppVersion;
    @BindView(R.id.editTextUserInput)
    EditText editTextUserInput;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageViewArrow)
    ImageView imageViewArrow;
    @BindView(R.id.relativeLayoutInfoButton)
    RelativeLayout relativeLayoutInfoButton;
    @BindView(R.id.textViewAccountMail)
    TextView textViewAccountMail;
    @BindView(R.id.linearLayoutInfoInnerHolder)
    LinearLayout linearLayoutInfoInnerHolder;
    @BindView(R.id.linearLayoutInfo)
    LinearLayout linearLayoutInfo;

    /**
     * Set only from the "IsFromRating" extra; when true, the mail subject carries the rating
     * value.
     */
    private boolean isFromRating;
    private Activity activity;
    /**
     * Ordinal of AppConstants.FeedbackType, defaulting to QUESTION, and passed unchanged to
     * InventoryUtils.sendEmail.
     */
    private int contactType;
    /**
     * -1 means no rating was passed; getEmailBody relies on that value to leave out the rating
     * field.
     */
    private float ratingValue;
    /**
     * Starts false; each tap on the info button flips it, and the arrow and panel height follow
     * it.
     */
    private boolean infoExpanded;
    /**
     * String resource for the category label, chosen once in onCreate and used for both the
     * toolbar title and the mail subject.
     */
    private int labelResId;

    // Diagnostic info appended to the mail; only the data part is encoded, with the package name as key
    private String getEmailBody() {
        StringBuilder description = new StringBuilder("1.3.1.5,")
                .append(AuthManager.getUserEmail() + ",")
                .append(",")
                .append(String.valueOf(PremiumBillingManager.isPremium()));

        if (ratingValue != -1) {
            description
                    .append(",")
                    .append((int) ratingValue);
        }

        // Only the data line goes through XorCipher; the notice string stays readable and is set
        // apart by a blank line.
        return getString(R.string.not_delete_this_part) + "\n\n"
                + XorCipher.encrypt(description.toString(), "com.belnonia.android.smartinventory");
    }

    private void setupInfo() {
        textViewAppVersion.setText("1.3.1.5");
        textViewUserEmail.setText(AuthManager.getUserId());

        // Toggles between expanded (down arrow, 300dp) and collapsed (up arrow, 100dp); dpToPx
        // converts these so the height is the same on any screen density.
        relativeLayoutInfoButton.setOnClickListener(view -> {
            infoExpanded = !infoExpanded;
            imageViewArrow.setImageDrawable(getResources()
                    .getDrawable(infoExpanded ?
                            R.drawable.ic_arrow_down_primary_dark_48dp :
                            R.drawable.ic_arrow_up_primary_dark_48dp)
            );
            ViewGroup.LayoutParams layoutParams = linearLayoutInfo.getLayoutParams();
            layoutParams.height = InventoryUtils.dpToPx(infoExpanded ? 300 : 100);
            linearLayoutInfo.setLayoutParams(layoutParams);
        });
    }

    private void sendMessage() {
        // Trimming makes input of only whitespace count as empty.
        String userInput = editTextUserInput.getText().toString().trim();
        String mailTitle = activity.getString(R.string.app_name);
        if (isFromRating) {
            // For a rating of 4.7 this appends " (4) " after the rating string, so the subject has
            // a double space before the label added next.
            mailTitle += " " + activity.getString(R.string.rating) + " (" + (int) ratingValue + ") ";
        }
        mailTitle += (" " + getString(labelResId));

        // For empty input nothing is sent, and the subject built above is discarded.
        if (userInput.isEmpty()) {
            InventoryUtils.showErrorToast(R.string.empty_text_error);
        } else {
            // Four line breaks set the user's text apart from the diagnostic block.
            userInput += ("\n\n\n\n" + getEmailBody());
            InventoryUtils.sendEmail(this, contactType, userInput, mailTitle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 99: returning from the mail client
        if (requestCode == 99) {
            // Any result for this request closes the screen, whatever resultCode is, and then
            // shows the follow-up message.
            finish();
            InventoryUtils.showErrorToast(R.string.after_email_send_info);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_detail);
        ButterKnife.bind(this);
        InventoryUtils.sendScreenView("activity_contact_us_detail");
        activity = this;

        // Any value other than the QUESTION and SUGGESTION ordinals falls through to the
        // error-report branch below.
        this.contactType = getIntent().getIntExtra("ContactUsType", AppConstants.FeedbackType.QUESTION.ordinal());
        this.isFromRating = getIntent().getBooleanExtra("IsFromRating", false);
        this.ratingValue = getIntent().getFloatExtra("RatingValue", -1);

        if (contactType == AppConstants.FeedbackType.QUESTION.ordinal()) {
            labelResId = R.string.ask_question_label;
            editTextUserInput.setHint(R.string.ask_question_hint);
        } else if (contactType == AppConstants.FeedbackType.SUGGESTION.ordinal()) {
            labelResId = R.string.suggestion_feedback_label;
            editTextUserInput.setHint(R.string.suggestion_feedback_hint);
        } else  {
            labelResId = R.string.error_report_label;
            editTextUserInput.setHint(R.string.error_report_hint);
        }

        // Runs after labelResId is set, because the toolbar title comes from it.
        InventoryUtils.setupToolbarWithResTitle(this, toolbar, labelResId, true);
        setupInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_us, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Returns true to mark the send item as handled; other items go to the superclass.
        if (item.getItemId() == R.id.menuSend) {
            sendMessage();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == 4 && (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            InventoryUtils.showToastResource(R.string.account_permission_need_message, true);
        }
    }
}
