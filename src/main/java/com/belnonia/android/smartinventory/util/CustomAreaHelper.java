/*
 * Shows and edits key/value rows (CustomArea records) on one of three screens: the detail screen
 * of an item, group or tag, the screen of default rows, and a quantity-operation dialog. Each
 * constructor fixes screenType, binds the add buttons and finds the row containers, then fills
 * them either from the saved-state bundle or from Realm through loadAreas. Binding must come
 * first, because showAreas writes into the containers that binding sets. Each row view carries its
 * CustomArea as its tag and its value field under an id taken from that object's hashCode.
 * readAreas copies edited text back into those objects, and saveAreas writes them to Realm in
 * on-screen order.
 */
package com.belnonia.android.smartinventory.util;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.CustomAreaDefaultsActivity;
import com.belnonia.android.smartinventory.activity.detail.DetailActivity;
import com.belnonia.android.smartinventory.fragment.dialog.QuantityAdditionalInfoDialog;
import com.belnonia.android.smartinventory.fragment.dialog.AddCustomAreaDialogFragment;
import com.belnonia.android.smartinventory.object.db.CustomArea;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.ObjectAction;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.AppConstants.ColorScope;

import org.parceler.Parcels;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;

import static com.belnonia.android.smartinventory.util.AppConstants.ActivityType.DEFAULT_ACTIVITY;
import static com.belnonia.android.smartinventory.util.AppConstants.ActivityType.DETAIL_ACTIVITY;
import static com.belnonia.android.smartinventory.util.AppConstants.ActivityType.QUANTITY_OPERATIONS;

public class CustomAreaHelper {

    /**
     * Each constructor sets only the host fields for its own screen type and leaves the others
     * null, so every use picks a host by screenType first.
     */
    private CustomAreaDefaultsActivity defaultsActivity;
    private DetailActivity detailActivity;
    private QuantityAdditionalInfoDialog objectFragment;
    private AppCompatActivity activity;
    /**
     * Row containers set by the bind methods; each stays null if its outer layout is not found,
     * and only the defaults screen sets both.
     */
    private LinearLayout objectAreaLayout, quantityAreaLayout;
    private View rootView;
    /**
     * Id of the QuantityHistory whose rows the quantity screen loads and saves; it is also passed
     * to the add dialog.
     */
    private String objectId;
    /**
     * The Item, Group or Tag shown on the detail screen; it may be managed or unmanaged, and
     * saveAreas handles both cases.
     */
    private RealmModel target;
    /**
     * includeDefaults decides whether loadAreas appends copies of default rows; isDecrease picks
     * the decrease or increase scope for those copies on the quantity screen.
     */
    private boolean includeDefaults, isDecrease;
    
    private final AppConstants.ActivityType screenType;

    public CustomAreaHelper(DetailActivity detailActivity, Bundle savedInstanceState, RealmModel target, boolean includeDefaults) {

        this.detailActivity = detailActivity;
        this.target = target;
        this.includeDefaults = includeDefaults;
        screenType = DETAIL_ACTIVITY;
        bindDetailAddButton();

        // A restored bundle replaces loadAreas completely, so default copies are not added a
        // second time when the activity is recreated.
        if (savedInstanceState != null) {
            showAreas(((ArrayList) Parcels.unwrap(savedInstanceState.getParcelable("CustomArea"))), false);
        } else
            loadAreas();
    }

    public CustomAreaHelper(CustomAreaDefaultsActivity defaultsActivity, Bundle savedInstanceState) {

        this.defaultsActivity = defaultsActivity;
        screenType = DEFAULT_ACTIVITY;
        bindDefaultButtons();
        // Both lists are read from the bundle, under "CustomArea" for objects and
        // "CustomAreaQuantity" for quantities, and each container is filled separately.
        if (savedInstanceState != null) {

            ArrayList objectAreas = ((ArrayList) Parcels.unwrap(savedInstanceState.getParcelable("CustomArea")));
            ArrayList quantityAreas = ((ArrayList) Parcels.unwrap(savedInstanceState.getParcelable("CustomAreaQuantity")));
            showAreas(objectAreas, false);
            showAreas(quantityAreas, true);
        } else
            loadAreas();
    }

