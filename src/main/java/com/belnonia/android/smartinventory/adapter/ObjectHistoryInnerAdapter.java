/*
 * Shows an object's history rows, both quantity changes and other actions, as one card each,
 * newest first. The constructor sorts the caller's list in place and copies its quantity records,
 * in that sorted order, into quantityHistories. onBindViewHolder relies on that copy to find each
 * quantity record's next older record and compute the change from it. Quantity rows get a trend
 * icon, a coloured difference with a percentage, and a tap that opens a details dialog; action
 * rows show only their description and date.
 */
package com.belnonia.android.smartinventory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.ObjectHistoryActivity;
import com.belnonia.android.smartinventory.fragment.dialog.QuantityAdditionalInfoDialog;
import com.belnonia.android.smartinventory.object.db.ActionHistory;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.util.ThemeColors;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import java.util.ArrayList;
import java.util.Collections;

public class ObjectHistoryInnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<ObjectHistoryActivity.HistoryRow> historyItems;
    private final ObjectHistoryActivity activity;
    /**
     * Holds the quantity records only, in the same newest-first order as historyItems. It is
     * filled once in the constructor, so later changes to historyItems are not reflected here.
     */
    private final ArrayList<QuantityHistory> quantityHistories = new ArrayList<>();

    public ObjectHistoryInnerAdapter(ObjectHistoryActivity activity, ArrayList<ObjectHistoryActivity.HistoryRow> historyItems) {
        this.activity = activity;
        this.historyItems = historyItems;
        // Newest first, rows without a date at the end
        Collections.sort(historyItems, (o1, o2) -> {
            // Comparing o2 to o1 reverses natural order: an earlier date D1 and a later date D2
            // sort as D2 then D1. A null date compares after any dated row, and two nulls compare
            // equal.
            if (o1.getDate() == null) {
                return o2.getDate() == null ? 0 : 1;
            }
            if (o2.getDate() == null) {
                return -1;
            }
            return o2.getDate().compareTo(o1.getDate());
        });

        // The index-based loop keeps the sorted order, so position i+1 in quantityHistories is
        // always the next older quantity record.
        for (int i = 0; i < historyItems.size(); i++) {
            if (historyItems.get(i).isQuantityChange()) {
                quantityHistories.add(historyItems.get(i).getQuantityHistory());
            }
        }
    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_object_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;

        String title;
        String subTitle;

        ObjectHistoryActivity.HistoryRow historyRow = historyItems.get(position);
        // Rows without a date hide the whole date container instead of showing empty text.
        vh.linearLayoutDateHolder.setVisibility(historyRow.getDate() == null ? View.GONE : View.VISIBLE);

        if (historyRow.isQuantityChange()) {
            QuantityHistory quantityHistory = historyRow.getQuantityHistory();

            float newAmount = quantityHistory.getNewAmount();
            float diffPercent;
            float diffAmount;
            boolean positive;

            // Index of this record among the quantity records only.
            int qIndex = quantityHistories.indexOf(quantityHistory);
            // The last quantity record is the oldest, so it reads as "created as". Every other row
            // reads as "updated".
            title = activity.getString(qIndex == quantityHistories.size() - 1 ? R.string.quantity_created_as : R.string.quantity_updated, InventoryUtils.formatNumber(newAmount));
            // A missing change date gives an empty subtitle rather than passing null to
            // formatDate.
            subTitle = quantityHistory.getChangeDate() == null ? "" : InventoryUtils.formatDate(quantityHistory.getChangeDate());

            // Only rows that have an older quantity record to compare with show the trend icon and
            // difference; the oldest hides both. Visibility is set in both branches because
            // holders are reused.
            if (qIndex != quantityHistories.size() - 1) {
                vh.imageViewQuantity.setVisibility(View.VISIBLE);
                vh.textViewSubTitle.setVisibility(View.VISIBLE);
                // qIndex + 1 is the next older record because quantityHistories runs newest first.
                QuantityHistory previousQuantityHistory = quantityHistories.get(qIndex + 1);
                float previousAmount = previousQuantityHistory.getNewAmount();
                // An unchanged amount counts as not positive, so it gets the down icon and the
                // minus colour.
                positive = previousAmount < newAmount;
                int colorRes = (positive ? R.color.colorPlus : R.color.colorMinus);

                vh.imageViewQuantity.setImageResource(positive ? R.drawable.ic_trending_up_green_48dp : R.drawable.ic_trending_down_red_48dp);
                ThemeColors.tintImageView(activity, vh.imageViewQuantity, colorRes);
                vh.textViewSubTitle.setTextColor(activity.getResources().getColor(colorRes));
                // The percentage is relative to the older amount. Going from 50 to 40 gives
                // (50-40)*100/50 = 20, and going from 40 to 50 gives -25, which is shown as 25.
                // When the older amount is 0 there is nothing to divide by, so the new amount
                // times 100 is used: a change from 0 to 3 shows 300%.
                diffPercent = previousAmount == 0 ? newAmount * 100 : (previousAmount - newAmount) * 100 / previousAmount;
                try {
                    diffPercent = diffPercent < 0 ? diffPercent * -1 : diffPercent;
                    // diffAmount is always the non-negative gap; only the icon and colour carry
                    // the up or down direction.
                    diffAmount = positive ? newAmount - previousAmount : previousAmount - newAmount;
                    vh.textViewSubTitle.setText((positive ? InventoryUtils.formatNumber(diffAmount) : InventoryUtils.formatNumber(diffAmount)) + " (" + InventoryUtils.formatNumber(diffPercent) + "%)");
                } catch (NumberFormatException nfe) {
                    // A formatting failure leaves the subtitle blank instead of failing the bind.
                    vh.textViewSubTitle.setText("");
                }
            } else {
                vh.imageViewQuantity.setVisibility(View.GONE);
                vh.textViewSubTitle.setVisibility(View.GONE);
            }

            // The lambda captures this row's quantityHistory. The dialog is created from its id
            // and added with its class name as the tag.
            vh.cardViewGeneralSpecific.setOnClickListener(v -> {
                androidx.fragment.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                QuantityAdditionalInfoDialog quantityAdditionalInfoDialog = QuantityAdditionalInfoDialog.newInstanceForHistory(quantityHistory.getId());
                ft.add(quantityAdditionalInfoDialog, quantityAdditionalInfoDialog.getClass().getName());
                ft.commit();
            });
        } else {
            ActionHistory actionHistory = historyRow.getActionHistory();
            vh.imageViewQuantity.setVisibility(View.GONE);
            vh.textViewSubTitle.setVisibility(View.GONE);
            // The listener is cleared because a reused holder may still carry a quantity row's
            // click action.
            vh.cardViewGeneralSpecific.setOnClickListener(null);
            title = actionHistory.getOperationDetail();
            subTitle = InventoryUtils.formatDate(actionHistory.getChangeDate());
        }

        vh.textViewTitle.setText(title);
        vh.textViewCreateDate.setText(subTitle);
    }

    /**
     * Holds the views of one history card; its fields are bound from itemView in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewTitle)
        TextView textViewTitle;
        @BindView(R.id.textViewSubTitle)
        TextView textViewSubTitle;
        @BindView(R.id.textViewCreateDate)
        TextView textViewCreateDate;
        @BindView(R.id.linearLayoutDateHolder)
        LinearLayout linearLayoutDateHolder;
        @BindView(R.id.imageViewQuantity)
        ImageView imageViewQuantity;
        @BindView(R.id.cardViewGeneralSpecific)
        CardView cardViewGeneralSpecific;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
