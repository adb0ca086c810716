/*
 * Base screen for viewing and editing one Realm object (an Item, Group or Tag) through a form with
 * name, description, barcode, photo and color, plus paired "added"/"not added" label lists that
 * set the object's relations to groups, items and tags. Subclasses supply the object's values and
 * implement saveObject, refreshList, onDataChanged and updateOptionsMenu. This class wires the
 * clicks, camera/gallery/crop and barcode results, sorting, validation and instance-state saving.
 * Any form edit, photo change, color change or relation move sets hasChanges, which makes the back
 * button ask before finishing. The setup methods read realm, currentObject, objectType, isNew and
 * activity, none of which is assigned here, so these must be set before the setup methods run.
 * Finishing goes through finishWithAd, which may show a loaded interstitial ad first.
 */
package com.belnonia.android.smartinventory.activity.detail;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.ImageActivity;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.PremiumBillingManager;
import com.belnonia.android.smartinventory.util.UserPreferences;
import com.belnonia.android.smartinventory.util.ThemeColors;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.RotatedBitmapLoader;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.CustomAreaHelper;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.parceler.Parcels;

/**
 * Subclasses also decide which of the setup methods to call, since each one fills and rebinds only
 * its own pair of tag groups.
 */
public abstract class DetailActivity extends AppCompatActivity {
    /**** ADS ****/
    private InterstitialAd interstitialAd;
    /**** THEME ****/
    String objectColor;
    /**** IMAGE ****/
    private Uri photoUri;
    /**
     * Bare file name, without a directory, picked in launchImageChooser. Capture and save both
     * resolve it against getPhotoDirectory, and it survives recreation under the "PhotoFilePath"
     * key.
     */
    private String photoFileName;
    /**** OPTIONS MENU ****/
    private MenuItem favoriteMenuItem;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**** FORM ****/
    @BindView(R.id.floatingButtonSave)
    FloatingActionButton floatingButtonSave;
    @BindView(R.id.imageButtonModifyQRImage)
    ImageButton imageButtonModifyQRImage;
    @BindView(R.id.editTextName)
    AppCompatEditText editTextName;
    @BindView(R.id.editTextDesc)
    AppCompatEditText editTextDesc;
    @BindView(R.id.editTextBarcode)
    AppCompatEditText editTextBarcode;
    @BindView(R.id.textViewUnrelatedCountLabel)
    TextView textViewUnrelatedCountLabel;
    @BindView(R.id.textViewRelatedCountLabel)
    TextView textViewRelatedCountLabel;
    @BindView(R.id.circleImageViewObjectImage)
    CircleImageView circleImageViewObjectImage;
    /**** BUTTONS ****/
    @BindView(R.id.buttonDelete)
    Button buttonDelete;
    /**** TAG GROUPS ****/
    @BindView(R.id.addedGroupGroup)
    TagGroup addedGroupGroup;
    @BindView(R.id.notAddedGroupGroup)
    TagGroup notAddedGroupGroup;
    @BindView(R.id.addedItemGroup)
    TagGroup addedItemGroup;
    @BindView(R.id.notAddedItemGroup)
    TagGroup notAddedItemGroup;
    @BindView(R.id.addedTagGroup)
    TagGroup addedTagGroup;
    @BindView(R.id.notAddedTagGroup)
    TagGroup notAddedTagGroup;
    /**** COLLAPSIBLE RELATED SECTION ****/
    @BindView(R.id.linearLayoutRelatedTitle)
    LinearLayout linearLayoutRelatedTitle;
    @BindView(R.id.imageButtonRelatedArrow)
    ImageButton imageButtonRelatedArrow;
    /**
     * Both warning labels are shown only while the relation sort option is the critical-quantity
     * level; queryObjects toggles them on every query.
     */
    @BindView(R.id.textViewCriticalQuantitySelectionWarning)
    TextView textViewCriticalQuantitySelectionWarning;
    @BindView(R.id.textViewCriticalQuantitySelectionWarningFilled)
    TextView textViewCriticalQuantitySelectionWarningFilled;
    /**
     * Collapsed and expanded by toggleSection from either the title row or the arrow button.
     */
    @BindView(R.id.layoutRelatedList)
    LinearLayout layoutRelatedList;
    @BindView(R.id.imageButtonSortRelated)
    ImageButton imageButtonSortRelated;
    /**** COLLAPSIBLE UNRELATED SECTION ****/
    @BindView(R.id.linearLayoutUnrelatedTitle)
    LinearLayout linearLayoutUnrelatedTitle;
    @BindView(R.id.imageButtonUnrelatedArrow)
    ImageButton imageButtonUnrelatedArrow;
    @BindView(R.id.layoutUnrelatedList)
    LinearLayout layoutUnrelatedList;
    @BindView(R.id.imageButtonSortUnrelated)
    ImageButton imageButtonSortUnrelated;
    /**** OTHERS ****/
    boolean hasChanges;
    /**
     * When present, its areas are written to the saved state under "CustomArea"; this class does
     * not read them back.
     */
    @Nullable
    CustomAreaHelper customArea;
    /**
     * True while the form creates an object that does not exist yet. It skips loading current
     * relations, uses the "any object with this name" uniqueness check, hides the info and QR menu
     * entries and lets confirmSaveNew save without the edit-mode dialog.
     */
    boolean isNew;
    /**
     * Used as the Context and owner for dialogs, intents and tag-group long-click binding, but
     * never assigned in this class.
     */
    DetailActivity activity;
    UserPreferences settings;
    /**
     * Context received in attachBaseContext, used only for printing the QR code.
     */
    private Context baseContext;
    /**
     * Sum of the amounts of the items in addedItemLabels. setupItemTags rebuilds it and
     * adjustTotals keeps it in step with each click.
     */
    float addedAmountTotal;
    float notAddedAmountTotal;
    /**
     * Each pair of lists mirrors the two TagGroups of one relation; a label sits in exactly one
     * list of its pair, and every click moves it across and re-sets both groups from the lists.
     */
    final List<String> addedItemLabels = new ArrayList<>();
    final List<String> notAddedItemLabels = new ArrayList<>();
    final List<String> addedGroupLabels = new ArrayList<>();
    final List<String> notAddedGroupLabels = new ArrayList<>();
    final List<String> addedTagLabels = new ArrayList<>();
    final List<String> notAddedTagLabels = new ArrayList<>();
    /**
     * Consulted only for a new item; when true, the "GroupName" and "TagName" intent extras
     * preselect that group or tag.
     */
    boolean hasPresetExtra;
    /**
     * Value of the "BarcodeValue" extra read in onCreate; may be null when the extra is absent.
     */
    String initialBarcode;
    /**
     * Every query in this class runs on this instance; onDestroy closes it when it is non-null.
     */
    Realm realm;
    AppConstants.ObjectType objectType;
    /**
     * Cast to Item, Group or Tag according to objectType in the setup methods. onResume finishes
     * the screen once this object is managed but no longer valid.
     */
    RealmModel currentObject;

