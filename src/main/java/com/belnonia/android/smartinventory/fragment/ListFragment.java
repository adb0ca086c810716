/*
 * Shows every Item, Group or Tag, chosen by the ObjectType ordinal in the arguments, in a
 * RecyclerView backed by Realm results. onCreate must run first: it reads the type, opens a Realm
 * that onDestroy closes, registers with the host MainActivity and loads settings. onCreateView
 * then builds a default query that puts favorites first and then the newest creation date. It
 * wraps that query in an ObjectAdapter with type-specific click handling and at once re-sorts
 * through applySort, using the user's saved sort field and direction. The adapter also gets
 * loadItems as a reload callback, and onResume recomputes list visibility.
 */
package com.belnonia.android.smartinventory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.MainActivity;
import com.belnonia.android.smartinventory.adapter.ObjectAdapter;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.UserPreferences;

import io.realm.RealmList;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.RealmModel;

public class ListFragment extends Fragment {

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    /**
     * Opened per fragment in onCreate and closed in onDestroy; the adapter's results are only
     * usable while it is open.
     */
    private Realm realm;
    private ObjectAdapter adapter;
    private UserPreferences settings;

    private AppCompatActivity activity;

    private int objectType;

    private void updateEmptyState() {
        // Hidden when the adapter has no rows.
        recyclerView.setVisibility(adapter.getItemCount() != 0 ? View.VISIBLE : View.GONE);
        adapter.refresh();
    }

    private void loadCriticalQuantityItems() {
        if (objectType == AppConstants.ObjectType.ITEM.ordinal()) {
            // Indexes Realm's Sort enum with the stored direction, so the saved value must be 0 or
            // 1 (ascending or descending) or this line throws.
            Sort sortOrder = Sort.values()[settings.getSortFieldOrder()];
            adapter.clearResults();
            RealmResults<Item> items = InventoryUtils.getSortedItems(realm, sortOrder);
            // When InventoryUtils returns null or no rows, the list falls back to all items sorted
            // by amount and shows a warning toast instead of staying empty.
            if (items != null && items.size() > 0)
                adapter.setResults(items);
            else {
                applySortField(Item.class, "amount");
                InventoryUtils.showErrorToast(R.string.quantity_no_below_critical_warning_message);
            }
        }
    }

