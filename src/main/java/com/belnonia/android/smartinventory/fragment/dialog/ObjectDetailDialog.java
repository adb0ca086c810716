/*
 * Shows the creation date, update date, open count and two related-object counts for one item,
 * group or tag. newInstance stores the id and the type's ordinal in the arguments. onCreateDialog
 * reads them and calls buildDetailInfo, which queries Realm and returns a DetailInfo holding every
 * value as a string. The strings are then copied into the text views. The activity field is set at
 * the start of onCreateDialog, before buildDetailInfo reads string resources through it.
 */
package com.belnonia.android.smartinventory.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Date;

public class ObjectDetailDialog extends DialogFragment {

    /**
     * Assigned in onCreateDialog; buildDetailInfo calls activity.getString, so it must not run
     * before that assignment.
     */
    private Activity activity;

    /**
     * Holds every value already converted to text so the views can take them directly. Dates are
     * formatted by formatDate when set, and the open count goes through String.valueOf. The two
     * metric title and value pairs change meaning with the object type.
     */
    private class DetailInfo {

        private String createDate;

        private String updateDate;

        private String openCount;

        private String metricOneTitle;

        private String metricOneValue;

        private String metricTwoTitle;

        private String metricTwoValue;

        String getCreateDate() {
            return createDate;
        }

        /**
         * An open count of 7 is stored as "7".
         */
        void setOpenCount(int openCount) {
            this.openCount = String.valueOf(openCount);
        }

        void setMetricOneTitle(String metricOneTitle) {
            this.metricOneTitle = metricOneTitle;
        }

        void setCreateDate(Date createDate) {
            this.createDate = InventoryUtils.formatDate(createDate);
        }

        String getMetricOneTitle() {
            return metricOneTitle;
        }

        void setMetricOneValue(String metricOneValue) {
            this.metricOneValue = metricOneValue;
        }

        void setUpdateDate(Date updateDate) {
            this.updateDate = InventoryUtils.formatDate(updateDate);
        }

        String getMetricOneValue() {
            return metricOneValue;
        }

        void setMetricTwoTitle(String metricTwoTitle) {
            this.metricTwoTitle = metricTwoTitle;
        }

        String getMetricTwoTitle() {
            return metricTwoTitle;
        }

        void setMetricTwoValue(String metricTwoValue) {
            this.metricTwoValue = metricTwoValue;
        }

        String getMetricTwoValue() {
            return metricTwoValue;
        }

        String getOpenCount() {
            return openCount;
        }

        String getUpdateDate() {
            return updateDate;
        }
    }