    /**
     * Class used by validateInput for its name-uniqueness checks.
     */
    protected abstract <E extends RealmModel> Class<E> getObjectClass();

    protected abstract String getName();

    /**
     * Excludes the object itself from the duplicate-name check and identifies it for history, QR
     * export, printing and ImageActivity.
     */
    protected abstract String getId();

    protected abstract String getDescription();

    protected abstract String getBarcode();

    /**
     * Base file name used when an existing photo is replaced, and the label of the QR menu
     * analytics event.
     */
    protected abstract String getPhotoBaseName();

    protected abstract Date getCreateDate();

    /**
     * Stored photo location; setupPhotoView falls back to it only when no photoUri is pending.
     */
    protected abstract String getPhotoUriString();

    /**
     * Exposes the same watcher the three text fields use, so other code can mark the form dirty on
     * edits.
     */
    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    /**
     * Only afterTextChanged acts. Any change to an attached field, including a programmatic
     * setText made after bindTextWatchers, sets hasChanges.
     */
    final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            hasChanges = true;
        }
    };

    /**
     * Sorts a relation query by the user's relation sort setting and returns unmanaged copies made
     * by copyFromRealm, so the lists do not update live and edits to them are not persisted. The
     * stored order value is used as an index into Sort.values(): with UPDATE_DATE and order 1 the
     * result is sorted by "updateDate" DESCENDING.
     */
    private <E extends RealmModel> List<E> queryObjects(Class<E> clazz, RealmResults<E> query) {
        final int orderOption = settings.getSortRelationFieldOption();
        final Sort sort = Sort.values()[settings.getSortRelationFieldOrder()];

        if (textViewCriticalQuantitySelectionWarning != null && textViewCriticalQuantitySelectionWarningFilled != null) {
            textViewCriticalQuantitySelectionWarning.setVisibility(orderOption == AppConstants.SortOrder.CRITICAL_QUANTITY_LEVEL.ordinal() ? View.VISIBLE : View.GONE);
            textViewCriticalQuantitySelectionWarningFilled.setVisibility(orderOption == AppConstants.SortOrder.CRITICAL_QUANTITY_LEVEL.ordinal() ? View.VISIBLE : View.GONE);
        }

        // Quantity sorting exists only for items; groups and tags then come back in the query's
        // own order.
        if (orderOption == AppConstants.SortOrder.QUANTITY.ordinal() && clazz != Item.class) {
            return realm.copyFromRealm(query);
        } else {
            // Option values matched by no branch below fall back to sorting by name.
            String fieldName = "name";
            if (orderOption == AppConstants.SortOrder.NAME.ordinal()) {
                fieldName = "name";
            } else if (orderOption == AppConstants.SortOrder.CREATE_DATE.ordinal()) {
                fieldName = "createDate";
            } else if (orderOption == AppConstants.SortOrder.UPDATE_DATE.ordinal()) {
                fieldName = "updateDate";
            } else if (orderOption == AppConstants.SortOrder.BARCODE.ordinal()) {
                // The barcode ordering sorts on the "idRef" field.
                fieldName = "idRef";
            } else if (orderOption == AppConstants.SortOrder.QUANTITY.ordinal() && clazz == Item.class) {
                fieldName = "amount";
            } else if (orderOption == AppConstants.SortOrder.USE_FREQ.ordinal()) {
                fieldName = "openCount";
            } else if (orderOption == AppConstants.SortOrder.CRITICAL_QUANTITY_LEVEL.ordinal()) {
                // Critical-level orderings are computed by InventoryUtils for items only; other
                // classes are returned unsorted, as with quantity.
                if (clazz == Item.class) {
                    final RealmResults<Item> itemsQuery = InventoryUtils.sortByCriticalLevel(realm, (RealmResults<Item>) query, sort);
                    return (List<E>) realm.copyFromRealm(itemsQuery);
                } else {
                    return realm.copyFromRealm(query);
                }
            } else if (orderOption == AppConstants.SortOrder.CLOSE_CRITICAL_QUANTITY_LEVEL.ordinal()) {
                if (clazz == Item.class) {
                    final RealmList<Item> itemsQuery = InventoryUtils.sortByCloseCriticalLevel((RealmResults<Item>) query, sort);
                    return (List<E>) realm.copyFromRealm(itemsQuery);
                } else {
                    return realm.copyFromRealm(query);
                }
            }

            // Reached only by the plain single-field orderings; the critical-level branches have
            // already returned.
            final String[] fieldNameArray = new String[]{fieldName};
            final Sort[] fieldSort = new Sort[]{sort};
            return realm.copyFromRealm(query.sort(fieldNameArray, fieldSort));
        }
    }

    abstract boolean isFavorite();

    /**
     * Reads a fresh snapshot of the form and runs the checks in order, stopping at the first
     * failure, so at most one warning toast appears. Values are trimmed, so a name of only spaces
     * counts as empty. A name such as "Box, large" fails with the comma warning for the name field
     * before any barcode, description or uniqueness check runs.
     */
    final boolean validateInput() {
        DetailFormData formData = new DetailFormData();
        String name = formData.getName();
        boolean isValid = true;
        String message = "";
        if (name.equals("")) {
            isValid = false;
            message = getString(R.string.name_warning);
        } else if (name.contains(",")) {
            isValid = false;
            message = getString(R.string.comma_warning, getString(R.string.name));
        } else if (formData.getBarcode().contains(",")) {
            isValid = false;
            message = getString(R.string.comma_warning, getString(R.string.qr_barcode_value));
        } else if (formData.getDescription().contains(",")) {
            isValid = false;
            message = getString(R.string.comma_warning, getString(R.string.description));
        } else if (isNew && InventoryUtils.hasObjectWithName(getObjectClass(), name)) {
            message = getString(R.string.same_name_warning);
            isValid = false;
        } else if (!isNew && InventoryUtils.isNameTakenByOther(getObjectClass(), name, getId())) {
            message = getString(R.string.same_name_warning);
            isValid = false;
        }

        if (!isValid) {
            InventoryUtils.showToast(message, false);
        }
        return isValid;
    }

    abstract void saveObject();

    /**
     * Puts every group in the not-added list, then moves the ones already linked to the current
     * object. A non-item object is treated as a Tag here and matched through "tags.id".
     */
    final void setupGroupTags() {
        notAddedGroupLabels.clear();
        addedGroupLabels.clear();

        RealmQuery<Group> _allGroups = realm.where(Group.class);
        List<Group> allGroups = queryObjects(Group.class, _allGroups.findAll());
        for (Group g : allGroups) {
            notAddedGroupLabels.add(g.getName());
        }

        if (!isNew) {
            List<Group> groups = null;
            if (objectType == AppConstants.ObjectType.ITEM) {
                RealmQuery<Group> _groups = realm.where(Group.class).equalTo("items.id", ((Item) currentObject).getId());
                groups = queryObjects(Group.class, _groups.findAll());
            } else {
                RealmQuery<Group> _groups = realm.where(Group.class).equalTo("tags.id", ((Tag) currentObject).getId());
                groups = queryObjects(Group.class, _groups.findAll());
            }

            for (Group g : groups) {
                String name = g.getName();
                // List.remove drops the first label equal to the name, which relies on each group
                // label appearing once in the list.
                notAddedGroupLabels.remove(name);
                addedGroupLabels.add(name);
            }
        }

        /* Preset parameters */
        if (objectType == AppConstants.ObjectType.ITEM) {
            // A preset group is moved to the added list for a new item only, even when no group
            // with that name exists in the not-added list.
            if (isNew && hasPresetExtra) {
                if (getIntent().hasExtra("GroupName")) {
                    String groupName = getIntent().getStringExtra("GroupName");
                    addedGroupLabels.add(groupName);
                    notAddedGroupLabels.remove(groupName);
                }
            }
        }

        addedGroupGroup.setTags(addedGroupLabels);
        notAddedGroupGroup.setTags(notAddedGroupLabels);
        // Clicking an added label unlinks it. Both groups are re-set from the lists and their
        // long-click handlers bound again, then the subclass is told through onDataChanged and the
        // form is marked dirty.
        addedGroupGroup.setOnTagClickListener(tag -> {
            notAddedGroupLabels.add(tag);
            addedGroupLabels.remove(tag);
            notAddedGroupGroup.setTags(notAddedGroupLabels);
            addedGroupGroup.setTags(addedGroupLabels);
            InventoryUtils.bindTagGroupLongClick(activity, addedGroupGroup, Group.class);
            InventoryUtils.bindTagGroupLongClick(activity, notAddedGroupGroup, Group.class);
            onDataChanged();
            hasChanges = true;
        });
        notAddedGroupGroup.setOnTagClickListener(tag -> {
            addedGroupLabels.add(tag);
            notAddedGroupLabels.remove(tag);
            notAddedGroupGroup.setTags(notAddedGroupLabels);
            addedGroupGroup.setTags(addedGroupLabels);
            InventoryUtils.bindTagGroupLongClick(activity, addedGroupGroup, Group.class);
            InventoryUtils.bindTagGroupLongClick(activity, notAddedGroupGroup, Group.class);
            onDataChanged();
            hasChanges = true;
        });
    }

    /**
     * Item labels carry the amount, for example "Milk (3)", or "Milk (3 - " plus the
     * critical-quantity label plus ")" when the item is below its warning level.
     * notAddedAmountTotal starts as the sum over all items, and each linked item moves its amount
     * to addedAmountTotal.
     */
    final void setupItemTags() {
        notAddedItemLabels.clear();
        addedItemLabels.clear();
        addedAmountTotal = 0;
        notAddedAmountTotal = 0;

        RealmQuery<Item> _allItems = realm.where(Item.class);
        List<Item> allItems = queryObjects(Item.class, _allItems.findAll());
        for (Item g : allItems) {
            notAddedItemLabels.add(g.getName() + " (" + InventoryUtils.formatNumber(g.getAmount()) + (InventoryUtils.isBelowWarningLevel(g) ? " - " + InventoryUtils.getCriticalQuantityLabel() + ")" : ")"));
            notAddedAmountTotal += g.getAmount();
        }

        if (!isNew) {
            List<Item> items = null;
            if (objectType == AppConstants.ObjectType.GROUP) {
                // A group's items are sorted by name first and then re-sorted by the relation
                // setting in queryObjects. For a tag, the items are found through "tags.id".
                items = queryObjects(Item.class, ((Group) currentObject).getItems().sort("name"));
            } else {
                RealmQuery<Item> _items = realm.where(Item.class).equalTo("tags.id", ((Tag) currentObject).getId());
                items = queryObjects(Item.class, _items.findAll());
            }

            for (Item g : items) {
                String name = g.getName() + " (" + InventoryUtils.formatNumber(g.getAmount()) + (InventoryUtils.isBelowWarningLevel(g) ? " - " + InventoryUtils.getCriticalQuantityLabel() + ")" : ")");
                // The amount is subtracted only when an identical label was found, so the totals
                // stay consistent with the lists.
                if (notAddedItemLabels.contains(name)) {
                    notAddedItemLabels.remove(name);
                    notAddedAmountTotal -= g.getAmount();
                }
                addedItemLabels.add(name);
                addedAmountTotal += g.getAmount();
            }
        }


        addedItemGroup.setTags(addedItemLabels);
        notAddedItemGroup.setTags(notAddedItemLabels);
        // Same move as for groups, with adjustTotals shifting the item's amount between the two
        // totals before the groups are redrawn.
        addedItemGroup.setOnTagClickListener(tag -> {
            notAddedItemLabels.add(tag);
            addedItemLabels.remove(tag);
            adjustTotals(tag, false);
            notAddedItemGroup.setTags(notAddedItemLabels);
            addedItemGroup.setTags(addedItemLabels);
            InventoryUtils.bindTagGroupLongClick(activity, addedItemGroup, Item.class);
            InventoryUtils.bindTagGroupLongClick(activity, notAddedItemGroup, Item.class);
            onDataChanged();
            hasChanges = true;
        });
        notAddedItemGroup.setOnTagClickListener(tag -> {
            addedItemLabels.add(tag);
            notAddedItemLabels.remove(tag);
            adjustTotals(tag, true);
            notAddedItemGroup.setTags(notAddedItemLabels);
            addedItemGroup.setTags(addedItemLabels);
            InventoryUtils.bindTagGroupLongClick(activity, addedItemGroup, Item.class);
            InventoryUtils.bindTagGroupLongClick(activity, notAddedItemGroup, Item.class);
            onDataChanged();
            hasChanges = true;
        });
    }

    /**
     * Mirrors setupGroupTags for tags. The linked tags come from the item's or group's own tag
     * list, sorted by name before the relation sort is applied.
     */
    final void setupTagTags() {
        notAddedTagLabels.clear();
        addedTagLabels.clear();

        RealmQuery<Tag> _allTags = realm.where(Tag.class);
        List<Tag> allTags = queryObjects(Tag.class, _allTags.findAll());
        for (Tag t : allTags) {
            notAddedTagLabels.add(t.getName());
        }

        if (!isNew) {
            List<Tag> tags = null;
            if (objectType == AppConstants.ObjectType.ITEM) {
                tags = queryObjects(Tag.class, ((Item) currentObject).getTags().sort("name"));
            } else {
                tags = queryObjects(Tag.class, ((Group) currentObject).getTags().sort("name"));
            }

            for (Tag t : tags) {
                String name = t.getName();
                notAddedTagLabels.remove(name);
                addedTagLabels.add(name);
            }
        }

        /* Preset parameters */
        if (objectType == AppConstants.ObjectType.ITEM) {
            // A new item can start with the tag named by the "TagName" extra already added.
            if (isNew && hasPresetExtra) {
                if (getIntent().hasExtra("TagName")) {
                    String tagName = getIntent().getStringExtra("TagName");
                    addedTagLabels.add(tagName);
                    notAddedTagLabels.remove(tagName);
                }
            }
        }

        addedTagGroup.setTags(addedTagLabels);
        notAddedTagGroup.setTags(notAddedTagLabels);
        addedTagGroup.setOnTagClickListener(tag -> {
            notAddedTagLabels.add(tag);
            addedTagLabels.remove(tag);
            notAddedTagGroup.setTags(notAddedTagLabels);
            addedTagGroup.setTags(addedTagLabels);
            InventoryUtils.bindTagGroupLongClick(activity, addedTagGroup, Tag.class);
            InventoryUtils.bindTagGroupLongClick(activity, notAddedTagGroup, Tag.class);
            onDataChanged();
            hasChanges = true;
        });
        notAddedTagGroup.setOnTagClickListener(tag -> {
            addedTagLabels.add(tag);
            notAddedTagLabels.remove(tag);
            notAddedTagGroup.setTags(notAddedTagLabels);
            addedTagGroup.setTags(addedTagLabels);
            InventoryUtils.bindTagGroupLongClick(activity, addedTagGroup, Tag.class);
            InventoryUtils.bindTagGroupLongClick(activity, notAddedTagGroup, Tag.class);
            onDataChanged();
            hasChanges = true;
        });
    }

    abstract void refreshList();

    /**
     * A null initialBarcode leaves the field empty. With the barcode-to-name setting on, the name
     * copies whatever the barcode field then holds.
     */
    void fillInitialValues() {
        editTextBarcode.setText(initialBarcode);
        if (settings.isSetBarcodeValueToName()) {
            editTextName.setText(editTextBarcode.getText());
        }
    }

    protected abstract void updateOptionsMenu();

    protected abstract void onDataChanged();

    /**
     * Opens ItemDetailActivity with a "GroupName" or "TagName" extra set to newObjectName, which
     * setupGroupTags and setupTagTags read when hasPresetExtra is true. The analytics event name
     * is "related_group" or "related_tag" accordingly.
     */
    void setupRelatedButton(Button button, String newObjectName, boolean isGroup) {
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            String name = "related_tag";
            if (isGroup) {
                name = "related_group";
            }
            InventoryUtils.trackEvent(null, name, "create_new", name);
            Intent intent = new Intent(DetailActivity.this, ItemDetailActivity.class);
            intent.putExtra(isGroup ? "GroupName" : "TagName", newObjectName);
            DetailActivity.this.startActivity(intent);
        });
    }

    public void setChanged(boolean value) {
        this.hasChanges = value;
    }

    /**
     * Keeps the context passed in so onOptionsItemSelected can print the QR code with it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        baseContext = newBase;
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the form is left unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 541 is the request code used by launchImageChooser.
            if (requestCode == 541) {
                boolean wasCaptured = true;
                // No intent, or one without data or clip data, is taken as a camera capture into
                // photoFileName. A returned intent counts as a capture only when its action is
                // ACTION_IMAGE_CAPTURE; otherwise it is a gallery pick whose URI is used.
                if (data != null && (data.getData() != null || data.getClipData() != null)) {
                    final String action = data.getAction();
                    wasCaptured = action == null ? false : action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                }
                if (wasCaptured) {
                    photoUri = Uri.fromFile(new File(getPhotoDirectory(), photoFileName));
                } else {
                    photoUri = data.getData();
                }

                // With cropping enabled, saving waits for the crop result handled in the next
                // branch.
                if (settings.isShowImageCrop()) {
                    CropImage.activity(photoUri)
                            .start(this);
                } else {
                    // A camera capture is saved with EXIF orientation applied; a cropped image is
                    // saved without it.
                    savePhotoFromCapture(wasCaptured);
                }

            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                photoUri = result.getUri();
                savePhotoFromCapture(false);
            } else {
                // All other request codes are treated as barcode scan results.
                IntentResult barcodeData = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (barcodeData != null && barcodeData.getContents() != null) {
                    String scanContent = barcodeData.getContents();
                    // The package prefix is removed before trimming, so a scan of the prefix
                    // followed by "ABC " stores just "ABC".
                    final String cleanValue = scanContent.replace(AppConstants.PACKAGE_PREFIX, "").trim();
                    editTextBarcode.setText(cleanValue);
                    hasChanges = true;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A dirty form opens a dialog whose three handlers save, leave without saving, or stay on
        // the screen.
        if (hasChanges) {
            InventoryUtils.showConfirmDialog(this, R.string.warning, null, getString(R.string.change_lost_warning), 0, (dialog, which) -> {
                confirmSaveNew();
            }, true, 0, (dialog, which) -> {
                finishActivity();
            }, true, 0, (dialog, which) -> {
                dialog.dismiss();
            }, true);
        } else {
            finishActivity();
        }
    }

    /**
     * Deletes currentObject. Outside edit mode it first asks: the first choice turns edit mode on
     * and deletes, the second finishes without deleting, and the "only this object" choice deletes
     * without turning edit mode on.
     */
    void confirmSave() {
        if (!settings.isEditMode()) {
            InventoryUtils.showConfirmDialog(this, R.string.warning, null, getString(R.string.edit_mode_warning), 0, (dialog, which) -> {
                settings.setEditMode(true);
                InventoryUtils.deleteObject(activity, currentObject);
            }, true, 0, (dialog, which) -> {
                finishActivity();
            }, true, R.string.only_this_object, (dialog, which) -> {
                InventoryUtils.deleteObject(activity, currentObject);
            }, true);
        } else {
            InventoryUtils.deleteObject(activity, currentObject);
        }
    }

    void confirmSaveNew() {
        // New objects, and any object while edit mode is on, are saved at once. Existing objects
        // outside edit mode get the same three-way dialog as confirmSave, with saveObject as the
        // action.
        if (!settings.isEditMode() && !isNew) {
            InventoryUtils.showConfirmDialog(this, R.string.warning, null, getString(R.string.edit_mode_warning), 0, (dialog, which) -> {
                settings.setEditMode(true);
                saveObject();
            }, true, 0, (dialog, which) -> {
                finishActivity();
            }, true, R.string.only_this_object, (dialog, which) -> {
                saveObject();
            }, true);
        } else {
            saveObject();
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing false is what allows an interstitial to be loaded here; the later call with true
        // in setupListeners never loads one.
        maybeShowInterstitialAd(false);

        settings = MainApp.getInstance().getSettings();

        initialBarcode = getIntent().getStringExtra("BarcodeValue");

        // Restores the photo and color values written by onSaveInstanceState, so a capture or
        // unsaved color survives recreation.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("PhotoFilePath")) {
                photoFileName = savedInstanceState.getString("PhotoFilePath");
            }

            if (savedInstanceState.containsKey("PhotoUri")) {
                photoUri = Uri.parse(savedInstanceState.getString("PhotoUri"));
            }
            if (savedInstanceState.containsKey("ObjectColor")) {
                objectColor = savedInstanceState.getString("ObjectColor");
            }
        }
    }

    /* ACTIONBAR BUTTONS */

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Info, QR code and print entries are hidden while isNew. updateOptionsMenu runs last so
        // subclasses can adjust the menu after these defaults.
        getMenuInflater().inflate(R.menu.menu_object, menu);
        favoriteMenuItem = menu.findItem(R.id.menuButtonFavorite);
        favoriteMenuItem.setIcon(isFavorite() ? R.drawable.ic_star_white_36dp : R.drawable.ic_star_border_white_36dp);
        menu.findItem(R.id.menuButtonInfo).setVisible(!isNew);
        menu.findItem(R.id.menuButtonQrCode).setVisible(!isNew);
        menu.findItem(R.id.menuButtonPrintQrCode).setVisible(!isNew);
        updateOptionsMenu();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Photos go into a subfolder chosen by currentObject's runtime type. Anything that is not an
     * Item or Group, including a null object, uses the tags folder.
     */
    private File getPhotoDirectory() {
        return InventoryUtils.createNestedExportFolder(this.activity, getString(R.string.export_photos), activity.getString(currentObject instanceof Item ? R.string.export_items : currentObject instanceof Group ? R.string.export_groups : R.string.export_tags));
    }

    private void maybeShowInterstitialAd(boolean active) {
        // Premium users never get an ad load.
        if (PremiumBillingManager.isPremiumOrPrefF()) {
            return;
        }
        FirebaseRemoteConfig remoteConfig = MainApp.getInstance().getRemoteConfig();
        if (!active && remoteConfig.getBoolean("enable_interstitial_ad")) {
            loadInterstitialAd();
        }
    }

    /**
     * Inflates a fresh dialog on each click, preselected from the stored option and order. The
     * related and unrelated sort buttons share this setting.
     */
    private View.OnClickListener createSortClickListener() {
        return v -> {
            View view = getLayoutInflater().inflate(R.layout.dialog_sorting, null);

            RadioGroup radioGroupSortArea = (RadioGroup) view.findViewById(R.id.radioGroupSortArea);
            int index = InventoryUtils.getSortButtonId(AppConstants.SortOrder.values()[settings.getSortRelationFieldOption()]);
            radioGroupSortArea.check(index);

            RadioGroup radioGroupSortOrder = (RadioGroup) view.findViewById(R.id.radioGroupSortOrder);
            radioGroupSortOrder.check(settings.getSortRelationFieldOrder() == Sort.DESCENDING.ordinal() ? R.id.radioButtonSortOrderDesc : R.id.radioButtonSortOrderAsc);

            InventoryUtils.showDialogWithResource(activity, R.string.sort_metric, view, 0, R.string.ok, (d, w) -> onSortConfirmed(d, radioGroupSortArea.getCheckedRadioButtonId(), radioGroupSortOrder.getCheckedRadioButtonId()), true, R.string.cancel, null, true);
        };
    }

    /**
     * Stores the chosen option and order ordinal, then calls refreshList so the subclass can
     * rebuild its lists.
     */
    private void onSortConfirmed(DialogInterface dialog, int radioSortAreaResourceId, int radioSortOrderResourceId) {
        int sortOption = InventoryUtils.getSortOptionForRadioId(radioSortAreaResourceId);
        InventoryUtils.trackEvent(null, objectType == AppConstants.ObjectType.ITEM ? "item" : objectType == AppConstants.ObjectType.GROUP ? "group" : "tag", "sort", AppConstants.SortOrder.values()[sortOption].name());
        settings.setSortRelationFieldOption(sortOption);
        settings.setSortRelationFieldOrder(radioSortOrderResourceId == R.id.radioButtonSortOrderDesc ? Sort.DESCENDING.ordinal() : Sort.ASCENDING.ordinal());
        refreshList();

        // The dialog is closed 250 ms later through a Handler instead of immediately.
        new Handler().postDelayed(dialog::dismiss, 250);
    }

    /**
     * Decodes photoUri (with EXIF rotation when the flag is set) and writes it as photoFileName in
     * the photo directory, then points photoUri at that file. If any step throws, the exception
     * goes to Crashlytics and photoUri keeps its previous value, which is still shown and marks
     * the form dirty when non-null.
     */
    private void savePhotoFromCapture(boolean isCockpit) {
        try {
            final File file = new File(getPhotoDirectory(), photoFileName);
            final RotatedBitmapLoader loader = RotatedBitmapLoader.from(this);
            loader.setUseExifOrientation(isCockpit);
            loader.setUri(photoUri);

            InventoryUtils.saveBitmap(loader.loadBitmap(), file.getAbsolutePath(), false);

            photoUri = Uri.fromFile(file);

            if (settings.isPhotoGalleryBroadcast()) {
                InventoryUtils.addToGallery(activity, photoUri);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (photoUri != null) {
            hasChanges = true;
            InventoryUtils.loadObjectPhoto(DetailActivity.this, currentObject, circleImageViewObjectImage, photoUri.toString());
        }
    }

    /**
     * The loaded ad is held only in interstitialAd; a failed load leaves it null, so finishWithAd
     * just finishes.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(getApplicationContext(), getString(R.string.interstitial_ad_unit_id), InventoryUtils.createAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd _interstitialAd) {
                super.onAdLoaded(_interstitialAd);
                interstitialAd = _interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                interstitialAd = null;
            }
        });
    }

    /**
     * A photo is shown when the object has a stored photo or a photoUri is pending, for example
     * one restored after recreation. A pending URI takes precedence over the stored string.
     */
    private void setupPhotoView() {
        boolean showImage = getPhotoUriString() != null && !getPhotoUriString().isEmpty();
        if (!showImage) {
            showImage = photoUri == null ? false : true;
        }

        if (photoUri == null && showImage) {
            photoUri = Uri.parse(getPhotoUriString());
        }

        InventoryUtils.loadObjectPhoto(this, currentObject, circleImageViewObjectImage, showImage ? photoUri.toString() : null);

        circleImageViewObjectImage.setOnClickListener(v -> {

            boolean isCreateFolderGranted = InventoryUtils.checkWriteStoragePermission(activity, false);
            boolean isCameraGranted = InventoryUtils.checkCameraPermission(activity, false);

            // When both permissions are missing, both are requested with code 3 and the click
            // ends. Otherwise each permission is checked again with the flag set to true, stopping
            // at the first one not granted.
            if (!isCreateFolderGranted && !isCameraGranted) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 3);
                return;
            } else {
                isCreateFolderGranted = InventoryUtils.checkWriteStoragePermission(activity, true);
                if (!isCreateFolderGranted) {
                    return;
                }
                isCameraGranted = InventoryUtils.checkCameraPermission(activity, true);
                if (!isCameraGranted) {
                    return;
                }
            }

            // With a photo, a dialog offers to view, delete or replace it. Without one, a name is
            // required first because the new file name is built from it.
            if (photoUri != null) {
                try {
                    if (photoUri == null) {
                        launchImageChooser(getPhotoBaseName());
                    } else {
                        InventoryUtils.showConfirmDialog(DetailActivity.this, R.string.select_photo, null, getString(R.string.photo_dialog_message), R.string.go_photo, (DialogInterface.OnClickListener) (dialog, which) -> {
                            final String path = InventoryUtils.getFilePathFromUri(activity, photoUri);
                            File file = path == null ? null : new File(path);
                            // A URI that resolves to an existing file opens directly. Any other
                            // opens ImageActivity by object type ordinal and id.
                            if (file != null && file.exists()) {
                                InventoryUtils.openImageFile(activity, file.getAbsolutePath());
                            } else {
                                Intent intent = new Intent(activity, ImageActivity.class);
                                intent.putExtra("ObjectType", objectType.ordinal());
                                intent.putExtra("ObjectID", getId());
                                activity.startActivity(intent);
                            }
                        }, true, R.string.delete_photo, (DialogInterface.OnClickListener) (dialog, which) -> {
                            // Only clears the reference and shows the placeholder; no file is
                            // removed here.
                            photoUri = null;
                            InventoryUtils.loadObjectPhoto(activity, currentObject, circleImageViewObjectImage, null);
                            hasChanges = true;
                        }, true, R.string.change_photo, (DialogInterface.OnClickListener) (dialog, which) -> {
                            launchImageChooser(getPhotoBaseName());
                        }, true);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            } else {
                DetailFormData formData = new DetailFormData();
                if (formData.getName() == null || formData.getName().isEmpty()) {
                    InventoryUtils.showToastResource(R.string.please_fill_name_before_photo, false);
                } else {
                    // The file name is built from the object's class and the typed name, since a
                    // new object has no stored base name yet.
                    launchImageChooser(InventoryUtils.buildFileName((currentObject instanceof Item ? Item.class : currentObject instanceof Group ? Group.class : Tag.class), formData.getName()));
                }
            }
        });
    }

    /**
     * Every finish path in this class goes through here, so an ad may be shown before the screen
     * closes.
     */
    public void finishActivity() {
        finishWithAd();
    }

    private void finishWithAd() {
        // Finishes at once for premium users or when no ad is loaded. Otherwise finish runs from
        // whichever ad callback fires.
        if (PremiumBillingManager.isPremium() || interstitialAd == null) {
            finish();
        } else {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");
                    finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The ad is cleared once shown, so a later finish attempt does not show it
                    // again.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                    finish();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    finish();
                }
            });
            interstitialAd.show(this);
        }
    }

    /**
     * The file name is the given base name plus " - ", a file-formatted timestamp and ".jpg", kept
     * in photoFileName for onActivityResult. Each camera app that handles ACTION_IMAGE_CAPTURE
     * gets its own intent writing to that file. These are offered as extra choices beside the
     * gallery picker, under request code 541.
     */
    private void launchImageChooser(String name) {

        final String suffix = " - " + InventoryUtils.formatDateForFile(new Date()) + ".jpg";
        photoFileName = name + suffix;

        File newFile = new File(getPhotoDirectory(), photoFileName);
        List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent cameraIntent = new Intent(captureIntent);
            cameraIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            cameraIntent.setPackage(packageName);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile));
            cameraIntents.add(cameraIntent);
        }

        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.select_photo_source));

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, 541);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only codes 1 (storage) and 2 (camera) get a toast, shown when the request was denied or
        // returned no results; the code 3 request made from setupPhotoView matches neither branch.
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                InventoryUtils.showToastResource(R.string.file_permission_need_message, true);
            }
        } else if (requestCode == 2) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                InventoryUtils.showToastResource(R.string.camera_permission_need_message, true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuButtonInfo:
                InventoryUtils.openObjectHistory(activity, getId(), objectType);
                return true;
            case R.id.menuButtonPrintQrCode:
                InventoryUtils.printQrCode(baseContext, getId(), getName(), getBarcode());
                return true;
            case R.id.menuButtonQrCode:
                InventoryUtils.trackEvent(null, "image", "click", getPhotoBaseName());
                InventoryUtils.exportQrCodeImage(this, getId(), getName(), getBarcode(), getPhotoBaseName(), getCreateDate(), true, (currentObject instanceof Item ? Item.class : currentObject instanceof Group ? Group.class : Tag.class));
                return true;
            case R.id.menuButtonFavorite:
                // The favorite icon is passed along so the toggle can update it directly.
                InventoryUtils.toggleFavorite(this, favoriteMenuItem, currentObject);
                return true;
            case R.id.menuButtonColor:
                showColorPicker();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showColorPicker() {
        // Picking a color stores its hex string and marks the form dirty only when it differs from
        // the current one. The reset callback clears the color, which saving then passes on as
        // null through DetailFormData.
        ThemeColors.showColorPicker(this, objectColor, objectType, (color) -> {
            String value = ThemeColors.toHexString(color);
            if (objectColor == null || !objectColor.equals(value)) {
                objectColor = value;
                hasChanges = true;
            }
        }, (v) -> {
            if (objectColor != null) {
                objectColor = null;
                hasChanges = true;
            }
        });
    }

    void setupListeners() {
        bindTextWatchers();
        setupPhotoView();

        // With true this call never loads an ad; it only returns early for premium users.
        maybeShowInterstitialAd(true);

        imageButtonModifyQRImage.setOnClickListener(v -> {
            InventoryUtils.startBarcodeScan(DetailActivity.this);
        });
        imageButtonSortRelated.setOnClickListener(createSortClickListener());
        imageButtonSortUnrelated.setOnClickListener(createSortClickListener());

        // The title row and the arrow toggle the same section, so either can expand or collapse
        // it.
        linearLayoutRelatedTitle.setOnClickListener(v -> {
            toggleSection(imageButtonRelatedArrow, layoutRelatedList);
        });
        imageButtonRelatedArrow.setOnClickListener(v -> {
            toggleSection((ImageButton) v, layoutRelatedList);
        });

        linearLayoutUnrelatedTitle.setOnClickListener(v -> {
            toggleSection(imageButtonUnrelatedArrow, layoutUnrelatedList);
        });
        imageButtonUnrelatedArrow.setOnClickListener(v -> {
            toggleSection((ImageButton) v, layoutUnrelatedList);
        });
    }

    /**
     * A visible section fades to transparent over 300 ms and becomes GONE when the fade ends; a
     * hidden one is made visible and fades in. The arrow shows down while collapsing and up while
     * expanding.
     */
    private void toggleSection(ImageButton imageButtonArrow, LinearLayout sectionLayout) {
        boolean isVisible = sectionLayout.getVisibility() == View.VISIBLE;
        imageButtonArrow.setImageDrawable(getResources().getDrawable(isVisible ? R.drawable.ic_arrow_down_primary_dark_48dp : R.drawable.ic_arrow_up_primary_dark_48dp));

        if (isVisible) {
            sectionLayout.animate()
                    .alpha(0.0f)
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            sectionLayout.setVisibility(View.GONE);
                        }
                    });
        } else {
            sectionLayout.setVisibility(View.VISIBLE);
            sectionLayout.animate()
                    .alpha(1.0f)
                    .setDuration(300)
                    .setListener(null);
        }
    }

    /**
     * Attaching the watchers after the initial values are filled keeps that setup from marking the
     * form dirty.
     */
    void bindTextWatchers() {
        editTextDesc.addTextChangedListener(textWatcher);
        editTextName.addTextChangedListener(textWatcher);
        editTextBarcode.addTextChangedListener(textWatcher);
    }

    /**
     * Moves the item's amount between the two totals. If no item has that exact name, both totals
     * are left unchanged.
     */
    private void adjustTotals(String tag, boolean isAdded) {
        // remove amount info in parenthesis from tag
        final String tagName = tag.contains("(") ? tag.substring(0, tag.lastIndexOf("(") - 1) : tag;

        RealmQuery<Item> query = realm.where(Item.class).equalTo("name", tagName);
        Item item = query.findFirst();
        if (item != null) {
            if (isAdded) {
                addedAmountTotal += item.getAmount();
                notAddedAmountTotal -= item.getAmount();
            } else {
                addedAmountTotal -= item.getAmount();
                notAddedAmountTotal += item.getAmount();
            }
        }
    }

    /* HELPER CLASS */

    class DetailFormData {
        /**
         * Snapshot of the form taken at construction. Later edits do not change an existing
         * instance, so validateInput and setupPhotoView each build a fresh one.
         */
        private final String name;
        private final String description;
        private final String barcode;
        private final String photoUri;
        private final String color;

        DetailFormData() {
            // Text values are trimmed, so leading and trailing spaces never reach validation or
            // storage.
            name = editTextName.getText().toString().trim();
            description = editTextDesc.getText().toString().trim();
            barcode = editTextBarcode.getText().toString().trim();
            // The photo location is the pending photoUri as a string, or null when no photo is set
            // or it was deleted.
            photoUri = (DetailActivity.this.photoUri == null ? null : DetailActivity.this.photoUri.toString());
            color = objectColor;
        }

        String getName() {
            return name;
        }

        String getDescription() {
            return description;
        }

        String getBarcode() {
            return barcode;
        }

        String getHexColor() {
            return color;
        }

        String getPhotoPath() {
            return photoUri;
        }
    }

    /* PERSISTENCE */

    @Override
    public void onResume() {
        super.onResume();
        // If the object was deleted elsewhere while this screen was in the background, it closes
        // instead of refreshing. Unmanaged objects always refresh.
        if (RealmObject.isManaged(currentObject) && !RealmObject.isValid(currentObject)) {
            finish();
        } else {
            refreshList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Values are written only when non-null, matching the containsKey checks in onCreate.
        if (customArea != null) {
            savedInstanceState.putParcelable("CustomArea", Parcels.wrap(ArrayList.class, customArea.readAreas(false)));
        }
        if (photoFileName != null) {
            savedInstanceState.putString("PhotoFilePath", photoFileName);
        }
        if (photoUri != null) {
            savedInstanceState.putString("PhotoUri", photoUri.toString());
        }
        if (objectColor != null) {
            savedInstanceState.putString("ObjectColor", objectColor);
        }
        super.onSaveInstanceState(savedInstanceState);
    }
}
