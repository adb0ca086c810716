/*
 * Contact screen with four tappable rows. onCreateView inflates the layout, binds the rows through
 * ButterKnife and keeps the host activity before it wires the listeners, because the listeners
 * read the bound views and the activity field. The FAQ row opens a help page whose address comes
 * from remote config. The question, suggestion and bug rows each log a click event and start
 * ContactUsDetailActivity with the matching feedback type.
 */
package com.belnonia.android.smartinventory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.ContactUsDetailActivity;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.WebLinkOpener;

public class ContactUsFragment extends Fragment {

    @BindView(R.id.relativeLayoutFAQ)
    RelativeLayout relativeLayoutFAQ;
    @BindView(R.id.relativeLayoutQuestions)
    RelativeLayout relativeLayoutQuestions;
    @BindView(R.id.relativeLayoutSuggestions)
    RelativeLayout relativeLayoutSuggestions;
    @BindView(R.id.relativeLayoutErrorReport)
    RelativeLayout relativeLayoutErrorReport;

    private AppCompatActivity activity;

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    private void setupClickListeners() {
        // Read once while the listeners are wired, so a remote-config value that changes later is
        // only picked up when the view is created again.
        String helpUrl = MainApp.getInstance().getRemoteConfig().getString("help_web_page_address");

        relativeLayoutFAQ.setOnClickListener(v -> {
            InventoryUtils.trackEvent(null, "pages", "click", "activity_faq");
            WebLinkOpener.openUrl(activity, helpUrl, R.string.faq, true);
        });

        relativeLayoutQuestions.setOnClickListener(v -> {
            InventoryUtils.trackEvent(null, "pages", "click", "question");
            startContactUsDetail(AppConstants.FeedbackType.QUESTION);
        });

        relativeLayoutSuggestions.setOnClickListener(v -> {
            InventoryUtils.trackEvent(null, "pages", "click", "feedback");
            startContactUsDetail(AppConstants.FeedbackType.SUGGESTION);
        });

        relativeLayoutErrorReport.setOnClickListener(v -> {
            InventoryUtils.trackEvent(null, "pages", "click", "bug_report");
            startContactUsDetail(AppConstants.FeedbackType.BUG);
        });
    }

    private void startContactUsDetail(AppConstants.FeedbackType type) {
        Intent intent = new Intent(activity, ContactUsDetailActivity.class);
        // Only the enum ordinal travels in the extra, so the receiving activity must decode it
        // against the same FeedbackType order; reordering the enum changes what each row requests.
        intent.putExtra("ContactUsType", type.ordinal());
        activity.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Must run before setupClickListeners, which dereferences the four bound row fields.
        ButterKnife.bind(this, view);

        activity = (AppCompatActivity) getActivity();

        setupClickListeners();

        return view;
    }

}