    /**
     * Opens the default Realm and branches on the type ordinal. Each branch fills the dates, the
     * open count and two titled counts. If the ordinal matches none of the three types, the holder
     * comes back with every field null and the views show no text.
     */
    private DetailInfo buildDetailInfo(String objectId, int objectTypeId) {
        final Realm realm = Realm.getDefaultInstance();

        final DetailInfo detailInfo = new DetailInfo();
        // Item: metric one counts groups that list this item, metric two counts the item's own
        // tags. For example, an item in 2 groups with 3 tags shows "2" and "3".
        if (objectTypeId == AppConstants.ObjectType.ITEM.ordinal()) {
            final RealmQuery query = realm.where(Item.class);
            query.equalTo("id", objectId);
            final Item item = (Item) query.findFirst();

            detailInfo.setCreateDate(item.getCreateDate());
            detailInfo.setUpdateDate(item.getUpdateDate());
            detailInfo.setOpenCount(item.getOpenCount());
            detailInfo.setMetricOneTitle(activity.getString(R.string.related_group_count));

            final RealmQuery groupQuery = realm.where(Group.class);
            // The link query "items.id" matches groups whose items list holds an element with this
            // item's id.
            groupQuery.equalTo("items.id", item.getId());
            detailInfo.setMetricOneValue(String.valueOf(groupQuery.findAll().size()));

            detailInfo.setMetricTwoTitle(activity.getString(R.string.related_tag_count));
            detailInfo.setMetricTwoValue(String.valueOf(item.getTags().size()));
        } else if (objectTypeId == AppConstants.ObjectType.GROUP.ordinal()) {
            final RealmQuery query = realm.where(Group.class);
            query.equalTo("id", objectId);
            final Group group = (Group) query.findFirst();

            detailInfo.setCreateDate(group.getCreateDate());
            detailInfo.setUpdateDate(group.getUpdateDate());
            detailInfo.setOpenCount(group.getOpenCount());
            detailInfo.setMetricOneTitle(activity.getString(R.string.related_item_count));
            // A group holds its items and tags itself, so both counts come from its own lists
            // without further queries.
            detailInfo.setMetricOneValue(String.valueOf(group.getItems().size()));

            detailInfo.setMetricTwoTitle(activity.getString(R.string.related_tag_count));
            detailInfo.setMetricTwoValue(String.valueOf(group.getTags().size()));
        } else if (objectTypeId == AppConstants.ObjectType.TAG.ordinal()) {
            final RealmQuery query = realm.where(Tag.class);
            query.equalTo("id", objectId);
            final Tag tag = (Tag) query.findFirst();

            detailInfo.setCreateDate(tag.getCreateDate());
            detailInfo.setUpdateDate(tag.getUpdateDate());
            detailInfo.setOpenCount(tag.getOpenCount());

            // A tag does not list its users, so both of its counts come from reverse queries over
            // "tags.id" on items and on groups.
            detailInfo.setMetricOneTitle(activity.getString(R.string.related_item_count));

            final RealmQuery itemQuery = realm.where(Item.class);
            itemQuery.equalTo("tags.id", tag.getId());
            detailInfo.setMetricOneValue(String.valueOf(itemQuery.findAll().size()));

            detailInfo.setMetricTwoTitle(activity.getString(R.string.related_group_count));

            final RealmQuery groupQuery = realm.where(Group.class);
            groupQuery.equalTo("tags.id", tag.getId());
            detailInfo.setMetricTwoValue(String.valueOf(groupQuery.findAll().size()));
        }

        // The Realm is closed only after every value has been copied into a string, so the
        // returned holder does not depend on the open Realm.
        realm.close();
        return detailInfo;
    }

    public static ObjectDetailDialog newInstance(String objectId, AppConstants.ObjectType objectType) {
        final Bundle args = new Bundle();
        args.putString("ObjectID", objectId);
        // The type is stored as its ordinal, and buildDetailInfo compares against ordinals, so the
        // enum order must stay stable.
        args.putInt("ObjectType", objectType.ordinal());

        final ObjectDetailDialog dialog = new ObjectDetailDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        final View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_object_detail, null);

        final TextView textViewCreateDate = contentView.findViewById(R.id.textViewCreateDate);
        final TextView textViewUpdateDate = contentView.findViewById(R.id.textViewUpdateDate);
        final TextView textViewFreqUsage = contentView.findViewById(R.id.textViewFreqUsage);

        final TextView textViewMetricOneTitle = contentView.findViewById(R.id.textViewMetricOneTitle);
        final TextView textViewMetricOneVal = contentView.findViewById(R.id.textViewMetricOneVal);

        final TextView textViewMetricTwoTitle = contentView.findViewById(R.id.textViewMetricTwoTitle);
        final TextView textViewMetricTwoVal = contentView.findViewById(R.id.textViewMetricTwoVal);

        final String objectId = getArguments().getString("ObjectID");
        // Bundle.getInt returns 0 when the key is missing.
        final int objectTypeId = getArguments().getInt("ObjectType");

        final DetailInfo detailInfo = buildDetailInfo(objectId, objectTypeId);
        textViewCreateDate.setText(detailInfo.getCreateDate());
        textViewUpdateDate.setText(detailInfo.getUpdateDate());
        textViewFreqUsage.setText(detailInfo.getOpenCount());

        textViewMetricOneTitle.setText(detailInfo.getMetricOneTitle());
        textViewMetricOneVal.setText(detailInfo.getMetricOneValue());

        textViewMetricTwoTitle.setText(detailInfo.getMetricTwoTitle());
        textViewMetricTwoVal.setText(detailInfo.getMetricTwoValue());

        // R.string.ok is the only button label given, and no callback is passed, so pressing it
        // only closes the dialog.
        final androidx.appcompat.app.AlertDialog dialog = InventoryUtils
                .showDialogWithResource(
                        activity,
                        R.string.object_detail,
                        contentView,
                        0,
                        R.string.ok,
                        null,
                        false,
                        0,
                        null,
                        false
                );

        InventoryUtils.setDialogSoftInputVisible(dialog);
        return dialog;
    }
}
