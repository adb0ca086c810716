/*
 * Runs a text search over the Realm items, groups and tags and shows the matches in a
 * RecyclerView. A query comes from an ACTION_SEARCH intent (handled in onCreate and onNewIntent)
 * or from typing in the toolbar SearchView. Every path stores it in the shared searchText field
 * before performSearch reads it. Typing is debounced through a Handler, and text shorter than 3
 * characters never starts a search from typing. performSearch merges three ranked passes (direct
 * field matches, custom-area matches and per-word relation matches), then sorts by rank and keeps
 * one entry per object ID.
 */
package com.belnonia.android.smartinventory.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.adapter.BaseModelAdapter;
import com.belnonia.android.smartinventory.object.ObjectRef;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.LanguageHelper;
import com.belnonia.android.smartinventory.util.ObjectReferenceHelper;
import com.belnonia.android.smartinventory.util.ThemeColors;
import com.belnonia.android.smartinventory.util.UserPreferences;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class SearchActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.textViewEmptyListInfo)
    TextView textViewEmptyListInfo;
    @BindView(R.id.imageViewArrow)
    ImageView imageViewArrow;

    /**
     * Stays null until onCreateOptionsMenu finds the action view, so handleSearchIntent and
     * onResume check it before touching it.
     */
    private SearchView searchView;
    /**
     * Created together with the SearchView and used only by the text-change listener to delay and
     * cancel pending searches.
     */
    private Handler handler;
    /**
     * The current query, shared by the listeners, intent handling, onResume and the query
     * builders; it stays null until the first query arrives.
     */
    private String searchText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        InventoryUtils.sendScreenView("activity_search");
        InventoryUtils.setupToolbarWithTitle(this, toolbar, "", true);
        ThemeColors.applyThemeWithTabs(4, null, this);

        UserPreferences announcement = MainApp.getInstance().getSettings();
        // The flag is set before the dialog opens, so later passes through this check skip the
        // warning.
        if (LanguageHelper.getCurrentLanguage().toLowerCase().equals("ru") && !announcement.isSeeRussianSearchWarningBefore()){
            announcement.setSeeRussianSearchWarningBefore(true);
            InventoryUtils.showDialogWithResource(this, 0, null, R.string.russian_search_warning_text, R.string.ok, null, false, 0, null, true);
        }

        // Starts with the typing prompt and a hidden list until a search returns results.
        imageViewArrow.setVisibility(View.GONE);
        textViewEmptyListInfo.setText(getString(R.string.search_enter_typing));
        setResultsVisibility(0);
        // When the menu is not built yet, searchView is null here, so the intent's query is only
        // stored and onCreateOptionsMenu puts it into the field later.
        handleSearchIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menuSearch);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Cleared first so a rebuilt menu never keeps a SearchView from an earlier one.
        searchView = null;

        if (searchItem != null) {
            // Opens the search field at once; closing it finishes the activity, and returning
            // false from the collapse callback stops the collapse itself.
            searchItem.expandActionView();
            searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) { return true; }
                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    finish();
                    return false;
                }
            });
            this.searchView = (SearchView) searchItem.getActionView();
        }

        if (searchView != null) {
            searchView.setMaxWidth(Integer.MAX_VALUE);
            // Searchable info for this component lets the SearchView send submitted text as an
            // ACTION_SEARCH intent.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            handler = new Handler();

            SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Typed text of 3 or more characters is already stored by onQueryTextChange,
                    // so submitting that same text does not start a second search on top of the
                    // delayed one.
                    boolean isChanged = query.length() >= 3 && !query.equals(searchText);
                    if (isChanged) {
                        SearchActivity.this.searchText = query;
                        performSearch();
                    }
                    // Returning false leaves the SearchView's default submit handling in place.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (newText.length() >= 3) {
                        searchText = newText;
                        // Drops any search still waiting, so only the last change within 300 ms
                        // runs; typing "ham" then "hamm" quickly gives one search for "hamm".
                        // Shorter text neither updates searchText nor cancels a pending search.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(SearchActivity.this::performSearch, 300);
                    }
                    return true;
                }
            };

            searchView.setOnQueryTextListener(queryTextListener);
            if (searchText != null && searchText.length() > 0) {
                // A query that arrived before the menu existed is shown and searched now.
                searchView.setQuery(searchText, false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleSearchIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reruns the stored query each time the screen returns, so the list reflects the current
        // data; a stored query under 3 characters only shows the prompt as a toast.
        if (searchView != null && searchText != null && searchText.length() >= 3) {
            performSearch();
        } else if (searchText != null && searchText.length() < 3) {
            InventoryUtils.showToastResource(R.string.search_enter_typing, false);
        }
    }

    /**
     * Callers only run this once searchText is non-null. The trimmed text is searched in three
     * passes ranked 1, 2 and 3, and the merged list goes to a new adapter.
     */
    private void performSearch() {
        ArrayList<ObjectRef> results = new ArrayList<>();
        // buildSearchQuery reads the field directly, so it must be trimmed before the queries are
        // built.
        searchText = searchText.trim();
        if (searchText.length() > 0) {
            // Closed only after the adapter has been set up from the results.
            Realm realm = Realm.getDefaultInstance();

            // Rank 1: the whole text appears in name, idRef or description of an item, group or
            // tag.
            RealmResults<Item> nameItems = buildSearchQuery(realm.where(Item.class), true);
            RealmResults<Group> nameGroups = buildSearchQuery(realm.where(Group.class), true);
            RealmResults<Tag> nameTags = buildSearchQuery(realm.where(Tag.class), true);
            for (Item item : nameItems) {
                results.add(ObjectReferenceHelper.toItemRef(item, 1));
            }
            for (Group group : nameGroups) {
                results.add(ObjectReferenceHelper.toGroupRef(group, 1));
            }
            for (Tag tag : nameTags) {
                results.add(ObjectReferenceHelper.toTagRef(tag, 1));
            }

            // Rank 2: the whole text appears in a key or value of the object's custom areas.
            RealmResults<Item> itemsByArea = buildSearchQuery(realm.where(Item.class), false);
            RealmResults<Group> groupsByArea = buildSearchQuery(realm.where(Group.class), false);
            RealmResults<Tag> tagsByArea = buildSearchQuery(realm.where(Tag.class), false);
            for (Item item : itemsByArea) {
                results.add(ObjectReferenceHelper.toItemRef(item, 2));
            }
            for (Group group : groupsByArea) {
                results.add(ObjectReferenceHelper.toGroupRef(group, 2));
            }
            for (Tag tag : tagsByArea) {
                results.add(ObjectReferenceHelper.toTagRef(tag, 2));
            }

            // Rank 3: each space-separated word is searched through relations, and only objects
            // found for every word are kept; for "red box", an item found by "red" through a tag
            // and by "box" through its group survives.
            String[] split = searchText.trim().split(" ");
            if (split.length > 0) {
                ArrayList<ObjectRef> intersectionOfAll = new ArrayList<>();
                ArrayList<ObjectRef> matchesSoFar = new ArrayList<>();

                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        matchesSoFar.addAll(searchObjectsByTerm(realm, split[i]));
                        if (split.length == 1) {
                            intersectionOfAll.addAll(matchesSoFar); // Add all if there's only one term
                        }
                    } else {
                        // Rebuilt for each later word so it holds only this round's intersection.
                        intersectionOfAll = new ArrayList<>();
                        ArrayList<ObjectRef> searchResults = searchObjectsByTerm(realm, split[i]);

                        // Intersection between previous matchesSoFar and new searchResults
                        for (int j = 0; j < matchesSoFar.size(); j++) {
                            ObjectRef current = matchesSoFar.get(j);
                            for (int k = 0; k < searchResults.size(); k++) {
                                // Matches compare object IDs only, and one entry is added for each
                                // matching result, so duplicates can appear here;
                                // sortAndRemoveDuplicates removes them.
                                if (searchResults.get(k).getObjectID().equals(current.getObjectID())) {
                                    intersectionOfAll.add(current);
                                }
                            }
                        }
                        matchesSoFar.clear();
                        matchesSoFar.addAll(intersectionOfAll);
                    }
                }
                results.addAll(intersectionOfAll);
            }

            // An object found at rank 1 and rank 3 ends up once, with rank 1.
            results = sortAndRemoveDuplicates(results);
            BaseModelAdapter adapter = new BaseModelAdapter(this, results);
            InventoryUtils.setupRecyclerView(this, recycleView, adapter);
            // Once a search has run, an empty result reads as no results rather than the typing
            // prompt.
            textViewEmptyListInfo.setText(getString(R.string.search_no_result));
            realm.close();
        } else {
            textViewEmptyListInfo.setText(getString(R.string.search_enter_typing));
        }
        setResultsVisibility(results.size());
    }

    /**
     * Chains case-insensitive contains conditions joined by or() on the current searchText. The
     * name pass tests name, idRef and description, and the other pass tests custom-area keys and
     * values through the linked list. The same field names are used for Item, Group and Tag, so
     * each class needs all of them.
     */
    private <T extends RealmModel> RealmResults<T> buildSearchQuery(RealmQuery<T> query, boolean searchName) {
        if (searchName) {
            query.contains("name", searchText, Case.INSENSITIVE).or();
            query.contains("idRef", searchText, Case.INSENSITIVE).or();
            query.contains("description", searchText, Case.INSENSITIVE);
            return query.findAll();
        } else {
            query.contains("customAreas.key", searchText, Case.INSENSITIVE).or();
            query.contains("customAreas.value", searchText, Case.INSENSITIVE);
            return query.findAll();
        }
    }

    // Collects objects related to a single search term
    private ArrayList<ObjectRef> searchObjectsByTerm(Realm realm, String term) {
        // Uses the given word instead of searchText and ranks everything 3. Results come from six
        // relations: items by tag name, items of groups matched by name, groups by item name,
        // groups by tag name, and tags of items and of groups matched by name. The list can hold
        // the same object more than once.
        ArrayList<ObjectRef> localResults = new ArrayList<>();

        // Items whose tag names match
        RealmQuery<Item> itemsByTagName = realm.where(Item.class);
        itemsByTagName.contains("tags.name", term, Case.INSENSITIVE);
        RealmResults<Item> itemsByTagNameResults = itemsByTagName.findAll();
        for (Item item : itemsByTagNameResults) {
            localResults.add(ObjectReferenceHelper.toItemRef(item, 3));
        }

        // Items of groups whose names match
        RealmQuery<Group> groupsByName = realm.where(Group.class);
        groupsByName.contains("name", term, Case.INSENSITIVE);
        for (Group group : groupsByName.findAll()) {
            // Every item of a matching group is added, even when the item's own fields do not
            // contain the word.
            for (Item item : group.getItems()) {
                localResults.add(ObjectReferenceHelper.toItemRef(item, 3));
            }
        }

        // Groups containing items whose names match
        RealmQuery<Group> groupsByItemName = realm.where(Group.class);
        groupsByItemName.contains("items.name", term, Case.INSENSITIVE);
        RealmResults<Group> groupsByItemNameResults = groupsByItemName.findAll();
        for (Group group : groupsByItemNameResults) {
            localResults.add(ObjectReferenceHelper.toGroupRef(group, 3));
        }

        // Groups whose tag names match
        RealmQuery<Group> groupsByTagName = realm.where(Group.class);
        groupsByTagName.contains("tags.name", term, Case.INSENSITIVE);
        RealmResults<Group> groupsByTagNameResults = groupsByTagName.findAll();
        for (Group group : groupsByTagNameResults) {
            localResults.add(ObjectReferenceHelper.toGroupRef(group, 3));
        }

        // Tags of items whose names match
        RealmQuery<Item> itemTags = realm.where(Item.class);
        itemTags.contains("name", term, Case.INSENSITIVE);
        RealmResults<Item> itemTagsResults = itemTags.findAll();
        for (Item item : itemTagsResults) {
            for (Tag tag : item.getTags()) {
                localResults.add(ObjectReferenceHelper.toTagRef(tag, 3));
            }
        }

        // Tags of groups whose names match
        RealmQuery<Group> groupTags = realm.where(Group.class);
        groupTags.contains("name", term, Case.INSENSITIVE);
        RealmResults<Group> groupTagsResults = groupTags.findAll();
        for (Group group : groupTagsResults) {
            for (Tag tag : group.getTags()) {
                localResults.add(ObjectReferenceHelper.toTagRef(tag, 3));
            }
        }

        return localResults;
    }

    /**
     * Sorts the given list in place by ascending priority. Collections.sort is stable, so within
     * one rank the order stays items, then groups, then tags. The LinkedHashMap keeps the first
     * entry per object ID in that order; priorities [3:A, 1:B, 1:A] become [1:B, 1:A].
     */
    private ArrayList<ObjectRef> sortAndRemoveDuplicates(ArrayList<ObjectRef> original) {
        // Sort by priority
        Collections.sort(original, (b, b2) ->
                Integer.compare(b.getPriority(), b2.getPriority())
        );

        // Remove duplicates, keeping the first instance after sorting
        LinkedHashMap<String, ObjectRef> tempMap = new LinkedHashMap<>();
        for (ObjectRef ref : original) {
            String id = ref.getObjectID();
            if (!tempMap.containsKey(id)) {
                tempMap.put(id, ref);
            }
        }
        return new ArrayList<>(tempMap.values());
    }

    /**
     * Handles only ACTION_SEARCH intents. It ignores a null, blank or unchanged query, so a
     * repeated intent for the current text runs nothing.
     */
    private void handleSearchIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (query != null) {
                query = query.trim();
            }

            if (query != null && query.length() > 0 && !query.equals(searchText)) {
                searchText = query;
                if (searchView != null) {
                    // Submitting the text here changes the field, and that text change schedules
                    // the delayed search.
                    searchView.setQuery(query, true);
                    InventoryUtils.hideKeyboard(this);
                }
            }
        }
    }

    /**
     * Only the list's visibility changes; the info text's visibility is left as it is.
     */
    private void setResultsVisibility(int resultCount) {
        recycleView.setVisibility((resultCount == 0) ? View.GONE : View.VISIBLE);
    }
}