    public CustomAreaHelper(AppCompatActivity activity, Bundle savedInstanceState, QuantityAdditionalInfoDialog objectFragment, View rootView, String objectId, boolean includeDefaults, boolean isDecrease) {

        this.activity = activity;
        this.objectFragment = objectFragment;
        this.rootView = rootView;
        this.objectId = objectId;
        this.includeDefaults = includeDefaults;
        this.isDecrease = isDecrease;
        screenType = QUANTITY_OPERATIONS;
        bindQuantityAddButton();

        // Only the quantity container exists on this screen, so only the "CustomAreaQuantity" key
        // is read.
        if (savedInstanceState != null)
            showAreas(((ArrayList) Parcels.unwrap(savedInstanceState.getParcelable("CustomAreaQuantity"))), true);
        else
            loadAreas();
    }

    /**
     * Slices the label array by position, so the order of R.array.additional_area_selection is
     * part of this contract. The detail screen gets indices 0 to 7. Quantity operations get 8 to
     * the end. Defaults for quantities get 9 to the end, and defaults for objects drop the first
     * label and the last four. With 12 labels, that gives 8, 4, 3 and 7 options. Other screen
     * types get the full list.
     */
    public static ArrayList<String> getCustomAreaTypeNames(AppConstants.ActivityType screenType, boolean forQuantityOperations) {

        ArrayList areaOptions = getAreaSelectionLabels();

        if (screenType == DETAIL_ACTIVITY)
            areaOptions = new ArrayList(areaOptions.subList(0, 8));//for all items/groups/tags
        else if (screenType == DEFAULT_ACTIVITY) {
            if (forQuantityOperations)
                areaOptions = new ArrayList(areaOptions.subList(9, areaOptions.size()));
            else {
                // Each removal shifts the later entries, so after index 0 goes, each of the next
                // four calls takes whatever is last at that moment.
                areaOptions.remove(0);
                areaOptions.remove(areaOptions.size() - 1);
                areaOptions.remove(areaOptions.size() - 1);
                areaOptions.remove(areaOptions.size() - 1);
                areaOptions.remove(areaOptions.size() - 1);
            }
        } else if (screenType == QUANTITY_OPERATIONS)
            areaOptions = new ArrayList(areaOptions.subList(8, areaOptions.size()));//for quantity operations

        return areaOptions;
    }

    private void attachTextWatcher(AppCompatEditText editText) {

        // The watcher comes from the host so that edits in any row reach the host; a null watcher
        // leaves the field without a listener.
        TextWatcher textWatcher = null;
        if (this.screenType == DETAIL_ACTIVITY)
            textWatcher = detailActivity.getTextWatcher();
        else if (this.screenType == DEFAULT_ACTIVITY)
            textWatcher = defaultsActivity.getChangeWatcher();
        else
            textWatcher = objectFragment.getTextWatcher();
        if (textWatcher != null)
            editText.addTextChangedListener(textWatcher);
    }

    private void addAreaView(CustomArea area, boolean isForQuantities) {

        // The inflater uses whichever activity hosts the current screen type.
        final AppCompatActivity activity = this.screenType == DETAIL_ACTIVITY ? detailActivity : this.screenType == DEFAULT_ACTIVITY ? defaultsActivity : this.activity;
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_custom_key_val, null, false);
        final ImageButton deleteAreaButton = (ImageButton) view.findViewById(R.id.imageButtonDeleteCustomArea);
        final TextInputLayout titleTIL = (TextInputLayout) view.findViewById(R.id.textInputLayoutTitle);
        final AppCompatEditText valueET = (AppCompatEditText) view.findViewById(R.id.editTextVal);

