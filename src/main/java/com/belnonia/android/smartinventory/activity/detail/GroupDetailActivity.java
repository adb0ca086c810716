/*
 * Shows and edits one inventory group on the shared detail screen from DetailActivity and fills in
 * the group-specific parts. onCreate either loads the group named by the "GroupID" extra from the
 * default Realm or starts a new one, then fills the form, applies the colour and, for a stored
 * group, raises its open count. saveObject reads the form through DetailFormData, writes the
 * fields and the item and tag links inside Realm transactions, saves the custom areas, re-exports
 * the QR image and closes the screen. The getters hand the current group's values to the shared
 * base code, and refreshList and onDataChanged fill the tag groups and their count labels.
 */
package com.belnonia.android.smartinventory.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.CustomAreaHelper;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.ThemeColors;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Arrays;
import java.util.Date;

public class GroupDetailActivity extends DetailActivity {
    /**
     * Holds a managed Realm object found by id, or an unmanaged new Group until saveObject copies
     * it in; after onCreate it is never null.
     */
    private Group currentGroup;

    /**
     * Hidden for a new group; for a stored group setupRelatedButton wires it with the group's
     * name.
     */
    @BindView(R.id.buttonCreateItem)
    Button buttonCreateItem;

    @Override
    protected void updateOptionsMenu() {
        // Passes 1 as the second argument, where ItemDetailActivity passes 0.
        ThemeColors.applyColor(objectColor, 1, this);
    }

    @Override
    public String getBarcode() {
        // The barcode is kept in idRef, the same field that editTextBarcode shows and saveObject
        // writes.
        return currentGroup.getIdRef();
    }

    @Override
    public Date getCreateDate() {
        return currentGroup.getCreateDate();
    }

    @Override
    public String getPhotoBaseName() {
        // The export key comes from the group name, so a rename changes it. saveObject() therefore
        // deletes files stored under the old key.
        return InventoryUtils.buildFileName(Group.class, currentGroup.getName());
    }

    @Override
    protected Class<Group> getObjectClass() {
        return Group.class;
    }

    @Override
    public String getId() {
        return currentGroup.getId();
    }

    @Override
    public String getName() {
        return currentGroup.getName();
    }

    @Override
    public String getDescription() {
        return currentGroup.getDescription();
    }

    @Override
    public String getPhotoUriString() {
        return currentGroup.getPhotoPath();
    }

    @Override
    boolean isFavorite() {
        return currentGroup.isFavorite();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before any bound field is
        // used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        InventoryUtils.sendScreenView("activity_group_detail");

        objectType = AppConstants.ObjectType.GROUP;
        // activity is the shared reference that the lambdas and helper calls below use.
        activity = this;

        Intent requestIntent = getIntent();
        // A missing "GroupID" extra means the screen creates a new group.
        String existingGroupId = requestIntent.getStringExtra("GroupID");
        // realm must be set before the query below and before any transaction in this class.
        realm = Realm.getDefaultInstance();

        if (existingGroupId == null) {
            isNew = true;
            currentGroup = new Group();
            currentGroup.setId(InventoryUtils.generateUuid());
        } else {
            isNew = false;
            RealmQuery<Group> groups = realm.where(Group.class);
            groups.equalTo("id", existingGroupId);
            // findFirst returns null when no stored group has this id.
            currentGroup = groups.findFirst();

            // An id that matches no stored group falls back to a brand-new group with a fresh UUID
            // and initialBarcode. This keeps currentGroup from ever being null.
            if (currentGroup == null) {
                isNew = true;
                currentGroup = new Group();
                currentGroup.setId(InventoryUtils.generateUuid());
                currentGroup.setIdRef(initialBarcode);
            }
        }

        // currentObject lets the shared base code reach the same group object.
        currentObject = currentGroup;
        String toolbarText;

        if (isNew) {
            toolbarText = activity.getString(R.string.add_group);
            // INVISIBLE keeps the delete button's space in the layout, while GONE removes the
            // create-item button entirely.
            buttonDelete.setVisibility(View.INVISIBLE);
            buttonCreateItem.setVisibility(View.GONE);
            // Only a new group gets the initial values; a stored group's fields are filled from
            // the database further down.
            fillInitialValues();
        } else {
            toolbarText = activity.getString(R.string.page_group_detail, currentGroup.getName());
            buttonDelete.setOnClickListener(v -> confirmSave());
            setupRelatedButton(buttonCreateItem, currentGroup.getName(), true);
        }

        InventoryUtils.setupToolbarWithTitleAndListener(this, toolbar, toolbarText, true, v -> onBackPressed());

        // A colour already held in objectColor takes precedence over the group's stored colour.
        if (objectColor == null) {
            objectColor = currentGroup.getHexColor();
        }

        ThemeColors.applyColorWithTabs(objectColor, 1, null, this);

        if (!isNew) {
            // The open count changes only for stored groups, and a managed Realm object can be
            // written only inside a transaction.
            realm.executeTransaction(r -> {
                currentGroup.setOpenCount(currentGroup.getOpenCount() + 1);
            });

            // These calls replace anything fillInitialValues put in the fields, but they run only
            // for a stored group, which never reaches fillInitialValues.
            editTextBarcode.setText(currentGroup.getIdRef());
            editTextName.setText(currentGroup.getName());
            editTextDesc.setText(currentGroup.getDescription());
        }

        floatingButtonSave.setOnClickListener(v -> confirmSaveNew());
        // The custom areas are built only now, once currentGroup and isNew are final, and
        // savedInstanceState is passed on so they can restore their state.
        customArea = new CustomAreaHelper(this, savedInstanceState, currentGroup, isNew);
        setupListeners();
    }

