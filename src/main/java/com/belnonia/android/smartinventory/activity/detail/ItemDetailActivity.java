/*
 * Shows and edits one inventory item on the shared detail screen and adds fields for quantity,
 * warning level and step size. onCreate loads the item named by the "ItemID" extra from the
 * default Realm or starts a new one seeded from settings, then wires the warning toggle and the
 * plus and minus controls. Plus and minus write the stored amount at once. saveObject reads the
 * whole form through QuantityForm, writes the item and its tags, then adds the item to, or removes
 * it from, each group named in the group tag views. QuantityForm does all parsing of the numeric
 * fields, so any change to their text format goes through it.
 */
package com.belnonia.android.smartinventory.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.zagum.switchicon.SwitchIconView;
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

public class ItemDetailActivity extends DetailActivity {
    @BindView(R.id.editTextQuantity)
    AppCompatEditText editTextQuantity;

    @BindView(R.id.linearLayoutQuantityWarning)
    LinearLayout linearLayoutQuantityWarning;

    /**
     * Its icon state is the warning flag: QuantityForm reads it as warningSet, and the toggle row
     * keeps editTextQuantityWarning enabled to match.
     */
    @BindView(R.id.imageButtonQuantityWarning)
    SwitchIconView imageButtonQuantityWarning;

    @BindView(R.id.editTextQuantityWarning)
    AppCompatEditText editTextQuantityWarning;

    /**
     * Hidden for a new item, so plus and minus are offered only for an item already in Realm.
     */
    @BindView(R.id.linearLayoutButtonHolder)
    LinearLayout linearLayoutButtonHolder;

    @BindView(R.id.relativeLayoutMinus)
    RelativeLayout relativeLayoutMinus;

    @BindView(R.id.relativeLayoutPlus)
    RelativeLayout relativeLayoutPlus;

    /**
     * Holds the step used by plus and minus; onCreate always fills it from the settings default.
     */
    @BindView(R.id.editTextQuantityChange)
    AppCompatEditText editTextQuantityChange;

    /**
     * Either a managed item found by id or an unmanaged new Item; after onCreate it is never null.
     */
    private Item currentItem;
    /**
     * Result of updateItemAmountWithHistory on an edit. When true, saveObject() leaves the activity
     * open.
     */
    private boolean amountWarningChanged;