        // readAreas later finds this field with findViewById(area.hashCode()), so the area's
        // hashCode must return the same value when the rows are read as it did here.
        valueET.setId(area.hashCode());
        // On the defaults screen, the hint also names the row's scope, using customAreaType as an
        // index into the full label list: a row with key "Size" and type 2 reads "Size (" plus
        // label 2 plus ")". Other screens show only the key.
        titleTIL.setHint(area.getKey() + (screenType == DEFAULT_ACTIVITY ? " (" + getAreaSelectionLabels().get(area.getCustomAreaType()) + ")" : ""));
        valueET.setText(area.getValue());
        // The tag carries the CustomArea. readAreas and getKeys rely on it, and row order in
        // the layout becomes the saved order.
        view.setTag(area);
        attachTextWatcher(valueET);
        // Deletion asks for confirmation first; on yes, the row leaves its container before the
        // Realm work, so later calls to readAreas or getKeys no longer see it.
        deleteAreaButton.setOnClickListener(v -> InventoryUtils.showDialogWithResource(activity, 0, null, R.string.delete_additional_area, 0,
                (dialog, which) -> {

                    InventoryUtils.trackEvent(null, "custom_area", "delete", "yes");

                    if (isForQuantities)
                        quantityAreaLayout.removeView(view);
                    else
                        objectAreaLayout.removeView(view);

                    Realm deleteRealm = Realm.getDefaultInstance();
                    deleteRealm.executeTransaction(realm -> {

                        // The id is read before deleteFromRealm because a deleted Realm object's
                        // fields can no longer be read, and deleteCustomArea still needs it.
                        // Unmanaged rows, such as fresh default copies, are only removed from the
                        // screen.
                        String id = area.getId();
                        if (RealmObject.isManaged(area) && RealmObject.isValid(area))
                            RealmObject.deleteFromRealm(area);

                        deleteCustomArea(realm, id);
                    });
                    deleteRealm.close();
                }, true, 0,
                (dialog, which) -> InventoryUtils.trackEvent(null, "custom_area", "delete", "no"),
                true));
        if (isForQuantities)
            quantityAreaLayout.addView(view);
        else
            objectAreaLayout.addView(view);
    }

    /**
     * Acts only on the defaults screen. With auto backup on, the deletion goes to the sync
     * manager; otherwise an ObjectAction deletion record is stored through the given realm, which
     * must be inside a transaction for insertOrUpdate. A null realm falls back to the default
     * instance.
     */
    private void deleteCustomArea(Realm realm, String id) {

        if (realm == null)
            realm = Realm.getDefaultInstance();

        if (screenType == DEFAULT_ACTIVITY) {
            if (MainApp.getInstance().getSettings().isAutoBackupOn())
                MainApp.getInstance().getSyncManager().deleteObject(AppConstants.ObjectType.CUSTOM_AREA, id);
            else
                realm.insertOrUpdate(new ObjectAction(id, AppConstants.ObjectType.CUSTOM_AREA, AppConstants.ChangeType.DELETION));
        }
    }

    /**
     * Clears the container before adding, so a second call replaces the rows instead of
     * duplicating them; a null list leaves the container empty.
     */
    private void showAreas(ArrayList<CustomArea> areas, boolean isForQuantities) {

        if (isForQuantities)
            quantityAreaLayout.removeAllViews();
        else
            objectAreaLayout.removeAllViews();
        if (areas != null)
            for (CustomArea area : areas)
                addAreaView(area, isForQuantities);
    }

    private static ArrayList<String> getAreaSelectionLabels() {

        String[] labels = MainApp.getInstance().getAppContext().getResources().getStringArray(R.array.additional_area_selection);

        // Copied into an ArrayList because Arrays.asList is fixed-size, and getCustomAreaTypeNames removes
        // entries from the result.
        return new ArrayList<>(Arrays.asList(labels));
    }

    /**
     * Returns without binding when the detail layout lacks the custom area block, which leaves
     * objectAreaLayout null.
     */
    private void bindDetailAddButton() {

        LinearLayout areaLayout = (LinearLayout) detailActivity.findViewById(R.id.layout_custom_area);
        if (areaLayout == null)
            return;
        objectAreaLayout = (LinearLayout) areaLayout.findViewById(R.id.linearLayoutCustomArea);

        Button addAreaButton = (Button) areaLayout.findViewById(R.id.buttonAddCustomArea);
        addAreaButton.setOnClickListener(v -> showAddDialog(false));
    }

    private void showAddDialog(boolean isForQuantities) {

        AppCompatActivity activity = this.screenType == DETAIL_ACTIVITY ? detailActivity : this.screenType == DEFAULT_ACTIVITY ? defaultsActivity : this.activity;
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // The dialog's result appends the new row to the matching container. On the detail screen
        // it also marks the activity changed, because addAreaView sets the text before attaching
        // the watcher, so no watcher fires for a new row.
        AddCustomAreaDialogFragment addCustomAreaDialogFragment = AddCustomAreaDialogFragment.newInstance(screenType, isForQuantities, objectId, customArea -> {
            addAreaView(customArea, isForQuantities);
            if (screenType == DETAIL_ACTIVITY)
                detailActivity.setChanged(true);
        });
        // The dialog receives this helper so it can reach the current rows, for example through
        // getKeys.
        addCustomAreaDialogFragment.setExistingKeys(this);
        // Added without a container view, as dialog fragments are, and tagged with the class name.
        fragmentTransaction.add(addCustomAreaDialogFragment, addCustomAreaDialogFragment.getClass().getName());
        fragmentTransaction.commit();
    }

    /**
     * Both outer layouts use the same inner ids, so each lookup is scoped to its own outer layout;
     * if either outer layout is missing, nothing is bound.
     */
    private void bindDefaultButtons() {

        LinearLayout areaLayoutForObjects = (LinearLayout) defaultsActivity.findViewById(R.id.layout_custom_area_for_object);
        LinearLayout areaLayoutForQuantities = (LinearLayout) defaultsActivity.findViewById(R.id.layout_custom_area_for_quantity);
        if (areaLayoutForQuantities == null || areaLayoutForObjects == null)
            return;

        objectAreaLayout = (LinearLayout) areaLayoutForObjects.findViewById(R.id.linearLayoutCustomArea);
        Button addAreaButton = (Button) areaLayoutForObjects.findViewById(R.id.buttonAddCustomArea);

        quantityAreaLayout = (LinearLayout) areaLayoutForQuantities.findViewById(R.id.linearLayoutCustomArea);
        Button addQuantityAreaButton = (Button) areaLayoutForQuantities.findViewById(R.id.buttonAddCustomArea);
        // Adding quantity rows depends on premium status; a non-premium user gets a warning
        // instead of the dialog.
        addQuantityAreaButton.setOnClickListener(v -> {

            if (PremiumBillingManager.isPremium())
                showAddDialog(true);
            else
                PremiumBillingManager.showPremiumWarning(defaultsActivity, defaultsActivity.getString(R.string.quantity_history_premium_warning));
        });

        addAreaButton.setOnClickListener(v -> showAddDialog(false));
    }

    private void bindQuantityAddButton() {

        // Looked up in the dialog's rootView rather than in an activity, since this screen lives
        // in a fragment.
        LinearLayout areaLayoutForQuantities = (LinearLayout) rootView.findViewById(R.id.layout_custom_area_for_quantity);

        if (areaLayoutForQuantities == null)
            return;

        quantityAreaLayout = (LinearLayout) areaLayoutForQuantities.findViewById(R.id.linearLayoutCustomArea);
        Button addAreaButton = (Button) areaLayoutForQuantities.findViewById(R.id.buttonAddCustomArea);

        addAreaButton.setOnClickListener(v -> showAddDialog(true));
    }

    private void loadAreas() {

        Realm realm = Realm.getDefaultInstance();

        // Detail screen: the object's own rows come first, then copies of the matching default
        // rows.
        if (screenType == DETAIL_ACTIVITY) {

            RealmList<CustomArea> areas = new RealmList<>();
            // If target is none of the three types, areas stays an empty list and the ITEM scopes
            // are used.
            AppConstants.ObjectType objectType = AppConstants.ObjectType.ITEM;
            if (target instanceof Item)
                areas = ((Item) target).getCustomAreas();
            else if (target instanceof Group) {
                objectType = AppConstants.ObjectType.GROUP;
                areas = ((Group) target).getCustomAreas();
            } else if (target instanceof Tag) {
                objectType = AppConstants.ObjectType.TAG;
                areas = ((Tag) target).getCustomAreas();
            }

            ArrayList<CustomArea> defaultAreas = new ArrayList<>();

            if (includeDefaults) {

                // This count only checks whether any scoped default exists at all, leaving out
                // plain DEFAULT rows and per-operation rows; the in() query below does the real
                // filtering.
                RealmQuery defaultQuery = realm.where(CustomArea.class);
                defaultQuery.notEqualTo("customAreaType", ColorScope.DEFAULT.ordinal());
                defaultQuery.notEqualTo("customAreaType", ColorScope.ONLY_FOR_THIS_QUANTITY_OP.ordinal());
                if (defaultQuery.count() > 0) {

                    // These are the scopes that apply to this object type: the all-types scope,
                    // its own scope and the two pair scopes that include it. For a Group, that is
                    // CUSTOM_FOR_ALL_OBJECT_TYPES, CUSTOM_FOR_GROUP, CUSTOM_FOR_ITEM_GROUP and
                    // CUSTOM_FOR_GROUP_TAG.
                    ArrayList<Integer> colorScopes = new ArrayList<>();
                    colorScopes.add(ColorScope.CUSTOM_FOR_ALL_OBJECT_TYPES.ordinal());
                    if (objectType == AppConstants.ObjectType.ITEM) {
                        colorScopes.add(ColorScope.CUSTOM_FOR_ITEM.ordinal());
                        colorScopes.add(ColorScope.CUSTOM_FOR_ITEM_GROUP.ordinal());
                        colorScopes.add(ColorScope.CUSTOM_FOR_ITEM_TAG.ordinal());
                    } else if (objectType == AppConstants.ObjectType.GROUP) {
                        colorScopes.add(ColorScope.CUSTOM_FOR_GROUP.ordinal());
                        colorScopes.add(ColorScope.CUSTOM_FOR_ITEM_GROUP.ordinal());
                        colorScopes.add(ColorScope.CUSTOM_FOR_GROUP_TAG.ordinal());
                    } else {
                        colorScopes.add(ColorScope.CUSTOM_FOR_TAG.ordinal());
                        colorScopes.add(ColorScope.CUSTOM_FOR_ITEM_TAG.ordinal());
                        colorScopes.add(ColorScope.CUSTOM_FOR_GROUP_TAG.ordinal());
                    }
                    RealmQuery query = realm.where(CustomArea.class);
                    query.in("customAreaType", colorScopes.toArray(new Integer[0]));
                    query.sort("key");
                    for (CustomArea area : (RealmResults<CustomArea>) query.findAll()) {

                        // Each default is copied into a new unmanaged CustomArea with a new id and
                        // type DEFAULT, so saving the object stores its own row and leaves the
                        // template unchanged. Every default query here excludes type DEFAULT, so
                        // the copy is never read back as a template.
                        CustomArea newArea = new CustomArea();
                        newArea.setId(InventoryUtils.generateUuid());
                        newArea.setKey(area.getKey());
                        newArea.setValue(area.getValue());
                        newArea.setCustomAreaType(ColorScope.DEFAULT.ordinal());
                        defaultAreas.add(newArea);
                    }
                }
            }

            // The object's saved rows come first, then the defaults sorted by key; saveAreas later
            // stores rows in this on-screen order.
            ArrayList<CustomArea> customAreas = new ArrayList<>();
            if (areas != null)
                customAreas.addAll(areas);
            customAreas.addAll(defaultAreas);

            showAreas(customAreas, false);
        } else if (screenType == DEFAULT_ACTIVITY) {

            // Defaults screen: the rows are the managed template records themselves, not copies,
            // so readAreas writes edits straight into the templates.
            ArrayList<CustomArea> objectAreas = new ArrayList<>();
            ArrayList<CustomArea> quantityAreas = new ArrayList<>();

            RealmQuery objectDefaultQuery = realm.where(CustomArea.class);
            objectDefaultQuery.notEqualTo("customAreaType", ColorScope.DEFAULT.ordinal());
            objectDefaultQuery.notEqualTo("customAreaType", ColorScope.ONLY_FOR_THIS_QUANTITY_OP.ordinal());
            if (objectDefaultQuery.count() > 0) {

                // All seven object scopes are shown in one list sorted by key; the hint built in
                // addAreaView tells them apart.
                ArrayList<Integer> colorScopes = new ArrayList<>();
                colorScopes.add(ColorScope.CUSTOM_FOR_ALL_OBJECT_TYPES.ordinal());
                colorScopes.add(ColorScope.CUSTOM_FOR_ITEM.ordinal());
                colorScopes.add(ColorScope.CUSTOM_FOR_GROUP.ordinal());
                colorScopes.add(ColorScope.CUSTOM_FOR_TAG.ordinal());
                colorScopes.add(ColorScope.CUSTOM_FOR_ITEM_GROUP.ordinal());
                colorScopes.add(ColorScope.CUSTOM_FOR_ITEM_TAG.ordinal());
                colorScopes.add(ColorScope.CUSTOM_FOR_GROUP_TAG.ordinal());

                RealmQuery objectQuery = realm.where(CustomArea.class);
                objectQuery.in("customAreaType", colorScopes.toArray(new Integer[0]));
                objectQuery.sort("key");
                objectAreas.addAll(objectQuery.findAll());
            }

            RealmQuery quantityDefaultQuery = realm.where(CustomArea.class);
            quantityDefaultQuery.notEqualTo("customAreaType", ColorScope.DEFAULT.ordinal());
            quantityDefaultQuery.notEqualTo("customAreaType", ColorScope.ONLY_FOR_THIS_QUANTITY_OP.ordinal());
            if (quantityDefaultQuery.count() > 0) {

                // Quantity templates: the scope for all changes, decreases only and increases
                // only.
                ArrayList<Integer> colorScopes = new ArrayList<>();
                colorScopes.add(ColorScope.CUSTOM_FOR_QUANTITY_ALL.ordinal());
                colorScopes.add(ColorScope.CUSTOM_FOR_QUANTITY_DECREASE.ordinal());
                colorScopes.add(ColorScope.CUSTOM_FOR_QUANTITY_INCREASE.ordinal());

                RealmQuery quantityQuery = realm.where(CustomArea.class);
                quantityQuery.in("customAreaType", colorScopes.toArray(new Integer[0]));
                quantityQuery.sort("key");
                quantityAreas.addAll(quantityQuery.findAll());
            }

            showAreas(objectAreas, false);
            showAreas(quantityAreas, true);
        } else if (screenType == QUANTITY_OPERATIONS) {

            // Quantity screen: the QuantityHistory whose id is objectId supplies the existing
            // rows.
            RealmQuery quantityObjectQuery = realm.where(QuantityHistory.class);
            quantityObjectQuery.equalTo("id", objectId);
            QuantityHistory quantityHistory = (QuantityHistory) quantityObjectQuery.findFirst();

            RealmList<CustomArea> areas = quantityHistory.getCustomAreas();
            ArrayList<CustomArea> defaultAreas = new ArrayList<>();

            if (includeDefaults) {

                RealmQuery defaultQuery = realm.where(CustomArea.class);
                defaultQuery.notEqualTo("customAreaType", ColorScope.DEFAULT.ordinal());
                defaultQuery.notEqualTo("customAreaType", ColorScope.ONLY_FOR_THIS_QUANTITY_OP.ordinal());
                if (defaultQuery.count() > 0) {

                    // The defaults shown are those for all changes plus either decreases or
                    // increases, chosen by isDecrease.
                    ArrayList<Integer> colorScopes = new ArrayList<>();
                    colorScopes.add(ColorScope.CUSTOM_FOR_QUANTITY_ALL.ordinal());
                    colorScopes.add(isDecrease ? ColorScope.CUSTOM_FOR_QUANTITY_DECREASE.ordinal() : ColorScope.CUSTOM_FOR_QUANTITY_INCREASE.ordinal());
                    RealmQuery query = realm.where(CustomArea.class);
                    query.in("customAreaType", colorScopes.toArray(new Integer[0]));
                    query.sort("key");
                    for (CustomArea area : (RealmResults<CustomArea>) query.findAll()) {

                        // Copies get type ONLY_FOR_THIS_QUANTITY_OP, which every default query
                        // here excludes, so once saved on this history they are never picked up as
                        // templates.
                        CustomArea newArea = new CustomArea();
                        newArea.setId(InventoryUtils.generateUuid());
                        newArea.setKey(area.getKey());
                        newArea.setValue(area.getValue());
                        newArea.setCustomAreaType(ColorScope.ONLY_FOR_THIS_QUANTITY_OP.ordinal());
                        defaultAreas.add(newArea);
                    }
                }
            }

            ArrayList<CustomArea> customAreas = new ArrayList<>();
            if (areas != null)
                customAreas.addAll(areas);
            customAreas.addAll(defaultAreas);

            showAreas(customAreas, true);
        }
        realm.close();
    }

    /**
     * Returns the row objects in on-screen order after copying each field's trimmed text into its
     * CustomArea; for example, "  2 kg " is stored as "2 kg".
     */
    public ArrayList<CustomArea> readAreas(boolean isForQuantities) {

        Realm realm = Realm.getDefaultInstance();

        int count = isForQuantities ? quantityAreaLayout.getChildCount() : objectAreaLayout.getChildCount();

        ArrayList<CustomArea> readAreas = new ArrayList<>();

        for (int index = 0; index < count; index++) {

            View areaView = isForQuantities ? quantityAreaLayout.getChildAt(index) : objectAreaLayout.getChildAt(index);
            CustomArea area = (CustomArea) areaView.getTag();
            final AppCompatEditText valueET = (AppCompatEditText) areaView.findViewById(area.hashCode());

            // If the field is not found under its id, the area keeps its previous value but is
            // still returned.
            if (valueET != null) {
                // A managed object can only be changed inside a Realm write transaction; an
                // unmanaged one, such as a new default copy, is set directly.
                if (RealmObject.isManaged(area) && RealmObject.isValid(area))
                    realm.executeTransaction(realm1 -> area.setValue(valueET.getText().toString().trim()));
                else
                    area.setValue(valueET.getText().toString().trim());
            }
            readAreas.add(area);
        }
        realm.close();
        return readAreas;
    }

    //reads custom keys and values into database
    public void saveAreas() {

        // Each screen first reads its rows with readAreas, which opens and closes its own Realm
        // instance, then writes them in one transaction.
        Realm realm = Realm.getDefaultInstance();

        if (screenType == DETAIL_ACTIVITY) {

            final ArrayList<CustomArea> objectAreas = readAreas(false);

            realm.executeTransaction(realm1 -> {
                RealmList<CustomArea> areas = new RealmList<>();
                if (target instanceof Item)
                    areas = ((Item) target).getCustomAreas();
                else if (target instanceof Group)
                    areas = ((Group) target).getCustomAreas();
                else if (target instanceof Tag)
                    areas = ((Tag) target).getCustomAreas();

                // The list is cleared and refilled, so rows deleted on screen drop out and the
                // stored order becomes the on-screen order.
                if (areas != null)
                    areas.clear();
                else
                    areas = new RealmList<>();
                areas.addAll(objectAreas);

                // An unmanaged target does not yet hold the new list, so the list is set on it
                // before insertOrUpdate copies the target and its rows into Realm.
                if (!RealmObject.isManaged(target)) {
                    if (target instanceof Item)
                        ((Item) target).setCustomAreas(areas);
                    else if (target instanceof Group)
                        ((Group) target).setCustomAreas(areas);
                    else if (target instanceof Tag)
                        ((Tag) target).setCustomAreas(areas);
                }

                realm1.insertOrUpdate(target);
            });
        } else if (screenType == DEFAULT_ACTIVITY) {

            final ArrayList<CustomArea> objectAreas = readAreas(false);
            final ArrayList<CustomArea> quantityAreas = readAreas(true);

            realm.executeTransaction(realm1 -> {

                // insertOrUpdate adds new rows and overwrites records already stored; empty lists
                // are skipped.
                if (objectAreas.size() > 0)
                    realm1.insertOrUpdate(objectAreas);
                if (quantityAreas.size() > 0)
                    realm1.insertOrUpdate(quantityAreas);
            });
        } else if (screenType == QUANTITY_OPERATIONS) {

            final ArrayList<CustomArea> quantityAreas = readAreas(true);

            RealmQuery quantityObjectQuery = realm.where(QuantityHistory.class);
            quantityObjectQuery.equalTo("id", objectId);
            final QuantityHistory quantityHistory = (QuantityHistory) quantityObjectQuery.findFirst();

            realm.executeTransaction(realm1 -> {

                // Nothing is written when there are no rows, so the history keeps its previous
                // list.
                if (quantityAreas.size() > 0) {
                    quantityHistory.getCustomAreas().clear();
                    quantityHistory.getCustomAreas().addAll(quantityAreas);
                    realm1.insertOrUpdate(quantityHistory);
                }
            });
        }
        realm.close();
    }

    /**
     * Keys come from the row tags in on-screen order, not from the edit fields, which hold only
     * values.
     */
    public ArrayList<String> getKeys(boolean isForQuantities) {

        ArrayList<String> areaKeys = new ArrayList<>();
        for (int index = 0; index < (isForQuantities ? quantityAreaLayout.getChildCount() : objectAreaLayout.getChildCount()); index++)
            areaKeys.add(((CustomArea) (isForQuantities ? quantityAreaLayout.getChildAt(index) : objectAreaLayout.getChildAt(index)).getTag()).getKey());

        return areaKeys;
    }
}
