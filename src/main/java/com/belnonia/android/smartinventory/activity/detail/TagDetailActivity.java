/*
 * Shows and edits one Tag stored in Realm, and creates a new one when the intent brings no TagID
 * or one that matches no stored tag. It also lets the user attach the tag to items and groups or
 * detach it from them. onCreate loads or builds the tag, fills the form and wires the buttons.
 * refreshList and onDataChanged keep the four item and group tag lists and their count labels
 * current. saveObject writes the form, then each relation, custom areas and a QR code export, each
 * in its own Realm transaction, and then closes the screen.
 */
package com.belnonia.android.smartinventory.activity.detail;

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
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TagDetailActivity extends DetailActivity {

    /**
     * The tag on screen. It is managed by Realm when loaded by id, and it stays an unmanaged
     * object until the first save when it is new.
     */
    private Tag tag;

    /**
     * Hidden for a new tag; for a stored tag setupRelatedButton prepares it with the tag name.
     */
    @BindView(R.id.buttonCreateItem)
    Button buttonCreateItem;



    @Override
    public String getBarcode() {
        // The form's barcode field maps to the tag's idRef, which saveObject writes back from the
        // same field.
        return tag.getIdRef();
    }

    @Override
    public Date getCreateDate() {
        return tag.getCreateDate();
    }

    /**
     * Built from the tag name with the same helper that saveObject() uses for exports, so renaming a tag
     * changes this value.
     */
    @Override
    public String getPhotoBaseName() {
        return InventoryUtils.buildFileName(Tag.class, tag.getName());
    }

    @Override
    protected Class<Tag> getObjectClass() {
        return Tag.class;
    }

    @Override
    public String getId() {
        return tag.getId();
    }

    @Override
    public String getName() {
        return tag.getName();
    }

    @Override
    public String getDescription() {
        return tag.getDescription();
    }

    @Override
    public String getPhotoUriString() {
        return tag.getPhotoPath();
    }

    @Override
    boolean isFavorite(){
        return tag.isFavorite();
    }

    /**
     * The item and group lists are rebuilt and counted first, and long clicks are then bound on
     * all four groups: the item groups as Item and the group groups as Group.
     */
    @Override
    void refreshList() {
        setupItemTags();
        setupGroupTags();
        onDataChanged();
        InventoryUtils.bindTagGroupLongClick(activity, addedItemGroup, Item.class);
        InventoryUtils.bindTagGroupLongClick(activity, notAddedItemGroup, Item.class);
        InventoryUtils.bindTagGroupLongClick(activity, addedGroupGroup, Group.class);
        InventoryUtils.bindTagGroupLongClick(activity, notAddedGroupGroup, Group.class);
    }

    /**
     * Does nothing when validateInput fails. Otherwise the form is read into DetailFormData and
     * written to the tag. A new tag is filled while unmanaged and copied into Realm. A stored tag
     * is managed, so its setters must run inside a transaction.
     */
    @Override
    void saveObject() {
        InventoryUtils.hideKeyboard(activity);
        if (validateInput()) {
            DetailFormData detailFormData = new DetailFormData();
            if (isNew) {
                tag.setIdRef(detailFormData.getBarcode());
                tag.setName(detailFormData.getName());
                tag.setDescription(detailFormData.getDescription());
                final Date dateTime = InventoryUtils.currentDate();
                tag.setCreateDate(dateTime);
                tag.setUpdateDate(dateTime);
                tag.setPhotoPath(detailFormData.getPhotoPath());
                tag.setHexColor(detailFormData.getHexColor());
                realm.executeTransaction(realm -> {
                    realm.copyToRealmOrUpdate(tag);
                });
            } else {
                // The old name is kept because export file names are built from the name. Renaming
                // "Red" to "Blue" deletes the files built from "Red", and the QR export below
                // writes new ones under "Blue".
                final String oldName = tag.getName();
                realm.executeTransaction(realm -> {
                    tag.setIdRef(detailFormData.getBarcode());
                    tag.setName(detailFormData.getName());
                    tag.setDescription(detailFormData.getDescription());
                    tag.setUpdateDate(InventoryUtils.currentDate());
                    tag.setPhotoPath(detailFormData.getPhotoPath());
                    tag.setHexColor(detailFormData.getHexColor());
                });
                if (!oldName.equals(tag.getName())) {
                    InventoryUtils.deleteExportFiles(InventoryUtils.buildFileName(Tag.class, oldName), Tag.class);
                }
            }
            // Items named in the added group get the tag. The contains check keeps an item that
            // already has the tag from listing it twice. Each item runs in its own transaction.
            List<Item> addedItems = InventoryUtils.findObjectsByNames(Item.class, Arrays.asList(addedItemGroup.getTags()));
            for (final Item item : addedItems) {
                realm.executeTransaction(realm -> {
                    RealmList<Tag> tags = item.getTags();
                    if(!tags.contains(tag)){
                        tags.add(tag);
                    }

                    realm.copyToRealmOrUpdate(tag);
                });
            }
            // Items named in the not-added group lose the tag; removing it from an item that does
            // not have it leaves that item's list unchanged.
            List<Item> removedItems = InventoryUtils.findObjectsByNames(Item.class, Arrays.asList(notAddedItemGroup.getTags()));
            for (final Item item : removedItems) {
                realm.executeTransaction(realm -> {
                    item.getTags().remove(tag);
                    realm.copyToRealmOrUpdate(tag);
                });
            }
            // Groups are handled the same way as items: added ones get the tag at most once, and
            // not-added ones lose it.
            List<Group> addedGroups = InventoryUtils.findObjectsByNames(Group.class, Arrays.asList(addedGroupGroup.getTags()));
            for (final Group group : addedGroups) {
                realm.executeTransaction(realm -> {
                    RealmList<Tag> tags = group.getTags();
                    if(!tags.contains(tag)){
                        tags.add(tag);
                    }

                    realm.copyToRealmOrUpdate(tag);
                });
            }
            List<Group> removedGroups = InventoryUtils.findObjectsByNames(Group.class, Arrays.asList(notAddedGroupGroup.getTags()));
            for (final Group group : removedGroups) {
                realm.executeTransaction(realm -> {
                    group.getTags().remove(tag);
                    realm.copyToRealmOrUpdate(tag);
                });
            }
            // Runs only after every relation is stored: custom areas are saved, the QR code is
            // exported under the current name, the save is tracked as add or update, and the
            // screen closes.
            customArea.saveAreas();
            InventoryUtils.exportQrCodeImage(this, tag.getId(), tag.getName(), tag.getIdRef(), InventoryUtils.buildFileName(Tag.class, tag.getName()), tag.getCreateDate(), false, Tag.class);
            InventoryUtils.trackEvent(null, "tag", isNew ? "add" : "update", detailFormData.getName());
            InventoryUtils.showToastResource(R.string.save_op_success, false);
            finishActivity();
        }
    }

    @Override
    protected void updateOptionsMenu() {
        ThemeColors.applyColor(objectColor, 2, this);
    }

    @Override
    protected void onDataChanged() {
        // Both labels use one format, with the item count, the formatted amount total and the
        // group count, for the related and the unrelated side.
        textViewRelatedCountLabel.setText(getString(R.string.item_group_count, addedItemLabels.size(), InventoryUtils.formatNumber(addedAmountTotal), addedGroupLabels.size()));
        textViewUnrelatedCountLabel.setText(getString(R.string.item_group_count, notAddedItemLabels.size(), InventoryUtils.formatNumber(notAddedAmountTotal), notAddedGroupLabels.size()));
    }

    /**
     * isNew, tag and currentObject must be settled before the title, the buttons and CustomAreaHelper
     * are set up, because each of them reads these values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_detail);
        ButterKnife.bind(this);
        InventoryUtils.sendScreenView("activity_tag_detail");
        objectType = AppConstants.ObjectType.TAG;
        activity = this;
        // A missing TagID extra means a new tag is being created.
        String tagID = getIntent().getStringExtra("TagID");
        realm = Realm.getDefaultInstance();
        String title;
        if (tagID == null) {
            isNew = true;
            tag = new Tag();
            // A fresh UUID is set at once, so the tag has an id before its first save.
            tag.setId(InventoryUtils.generateUuid());
        } else {
            isNew = false;
            RealmQuery<Tag> query = realm.where(Tag.class);
            query.equalTo("id", tagID);
            tag = query.findFirst();
            // The id was given but no stored tag has it. The screen falls back to a new tag with a
            // fresh id and keeps the inherited initialBarcode.
            if (tag == null) {
                isNew = true;
                tag = new Tag();
                tag.setId(InventoryUtils.generateUuid());
                tag.setIdRef(initialBarcode);
            }
        }
        // currentObject is the inherited reference to the object shown.
        currentObject = tag;
        if (isNew) {
            title = activity.getString(R.string.add_tag);
            // INVISIBLE keeps the delete button's space in the layout, while GONE removes the
            // create-item button's space.
            buttonDelete.setVisibility(View.INVISIBLE);
            buttonCreateItem.setVisibility(View.GONE);
            fillInitialValues();
        } else {
            title = activity.getString(R.string.page_tag_detail, tag.getName());
            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmSave();
                }
            });
            setupRelatedButton(buttonCreateItem, tag.getName(), false);
        }
        InventoryUtils.setupToolbarWithTitleAndListener(this, toolbar, title, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // An objectColor that is already set is kept; only a null one falls back to the tag's
        // stored colour.
        if (objectColor == null) {
            objectColor = tag.getHexColor();
        }
        ThemeColors.applyColorWithTabs(objectColor, 2, null, this);
        if (!isNew) {
            // Each opening of a stored tag adds one to its open count, for example 4 becomes 5.
            // This runs in a transaction because the tag is managed, and new tags are not counted.
            realm.executeTransaction(realm -> {
                tag.setOpenCount(tag.getOpenCount() + 1);
            });
            editTextBarcode.setText(tag.getIdRef());
            editTextName.setText(tag.getName());
            editTextDesc.setText(tag.getDescription());
        }
        floatingButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving goes through confirmSaveNew and does not call saveObject directly.
                confirmSaveNew();
            }
        });
        // Gets the saved instance state along with the settled tag and isNew; setupListeners runs
        // after it, once every view and helper exists.
        customArea = new CustomAreaHelper(this, savedInstanceState, tag, isNew);
        setupListeners();
    }
}