    /**
     * Stores the type as its ordinal under "ObjectType"; onCreate reads it back, so a fragment
     * built without this factory has no arguments and fails there.
     */
    public static ListFragment newInstance(AppConstants.ObjectType objectType) {
        Bundle args = new Bundle();
        args.putInt("ObjectType", objectType.ordinal());

        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private <E extends RealmModel> void applySortField(Class<E> query, String fieldToSortBy) {
        // Favorites always come first (isFavorite descending); the requested field is the
        // secondary key, in the user's saved direction.
        String[] fields = new String[]{"isFavorite", fieldToSortBy};
        Sort[] sortOrders = new Sort[]{Sort.DESCENDING, Sort.values()[settings.getSortFieldOrder()]};

        // Only the call whose class matches this list's type does anything; the others return
        // without touching the adapter. Example: NAME on a Group list skips Item, sorts groups by
        // isFavorite then name, and skips Tag.
        if ((objectType == AppConstants.ObjectType.ITEM.ordinal() && query == Item.class)
                || (objectType == AppConstants.ObjectType.GROUP.ordinal() && query == Group.class)
                || (objectType == AppConstants.ObjectType.TAG.ordinal() && query == Tag.class)) {
            adapter.clearResults();
            RealmQuery<E> queryChain = realm.where(query);
            queryChain.sort(fields, sortOrders);
            adapter.setResults(queryChain.findAll());
        }
    }

    /**
     * Sort items by pre-defined sort type
     */
    public void applySort() {
        // QUANTITY and the two critical-level options only affect Item lists, so Group and Tag
        // lists keep their current order for them; a value matching no branch leaves the list
        // unchanged.
        int sortField = settings.getSortFieldOption();

        if (sortField == AppConstants.SortOrder.NAME.ordinal()) {
            applySortField(Item.class, "name");
            applySortField(Group.class, "name");
            applySortField(Tag.class, "name");
        } else if (sortField == AppConstants.SortOrder.CREATE_DATE.ordinal()) {
            applySortField(Item.class, "createDate");
            applySortField(Group.class, "createDate");
            applySortField(Tag.class, "createDate");
        } else if (sortField == AppConstants.SortOrder.UPDATE_DATE.ordinal()) {
            applySortField(Item.class, "updateDate");
            applySortField(Group.class, "updateDate");
            applySortField(Tag.class, "updateDate");
        } else if (sortField == AppConstants.SortOrder.BARCODE.ordinal()) {
            applySortField(Item.class, "idRef");
            applySortField(Group.class, "idRef");
            applySortField(Tag.class, "idRef");
        } else if (sortField == AppConstants.SortOrder.QUANTITY.ordinal()) {
            applySortField(Item.class, "amount");
        } else if (sortField == AppConstants.SortOrder.CRITICAL_QUANTITY_LEVEL.ordinal()) {
            loadCriticalQuantityItems();
        } else if (sortField == AppConstants.SortOrder.CLOSE_CRITICAL_QUANTITY_LEVEL.ordinal()) {
            loadItems();
        } else if (sortField == AppConstants.SortOrder.USE_FREQ.ordinal()) {
            applySortField(Item.class, "openCount");
            applySortField(Group.class, "openCount");
            applySortField(Tag.class, "openCount");
        }
    }

    /**
     * Package-private and handed to the adapter as its reload callback, so the adapter can refill
     * an Item list with amount-ordered results; for Group and Tag lists it does nothing.
     */
    void loadItems() {
        if (objectType == AppConstants.ObjectType.ITEM.ordinal()) {
            Sort sortOrder = Sort.values()[settings.getSortFieldOrder()];
            RealmList<Item> items = InventoryUtils.findItemsSortedByAmount(realm, sortOrder);
            adapter.setResults(items);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);

        // Default order used until applySort below replaces the results: favorites first, then
        // most recently created, both descending.
        String[] fields = new String[]{"isFavorite", "createDate"};
        Sort[] sortOrders = new Sort[]{Sort.DESCENDING, Sort.DESCENDING};

        RealmResults items;
        Class queryClass;
        ObjectAdapter.ItemClickListener clickListener;

        // Relies on objectType, realm and activity having been set in onCreate(Bundle) before the view is
        // created.
        if (objectType == AppConstants.ObjectType.ITEM.ordinal()) {
            RealmQuery<Item> queryChain = realm.where(Item.class);
            queryChain.sort(fields, sortOrders);
            items = queryChain.findAll();

            queryClass = Item.class;
            clickListener = new ObjectAdapter.ItemClickListener() {
                @Override
                public void onItemLongClick(View v, RealmModel object) {
                    Item item = (Item) object;
                    InventoryUtils.showObjectPopupMenu(v, activity, item, item.getId(), item.getName(), AppConstants.ObjectType.ITEM.ordinal());
                }

                @Override
                public void onItemClick(RealmModel object) {
                    Item item = (Item) object;
                    InventoryUtils.openDetailActivity(activity, item.getId(), AppConstants.ObjectType.ITEM.ordinal());
                }
            };
        } else if (objectType == AppConstants.ObjectType.GROUP.ordinal()) {
            RealmQuery<Group> queryChain = realm.where(Group.class);
            queryChain.sort(fields, sortOrders);
            items = queryChain.findAll();

            queryClass = Group.class;
            clickListener = new ObjectAdapter.ItemClickListener() {
                @Override
                public void onItemLongClick(View v, RealmModel object) {
                    Group group = (Group) object;
                    InventoryUtils.showObjectPopupMenu(v, activity, group, group.getId(), group.getName(), AppConstants.ObjectType.GROUP.ordinal());
                }

                @Override
                public void onItemClick(RealmModel object) {
                    Group group = (Group) object;
                    InventoryUtils.openDetailActivity(activity, group.getId(), AppConstants.ObjectType.GROUP.ordinal());
                }
            };
        } else {
            RealmQuery<Tag> queryChain = realm.where(Tag.class);
            queryChain.sort(fields, sortOrders);
            items = queryChain.findAll();

            queryClass = Tag.class;
            clickListener = new ObjectAdapter.ItemClickListener() {
                @Override
                public void onItemLongClick(View v, RealmModel object) {
                    Tag tag = (Tag) object;
                    InventoryUtils.showObjectPopupMenu(v, activity, tag, tag.getId(), tag.getName(), AppConstants.ObjectType.TAG.ordinal());
                }

                @Override
                public void onItemClick(RealmModel object) {
                    Tag tag = (Tag) object;
                    InventoryUtils.openDetailActivity(activity, tag.getId(), AppConstants.ObjectType.TAG.ordinal());
                }
            };
        }

        // Raw types are used because the element class differs per branch; queryClass tells the
        // adapter which model it holds, and loadItems is passed as its reload callback.
        ObjectAdapter adapter = new ObjectAdapter<>(activity, items, true, queryClass, clickListener,
                () -> loadItems());
        // Must be stored in the field before updateEmptyState and applySort, which both read
        // this.adapter.
        this.adapter = adapter;

        InventoryUtils.setupRecyclerView(activity, recyclerView, adapter);

        // Runs before applySort, so visibility here reflects the default query; onResume
        // recomputes it when the fragment comes back.
        updateEmptyState();
        applySort();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null unless the fragment was built by newInstance, and then this line
        // throws.
        objectType = getArguments().getInt("ObjectType");

        // The cast on the next line requires the host to be MainActivity; the Realm opened here
        // belongs to this fragment and is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        ((MainActivity) getActivity()).registerListFragment(objectType, this);

        settings = MainApp.getInstance().getSettings();
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateEmptyState();
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy(); the adapter's Realm results become unusable afterwards,
        // so nothing may query them past this point.
        realm.close();
        super.onDestroy();
    }

}
