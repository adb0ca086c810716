/*
 * Shows the photo of an item, group or tag full screen, with the object's name as the title.
 * onCreate reads the object type and id from the extras and calls loadObject. That method queries
 * the default Realm by id and passes the result to InventoryUtils.loadObjectPhoto. The Realm it
 * opens stays open until onDestroy, since the loaded object is a managed Realm object that stops
 * working once its Realm is closed.
 */
package com.belnonia.android.smartinventory.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmModel;

public class ImageActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.photoView)
    PhotoView photoView;

    private int objectType;
    /**
     * Matched against the "id" field of whichever class objectType selects.
     */
    private String objectId;
    /**
     * Opened in loadObject and closed only in onDestroy.
     */
    private Realm realm;

    private void loadObject() {
        realm = Realm.getDefaultInstance();
        RealmModel object = null;
        // Fallback title; it is replaced by the object's name, and if that name is null no title
        // is set and the toolbar keeps its empty title.
        String title = getString(R.string.object_detail);
        String imagePath = null;

        // The three branches differ only in the class they query; an objectType matching none
        // leaves object null, so the screen closes.
        if (objectType == AppConstants.ObjectType.ITEM.ordinal()) {
            RealmQuery realmQuery = realm.where(Item.class);
            realmQuery.equalTo("id", objectId);
            object = (Item) realmQuery.findFirst();

            if (object != null) {
                Item item = (Item) object;
                title = item.getName();
                imagePath = item.getPhotoPath();
            }
        } else if (objectType == AppConstants.ObjectType.GROUP.ordinal()) {
            RealmQuery realmQuery = realm.where(Group.class);
            realmQuery.equalTo("id", objectId);
            object = (Group) realmQuery.findFirst();

            if (object != null) {
                Group group = (Group) object;
                title = group.getName();
                imagePath = group.getPhotoPath();
            }
        } else if (objectType == AppConstants.ObjectType.TAG.ordinal()) {
            RealmQuery realmQuery = realm.where(Tag.class);
            realmQuery.equalTo("id", objectId);
            object = (Tag) realmQuery.findFirst();

            if (object != null) {
                Tag tag = (Tag) object;
                title = tag.getName();
                imagePath = tag.getPhotoPath();
            }
        }

        // A missing object, or one without a photo path, closes the screen without showing
        // anything.
        if (object == null || imagePath == null) {
            finish();
        } else {
            if (title != null) {
                androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
            }
            InventoryUtils.loadObjectPhoto(this, object, photoView, Uri.parse(imagePath).toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        ButterKnife.bind(this);
        InventoryUtils.sendScreenView("activity_image");

        InventoryUtils.setupToolbarWithResTitle(this, toolbar, R.string.empty, true);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // getInt returns 0 when the key is absent, and that value is then compared with the
            // ObjectType ordinals.
            objectType = extras.getInt("ObjectType");
            objectId = extras.getString("ObjectID");
            loadObject();
        } else {
            // Without extras there is nothing to load.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
