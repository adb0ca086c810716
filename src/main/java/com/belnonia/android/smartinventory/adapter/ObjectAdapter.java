package com.belnonia.android.smartinventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.ObjectRef;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.UserPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter serves Item, Group or Tag rows, and objectClass picks the branch everywhere. E must
 * match objectClass, or the casts in onBindViewHolder fail. Rows come from the Realm data given to
 * the constructor. A non-empty set passed to setResults takes over both the count and the lookup.
 */
public class ObjectAdapter<E extends RealmModel> extends RealmRecyclerViewAdapter<E, ObjectAdapter.ViewHolder> {

    private final AppCompatActivity activity;
    /**
     * Assigned only in onCreateViewHolder. bindRelatedObjects inflates with it, so a holder must
     * be created before any bind reaches that code.
     */
    private Context context;
    private final RequestOptions requestOptions;
    private final ItemClickListener listener;
    private final Class<E> objectClass;
    private QuantityChangeListener quantityListener;

    /**
     * Optional override of the adapter data; hasResults decides whether it is used.
     */
    private OrderedRealmCollection<E> results;

    public ObjectAdapter(AppCompatActivity activity,
                         RealmResults<E> data,
                         boolean autoUpdate,
                         Class<E> objectClass,
                         ItemClickListener listener,
                         QuantityChangeListener quantityListener) {
        // autoUpdate is passed straight to the Realm base adapter.
        super(data, autoUpdate);

        this.activity = activity;

        this.objectClass = objectClass;
        this.listener = listener;

        // getting the Quantity change listener
        this.quantityListener = quantityListener;

        // Setting options for Glide
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_no_photo_grey_48dp)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
    }

    /**
     * Category string for tracking. Anything that is neither Item nor Group is reported as "tag".
     */
    private String getTypeName(RealmModel object) {
        if (object instanceof Item) {
            return "item";
        } else if (object instanceof Group) {
            return "group";
        } else {
            return "tag";
        }
    }

    /**
     * Fills the row's strip of related names. Does nothing for a null object. Two lists are built
     * and merged by InventoryUtils.interleaveLists. Each entry's background colour follows its
     * ObjectType.
     */
    private void bindRelatedObjects(ViewHolder holder, RealmModel object) {

        if (object == null) {
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        ArrayList<RelativeLayout> viewArray = new ArrayList<>();
        List<ObjectRef> relatedObjects = null;
        if (objectClass == Item.class) {
            // If the object is type ITEM
            // at first it gets the groups that are related to this item ordered by name
            // then tags ordered by name and put them in list separately as ObjectRef.
            // and then interleave these 2 lists and put them in relatedObjects List
            List<ObjectRef> relatedGroups = new ArrayList<>();
            List<ObjectRef> relatedTags = new ArrayList<>();
            Item item = (Item) object;
            RealmQuery<Group> groupQuery = realm.where(Group.class);
            // Groups are found by querying Group on its items link with this item's id. Tags come
            // straight from the item's own list.
            groupQuery.equalTo("items.id", item.getId());
            groupQuery.sort("name");
            RealmResults<Group> groups = groupQuery.findAll();

            for (Group group : groups) {
                relatedGroups.add(new ObjectRef(group.getName(), AppConstants.ObjectType.GROUP));
            }
            RealmResults<Tag> tags = item.getTags().sort("name");

            for (Tag tag : tags) {
                relatedTags.add(new ObjectRef(tag.getName(), AppConstants.ObjectType.TAG));
            }

            relatedObjects = InventoryUtils.interleaveLists(relatedGroups, relatedTags);
        } else if (objectClass == Group.class) {
            // If the object is type GROUP
            // at first it gets the items that are related to this group ordered by name
            // then tags ordered by name and put them in list separately as ObjectRef.
            // and then interleave these 2 lists and put them in relatedObjects List
            List<ObjectRef> relatedItems = new ArrayList<>();
            List<ObjectRef> relatedTags = new ArrayList<>();
            Group group = (Group) object;

            RealmResults<Item> items = group.getItems().sort("name");
            for (Item item : items) {
                relatedItems.add(new ObjectRef(item.getName(), AppConstants.ObjectType.ITEM));
            }

            RealmResults<Tag> tags = group.getTags().sort("name");
            for (Tag tag : tags) {
                relatedTags.add(new ObjectRef(tag.getName(), AppConstants.ObjectType.TAG));
            }

            relatedObjects = InventoryUtils.interleaveLists(relatedItems, relatedTags);

        } else if (objectClass == Tag.class) {
            // If the object is type TAG
            // at first it gets the items that are related to this tag ordered by name
            // then groups ordered by name and put them in list separately as ObjectRef.
            // and then interleave these 2 lists and put them in relatedObjects List
            List<ObjectRef> relatedItems = new ArrayList<>();
            List<ObjectRef> relatedGroups = new ArrayList<>();
            Tag tag = (Tag) object;
            RealmQuery<Item> itemQuery = realm.where(Item.class);
            // Items and groups are found by querying each class on its tags link with this tag's
            // id.
            itemQuery.equalTo("tags.id", tag.getId());
            itemQuery.sort("name");
            RealmResults<Item> items = itemQuery.findAll();

            for (Item item : items) {
                relatedItems.add(new ObjectRef(item.getName(), AppConstants.ObjectType.ITEM));
            }

            RealmQuery<Group> groupQuery = realm.where(Group.class);
            groupQuery.equalTo("tags.id", tag.getId());
            groupQuery.sort("name");
            RealmResults<Group> groups = groupQuery.findAll();
            for (Group group : groups) {
                relatedGroups.add(new ObjectRef(group.getName(), AppConstants.ObjectType.GROUP));
            }

            relatedObjects = InventoryUtils.interleaveLists(relatedItems, relatedGroups);
        }
        realm.close();

        // relatedObjects stays null when objectClass is none of the three classes, and that case
        // hides the strip.
        if (relatedObjects != null && relatedObjects.size() > 0) {
            // There are related objects.
            // Create relatedview layouts for each related object and put them in viewArray
            holder.linearLayoutRelatedHolder.removeAllViews();
            for (ObjectRef objectRef : relatedObjects) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                // Inflated with no parent, so the root's layout_ attributes are not applied. The
                // entry takes the holder's default params when added below.
                RelativeLayout relatedLayout = (RelativeLayout) layoutInflater.inflate(R.layout.item_related, null, false);
                TextView textViewRelatedName = relatedLayout.findViewById(R.id.textViewRelatedName);
                RelativeLayout relativeLayoutRelatedHolder = relatedLayout.findViewById(R.id.relativeLayoutRelatedHolder);
                textViewRelatedName.setText(objectRef.getName());
                // Any type other than GROUP or TAG gets the item background.
                if (objectRef.getObjectType() == AppConstants.ObjectType.GROUP) {
                    relativeLayoutRelatedHolder.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_rectangle_group));
                } else if (objectRef.getObjectType() == AppConstants.ObjectType.TAG) {
                    relativeLayoutRelatedHolder.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_rectangle_tag));
                } else {
                    relativeLayoutRelatedHolder.setBackground(context.getResources().getDrawable(R.drawable.background_rounded_rectangle_item));
                }
                viewArray.add(relatedLayout);
            }

            // make the relatedLayout visible
            holder.linearLayoutRelatedHolder.setVisibility(View.VISIBLE);

            for (RelativeLayout relativeLayout : viewArray) {
                holder.linearLayoutRelatedHolder.addView(relativeLayout);
            }

        } else {
            // There are no related objects
            // Make the relatedLayout gone
            holder.linearLayoutRelatedHolder.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the item's amount by the user's default step, up or down. Outside edit mode it shows a
     * toast and changes nothing. No bound is applied here. For example, amount 2 with step 5 on
     * minus passes -3 to changeItemAmount.
     */
    private void changeQuantity(UserPreferences settings, Item item, boolean isPlus) {

        // This check runs before tracking, so refused clicks are never tracked.
        if (!settings.isEditMode()) {
            InventoryUtils.showErrorToast(R.string.edit_mode_warning_item);
            return;
        }

        // Track this event
        InventoryUtils.trackEvent(null, "item", "click", (isPlus) ? "plus" : "minus");

        // get the amount of change from settings
        float amountOfChange = settings.getDefaultAmountOfChange();

        // calculate the newItemAmount
        float newItemAmount;
        if (isPlus) {
            // Plus button is clicked. Add.
            newItemAmount = item.getAmount() + amountOfChange;
        } else {
            // Minus button is clicked. Subtract.
            newItemAmount = item.getAmount() - amountOfChange;
        }

        // Change the amount of the item
        InventoryUtils.changeItemAmount(this.activity, item.getId(), newItemAmount);
    }


    /**
     * A row tap hands the bound object to the listener. A null object leaves the holder's current
     * click listener in place.
     */
    private void bindClickListener(ViewHolder holder, RealmModel object) {

        if (object == null) {
            return;
        }

        holder.linearLayoutItemHolder.setOnClickListener(v -> {
            // Track this event
            InventoryUtils.trackEvent(null, getTypeName(object), "click", null);

            // Pass the click event to the activity or fragment
            listener.onItemClick(object);

        });

    }

    private void bindLongClickListener(ViewHolder holder, RealmModel object) {

        if (object == null) {
            return;
        }

        // The handler always returns true, so the long press is consumed and no normal click fires
        // after it.
        holder.linearLayoutItemHolder.setOnLongClickListener(v -> {
            // Track this event
            InventoryUtils.trackEvent(null, getTypeName(object), "long_click", null);

            // Pass the long click event to the activity or fragment
            listener.onItemLongClick(v, object);

            // return true if the callback consumed the long click, false otherwise
            return true;
        });

    }

    /**
     * Switches the row source to data and redraws every row. The raw parameter means the element
     * type is not checked.
     */
    public void setResults(OrderedRealmCollection data) {
        this.results = data;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row from the current source.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The override counts only when it is non-null, non-empty, and its first element passes
     * RealmObject.c. Otherwise the adapter data is used.
     */
    private boolean hasResults() {
        return results != null && results.size() > 0 && RealmObject.isValid(results.get(0));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Get object
        RealmModel object = null;

        // Object data
        String objectId = "";
        String objectName = "";
        String defaultAmount = "";
        String createDate = "";
        String updateDate = "";
        String idRef = "";
        String photoPath = "";
        String description = "";
        boolean isBelowWarningLevel = false;
        boolean isFavorite = false;
        // ITEM is the default and changes only in the Group and Tag branches. The image click
        // passes this type to showDetailFragment.
        AppConstants.ObjectType objectType = AppConstants.ObjectType.ITEM;


        if (objectClass == Item.class) {
            // getItem reads the same source getItemCount measures, so position is valid for either
            // source.
            Item item = (Item) getItem(position);
            object = item;
            objectId = item.getId();
            objectName = item.getName();

            defaultAmount = InventoryUtils.formatNumber(item.getAmount());

            createDate = InventoryUtils.formatDateShort(item.getCreateDate());
            updateDate = InventoryUtils.formatDateShort(item.getUpdateDate());

            // Decide if warning label will be visible or not
            isBelowWarningLevel = InventoryUtils.isBelowWarningLevel(item);

            // Get the path of the photo
            photoPath = item.getPhotoPath();

            // Set idRef/Barcode
            idRef = item.getIdRef();

            // Set description
            description = item.getDescription();

            // Set isFavorite
            isFavorite = item.isFavorite();
        } else if (objectClass == Group.class) {
            objectType = AppConstants.ObjectType.GROUP;
            Group group = (Group) getItem(position);
            object = group;
            objectId = group.getId();
            objectName = group.getName();

            createDate = InventoryUtils.formatDateShort(group.getCreateDate());
            updateDate = InventoryUtils.formatDateShort(group.getUpdateDate());

            // Set boolean is below warning level
            isBelowWarningLevel = false;

            // Configure quantityLabel
            holder.textViewQuantityLabel.setText(activity.getString(R.string.item_count));

            // Item count and total amount of the group's items
            float amount = group.getItems().sum("amount").floatValue();
            // Shown as the item count, then the formatted amount value in parentheses. For
            // example, 3 items give "3 (" + formatted amount + ")".
            defaultAmount = group.getItems().size() + " (" + InventoryUtils.formatNumber(amount) + ")";

            // Get the path of the photo
            photoPath = group.getPhotoPath();

            // Set idRef/Barcode
            idRef = group.getIdRef();

            // Set description
            description = group.getDescription();

            // Set isFavorite
            isFavorite = group.isFavorite();
        } else if (objectClass == Tag.class) {
            objectType = AppConstants.ObjectType.TAG;
            Tag tag = (Tag) getItem(position);
            object = tag;
            objectId = tag.getId();
            objectName = tag.getName();

            createDate = InventoryUtils.formatDateShort(tag.getCreateDate());
            updateDate = InventoryUtils.formatDateShort(tag.getUpdateDate());

            // Set boolean is below warning level
            isBelowWarningLevel = false;

            // Configure quantityLabel
            holder.textViewQuantityLabel.setText(activity.getString(R.string.item_count));

            // Item count and total amount of the items with this tag
            Realm realm = Realm.getDefaultInstance();
            // The tag's items are found by querying Item on its tags link, as in
            // bindRelatedObjects.
            RealmQuery<Item> itemQuery = realm.where(Item.class);
            itemQuery.equalTo("tags.id", tag.getId());
            RealmResults<Item> items = itemQuery.findAll();

            float amount = items.sum("amount").floatValue();
            defaultAmount = items.size() + " (" + InventoryUtils.formatNumber(amount) + ")";
            realm.close();

            // Get the path of the photo
            photoPath = tag.getPhotoPath();

            // Set idRef/Barcode
            idRef = tag.getIdRef();

            // Set description
            description = tag.getDescription();

            // Set isFavorite
            isFavorite = tag.isFavorite();
        }

        // Binding layout

        // Decide to set CriticalQuantityWarningVisible or not
        holder.textViewCriticalQuantityWarning.setVisibility((isBelowWarningLevel) ? View.VISIBLE : View.GONE);

        // Decide if favoriteIconView will be configured as filled or simple star
        holder.imageButtonFavorite.setImageResource((isFavorite) ? R.drawable.ic_star_grey_48dp : R.drawable.ic_star_border_grey_48dp);

        // Set name to the view
        holder.textViewTitle.setText(objectName);

        // set Quantity (object amount for items, and related items and amount for objects
        holder.textViewQuantity.setText(defaultAmount);

        // Set idRef/Barcode
        holder.textViewBarcode.setText(idRef);

        // Set description
        holder.textViewDescription.setText(description);

        // Set create/update dates
        holder.textViewCreateDate.setText(createDate);
        holder.textViewUpdateDate.setText(updateDate);

        // Get the settings
        UserPreferences settings = MainApp.getInstance().getSettings();

        // Set visibility of barcode, description, create date and update labels
        boolean showBarcode = settings.isShowBarcodeValueInTheList();
        // The barcode and description rows need both the setting and a non-empty value. A null
        // value counts as empty.
        boolean isBarcodeThere = (idRef != null && !idRef.isEmpty());
        boolean setBarcodeVisible = (showBarcode && isBarcodeThere);
        holder.linearLayoutBarcodeHolder.setVisibility((setBarcodeVisible) ? View.VISIBLE : View.GONE);

        boolean showDescription = settings.isShowDescriptionInTheList();
        boolean isDescriptionThere = (description != null && !description.isEmpty());
        boolean setDescriptionVisible = (showDescription && isDescriptionThere);
        holder.linearLayoutDescriptionHolder.setVisibility((setDescriptionVisible) ? View.VISIBLE : View.GONE);

        boolean showCreateDate = settings.isShowCreateDateInTheList();
        holder.linearLayoutCreateDateHolder.setVisibility((showCreateDate) ? View.VISIBLE : View.GONE);

        boolean showUpdateDate = settings.isShowUpdateDateInTheList();
        holder.linearLayoutUpdateDateHolder.setVisibility((showUpdateDate) ? View.VISIBLE : View.GONE);

        // show quantity changes for object Item
        boolean showQuantityChanges = settings.isShowQuantityOpInTheList() && objectClass == Item.class;
        // Plus and minus appear only in Item adapters, even when the setting is on.
        holder.linearLayoutQuantityChanges.setVisibility((showQuantityChanges) ? View.VISIBLE : View.GONE);

        // add onclick actions for plus and minus buttons
        if (showQuantityChanges) {
            // Safe to cast because showQuantityChanges already requires objectClass == Item.class,
            // so the Item branch set object.
            Item item = (Item) object;
            holder.relativeLayoutPlus.setOnClickListener(v -> {
                changeQuantity(settings, item, true);
                // Called after every click, including ones refused by the edit mode check. It
                // fires only while an override set is active and a listener is set.
                if (hasResults() && this.quantityListener != null) {
                    this.quantityListener.onQuantityChanged();
                }
            });

            holder.relativeLayoutMinus.setOnClickListener(v -> {
                changeQuantity(settings, item, false);
                if (hasResults() && this.quantityListener != null) {
                    this.quantityListener.onQuantityChanged();
                }
            });
        }

        // Loading objectImage
        InventoryUtils.loadObjectPhotoWithOptions(this.activity, object, holder.circleImageViewObjectImage, photoPath, this.requestOptions);

        // bind related layouts
        bindRelatedObjects(holder, object);

        // Bind onClickListener
        bindClickListener(holder, object);

        // Bind onLongClickListener
        bindLongClickListener(holder, object);

        // Lambdas need effectively final variables. object, objectId and objectType are reassigned
        // in the branches above, so copies are captured.
        final RealmModel objectForFavorite = object;
        holder.imageButtonFavorite.setOnClickListener(v -> {
            InventoryUtils.toggleFavoriteWithView(this.activity, holder.imageButtonFavorite, objectForFavorite);
        });

        // Open object detail if the object image is clicked
        final String detailObjectId = objectId;
        final AppConstants.ObjectType detailObjectType = objectType;
        holder.circleImageViewObjectImage.setOnClickListener(v -> InventoryUtils.showDetailFragment(this.activity, detailObjectId, detailObjectType));
    }

    @Override
    public int getItemCount() {
        // Must use the same hasResults test as getItem, or positions would index a different
        // source than the one counted.
        return hasResults() ? this.results.size() : getData().size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keep the context for inflating the related views
        context = parent.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_object, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Holds every view of item_object. All are bound as required, so each id must exist in that
     * layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayoutItemHolder) LinearLayout linearLayoutItemHolder;
        @BindView(R.id.linearLayoutCreateDateHolder) LinearLayout linearLayoutCreateDateHolder;
        @BindView(R.id.textViewCreateDate) TextView textViewCreateDate;
        @BindView(R.id.textViewUpdateDate) TextView textViewUpdateDate;
        @BindView(R.id.linearLayoutUpdateDateHolder) LinearLayout linearLayoutUpdateDateHolder;
        @BindView(R.id.textViewTitle) TextView textViewTitle;
        @BindView(R.id.imageButtonFavorite) ImageButton imageButtonFavorite;
        @BindView(R.id.circleImageViewObjectImage) CircleImageView circleImageViewObjectImage;
        @BindView(R.id.textViewQuantity) TextView textViewQuantity;
        @BindView(R.id.textViewQuantityLabel) TextView textViewQuantityLabel;
        @BindView(R.id.linearLayoutQuantityHolder) LinearLayout linearLayoutQuantityHolder;
        @BindView(R.id.linearLayoutBarcodeHolder) LinearLayout linearLayoutBarcodeHolder;
        @BindView(R.id.textViewBarcode) TextView textViewBarcode;
        @BindView(R.id.linearLayoutDescriptionHolder) LinearLayout linearLayoutDescriptionHolder;
        @BindView(R.id.textViewDescription) TextView textViewDescription;
        @BindView(R.id.linearLayoutRelatedHolder) LinearLayout linearLayoutRelatedHolder;
        @BindView(R.id.textViewCriticalQuantityWarning) TextView textViewCriticalQuantityWarning;
        @BindView(R.id.linearLayoutQuantityChanges) LinearLayout linearLayoutQuantityChanges;
        @BindView(R.id.relativeLayoutMinus) RelativeLayout relativeLayoutMinus;
        @BindView(R.id.relativeLayoutPlus) RelativeLayout relativeLayoutPlus;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(RealmModel object);

        void onItemLongClick(View view, RealmModel object);
    }

    // Interface to pass the event into the activities
    public interface QuantityChangeListener {
        public void onQuantityChanged();
    }

    // convenience method for getting data at click position
    @SuppressWarnings("unchecked")
    public E getItem(int position) {
        // The elements are not checked against E here. A set holding another class fails with
        // ClassCastException only where the caller uses the result as E.
        return hasResults() ? this.results.get(position) : getData().get(position);
    }

    /**
     * Drops the override without notifying. Rows switch back to the adapter data only after a
     * later notify call.
     */
    public void clearResults() {
        this.results = null;
    }

}
