package com.belnonia.android.smartinventory.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.WebPageActivity;
import com.belnonia.android.smartinventory.object.LicenseInfo;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import java.util.ArrayList;

public class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.MyViewHolder> {

    private final AppCompatActivity activity;
    private final ArrayList<LicenseInfo> licenses;

    public LicenseAdapter(AppCompatActivity activity, ArrayList<LicenseInfo> licenseList) {
        this.activity = activity;
        this.licenses = licenseList;
    }

    @Override
    public void onBindViewHolder(final LicenseAdapter.MyViewHolder holder, int position) {
        final LicenseInfo license = licenses.get(position);
        // getTitleRes returns a string resource id, which is turned into text through the
        // activity.
        holder.textViewLicense.setText(activity.getString(license.getTitleRes()));
        // The listener is replaced on every bind, so a recycled row always opens the entry it
        // currently shows and not the one it showed before.
        holder.linearLayoutItemHolder.setOnClickListener(v -> {
            //TRACK EVENT
            InventoryUtils.trackEvent(null, "pages", "click", "activity_license_detail");

            Intent intent;
            intent = new Intent(activity, WebPageActivity.class);
            // PageTitle carries the resource id itself, not the resolved text shown in the row.
            intent.putExtra("PageTitle", license.getTitleRes());
            intent.putExtra("OpenLicenseDetail", true);
            intent.putExtra("PageText", license.getCopyrightRes());
            intent.putExtra("FileName", license.getFileName());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return licenses.size();
    }

    @Override
    public LicenseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_rw, parent, false);
        return new LicenseAdapter.MyViewHolder(itemView);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearLayoutItemHolder) LinearLayout linearLayoutItemHolder;
        @BindView(R.id.textView) TextView textViewLicense;

        MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching view binding class. The inflated
            // layout must contain both ids, or binding throws.
            ButterKnife.bind(this, view);
        }

    }
}