    @Override
    protected void updateOptionsMenu() {
        // Passes 0 as the second argument, where GroupDetailActivity passes 1.
        ThemeColors.applyColor(objectColor, 0, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        ButterKnife.bind(this);
        InventoryUtils.sendScreenView("activity_item_detail");

        objectType = AppConstants.ObjectType.ITEM;
        activity = this;

        Intent requestIntent = getIntent();
        String existingItemId = requestIntent.getStringExtra("ItemID");

        // Either the "GroupName" or the "TagName" extra sets hasPresetExtra; this class does not
        // read their values.
        if (requestIntent.hasExtra("GroupName") || requestIntent.hasExtra("TagName")) {
            hasPresetExtra = true;
        }

        realm = Realm.getDefaultInstance();

        if (existingItemId == null) {
            isNew = true;
            currentItem = new Item();
            currentItem.setId(InventoryUtils.generateUuid());
        } else {
            isNew = false;
            RealmQuery<Item> items = realm.where(Item.class);
            items.equalTo("id", existingItemId);
            currentItem = items.findFirst();

            // An unknown id falls back to a new item with a fresh UUID and initialBarcode, the same
            // as on the group screen.
            if (currentItem == null) {
                isNew = true;
                currentItem = new Item();
                currentItem.setId(InventoryUtils.generateUuid());
                currentItem.setIdRef(initialBarcode);
            }
        }

        currentObject = currentItem;

        String toolbarText;

        if (isNew) {
            toolbarText = activity.getString(R.string.add_item);
            // For a new item the warning toggle and its field both follow the settings default;
            // for a stored item they follow the item's own flag.
            imageButtonQuantityWarning.setIconEnabled(settings.isDefaultCriticalValue());
            editTextQuantityWarning.setEnabled(settings.isDefaultCriticalValue());
            buttonDelete.setVisibility(View.INVISIBLE);
            fillInitialValues();
        } else {
            toolbarText = activity.getString(R.string.page_item_detail, currentItem.getName());
            imageButtonQuantityWarning.setIconEnabled(currentItem.isAmountWarningSet());
            editTextQuantityWarning.setEnabled(currentItem.isAmountWarningSet());
            buttonDelete.setOnClickListener(v -> confirmSave());
        }

        InventoryUtils.setupToolbarWithTitleAndListener(this, toolbar, toolbarText, true, v -> onBackPressed());

        if (objectColor == null) {
            objectColor = currentItem.getHexColor();
        }

        ThemeColors.applyColorWithTabs(objectColor, 0, null, this);

        if (!isNew) {
            // Only a stored item is a managed object, so only it gets its open count raised,
            // inside a transaction.
            realm.executeTransaction(r -> {
                currentItem.setOpenCount(currentItem.getOpenCount() + 1);
            });

            editTextBarcode.setText(currentItem.getIdRef());
            editTextName.setText(currentItem.getName());
            editTextDesc.setText(currentItem.getDescription());
            editTextQuantity.setText(InventoryUtils.formatNumber(currentItem.getAmount()));
            editTextQuantityWarning.setText(InventoryUtils.formatNumber(currentItem.getWarningAmountLevel()));
        } else {
            // The warning text is filled only when the default critical value is on; otherwise the
            // field stays empty, and QuantityForm reads that as 0.
            linearLayoutButtonHolder.setVisibility(View.GONE);
            editTextQuantity.setText(InventoryUtils.formatNumber(settings.getDefaultQuantityValue()));

            if(settings.isDefaultCriticalValue()) {
                editTextQuantityWarning.setText(InventoryUtils.formatNumber(settings.getDefaultCriticalValueQuantity()));
            }
        }

        editTextQuantityChange.setText(InventoryUtils.formatNumber(settings.getDefaultAmountOfChange()));

        // Flipping the toggle also enables or disables the field to match; the number in the field
        // is kept either way and is saved with the flag.
        linearLayoutQuantityWarning.setOnClickListener(v -> {
            imageButtonQuantityWarning.switchState();
            editTextQuantityWarning.setEnabled(imageButtonQuantityWarning.isIconEnabled());
            hasChanges = true;
        });
        floatingButtonSave.setOnClickListener(v -> confirmSaveNew());
        customArea = new CustomAreaHelper(this, savedInstanceState, currentItem, isNew);
        // bindClickListeners runs before setupListeners, once the fields hold their starting
        // values.
        bindClickListeners();
        setupListeners();
    }

    private void bindClickListeners() {
        relativeLayoutPlus.setOnClickListener(v -> {
            adjustQuantity(true);
        });

        relativeLayoutMinus.setOnClickListener(v -> {
            adjustQuantity(false);
        });
    }

    /**
     * Writes the new amount to the stored item right away rather than waiting for saveObject(). It is
     * refused outside edit mode.
     */
    private void adjustQuantity(boolean plus) {
        // Outside edit mode the button shows an error and neither the stored amount nor the field
        // changes.
        if(!settings.isEditMode()) {
            InventoryUtils.showErrorToast(R.string.edit_mode_warning_item);
            return;
        }

        // Detached so that the setText below does not trigger textWatcher. It is attached
        // again at the end.
        editTextQuantity.removeTextChangedListener(textWatcher);
        InventoryUtils.trackEvent(null, "item", "click", plus ? "plus" : "minus");

        // The stored amount steps from currentItem.getAmount() and the field from the number it
        // currently shows; with both at 10 and a step of 2, minus gives 8 in each.
        QuantityForm formData = new QuantityForm();
        float quantityChange = formData.getQuantityChange();
        realm.executeTransaction(r -> {
            // The sign factor is 1 for plus and -1 for minus and multiplies the step before it is
            // added.
            InventoryUtils.updateItemAmount(activity, r, currentItem, currentItem.getAmount() + (float) (plus ? 1 : -1) * quantityChange);
            currentItem.setUpdateDate(new Date());
            // The quantity warning check runs inside the same transaction, on the amount that was
            // just written.
            InventoryUtils.notifyQuantityWarning(activity, currentItem);
        });

        editTextQuantity.setText(InventoryUtils.formatNumber(formData.getQuantity() + (float) (plus ? 1 : -1) * quantityChange));
        editTextQuantity.addTextChangedListener(textWatcher);
    }

    @Override
    void bindTextWatchers() {
        super.bindTextWatchers();
        editTextQuantity.addTextChangedListener(textWatcher);
    }

    @Override
    void refreshList() {
        setupTagTags();
        setupGroupTags();

        onDataChanged();
        InventoryUtils.bindTagGroupLongClick(activity, addedTagGroup, Tag.class);
        InventoryUtils.bindTagGroupLongClick(activity, notAddedTagGroup, Tag.class);
        InventoryUtils.bindTagGroupLongClick(activity, addedGroupGroup, Group.class);
        InventoryUtils.bindTagGroupLongClick(activity, notAddedGroupGroup, Group.class);
    }

    @Override
    void saveObject() {
        InventoryUtils.hideKeyboard(activity);

        if (validateInput()) {
            QuantityForm formData = new QuantityForm();

            if (isNew) {
                currentItem.setIdRef(formData.getBarcode());
                currentItem.setName(formData.getName());
                // A new item is still unmanaged here, so its fields are set outside a transaction,
                // and only copyToRealmOrUpdate runs inside one.
                InventoryUtils.updateItemAmount(activity, realm, currentItem, formData.getQuantity());
                currentItem.setWarningAmountLevel(formData.getQuantityWarning());
                currentItem.setAmountWarningSet(formData.isWarningSet());
                currentItem.setDescription(formData.getDescription());

                Date currentDate = InventoryUtils.currentDate();
                currentItem.setCreateDate(currentDate);
                currentItem.setUpdateDate(currentDate);

                currentItem.setPhotoPath(formData.getPhotoPath());
                currentItem.setHexColor(formData.getHexColor());

                realm.executeTransaction(r -> {
                    currentItem.setTags(InventoryUtils.findObjectsByNames(Tag.class, Arrays.asList(addedTagGroup.getTags())));
                    r.copyToRealmOrUpdate(currentItem);
                });

                // The warning check for a new item runs after the item has been stored.
                InventoryUtils.notifyQuantityWarning(activity, currentItem);
            } else {
                // The old name is captured before the transaction renames the item, for the export
                // clean-up below.
                String oldName = currentItem.getName();
                realm.executeTransaction(r -> {
                    currentItem.setIdRef(formData.getBarcode());
                    currentItem.setName(formData.getName());
                    // An edit goes through the history-aware update, and its result decides
                    // whether saveObject() finishes the activity.
                    amountWarningChanged = InventoryUtils.updateItemAmountWithHistory(activity, r, currentItem, formData.getQuantity(), true);

                    currentItem.setDescription(formData.getDescription());
                    currentItem.setWarningAmountLevel(formData.getQuantityWarning());
                    currentItem.setAmountWarningSet(formData.isWarningSet());
                    currentItem.setUpdateDate(InventoryUtils.currentDate());
                    currentItem.setPhotoPath(formData.getPhotoPath());
                    currentItem.setHexColor(formData.getHexColor());
                    currentItem.setTags(InventoryUtils.findObjectsByNames(Tag.class, Arrays.asList(addedTagGroup.getTags())));
                });

                // As on the group screen, a rename deletes the export files built from the old
                // name before the new QR image is exported.
                if (!oldName.equals(currentItem.getName())) {
                    InventoryUtils.deleteExportFiles(InventoryUtils.buildFileName(Item.class, oldName), Item.class);
                }
                InventoryUtils.notifyQuantityWarning(activity, currentItem);
            }

            // Group membership is kept on the Group side; moving an item from "Kitchen" to
            // "Garage" adds it to Garage's list and removes it from Kitchen's.
            List<Group> newGroups = InventoryUtils.findObjectsByNames(Group.class, Arrays.asList(addedGroupGroup.getTags()));
            List<Group> removedGroups = InventoryUtils.findObjectsByNames(Group.class, Arrays.asList(notAddedGroupGroup.getTags()));

            for (Group newGroup : newGroups) {
                realm.executeTransaction(r -> {
                    RealmList<Item> items = newGroup.getItems();
                    // The contains check keeps a group from listing the same item twice when it
                    // already held it.
                    if (!items.contains(currentItem)) {
                        items.add(currentItem);
                    }
                    r.copyToRealmOrUpdate(newGroup);
                });
            }

            for (Group removedGroup : removedGroups) {
                realm.executeTransaction(r -> {
                    RealmList<Item> items = removedGroup.getItems();

                    // Removing an item that the group does not hold leaves the list unchanged.
                    items.remove(currentItem);
                    r.copyToRealmOrUpdate(removedGroup);
                });
            }

            customArea.saveAreas();
            InventoryUtils.exportQrCodeImage(this, currentItem.getId(), currentItem.getName(),
                    currentItem.getIdRef(), InventoryUtils.buildFileName(Item.class, currentItem.getName()),
                    currentItem.getCreateDate(), false, Item.class);

            InventoryUtils.trackEvent(null, "item", isNew ? "add" : "update", formData.getName());

            InventoryUtils.showToastResource(R.string.save_op_success, false);

            // When amountWarningChanged is true the save still completes and shows its toast, but
            // the screen stays open.
            if (!amountWarningChanged) {
                finishActivity();
            }
        }
    }

    @Override
    protected void onDataChanged() {
        // Each label receives a group count and a tag count, one set for the related side and one
        // for the unrelated side.
        textViewRelatedCountLabel.setText(getString(R.string.group_tag_count, addedGroupLabels.size(), addedTagLabels.size()));
        textViewUnrelatedCountLabel.setText(getString(R.string.group_tag_count, notAddedGroupLabels.size(), notAddedTagLabels.size()));
    }

    @Override
    public Date getCreateDate() {
        return currentItem.getCreateDate();
    }

    @Override
    public String getBarcode() {
        return currentItem.getIdRef();
    }

    @Override
    public String getPhotoBaseName() {
        // Built from the item's name, so a rename changes it, which is why saveObject deletes the
        // files stored under the old name.
        return InventoryUtils.buildFileName(Item.class, currentItem.getName());
    }

    @Override
    protected Class<Item> getObjectClass() {
        return Item.class;
    }

    @Override
    public String getId() {
        return currentItem.getId();
    }

    @Override
    public String getName() {
        return currentItem.getName();
    }

    @Override
    public String getDescription() {
        return currentItem.getDescription();
    }

    @Override
    public String getPhotoUriString() {
        return currentItem.getPhotoPath();
    }

    @Override
    boolean isFavorite() {
        return currentItem.isFavorite();
    }

    /**
     * Extends DetailFormData with the numeric fields and reads all of them once, in the
     * constructor, so later edits to the form do not change an existing instance.
     */
    private class QuantityForm extends DetailFormData {
        private float quantity;
        private final float quantityWarning;
        private final float quantityChange;
        private final boolean warningSet;

        QuantityForm() {
            super();

            String defaultIfEmpty = "0";
            String quantityText = editTextQuantity.getText().toString().trim();

            try {
                // Empty text or a lone "." gives 0, and any text that fails to parse, such as
                // "abc" or "1,5", also gives 0 through the catch.
                quantity = quantityText.equals("") || quantityText.equals(".") ? 0f : Float.valueOf(quantityText);
            } catch (Exception ignored) {
                quantity = 0f;
            }

            String warningText = editTextQuantityWarning.getText().toString().trim();
            // Empty text and "." give 0 here too, but this parse has no catch, so unparsable text
            // throws NumberFormatException out of the constructor.
            quantityWarning = warningText.equals("") || warningText.equals(".") ? 0f : Float.valueOf(warningText);

            String quantityChangeText = editTextQuantityChange.getText().toString().trim();
            // Empty text or "." becomes defaultIfEmpty, so the step is 0 and plus or minus leaves
            // the amount unchanged.
            quantityChange = Float.valueOf(quantityChangeText.equals("") || quantityChangeText.equals(".") ? defaultIfEmpty : quantityChangeText);

            // The warning flag is taken from the toggle's icon state, not from whether the warning
            // field is enabled.
            warningSet = imageButtonQuantityWarning.isIconEnabled();
        }

        float getQuantity() {
            return quantity;
        }

        float getQuantityChange() {
            return quantityChange;
        }

        float getQuantityWarning() {
            return quantityWarning;
        }

        boolean isWarningSet() {
            return warningSet;
        }
    }
}