    @Override
    void refreshList() {
        setupTagTags();
        setupItemTags();

        onDataChanged();
        InventoryUtils.bindTagGroupLongClick(activity, addedTagGroup, Tag.class);
        InventoryUtils.bindTagGroupLongClick(activity, notAddedTagGroup, Tag.class);
        InventoryUtils.bindTagGroupLongClick(activity, addedItemGroup, Item.class);
        InventoryUtils.bindTagGroupLongClick(activity, notAddedItemGroup, Item.class);
    }

    @Override
    void saveObject() {
        InventoryUtils.hideKeyboard(activity);

        if (validateInput()) {
            // DetailFormData captures the form's values at this moment, and every write below uses
            // that snapshot.
            DetailFormData formData = new DetailFormData();

            if (isNew) {
                // A new group is not in Realm yet, so these plain setters need no transaction;
                // only copyToRealmOrUpdate has to run inside one.
                currentGroup.setIdRef(formData.getBarcode());
                currentGroup.setName(formData.getName());
                currentGroup.setDescription(formData.getDescription());

                Date currentDate = InventoryUtils.currentDate();
                currentGroup.setCreateDate(currentDate);
                currentGroup.setUpdateDate(currentDate);

                currentGroup.setPhotoPath(formData.getPhotoPath());
                currentGroup.setHexColor(formData.getHexColor());

                realm.executeTransaction(r -> {
                    // The names shown in the added tag groups become the group's item and tag
                    // lists, replacing any earlier lists.
                    currentGroup.setItems(InventoryUtils.findObjectsByNames(Item.class, Arrays.asList(addedItemGroup.getTags())));
                    currentGroup.setTags(InventoryUtils.findObjectsByNames(Tag.class, Arrays.asList(addedTagGroup.getTags())));
                    r.copyToRealmOrUpdate(currentGroup);
                });
            } else {
                // The old name is captured before the transaction overwrites it, so a rename can
                // be detected afterwards.
                String oldName = currentGroup.getName();
                realm.executeTransaction(r -> {
                    currentGroup.setIdRef(formData.getBarcode());
                    currentGroup.setName(formData.getName());
                    currentGroup.setDescription(formData.getDescription());

                    currentGroup.setUpdateDate(InventoryUtils.currentDate());
                    currentGroup.setPhotoPath(formData.getPhotoPath());
                    currentGroup.setHexColor(formData.getHexColor());
                    currentGroup.setItems(InventoryUtils.findObjectsByNames(Item.class, Arrays.asList(addedItemGroup.getTags())));
                    currentGroup.setTags(InventoryUtils.findObjectsByNames(Tag.class, Arrays.asList(addedTagGroup.getTags())));
                });

                // Renaming "Tools" to "Garage" deletes the export files built from "Tools", and
                // the export just below writes new ones under "Garage".
                if (!oldName.equals(currentGroup.getName())) {
                    InventoryUtils.deleteExportFiles(InventoryUtils.buildFileName(Group.class, oldName), Group.class);
                }
            }

            customArea.saveAreas();
            // The QR image is exported under a file name built from the group name as it stands
            // after the save.
            InventoryUtils.exportQrCodeImage(this, currentGroup.getId(), currentGroup.getName(),
                    currentGroup.getIdRef(), InventoryUtils.buildFileName(Group.class, currentGroup.getName()),
                    currentGroup.getCreateDate(), false, Group.class);

            // The event action is "add" for a new group and "update" for an edit.
            InventoryUtils.trackEvent(null, "group", isNew ? "add" : "update", formData.getName());

            InventoryUtils.showToastResource(R.string.save_op_success, false);
            finishActivity();
        }
    }

    @Override
    protected void onDataChanged() {
        // Each label receives an item count, a formatted amount total and a tag count, one set for
        // the related side and one for the unrelated side.
        textViewRelatedCountLabel.setText(getString(R.string.item_tag_count, addedItemLabels.size(), InventoryUtils.formatNumber(addedAmountTotal), addedTagLabels.size()));
        textViewUnrelatedCountLabel.setText(getString(R.string.item_tag_count, notAddedItemLabels.size(), InventoryUtils.formatNumber(notAddedAmountTotal), notAddedTagLabels.size()));
    }
}
