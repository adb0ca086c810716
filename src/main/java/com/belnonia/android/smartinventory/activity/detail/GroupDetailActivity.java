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

/**
 * Detail screen for creating or editing a Group. The getters below all read currentGroup, so they
 * only hold once onCreate has assigned it.
 */
public class GroupDetailActivity extends DetailActivity {
    private Group currentGroup;

    @BindView(R.id.buttonCreateItem)
    Button buttonCreateItem;

    @Override
    protected void applyHeaderColor() {
        // Passes index 1, the same as applyColorWithTabs in onCreate. ItemDetailActivity passes 0
        // in both places.
        ThemeColors.applyColor(hexColor, 1, this);
    }

    @Override
    public String getIdRef() {
        return currentGroup.getIdRef();
    }

    @Override
    public Date getCreateDate() {
        return currentGroup.getCreateDate();
    }

    @Override
    public String getNameKey() {
        // The export key comes from the group name, so a rename changes it. save() therefore
        // deletes files stored under the old key.
        return InventoryUtils.buildFileName(Group.class, currentGroup.getName());
    }

    @Override
    protected Class<Group> getModelClass() {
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
    public String getPhotoPath() {
        return currentGroup.getPhotoPath();
    }

    @Override
    boolean isFavorite() {
        return currentGroup.isFavorite();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // Must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        InventoryUtils.sendScreenView("activity_group_detail");

        objectType = AppConstants.ObjectType.GROUP;
        activity = this;

        Intent requestIntent = getIntent();
        // A missing "GroupID" extra means add mode.
        String existingGroupId = requestIntent.getStringExtra("GroupID");
        realm = Realm.getDefaultInstance();

        if (existingGroupId == null) {
            isNew = true;
            currentGroup = new Group();
            currentGroup.setId(InventoryUtils.generateUuid());
        } else {
            isNew = false;
            RealmQuery<Group> groups = realm.where(Group.class);
            groups.a("id", existingGroupId);
            currentGroup = groups.c();

            // An id that matches no stored group falls back to a brand-new group with a fresh UUID
            // and defaultIdRef. This keeps currentGroup from ever being null.
            if (currentGroup == null) {
                isNew = true;
                currentGroup = new Group();
                currentGroup.setId(InventoryUtils.generateUuid());
                currentGroup.setIdRef(defaultIdRef);
            }
        }

        // Set for both new and existing groups, so the shared base code always has an object.
        currentObject = currentGroup;
        String toolbarText;

        if (isNew) {
            toolbarText = activity.getString(R.string.add_group);
            // INVISIBLE keeps the delete button's space in the layout, while GONE removes the
            // create-item button entirely.
            buttonDelete.setVisibility(View.INVISIBLE);
            buttonCreateItem.setVisibility(View.GONE);
            setupAddMode();
        } else {
            toolbarText = activity.getString(R.string.page_group_detail, currentGroup.getName());
            buttonDelete.setOnClickListener(v -> confirmDelete());
            setupCreateButton(buttonCreateItem, currentGroup.getName(), true);
        }

        InventoryUtils.setupToolbarWithTitleAndListener(this, toolbar, toolbarText, true, v -> onBackPressed());

        // A colour already held in hexColor takes precedence over the group's stored colour.
        if (hexColor == null) {
            hexColor = currentGroup.getHexColor();
        }

        ThemeColors.applyColorWithTabs(hexColor, 1, null, this);

        if (!isNew) {
            // Runs only for existing groups and once per onCreate, so an activity recreated after
            // rotation counts a second open.
            realm.a(r -> {
                currentGroup.setOpenCount(currentGroup.getOpenCount() + 1);
            });

            editTextBarcode.setText(currentGroup.getIdRef());
            editTextName.setText(currentGroup.getName());
            editTextDesc.setText(currentGroup.getDescription());
        }

        floatingButtonSave.setOnClickListener(v -> onSaveClick());
        // Built only after currentGroup and isNew are settled, since both are passed in.
        customAreaHelper = new CustomAreaHelper(this, savedInstanceState, currentGroup, isNew);
        finishSetup();
    }

    @Override
    void populateGroups() {
        loadTagLists();
        loadItemLists();

        updateCountLabels();
        InventoryUtils.bindTagGroupLongClick(activity, addedTagGroup, Tag.class);
        InventoryUtils.bindTagGroupLongClick(activity, notAddedTagGroup, Tag.class);
        InventoryUtils.bindTagGroupLongClick(activity, addedItemGroup, Item.class);
        InventoryUtils.bindTagGroupLongClick(activity, notAddedItemGroup, Item.class);
    }

    @Override
    void save() {
        InventoryUtils.hideKeyboard(activity);

        if (isValid()) {
            DetailFormData formData = new DetailFormData();

            // A new group's fields are set first, then items, tags and r.c go inside one realm.a
            // block. Create and update dates share one timestamp.
            if (isNew) {
                currentGroup.setIdRef(formData.getIdRef());
                currentGroup.setName(formData.getName());
                currentGroup.setDescription(formData.getDescription());

                Date currentDate = InventoryUtils.currentDate();
                currentGroup.setCreateDate(currentDate);
                currentGroup.setUpdateDate(currentDate);

                currentGroup.setPhotoPath(formData.getPhotoPath());
                currentGroup.setHexColor(formData.getHexColor());

                realm.a(r -> {
                    currentGroup.setItems(InventoryUtils.findObjectsByNames(Item.class, Arrays.asList(addedItemGroup.getTags())));
                    currentGroup.setTags(InventoryUtils.findObjectsByNames(Tag.class, Arrays.asList(addedTagGroup.getTags())));
                    r.c(currentGroup);
                });
            } else {
                // Captured before the edit, so after a rename the export files under the old name
                // can be removed.
                String oldName = currentGroup.getName();
                realm.a(r -> {
                    currentGroup.setIdRef(formData.getIdRef());
                    currentGroup.setName(formData.getName());
                    currentGroup.setDescription(formData.getDescription());

                    currentGroup.setUpdateDate(InventoryUtils.currentDate());
                    currentGroup.setPhotoPath(formData.getPhotoPath());
                    currentGroup.setHexColor(formData.getHexColor());
                    currentGroup.setItems(InventoryUtils.findObjectsByNames(Item.class, Arrays.asList(addedItemGroup.getTags())));
                    currentGroup.setTags(InventoryUtils.findObjectsByNames(Tag.class, Arrays.asList(addedTagGroup.getTags())));
                });

                if (!oldName.equals(currentGroup.getName())) {
                    InventoryUtils.deleteExportFiles(InventoryUtils.buildFileName(Group.class, oldName), Group.class);
                }
            }

            // Runs for new and existing groups alike. The QR image is exported under the key built
            // from the current name.
            customAreaHelper.saveAreas();
            InventoryUtils.exportQrCodeImage(this, currentGroup.getId(), currentGroup.getName(),
                    currentGroup.getIdRef(), InventoryUtils.buildFileName(Group.class, currentGroup.getName()),
                    currentGroup.getCreateDate(), false, Group.class);

            InventoryUtils.trackEvent(null, "group", isNew ? "add" : "update", formData.getName());

            InventoryUtils.showToastResource(R.string.save_op_success, false);
            finishAndReturn();
        }
    }

    @Override
    protected void updateCountLabels() {
        // Both labels use one template: item count, a formatted key number and tag count.
        textViewRelatedCountLabel.setText(getString(R.string.item_tag_count, relatedItems.size(), InventoryUtils.formatNumber(relatedTagsKey), relatedTags.size()));
        textViewUnrelatedCountLabel.setText(getString(R.string.item_tag_count, unrelatedItems.size(), InventoryUtils.formatNumber(unrelatedTagsKey), unrelatedTags.size()));
    }
}
