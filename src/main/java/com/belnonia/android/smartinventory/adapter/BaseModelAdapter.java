/*
 * Fills RecyclerView rows with search results, one row per ObjectRef, where each ref names an
 * item, group or tag by type and id. On each bind, onBindViewHolder builds an ObjectViewModel by
 * looking the object up in the Realm opened by the constructor. It then copies the texts into the
 * row, shows or hides parts according to UserPreferences, loads the photo, fills related-object
 * chips through loadRelatedObjects using a second, short-lived Realm, and sets the click handler.
 * Clicks go to the optional OnObjectSelectedListener when one was given; otherwise they open the
 * matching detail activity. The shared Realm closes on the activity's ON_DESTROY, so every bind
 * must happen before then.
 */
package com.belnonia.android.smartinventory.adapter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.detail.GroupDetailActivity;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.activity.detail.TagDetailActivity;
import com.belnonia.android.smartinventory.fragment.dialog.MultiObjectQrDialog;
import com.belnonia.android.smartinventory.object.ObjectRef;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.ThemeColors;
import com.belnonia.android.smartinventory.util.UserPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class BaseModelAdapter extends RecyclerView.Adapter<BaseModelAdapter.ViewHolder> {
	private final AppCompatActivity activity;
	/**
	 * The constructor stores the caller's list as given. Positions index straight into it and
	 * getItemCount reads its size, so any change the caller makes to it needs a matching notify
	 * call on the adapter.
	 */
	private final ArrayList<ObjectRef> objects;
	/**
	 * When null, a row click starts a detail activity. When set, a row click only reports the
	 * object's type and id to this listener.
	 */
	private final MultiObjectQrDialog.OnObjectSelectedListener listener;
	/**
	 * Built once and handed to every photo load, so all rows share the same placeholder and
	 * disk-cache setting.
	 */
	private final RequestOptions imageOptions;
	/**
	 * Opened once in the constructor and shared by every ObjectViewModel, so binding must run on
	 * the thread that built the adapter, as Realm instances are tied to their thread. It is closed
	 * when the activity is destroyed.
	 */
	private Realm realm;

	/**
	 * Passes a null listener, which makes every row open a detail screen when clicked.
	 */
	public BaseModelAdapter(AppCompatActivity activity, ArrayList<ObjectRef> objects) {
		this(activity, objects, null);
	}

	public BaseModelAdapter(
		AppCompatActivity activity,
		ArrayList<ObjectRef> objects,
		MultiObjectQrDialog.OnObjectSelectedListener listener
	) {
		this.activity = activity;
		this.objects = objects;
		this.listener = listener;
		realm = Realm.getDefaultInstance();
		// The lambda is cast to LifecycleEventObserver so addObserver accepts it. Every event
		// reaches the lambda, but only ON_DESTROY acts on it.
		activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
			if (event == Lifecycle.Event.ON_DESTROY) {
				realm.close();
			}
		});

		// The grey no-photo drawable appears while a photo loads and when none can be shown.
		// DiskCacheStrategy.DATA makes Glide keep the fetched source data, not decoded results, in
		// its disk cache.
		imageOptions =
			new RequestOptions()
					.placeholder(R.drawable.ic_no_photo_grey_48dp)
					.diskCacheStrategy(DiskCacheStrategy.DATA);
	}

	/**
	 * A per-bind snapshot of everything a row displays, read from the shared realm in its
	 * constructor. It is a non-static inner class so it can reach that field.
	 */
	private class ObjectViewModel {
		int iconRes;
		int colorRes;
		int backgroundRes;
		int labelRes;
		String title;
		String quantityText;
		String barcode;
		String description;
		String createDate;
		String updateDate;
		String photoPath;
		String hexColor;
		boolean favorite;
		boolean criticalQuantity;

		/**
		 * Any type other than ITEM or GROUP is handled as a tag. Each branch requires a record
		 * with the ref's id to exist, because findFirst returns null for an unknown id and the
		 * getter call right after it would then throw.
		 */
		ObjectViewModel(ObjectRef objectRef) {
			AppConstants.ObjectType objectType = objectRef.getObjectType();

			if (objectType == AppConstants.ObjectType.ITEM) {
				RealmQuery<Item> itemQuery = realm.where(Item.class);
				itemQuery.equalTo("id", objectRef.getObjectID());
				Item item = itemQuery.findFirst();
				hexColor = item.getHexColor();
				iconRes = R.drawable.ic_item_white_48dp;
				backgroundRes = R.drawable.background_rounded_rectangle_item;
				// With no hex color this holds a color resource id; otherwise it holds whatever
				// ThemeColors.parseColor returns for the string. Either value is later passed to
				// ThemeColors.contrastTextColor for the type label.
				colorRes = hexColor == null
					? R.color.colorItem
					: ThemeColors.parseColor(hexColor);
				labelRes = R.string.item;
				title = item.getName();
				quantityText = InventoryUtils.formatNumber(item.getAmount());
				barcode = item.getIdRef();
				description = item.getDescription();
				photoPath = item.getPhotoPath();
				createDate = InventoryUtils.formatDateShort(item.getCreateDate());
				updateDate = InventoryUtils.formatDateShort(item.getUpdateDate());
				favorite = item.isFavorite();
				// Items are the only type that can show the critical-quantity warning; groups and
				// tags always set this to false.
				criticalQuantity = InventoryUtils.isBelowWarningLevel(item);
			} else if (objectType == AppConstants.ObjectType.GROUP) {
				RealmQuery<Group> groupQuery = realm.where(Group.class);
				groupQuery.equalTo("id", objectRef.getObjectID());
				Group group = groupQuery.findFirst();
				hexColor = group.getHexColor();
				iconRes = R.drawable.ic_group_white_48dp;
				backgroundRes = R.drawable.background_rounded_rectangle_group;
				colorRes = hexColor == null
					? R.color.colorGroup
					: ThemeColors.parseColor(hexColor);
				labelRes = R.string.group;
				RealmList<Item> groupItems = group.getItems();
				// Sums the amount field over the group's own item list. For example, three items
				// with amounts 2, 1.5 and 0 give a totalAmount of 3.5 and the text "3 (", then
				// formatNumber(3.5), then ")".
				float totalAmount = groupItems.sum("amount").floatValue();
				title = group.getName();
				quantityText =
					groupItems.size() +
					" (" +
					InventoryUtils.formatNumber(totalAmount) +
					")";
				barcode = group.getIdRef();
				description = group.getDescription();
				photoPath = group.getPhotoPath();
				createDate = InventoryUtils.formatDateShort(group.getCreateDate());
				updateDate = InventoryUtils.formatDateShort(group.getUpdateDate());
				favorite = group.isFavorite();
				criticalQuantity = false;
			} else {
				RealmQuery<Tag> tagQuery = realm.where(Tag.class);
				tagQuery.equalTo("id", objectRef.getObjectID());
				Tag tag = tagQuery.findFirst();
				hexColor = tag.getHexColor();
				iconRes = R.drawable.ic_tag_white_48dp;
				backgroundRes = R.drawable.background_rounded_rectangle_tag;
				colorRes = hexColor == null
					? R.color.colorTag
					: ThemeColors.parseColor(hexColor);
				labelRes = R.string.tag;
				// A tag's items come from a query on Item matching through the tags.id link. The
				// quantity text is then built the same way as for groups.
				RealmQuery<Item> tagItemsQuery = realm.where(Item.class);
				tagItemsQuery.equalTo("tags.id", tag.getId());
				RealmResults<Item> items = tagItemsQuery.findAll();
				float totalAmount = items.sum("amount").floatValue();
				title = tag.getName();
				quantityText =
					items.size() + " (" + InventoryUtils.formatNumber(totalAmount) + ")";
				barcode = tag.getIdRef();
				description = tag.getDescription();
				photoPath = tag.getPhotoPath();
				createDate = InventoryUtils.formatDateShort(tag.getCreateDate());
				updateDate = InventoryUtils.formatDateShort(tag.getUpdateDate());
				favorite = tag.isFavorite();
				criticalQuantity = false;
			}
		}
	}

	/**
	 * RecyclerView reuses holders, so this runs on every bind and replaces the listener left by
	 * the holder's previous row. The type and id are captured as final values for the anonymous
	 * class.
	 */
	private void setClickListener(
		final ViewHolder holder,
		final AppConstants.ObjectType objectType,
		final String objectID
	) {
		holder.linearLayoutItemHolder.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A supplied listener takes priority and no detail screen opens. This is how
					// the adapter serves as a picker inside MultiObjectQrDialog.
					if (listener != null) {
						listener.onObjectSelected(objectType, objectID);
					} else {
						String action;
						Intent intent;

						if (objectType == AppConstants.ObjectType.ITEM) {
							intent = new Intent(activity, ItemDetailActivity.class);
							// The extra key differs per type (ItemID, GroupID, TagID), so each
							// detail activity receives the id under its own name.
							intent.putExtra("ItemID", objectID);
							action = "item";
						} else if (objectType == AppConstants.ObjectType.GROUP) {
							intent = new Intent(activity, GroupDetailActivity.class);
							intent.putExtra("GroupID", objectID);
							action = "group";
						} else {
							intent = new Intent(activity, TagDetailActivity.class);
							intent.putExtra("TagID", objectID);
							action = "tag";
						}

						// Logs the click with the type word as the action before the detail screen
						// starts.
						InventoryUtils.trackEvent(
							null,
							action,
							"click",
							"search"
						);
						activity.startActivity(intent);
					}
				}
			}
		);
	}

	/**
	 * Loads a list of items, groups or tags associated with the
	 * specified/selected item, group or tag.
	 */
	private void loadRelatedObjects(
		final ViewHolder holder,
		String id,
		AppConstants.ObjectType type
	) {
		List<ObjectRef> relatedList;
		ArrayList<RelativeLayout> relativeLayouts = new ArrayList<>();
		// A separate instance, opened for this call only and closed at its end. All query results
		// are read into ObjectRefs and views before that close.
		Realm tempRealm = Realm.getDefaultInstance();

		if (type == AppConstants.ObjectType.ITEM) {
			ArrayList<ObjectRef> groups = new ArrayList<>();
			ArrayList<ObjectRef> tags = new ArrayList<>();

			RealmQuery<Item> query = tempRealm.where(Item.class);
			query.equalTo("id", id);
			Item item = query.findFirst();

			// Get associated groups for this item
			RealmQuery<Group> groupQuery = tempRealm.where(Group.class);
			// Groups are found through a reverse query on their items link, because the item is
			// looked up here without a group list being read from it.
			groupQuery.equalTo("items.id", item.getId());
			groupQuery.sort("name");
			RealmResults<Group> groupRefs = groupQuery.findAll();

			for (Group groupRef : groupRefs) {
				// Related entries are built from name and type only. Below, only getName and
				// getObjectType are read from them, for the chip text and background.
				groups.add(new ObjectRef(groupRef.getName(), AppConstants.ObjectType.GROUP));
			}

			// Get associated tags for this item
			RealmResults<Tag> tagRefs = item.getTags().sort("name");

			for (Tag tagRef : tagRefs) {
				tags.add(new ObjectRef(tagRef.getName(), AppConstants.ObjectType.TAG));
			}

			// Both input lists are already sorted by name; the order of the merged list is decided
			// by InventoryUtils.interleaveLists.
			relatedList = InventoryUtils.interleaveLists(groups, tags);
		} else if (type == AppConstants.ObjectType.GROUP) {
			ArrayList<ObjectRef> items = new ArrayList<>();
			ArrayList<ObjectRef> tags = new ArrayList<>();

			RealmQuery<Group> query = tempRealm.where(Group.class);
			query.equalTo("id", id);
			Group group = query.findFirst();

			// Get items for this group
			RealmResults<Item> itemRefs = group.getItems().sort("name");

			for (Item itemRef : itemRefs) {
				items.add(new ObjectRef(itemRef.getName(), AppConstants.ObjectType.ITEM));
			}

			// Get associated tags for this group
			RealmResults<Tag> tagRefs = group.getTags().sort("name");

			for (Tag tagRef : tagRefs) {
				tags.add(new ObjectRef(tagRef.getName(), AppConstants.ObjectType.TAG));
			}

			relatedList = InventoryUtils.interleaveLists(items, tags);
		} else {
			ArrayList<ObjectRef> items = new ArrayList<>();
			ArrayList<ObjectRef> groups = new ArrayList<>();

			RealmQuery<Tag> query = tempRealm.where(Tag.class);
			query.equalTo("id", id);
			Tag tag = query.findFirst();

			// Get items for this tag
			RealmQuery<Item> itemQuery = tempRealm.where(Item.class);
			itemQuery.equalTo("tags.id", tag.getId());
			itemQuery.sort("name");
			RealmResults<Item> itemRefs = itemQuery.findAll();

			for (Item itemRef : itemRefs) {
				items.add(new ObjectRef(itemRef.getName(), AppConstants.ObjectType.ITEM));
			}

			// Get groups with this tag
			RealmQuery<Group> groupQuery = tempRealm.where(Group.class);
			groupQuery.equalTo("tags.id", tag.getId());
			groupQuery.sort("name");

			RealmResults<Group> groupRefs = groupQuery.findAll();

			for (Group groupRef : groupRefs) {
				groups.add(new ObjectRef(groupRef.getName(), AppConstants.ObjectType.GROUP));
			}

			relatedList = InventoryUtils.interleaveLists(items, groups);
		}

		// Load the related items/groups/tags into the list of items to be inserted
		// into the holder
		if (relatedList != null && relatedList.size() > 0) {
			// Clears the chips left from the row this recycled holder showed before, so they do
			// not pile up across binds.
			holder.linearLayoutRelatedHolder.removeAllViews();

			for (ObjectRef relatedItem : relatedList) {
				// With a null root, the layout_ attributes on item_related's root view are not
				// converted into layout params. The container applies its own defaults when each
				// chip is added.
				RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.item_related, null, false);

				TextView textViewRelatedName = relativeLayout.findViewById(R.id.textViewRelatedName);
				textViewRelatedName.setText(relatedItem.getName());

				// Set layout background
				RelativeLayout relativeLayoutRelatedHolder =
					relativeLayout.findViewById(R.id.relativeLayoutRelatedHolder);

				// Anything that is neither a group nor a tag gets the item background, matching
				// the type colors used for the row icon.
				if (relatedItem.getObjectType() == AppConstants.ObjectType.GROUP) {
					relativeLayoutRelatedHolder.setBackground(
						activity.getResources().getDrawable(R.drawable.background_rounded_rectangle_group)
					);
				} else if (relatedItem.getObjectType() == AppConstants.ObjectType.TAG) {
					relativeLayoutRelatedHolder.setBackground(
						activity.getResources().getDrawable(R.drawable.background_rounded_rectangle_tag)
					);
				} else {
					relativeLayoutRelatedHolder.setBackground(
						activity.getResources().getDrawable(R.drawable.background_rounded_rectangle_item)
					);
				}

				// Add the created layout to the list of items to be inserted into
				// the holder
				relativeLayouts.add(relativeLayout);
			}

			// All chips are inflated and styled first, then added in one pass after the container
			// is made visible.
			holder.linearLayoutRelatedHolder.setVisibility(View.VISIBLE);

			for (RelativeLayout relativeLayout : relativeLayouts) {
				holder.linearLayoutRelatedHolder.addView(relativeLayout);
			}
		} else {
			holder.linearLayoutRelatedHolder.setVisibility(View.GONE);
		}

		// Must stay after the last read of a Realm object or result in this method, because
		// closing invalidates them.
		tempRealm.close();
	}

	// Create new views (invoked by the layout manager)
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; the parent is still
		// passed so the row's layout params are built.
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_search_result, parent, false);

		return new ViewHolder(view);
	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		ObjectRef objectRef = objects.get(position);
		// The object is looked up in the database again on every bind, so the row reflects the
		// stored data at that moment rather than a cached copy.
		ObjectViewModel objectViewModel = new ObjectViewModel(objectRef);
		AppConstants.ObjectType objectType = objectRef.getObjectType();

		// Change the quantity label to item count, if the item count is
		// displayed instead
		if (objectType == AppConstants.ObjectType.GROUP ||
				objectType == AppConstants.ObjectType.TAG) {
			// Groups and tags show an item count with a summed amount, so the label is switched;
			// it is reset for items because holders are recycled across types.
			holder.textViewQuantityLabel.setText(activity.getString(R.string.item_count));
		} else {
			holder.textViewQuantityLabel.setText(activity.getString(R.string.quantity_label));
		}

		holder.textViewCriticalQuantityWarning.setVisibility(
			objectViewModel.criticalQuantity ? View.VISIBLE : View.GONE);

		holder.imageFavorite.setVisibility(
			objectViewModel.favorite ? View.VISIBLE : View.GONE);

		// Set the values to each of the layout item
		holder.textViewTitle.setText(objectViewModel.title);
		holder.textViewQuantity.setText(objectViewModel.quantityText);
		holder.textViewBarcode.setText(objectViewModel.barcode);
		holder.textViewDescription.setText(objectViewModel.description);
		holder.textViewCreateDate.setText(objectViewModel.createDate);
		holder.textViewUpdateDate.setText(objectViewModel.updateDate);

		// Set values that depends on the type of object to display
		holder.linearLayoutObjectTypeImageHolder.setBackground(
			activity.getResources().getDrawable(objectViewModel.backgroundRes));
		holder.imageViewObjectType.setImageResource(objectViewModel.iconRes);

		// Tints only when the object has its own color. The icon drawable is mutated first so its
		// filter does not spread to other drawables loaded from the same resource.
		if (objectViewModel.hexColor != null) {
			holder.linearLayoutObjectTypeImageHolder
				.getBackground()
				.setColorFilter(
					ThemeColors.parseColor(objectViewModel.hexColor),
					android.graphics.PorterDuff.Mode.SRC_ATOP
				);

			holder.imageViewObjectType.getDrawable().mutate()
					.setColorFilter(
						ThemeColors.contrastTextColorOf(objectViewModel.hexColor),
						android.graphics.PorterDuff.Mode.SRC_ATOP
					);
		}

		// setText with an int resolves labelRes as a string resource.
		holder.textViewObjectTypeTitle.setText(objectViewModel.labelRes);
		holder.textViewObjectTypeTitle.setTextColor(
			ThemeColors.contrastTextColor(objectViewModel.colorRes)
		);

		UserPreferences settings = MainApp.getInstance().getSettings();

		// The barcode row appears only when the user setting is on and the barcode is non-null and
		// non-empty. The description follows the same rule below.
		boolean showBarcodeValue =
			settings.isShowBarcodeValueInTheList() &&
			objectViewModel.barcode != null &&
			!objectViewModel.barcode.isEmpty();

		holder.linearLayoutBarcodeHolder.setVisibility(
			showBarcodeValue ? View.VISIBLE : View.GONE
		);

		boolean showDescription =
			settings.isShowDescriptionInTheList() &&
			objectViewModel.description != null &&
			!objectViewModel.description.isEmpty();

		holder.linearLayoutDescriptionHolder.setVisibility(
			showDescription ? View.VISIBLE : View.GONE
		);

		// Unlike barcode and description, the date rows depend only on the setting, even when the
		// formatted text is empty.
		boolean showCreateDate = settings.isShowCreateDateInTheList();

		holder.linearLayoutCreateDateHolder.setVisibility(
			showCreateDate ? View.VISIBLE : View.GONE
		);

		boolean showUpdateDate = settings.isShowUpdateDateInTheList();

		holder.linearLayoutUpdateDateHolder.setVisibility(
			showUpdateDate ? View.VISIBLE : View.GONE
		);

		InventoryUtils.loadPhotoForType(
			activity,
			objectRef.getObjectID(),
			objectType,
			holder.circleImageViewObjectImage,
			objectViewModel.photoPath,
			imageOptions
		);

		// Runs two to three database queries and inflates views on every bind, on the thread that
		// calls onBindViewHolder.
		loadRelatedObjects(
			holder,
			objectRef.getObjectID(),
			objectType
		);

		// Set last, after all views are filled, using the same type and id the row was built from.
		setClickListener(
			holder,
			objectType,
			objectRef.getObjectID()
		);
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}

	/**
	 * The view fields are package-private, not private, so the binding class can assign them when
	 * ButterKnife.bind runs in the constructor.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.linearLayoutItemHolder)
		LinearLayout linearLayoutItemHolder;
		@BindView(R.id.circleImageViewObjectImage)
		CircleImageView circleImageViewObjectImage;
		@BindView(R.id.linearLayoutObjectTypeImageHolder)
		LinearLayout linearLayoutObjectTypeImageHolder;
		@BindView(R.id.imageViewObjectType)
		ImageView imageViewObjectType;
		@BindView(R.id.textViewObjectTypeTitle)
		TextView textViewObjectTypeTitle;
		@BindView(R.id.imageFavorite)
		ImageView imageFavorite;
		@BindView(R.id.linearLayoutObjectType)
		LinearLayout linearLayoutObjectType;
		@BindView(R.id.textViewTitle)
		TextView textViewTitle;
		@BindView(R.id.textViewQuantityLabel)
		TextView textViewQuantityLabel;
		@BindView(R.id.textViewQuantity)
		TextView textViewQuantity;
		@BindView(R.id.linearLayoutQuantityHolder)
		LinearLayout linearLayoutQuantityHolder;
		@BindView(R.id.textViewBarcode)
		TextView textViewBarcode;
		@BindView(R.id.linearLayoutBarcodeHolder)
		LinearLayout linearLayoutBarcodeHolder;
		@BindView(R.id.linearLayoutDescriptionHolder)
		LinearLayout linearLayoutDescriptionHolder;
		@BindView(R.id.textViewDescription)
		TextView textViewDescription;
		@BindView(R.id.textViewCreateDate)
		TextView textViewCreateDate;
		@BindView(R.id.linearLayoutCreateDateHolder)
		LinearLayout linearLayoutCreateDateHolder;
		@BindView(R.id.textViewUpdateDate)
		TextView textViewUpdateDate;
		@BindView(R.id.linearLayoutUpdateDateHolder)
		LinearLayout linearLayoutUpdateDateHolder;
		@BindView(R.id.textViewCriticalQuantityWarning)
		TextView textViewCriticalQuantityWarning;
		@BindView(R.id.linearLayoutRelatedHolder)
		LinearLayout linearLayoutRelatedHolder;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
