/*
 * Mirrors the local Realm inventory (items, groups, tags and custom areas) and the user's
 * preferences to a per-user Firebase Realtime Database node, mirrors photo files to Firebase
 * Storage, and reads the data back. Outgoing writes run either as a full push (syncAll, through
 * pushLocalData and pushUserData) or through Realm change listeners. attachListeners registers
 * those listeners on live results kept in the four result fields, and releaseListeners removes
 * them. pullCloudData reads the whole user node once and inserts custom areas and tags before
 * items and groups, so relations can be resolved against rows already in Realm. Photo uploads run
 * one at a time from the shared photoQueue, and each upload callback starts the next. Most public
 * methods return at once when no user is signed in, and pushLocalData, pullCloudData,
 * checkCloudData, exportPhotos and attachListeners also stop when requirePremium reports a
 * non-premium user.
 */
package com.belnonia.android.smartinventory.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.exception.DuplicateDataException;
import com.belnonia.android.smartinventory.object.db.CustomArea;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.ObjectAction;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.object.db.User;
import com.belnonia.android.smartinventory.util.AppConstants.ObjectType;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

/**
 * Each instance keeps its own listener results and photo queue. releaseListeners therefore only
 * detaches listeners that attachListeners added through the same instance.
 */
public class FirebaseSyncHelper {
    /**
     * Live result sets are kept in fields so that releaseListeners can later call
     * removeAllChangeListeners on them. Each stays null until attachListeners runs.
     */
    private RealmResults<Item> items;
    private RealmResults<Group> groups;
    private RealmResults<Tag> tags;
    private RealmResults<CustomArea> customAreas;

    /**
     * When a user is signed in, the account email becomes the Crashlytics user id, so crash
     * reports from this point on carry the account.
     */
    public FirebaseSyncHelper() {
        if (AuthManager.isSignedIn()) {
            FirebaseCrashlytics.getInstance().setUserId(AuthManager.getUserEmail());
        }
    }

    /**
     * Order of the full push: entity uploads, then settings, then deletions recorded as
     * ObjectAction rows. An object already deleted locally no longer matches the Realm queries, so
     * only pushDeletions removes its remote copy.
     */
    private void pushLocalData() {
        if (!AuthManager.isSignedIn()) return;

        // requirePremium returns true when the user is NOT premium, so true means "stop". The null
        // arguments suppress both the warning dialog and the tracking event.
        if (requirePremium(null, null)) {
            return;
        }

        pushItems();
        pushGroups();
        pushTags();
        pushCustomAreas();
        pushSettings();
        pushDeletions();
    }

    /**
     * Uploads custom areas other than those of the two excluded scopes. The same filter is
     * repeated in attachListeners, and the two must stay in step or live updates and full pushes
     * will cover different rows.
     */
    private void pushCustomAreas() {
        if (!AuthManager.isSignedIn()) return;

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<CustomArea> realmQuery = realm.where(CustomArea.class);
            //filter
            realmQuery.notEqualTo("customAreaType", AppConstants.ColorScope.DEFAULT.ordinal());
            realmQuery.notEqualTo("customAreaType", AppConstants.ColorScope.ONLY_FOR_THIS_QUANTITY_OP.ordinal());
            // execute the query
            RealmResults<CustomArea> customAreas = realmQuery.findAll();
            // The upload runs inside the try block, so the managed objects are read while the
            // Realm is still open. The finally block closes it only afterwards.
            uploadCustomAreas(new ArrayList<>(customAreas));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private void pushTags() {
        if (!AuthManager.isSignedIn()) return;

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // execute the query
            RealmResults<Tag> tags = realm.where(Tag.class).findAll();
            // All tags are uploaded with no filter, each under its own id.
            uploadTags(new ArrayList<>(tags));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The keys written here are the same ones pullCloudData reads back. Renaming one on either
     * side breaks the round trip for that setting. There is no sign-in check here; the only
     * caller, pushLocalData, checks first.
     */
    private void pushSettings() {
        // Each setValue starts its own asynchronous write. An exception part way through, for
        // example from a null preferences object, skips the remaining keys and is recorded in
        // Crashlytics.
        try {
            UserPreferences prefs = MainApp.getInstance().getUserPreferences();
            DatabaseReference settingsRef = getSettingsRef();
            settingsRef.child("useAmericanDateFormat").setValue(prefs.isUseAmericanDateFormat());
            settingsRef.child("editMode").setValue(prefs.isEditMode());
            settingsRef.child("showQuantityAnnotations").setValue(prefs.isShowQuantityAnnotations());
            settingsRef.child("sendQuantityEmail").setValue(prefs.isSendQuantityEmail());
            settingsRef.child("showCreateDateInTheList").setValue(prefs.isShowCreateDateInTheList());
            settingsRef.child("showUpdateDateInTheList").setValue(prefs.isShowUpdateDateInTheList());
            settingsRef.child("showBarcodeValueInTheList").setValue(prefs.isShowBarcodeValueInTheList());
            settingsRef.child("showDescriptionInTheList").setValue(prefs.isShowDescriptionInTheList());
            settingsRef.child("showQuantityOpInTheList").setValue(prefs.isShowQuantityOpInTheList());
            settingsRef.child("defaultCriticalValue").setValue(prefs.isDefaultCriticalValue());
            settingsRef.child("defaultCriticalValueQuantity").setValue(prefs.getDefaultCriticalValueQuantity());
            settingsRef.child("defaultQuantity").setValue(prefs.getDefaultQuantityValue());
            settingsRef.child("defaultAmountOfChange").setValue(prefs.getDefaultAmountOfChange());
            settingsRef.child("sortFieldOption").setValue(prefs.getSortFieldOption());
            settingsRef.child("sortFieldOrder").setValue(prefs.getSortFieldOrder());
            settingsRef.child("sortRelationFieldOption").setValue(prefs.getSortRelationFieldOption());
            settingsRef.child("sortRelationFieldOrder").setValue(prefs.getSortRelationFieldOrder());
            settingsRef.child("outputBarcodeType").setValue(prefs.getOutputBarcodeType());
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e2) {}
        }
    }

    /**
     * Deletions are processed per type in a fixed order. Each call handles only the ObjectAction
     * rows for that type.
     */
    private void pushDeletions() {
        if (!AuthManager.isSignedIn()) return;

        processDeletions(AppConstants.ObjectType.ITEM);
        processDeletions(AppConstants.ObjectType.GROUP);
        processDeletions(AppConstants.ObjectType.TAG);
        processDeletions(AppConstants.ObjectType.CUSTOM_AREA);
    }

    /**
     * Writes this device's billing flags, backup flag, app and OS details under
     * userInfo/devices/<deviceId>, so each device of the same account keeps its own entry.
     */
    private void pushDeviceInfo() {
        try {
            Realm realm = Realm.getDefaultInstance();
            DatabaseReference deviceRef = getDeviceRef();
            UserPreferences prefs = MainApp.getInstance().getUserPreferences();
            deviceRef.child("isOneTimePayment").setValue(PremiumBillingManager.hasOneTimePayment());
            deviceRef.child("isSubscriber").setValue(PremiumBillingManager.isSubscriber());
            deviceRef.child("isActiveSubscriber").setValue(PremiumBillingManager.isActiveSubscriber());
            deviceRef.child("isAutoBackupOn").setValue(prefs.isAutoBackupOn());
            // The current time is stored as a string of epoch milliseconds, not as a number.
            deviceRef.child("lastUseDate").setValue((Object) String.valueOf(new Date().getTime()));
            deviceRef.child("appVCode").setValue(79);
            deviceRef.child("appVName").setValue((Object) "1.3.1.5");
            //info
            DatabaseReference deviceInfoRef = deviceRef.child("deviceInfo");
            deviceInfoRef.child("os").setValue((Object) "Android");
            deviceInfoRef.child("osVName").setValue((Object) Build.VERSION.RELEASE);
            deviceInfoRef.child("osVCode").setValue(Build.VERSION.SDK_INT);
            deviceInfoRef.child("language").setValue((Object) LanguageHelper.getSystemLanguage());
            deviceInfoRef.child("model").setValue((Object) prefs.getDeviceModel());
            deviceInfoRef.child("manufacturer").setValue((Object) prefs.getDeviceManufacturer());
            deviceInfoRef.child("name").setValue((Object) prefs.getDeviceName());

            //payment
            if (PremiumBillingManager.isPremium()) {
                // Payment details are written only for premium users. A user who has both a
                // one-time payment and a subscription gets both child nodes.
                User user = PremiumBillingManager.getCurrentUser();
                if (PremiumBillingManager.hasOneTimePayment()) {
                    pushOneTimePayment(user);
                }
                if (PremiumBillingManager.isSubscriber()) {
                    pushSubscription(user);
                }
            }

            realm.close();

            // The push token is written last, after the Realm opened above has been closed.
            pushPushToken();
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e2) {}
        }
    }

    /**
     * Copies the Firebase account's email, display name, photo URL and provider id into userInfo,
     * together with the preferred communication language. Any exception is recorded and swallowed.
     */
    private void pushAccountInfo() {
        try {
            DatabaseReference userInfoRef = getUserInfoRef();
            FirebaseUser currUser = AuthManager.getCurrentUser();
            userInfoRef.child("email").setValue((Object) currUser.getEmail());
            userInfoRef.child("displayName").setValue((Object) currUser.getDisplayName());
            // A missing photo URL is stored as an empty string rather than left absent.
            userInfoRef.child("photoURL").setValue((Object) (currUser.getPhotoUrl() != null ? currUser.getPhotoUrl().toString() : ""));
            userInfoRef.child("providerId").setValue((Object) currUser.getProviderId());
            // store preferred language
            UserPreferences userPreferences = MainApp.getInstance().getUserPreferences();
            // The stored preference is converted through LanguageHelper.getLanguageCode before it
            // is written.
            userInfoRef.child("preferredLanguage").setValue((Object) LanguageHelper.getLanguageCode(userPreferences.getPreferredCommunicationLanguage()));
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Each subscription field is written as a separate child of the device node, so a field that
     * is not written again keeps its previous value.
     */
    private void pushSubscription(User user) {
        try {
            DatabaseReference subsRef = getDeviceRef().child("subscription");
            subsRef.child("productId").setValue((Object) user.getSubsProductId());
            subsRef.child("purchaseTime").setValue((Object) user.getSubsPurchaseTime());
            subsRef.child("orderId").setValue((Object) user.getSubsOrderId());
            subsRef.child("purchaseToken").setValue((Object) user.getSubsPurchaseToken());
            subsRef.child("signature").setValue((Object) user.getSubsSignature());
            subsRef.child("autoRenewing").setValue(user.isSubsAutoRenewing());
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e2) {}
        }
    }

    /**
     * Same per-field layout as pushSubscription, but under "oneTimePayment" and without an
     * auto-renew flag.
     */
    private void pushOneTimePayment(User user) {
        try {
            DatabaseReference oneTimePaymentRef = getDeviceRef().child("oneTimePayment");
            oneTimePaymentRef.child("productId").setValue((Object) user.getTransactionProductId());
            oneTimePaymentRef.child("purchaseTime").setValue((Object) user.getTransactionPurchaseTime());
            oneTimePaymentRef.child("orderId").setValue((Object) user.getTransactionOrderId());
            oneTimePaymentRef.child("purchaseToken").setValue((Object) user.getTransactionPurchaseToken());
            oneTimePaymentRef.child("signature").setValue((Object) user.getTransactionSignature());
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e2) {}
        }
    }

    /**
     * Removes these keys directly under userInfo. Values such as lastUseDate and isAutoBackupOn
     * are written per device by pushDeviceInfo instead. Called last in pushUserData.
     */
    private void clearUserInfoFlags() {
        try {
            DatabaseReference userInfoRef = getUserInfoRef();
            userInfoRef.child("lastUseDate").removeValue();
            userInfoRef.child("androidAppVersionCode").removeValue();
            userInfoRef.child("androidAppVersionName").removeValue();
            userInfoRef.child("isProUser").removeValue();
            userInfoRef.child("webBeta").removeValue();
            userInfoRef.child("purchase").removeValue();
            userInfoRef.child("isAutoBackupOn").removeValue();
            userInfoRef.child("settings").removeValue();
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e2) {}
        }
    }

    private void queueTagPhotos() {
        if (!AuthManager.isSignedIn()) return;

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<Tag> tagQuery = realm.where(Tag.class);
            tagQuery.isNotEmpty("photoPath");
            tagQuery.isNotNull("photoPath");
            // copyFromRealm yields detached objects that stay readable after the Realm closes in
            // the finally block. uploadNextPhoto reads them later, from asynchronous callbacks.
            photoQueue.addAll(realm.copyFromRealm(tagQuery.findAll()));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private void queueGroupPhotos() {
        if (!AuthManager.isSignedIn()) return;

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<Group> groupQuery = realm.where(Group.class);
            groupQuery.isNotEmpty("photoPath");
            groupQuery.isNotNull("photoPath");
            photoQueue.addAll(realm.copyFromRealm(groupQuery.findAll()));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The three queue methods append to photoQueue, which must already have been created. Only
     * queueTagPhotosStart creates it, and it calls them in the order items, groups, tags.
     */
    private void queueItemPhotos() {
        if (!AuthManager.isSignedIn()) return;

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            RealmQuery<Item> itemQuery = realm.where(Item.class);
            itemQuery.isNotEmpty("photoPath");
            itemQuery.isNotNull("photoPath");
            photoQueue.addAll(realm.copyFromRealm(itemQuery.findAll()));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private void pushItems() {
        if (!AuthManager.isSignedIn()) return;

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // execute the query
            RealmResults<Item> items = realm.where(Item.class).findAll();
            // The managed items are uploaded before the finally block closes the Realm, so no
            // detached copy is needed here.
            uploadItems(new ArrayList<>(items));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private void pushGroups() {
        if (!AuthManager.isSignedIn()) return;

        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // execute the query
            RealmResults<Group> realmGroups = realm.where(Group.class).findAll();
            // Same pattern as pushItems: every group is uploaded while the Realm is still open.
            uploadGroups(new ArrayList<>(realmGroups));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Only the database node is removed; no storage image is deleted for custom areas.
     */
    private void deleteCustomArea(String customAreaId) {
        if (!AuthManager.isSignedIn()) return;

        DatabaseReference customAreaRef = getCustomAreasRef().child(customAreaId);
        customAreaRef.removeValue();
    }

    /**
     * Removes both the tag's database node and its image under images/tags/<id>. The image removal
     * runs even when no image exists, and its failure is ignored.
     */
    private void deleteTag(String tagId) {
        if (!AuthManager.isSignedIn()) return;

        DatabaseReference tagRef = getTagsRef().child(tagId);
        tagRef.removeValue();
        deleteStorageRef(getTagImagesRef().child(tagId));
    }

    private void deleteGroup(String groupId) {
        if (!AuthManager.isSignedIn()) return;

        DatabaseReference groupRef = getGroupsRef().child(groupId);
        groupRef.removeValue();
        deleteStorageRef(getGroupImagesRef().child(groupId));
    }

    /**
     * Removes the item's database node and its storage image. The two removals run independently
     * and asynchronously.
     */
    private void deleteItem(String itemId) {
        if (!AuthManager.isSignedIn()) return;

        DatabaseReference itemRef = getItemsRef().child(itemId);
        itemRef.removeValue();
        deleteStorageRef(getItemImagesRef().child(itemId));
    }

    /**
     * Takes the next queued object and starts its upload. uploadPhoto's callbacks call back here,
     * so photos upload one after another. Once the queue is empty, the listener's onComplete
     * fires. Example: with two photos queued, the calls go poll A, upload A, poll B, upload B,
     * poll null, then onComplete.
     */
    private void uploadNextPhoto(final SyncListener listener) {
        // The field is read once per call. If queueTagPhotosStart replaces it while a chain is
        // running, that chain continues on the new queue.
        Queue<RealmModel> photoQueue = this.photoQueue;
        RealmModel photoItem = photoQueue.poll();
        if (photoItem != null) {
            StorageReference imgRef = getPhotoRef(photoItem);
            uploadPhoto(imgRef, getPhotoPath(photoItem), listener);
        } else {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Uploads the file behind the given content or file URI. The step to the next photo happens
     * whether the upload succeeds, fails, or the local file is missing.
     */
    private void uploadPhoto(StorageReference imgRef, String photoPath, SyncListener listener) {
        if (photoPath == null || photoPath.isEmpty()) {
            return;
        }
        Uri imgUri = Uri.parse(photoPath);
        File imgFile = null;
        String filePath = null;
        try {
            // A path that cannot be resolved leaves filePath null. That path is then treated the
            // same as a missing file.
            filePath = InventoryUtils.getFilePathFromUri(MainApp.getInstance().getAppContext(), imgUri);
        } catch (Exception e) {
        }
        if (filePath != null) {
            imgFile = new File(filePath);
        }
        if (imgFile != null && imgFile.exists()) {

            //write data to Firebase
            StorageTask<UploadTask.TaskSnapshot> uploadTask = imgRef.putFile(imgUri);

            // A failure also advances the queue, so one bad photo does not stop the rest. There is
            // no retry.
            uploadTask.addOnFailureListener(gms -> uploadNextPhoto(listener));
            uploadTask.addOnSuccessListener(taskSnapshot -> uploadNextPhoto(listener));
        } else {
            // the local file is gone, continue with the next photo
            uploadNextPhoto(listener);
        }
    }

    /**
     * Despite the name, this downloads the cloud image for the given object into its resolved
     * local path, and only when that local file does not exist. An unresolvable path does nothing.
     */
    private void uploadLocalPhoto(String photoPath, RealmModel itemRealmModel) {
        String filePath = null;
        Context context = MainApp.getInstance().getAppContext();
        try {
            filePath = InventoryUtils.getFilePathFromUri(context, Uri.parse(photoPath));
        } catch (Exception e) { }
        if (filePath != null && !new File(filePath).exists()) {
            File imgFile = new File(filePath);
            if (!imgFile.exists()) {
                StorageReference imgRef = getPhotoRef(itemRealmModel);

                // download the cloud copy into the missing local file
                StorageTask<FileDownloadTask.TaskSnapshot> uploadTask = imgRef.getFile(imgFile);

                // Both callbacks are empty, so the caller gets no signal when the download
                // finishes or fails.
                uploadTask.addOnSuccessListener(taskSnapshot -> {
                });

                uploadTask.addOnFailureListener(gms -> {
                });
            }
        }
    }

    /**
     * Writes each item as a whole object under items/<id>, replacing whatever was stored there
     * before. Both pushItems and the live items listener use this method.
     */
    private void uploadItems(ArrayList<Item> items) {
        if (!AuthManager.isSignedIn()) return;

        DatabaseReference itemsRef = getItemsRef();
        for (Item item : items) {
            DatabaseReference itemRef = itemsRef.child(item.getId());
            itemRef.setValue(item);
        }
    }

    /**
     * Same replace-by-id behaviour as uploadItems, under the groups node.
     */
    private void uploadGroups(ArrayList<Group> groups) {
        if (!AuthManager.isSignedIn()) return;

        DatabaseReference groupsRef = getGroupsRef();
        for (Group group : groups) {
            DatabaseReference itemRef = groupsRef.child(group.getId());
            itemRef.setValue(group);
        }
    }

    /**
     * Same replace-by-id behaviour as uploadItems, under the tags node.
     */
    private void uploadTags(ArrayList<Tag> tags) {
        if (!AuthManager.isSignedIn()) return;

        DatabaseReference tagsRef = getTagsRef();
        for (Tag tag : tags) {
            DatabaseReference itemRef = tagsRef.child(tag.getId());
            itemRef.setValue(tag);
        }
    }

    /**
     * Same replace-by-id behaviour as uploadItems, under the defaultCustomAreas node.
     */
    private void uploadCustomAreas(ArrayList<CustomArea> customAreas) {
        if (!AuthManager.isSignedIn()) return;

        DatabaseReference customAreasRef = getCustomAreasRef();
        for (CustomArea customArea : customAreas) {
            DatabaseReference itemRef = customAreasRef.child(customArea.getId());
            itemRef.setValue(customArea);
        }
    }

    /**
     * Root node of the signed-in user's data
     */
    private DatabaseReference getUserRef() {
        // Every database path in this class hangs off this node, keyed by the signed-in email.
        // Data written under one account is therefore not visible under another.
        return FirebaseDatabase.getInstance().getReference("users/" + AuthManager.getUserEmail());
    }

    private DatabaseReference getItemsRef() {
        return getUserRef().child("items");
    }

    private DatabaseReference getGroupsRef() {
        return getUserRef().child("groups");
    }

    private DatabaseReference getTagsRef() {
        return getUserRef().child("tags");
    }

    private DatabaseReference getCustomAreasRef() {
        // Custom areas are stored remotely under "defaultCustomAreas". checkCloudData and
        // pullCloudData read the same key.
        return getUserRef().child("defaultCustomAreas");
    }

    private StorageReference getImagesStorageRef() {
        // The storage tree mirrors the database root: users/<email>/images/<type>/<id>. Each
        // object has one image file, named by its id.
        return FirebaseStorage.getInstance().getReference("users/" + AuthManager.getUserEmail()).child("images");
    }

    private StorageReference getItemImagesRef() {
        return getImagesStorageRef().child("items");
    }

    private StorageReference getGroupImagesRef() {
        return getImagesStorageRef().child("groups");
    }

    private StorageReference getTagImagesRef() {
        return getImagesStorageRef().child("tags");
    }

    private DatabaseReference getSettingsRef() {
        return getUserRef().child("settings");
    }

    private DatabaseReference getUserInfoRef() {
        return getUserRef().child("userInfo");
    }

    private DatabaseReference getDeviceRef() {
        // The device id from InventoryUtils selects this device's subtree. All device, payment and
        // push-token writes go through it.
        return getUserInfoRef().child("devices").child(InventoryUtils.getDeviceId());
    }

    /**
     * Chooses the image folder by runtime type. Anything that is neither Item nor Group is cast to
     * Tag, so passing another model type throws ClassCastException.
     */
    StorageReference getPhotoRef(RealmModel photoItem) {
        if (photoItem instanceof Item) {
            Item item = (Item) photoItem;
            return getPhotoRefForType(item.getId(), ObjectType.ITEM);
        } else if (photoItem instanceof Group) {
            Group group = (Group) photoItem;
            return getPhotoRefForType(group.getId(), ObjectType.GROUP);
        } else {
            Tag tag = (Tag) photoItem;
            return getPhotoRefForType(tag.getId(), ObjectType.TAG);
        }
    }


    /**
     * Any type other than ITEM or GROUP, including CUSTOM_AREA, falls through to the tags folder.
     */
    StorageReference getPhotoRefForType(String id, ObjectType type) {
        if (type == ObjectType.ITEM) {
            return getItemImagesRef().child(id);
        } else if (type == ObjectType.GROUP) {
            return getGroupImagesRef().child(id);
        } else {
            return getTagImagesRef().child(id);
        }
    }

    /**
     * Removes the cloud copy of every local photo
     */
    public void uploadAllPhotos() {
        if (!AuthManager.isSignedIn()) return;

        Realm realm = Realm.getDefaultInstance();

        // execute the query
        RealmQuery<Item> itemQuery = realm.where(Item.class);
        // Only objects with a non-null, non-empty photo path are matched. Cloud images of objects
        // without a local photo are left in place.
        itemQuery.isNotEmpty("photoPath");
        itemQuery.isNotNull("photoPath");
        RealmResults<Item> items = itemQuery.findAll();
        for (Item item : items) {
            StorageReference imgRef = getPhotoRef(item);
            deleteStorageRef(imgRef);
        }

        RealmQuery<Group> groupQuery = realm.where(Group.class);
        groupQuery.isNotEmpty("photoPath");
        groupQuery.isNotNull("photoPath");
        RealmResults<Group> groups = groupQuery.findAll();
        for (Group group : groups) {
            StorageReference imgRef = getPhotoRef(group);
            deleteStorageRef(imgRef);
        }

        RealmQuery<Tag> tagQuery = realm.where(Tag.class);
        tagQuery.isNotEmpty("photoPath");
        tagQuery.isNotNull("photoPath");
        RealmResults<Tag> tags = tagQuery.findAll();
        for (Tag tag : tags) {
            StorageReference imgRef = getPhotoRef(tag);
            deleteStorageRef(imgRef);
        }

        // The Realm is closed only after all three loops have started their asynchronous deletes.
        realm.close();
    }

    /**
     * Starts an asynchronous delete. The empty listeners mean that a missing file or any other
     * remote failure is silently dropped. Only exceptions thrown synchronously by the call reach
     * Crashlytics.
     */
    private void deleteStorageRef(StorageReference ref) {
        try {
            ref.delete().addOnSuccessListener(v -> {}).addOnFailureListener(e -> {});
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Creates one nested export folder per type, then, for each type whose folder was created,
     * restores missing local photo files from the cloud through uploadLocalPhoto. The downloads go
     * to each object's own photo path.
     */
    public void exportPhotos(Activity activity, SyncListener listener) {
        if (!AuthManager.isSignedIn()) return;

        if (requirePremium(null, null)) {
            return;
        }

        // A null folder result skips that whole type below.
        File exportItemFolder = InventoryUtils.createNestedExportFolder(activity, activity.getString(R.string.export_photos), activity.getString(R.string.export_items));

        File exportGroupFolder = InventoryUtils.createNestedExportFolder(activity, activity.getString(R.string.export_photos), activity.getString(R.string.export_groups));

        File exportTagFolder = InventoryUtils.createNestedExportFolder(activity, activity.getString(R.string.export_photos), activity.getString(R.string.export_tags));

        Realm realm = Realm.getDefaultInstance();

        // execute the query
        if (exportItemFolder != null) {
            RealmQuery<Item> itemQuery = realm.where(Item.class);
            itemQuery.isNotEmpty("photoPath");
            itemQuery.isNotNull("photoPath");
            RealmResults<Item> itemList = itemQuery.findAll();
            for (int j = 0; j < itemList.size(); j++) {
                Item item = itemList.get(j);
                // Each call starts at most one download and returns without waiting for it.
                uploadLocalPhoto(item.getPhotoPath(), item);
            }
        }

        if (exportGroupFolder != null) {
            RealmQuery<Group> groupQuery = realm.where(Group.class);
            groupQuery.isNotEmpty("photoPath");
            groupQuery.isNotNull("photoPath");
            RealmResults<Group> groupList = groupQuery.findAll();
            for (int j = 0; j < groupList.size(); j++) {
                Group group = groupList.get(j);
                uploadLocalPhoto(group.getPhotoPath(), group);
            }
        }
        if (exportTagFolder != null) {
            RealmQuery<Tag> tagQuery = realm.where(Tag.class);
            tagQuery.isNotEmpty("photoPath");
            tagQuery.isNotNull("photoPath");
            RealmResults<Tag> tagList = tagQuery.findAll();
            for (int j = 0; j < tagList.size(); j++) {
                Tag tag = tagList.get(j);
                uploadLocalPhoto(tag.getPhotoPath(), tag);
            }
        }

        // onComplete fires right after the downloads have been started, not when they finish.
        if (listener != null) {
            listener.onComplete();
        }

        realm.close();
    }

    /**
     * Deletes the cloud images of all local photos, then clears the four data nodes one after
     * another. The listener receives the result of the last removal only.
     */
    public void pushAllData(OnCompleteListener<Void> completionListener) {
        if (!AuthManager.isSignedIn()) return;

        uploadAllPhotos();
        pushAllAndNotify(completionListener);
    }

    /**
     * There is no sign-in check here. After the photo deletes start, it removes the entire user
     * node, including settings and userInfo, and reports that single removal's result.
     */
    public void pushAllDataAndWait(OnCompleteListener<Void> completionListener) {
        uploadAllPhotos();
        DatabaseReference ref = getUserRef();
        ref.removeValue().addOnCompleteListener(completionListener);
    }

    /**
     * Reads the user node once and reports through the listener whether any synced data exists
     * remotely. The listener must be non-null, since neither callback checks for null.
     */
    void checkCloudData(SyncListener listener) {
        if (!AuthManager.isSignedIn()) return;

        if (requirePremium(null, null)) {
            return;
        }

        DatabaseReference userRef = getUserRef();
        userRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // When none of the four nodes exists, neither onComplete nor onError is called.
                if (snapshot.child("defaultCustomAreas").exists() || snapshot.child("tags").exists() || snapshot.child("items").exists() || snapshot.child("groups").exists()) {
                    listener.onComplete();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onError();
            }
        });
    }

    /**
     * An objectType outside the four handled cases does nothing.
     */
    public void deleteObject(ObjectType objectType, String objectId) {
        if (!AuthManager.isSignedIn()) return;

        if (objectType == ObjectType.ITEM) {
            deleteItem(objectId);
        } else if (objectType == ObjectType.GROUP) {
            deleteGroup(objectId);
        } else if (objectType == ObjectType.TAG) {
            deleteTag(objectId);
        } else if (objectType == ObjectType.CUSTOM_AREA) {
            deleteCustomArea(objectId);
        }
    }

    /**
     * The token comes from stored preferences and may be null. In that case setValue with null
     * removes the pushToken child.
     */
    public void pushPushToken() {
        if (!AuthManager.isSignedIn()) return;

        String regId = MainApp.getInstance().getUserPreferences().getPushToken();
        //update device reg id in Firebase
        DatabaseReference pushRef = getDeviceRef();
        pushRef.child("pushToken").setValue((Object) regId);

        try {
            // Failures in the Crashlytics call are ignored, since the database write has already
            // been issued.
            FirebaseCrashlytics.getInstance().setCustomKey("pushToken", regId);
        } catch (Exception e) {
        }
    }

    /**
     * onStart and onComplete frame the push. The push methods only start asynchronous Firebase
     * writes, so onComplete does not mean the data has reached the server.
     */
    public void syncAll(SyncListener listener) {
        if (!AuthManager.isSignedIn()) return;

        if (listener != null) {
            listener.onStart();
        }
        pushLocalData();
        pushUserData();
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Returns false both for a null snapshot and for a key with no value. This lets pullCloudData
     * skip settings that were never stored.
     */
    private boolean snapshotExists(DataSnapshot snapshot, String key) {
        return snapshot != null && snapshot.child(key).getValue() != null;
    }

    /**
     * Each removal starts only in the completion callback of the previous one: items, then groups,
     * then tags, then custom areas. A completion callback fires on failure too, so the chain
     * always runs to the end, and only the last task reaches completionListener.
     */
    public void pushAllAndNotify(OnCompleteListener<Void> completionListener) {
        if (!AuthManager.isSignedIn()) return;

        DatabaseReference itemsRef = getItemsRef();
        itemsRef.removeValue().addOnCompleteListener(itemsTask -> {
            DatabaseReference groupsRef = getGroupsRef();
            groupsRef.removeValue().addOnCompleteListener(groupsTask -> {
                DatabaseReference tagsRef = getTagsRef();
                tagsRef.removeValue().addOnCompleteListener(tagsTask -> {
                    DatabaseReference customAreasRef = getCustomAreasRef();
                    customAreasRef.removeValue().addOnCompleteListener(completionListener);
                });
            });
        });
    }

    /**
     * Writes account info and device info, then removes the older flags from userInfo.
     */
    public void pushUserData() {
        if (!AuthManager.isSignedIn()) return;

        //fill user info
        FirebaseCrashlytics.getInstance().setUserId(AuthManager.getUserEmail());

        pushAccountInfo();

        pushDeviceInfo();

        // clearUserInfoFlags runs after the device writes have been issued. It only touches keys
        // directly under userInfo, not under devices.
        clearUserInfoFlags();
    }

    /**
     * A fresh queue is built from the current Realm state, then uploadNextPhoto starts the
     * one-at-a-time chain that ends in listener.onComplete. An empty queue completes at once.
     */
    public void queueTagPhotosStart(SyncListener listener) {
        if (!AuthManager.isSignedIn()) return;

        if (listener != null) {
            listener.onStart();
        }
        // Creating the queue here is what the queue* methods depend on; calling them before this
        // would hit a null field.
        photoQueue = new ArrayDeque<RealmModel>();
        queueItemPhotos();
        queueGroupPhotos();
        queueTagPhotos();
        uploadNextPhoto(listener);
    }

    /**
     * Replaces local data with the cloud copy. The data is upserted into Realm, the remote
     * settings are applied to preferences, and live upload listeners are reattached only when auto
     * backup is on.
     */
    public void pullCloudData(SyncListener listener) {
        if (!AuthManager.isSignedIn()) return;

        if (requirePremium(null, null)) {
            return;
        }

        // Listeners are detached first, so the inserts below are not picked up by the upload
        // listeners and written straight back.
        releaseListeners();
        if (listener != null) {
            listener.onStart();
        }

        DatabaseReference mUserRef = getUserRef();
        mUserRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // This Realm is opened inside the callback and closed before the settings are
                // applied.
                Realm realm = Realm.getDefaultInstance();

                DataSnapshot customAreaSnapshot = snapshot.child("defaultCustomAreas");
                Iterator<DataSnapshot> snapShotIterator = customAreaSnapshot.getChildren().iterator();
                while (snapShotIterator.hasNext()) {
                    final CustomArea customArea = snapShotIterator.next().getValue(CustomArea.class);
                    // Each object is upserted in its own transaction, so a failure part way leaves
                    // the earlier objects stored.
                    realm.executeTransaction(r -> r.insertOrUpdate(customArea));
                }

                DataSnapshot tagSnapshot = snapshot.child("tags");
                snapShotIterator = tagSnapshot.getChildren().iterator();
                while (snapShotIterator.hasNext()) {
                    final Tag tag = snapShotIterator.next().getValue(Tag.class);
                    realm.executeTransaction(r -> r.insertOrUpdate(tag));
                }

                // Items come after tags because their tag relations are looked up among the tags
                // just inserted.
                DataSnapshot itemSnapshot = snapshot.child("items");
                snapShotIterator = itemSnapshot.getChildren().iterator();
                // Collects distinct tag ids referenced by items but absent locally. Example: two
                // items that both name missing tag "t1" leave one entry.
                List<String> nullTagList = new ArrayList<>();
                while (snapShotIterator.hasNext()) {
                    final Item item = snapShotIterator.next().getValue(Item.class);
                    RealmList<Tag> tags = new RealmList<>();
                    // An item with a null or empty tag map gets an empty tag list, which replaces
                    // any tags it had locally.
                    if (item.getTagMap() != null && item.getTagMap().size() > 0) {
                        for (String tagId : item.getTagMap().keySet()) {
                            RealmQuery<Tag> tagQuery = realm.where(Tag.class);
                            tagQuery.equalTo("id", tagId);
                            Tag tag = tagQuery.findFirst();
                            if (tag != null) {
                                tags.add(tag);
                            } else {
                                if (!nullTagList.contains(tagId)) {
                                    nullTagList.add(tagId);
                                }
                            }
                        }
                    }
                    // The map from the cloud is turned into a RealmList of managed Tag objects
                    // before the insert.
                    item.setTags(tags);
                    realm.executeTransaction(r -> r.insertOrUpdate(item));
                }

                // Groups come last, since they reference both tags and items that must already be
                // in Realm.
                DataSnapshot groupSnapshot = snapshot.child("groups");
                snapShotIterator = groupSnapshot.getChildren().iterator();
                List<String> nullGroupTagList = new ArrayList<>();
                List<String> nullItemList = new ArrayList<>();
                while (snapShotIterator.hasNext()) {
                    final Group group = snapShotIterator.next().getValue(Group.class);
                    RealmList<Tag> tags = new RealmList<>();
                    RealmList<Item> items = new RealmList<>();
                    if (group.getTagMap() != null && group.getTagMap().size() > 0) {
                        for (String tagId : group.getTagMap().keySet()) {
                            RealmQuery<Tag> tagQuery = realm.where(Tag.class);
                            tagQuery.equalTo("id", tagId);
                            Tag tag = tagQuery.findFirst();
                            if (tag != null) {
                                tags.add(tag);
                            } else {
                                if (!nullGroupTagList.contains(tagId)) {
                                    nullGroupTagList.add(tagId);
                                }
                            }
                        }
                    }
                    group.setTags(tags);
                    // Item ids are resolved the same way as tag ids. Unknown ids are skipped from
                    // the relation and counted once each in nullItemList.
                    if (group.getItemMap() != null && group.getItemMap().size() > 0) {
                        for (String itemId : group.getItemMap().keySet()) {
                            RealmQuery<Item> itemQuery = realm.where(Item.class);
                            itemQuery.equalTo("id", itemId);
                            Item item = itemQuery.findFirst();
                            if (item != null) {
                                items.add(item);
                            } else {
                                if (!nullItemList.contains(itemId)) {
                                    nullItemList.add(itemId);
                                }
                            }
                        }
                    }
                    group.setItems(items);
                    realm.executeTransaction(r -> r.insertOrUpdate(group));
                }
                // The three lists stay usable after the close, since they hold plain strings.
                realm.close();
                // Unresolved references are reported as a non-fatal Crashlytics event, with the
                // three counts as custom keys. The data stays stored without those links.
                if (nullItemList.size() > 0 || nullTagList.size() > 0 || nullGroupTagList.size() > 0) {
                    //report references that could not be resolved locally
                    FirebaseCrashlytics.getInstance().setCustomKey("nullItemListSize", nullItemList.size());
                    FirebaseCrashlytics.getInstance().setCustomKey("nullTagListSize", nullTagList.size());
                    FirebaseCrashlytics.getInstance().setCustomKey("nullTagList2Size", nullGroupTagList.size());
                    FirebaseCrashlytics.getInstance().recordException(new DuplicateDataException());
                }

                UserPreferences prefs = MainApp.getInstance().getUserPreferences();
                try {
                    DataSnapshot settingsSnapshot = snapshot.child("settings");
                    // Boolean settings are cast directly. A value of another type throws, and the
                    // catch below then skips every setting after it.
                    if (snapshotExists(settingsSnapshot, "useAmericanDateFormat")) {
                        prefs.setUseAmericanDateFormat((Boolean) settingsSnapshot.child("useAmericanDateFormat").getValue());
                    }
                    if (snapshotExists(settingsSnapshot, "editMode")) {
                        prefs.setEditMode((Boolean) settingsSnapshot.child("editMode").getValue());
                    }
                    if (snapshotExists(settingsSnapshot, "showQuantityAnnotations")) {
                        prefs.setShowQuantityAnnotations((Boolean) settingsSnapshot.child("showQuantityAnnotations").getValue());
                    }
                    if (snapshotExists(settingsSnapshot, "sendQuantityEmail")) {
                        prefs.setSendQuantityEmail((Boolean) settingsSnapshot.child("sendQuantityEmail").getValue());
                    }
                    if (snapshotExists(settingsSnapshot, "showCreateDateInTheList")) {
                        prefs.setShowCreateDateInTheList((Boolean) settingsSnapshot.child("showCreateDateInTheList").getValue());
                    }
                    if (snapshotExists(settingsSnapshot, "showUpdateDateInTheList")) {
                        prefs.setShowUpdateDateInTheList((Boolean) settingsSnapshot.child("showUpdateDateInTheList").getValue());
                    }
                    if (snapshotExists(settingsSnapshot, "showBarcodeValueInTheList")) {
                        prefs.setShowBarcodeValueInTheList((Boolean) settingsSnapshot.child("showBarcodeValueInTheList").getValue());
                    }
                    if (snapshotExists(settingsSnapshot, "showDescriptionInTheList")) {
                        prefs.setShowDescriptionInTheList((Boolean) settingsSnapshot.child("showDescriptionInTheList").getValue());
                    }
                    if (snapshotExists(settingsSnapshot, "showQuantityOpInTheList")) {
                        prefs.setShowQuantityOpInTheList((Boolean) settingsSnapshot.child("showQuantityOpInTheList").getValue());
                    }
                    if (snapshotExists(settingsSnapshot, "defaultCriticalValue")) {
                        prefs.setDefaultCriticalValue((Boolean) settingsSnapshot.child("defaultCriticalValue").getValue());
                    }
                    if (snapshotExists(settingsSnapshot, "defaultCriticalValueQuantity")) {
                        // The value goes through String.valueOf so that a Long or Double from the
                        // database parses the same way. Example: Long 5 becomes "5", which parses
                        // to 5.0f.
                        prefs.setDefaultCriticalValueQuantity(Float.valueOf(String.valueOf(settingsSnapshot.child("defaultCriticalValueQuantity").getValue())));
                    }
                    if (snapshotExists(settingsSnapshot, "defaultQuantity")) {
                        prefs.setDefaultQuantityValue(Float.valueOf(String.valueOf(settingsSnapshot.child("defaultQuantity").getValue())));
                    }
                    if (snapshotExists(settingsSnapshot, "defaultAmountOfChange")) {
                        prefs.setDefaultAmountOfChange(Float.valueOf(String.valueOf(settingsSnapshot.child("defaultAmountOfChange").getValue())));
                    }
                    if (snapshotExists(settingsSnapshot, "sortFieldOption")) {
                        // Integer.valueOf accepts only whole-number text. A stored Double such as
                        // 2.5 becomes "2.5" and throws, so the remaining settings are skipped.
                        prefs.setSortFieldOption(Integer.valueOf(String.valueOf(settingsSnapshot.child("sortFieldOption").getValue())));
                    }
                    if (snapshotExists(settingsSnapshot, "sortFieldOrder")) {
                        prefs.setSortFieldOrder(Integer.valueOf(String.valueOf(settingsSnapshot.child("sortFieldOrder").getValue())));
                    }
                    if (snapshotExists(settingsSnapshot, "sortRelationFieldOption")) {
                        prefs.setSortRelationFieldOption(Integer.valueOf(String.valueOf(settingsSnapshot.child("sortRelationFieldOption").getValue())));
                    }
                    if (snapshotExists(settingsSnapshot, "sortRelationFieldOrder")) {
                        prefs.setSortRelationFieldOrder(Integer.valueOf(String.valueOf(settingsSnapshot.child("sortRelationFieldOrder").getValue())));
                    }
                    if (snapshotExists(settingsSnapshot, "outputBarcodeType")) {
                        prefs.setOutputBarcodeType(Integer.valueOf(String.valueOf(settingsSnapshot.child("outputBarcodeType").getValue())));
                    }

                } catch (Exception e) {
                    // Settings errors are recorded but do not stop the rest of the pull, so
                    // listeners can still be reattached and onComplete still fires.
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception e2) {
                    }
                }

                // Live uploads resume only when auto backup is on. attachListeners checks premium
                // status again.
                if (prefs.isAutoBackupOn()) {
                    attachListeners();
                }

                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read is passed to InventoryUtils.ignoreError with its message, and
                // onError is reported to the listener. No local data has been changed at that
                // point.
                InventoryUtils.ignoreError("loadPost:onCancelled " + databaseError.getMessage());
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }

    /**
     * Returns true when the user is NOT a subscriber. A non-null activity gets the image-sync
     * warning, and a non-null label records a "not_subscriber" back_up event.
     */
    public boolean requireSubscriber(Activity activity, String eventLabel) {
        if (!PremiumBillingManager.isSubscriber()) {
            if (activity != null) {
                PremiumBillingManager.showPremiumWarning(activity, activity.getString(R.string.image_sync_premium_warning));
            }
            if (eventLabel != null) {
                InventoryUtils.trackEvent(null, "back_up", eventLabel, "not_subscriber");
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when the user is NOT premium, so callers stop on true. Passing null for both
     * arguments gives a silent check with no dialog and no tracking.
     */
    public boolean requirePremium(Activity activity, String eventLabel) {
        if (!PremiumBillingManager.isPremium()) {
            if (activity != null) {
                PremiumBillingManager.showPremiumWarning(activity, activity.getString(R.string.sync_premium_warning));
            }
            if (eventLabel != null) {
                InventoryUtils.trackEvent(null, "back_up", eventLabel, "not_premium");
            }
            return true;
        }
        return false;
    }

    /**
     * A FIFO queue of detached Item, Group and Tag copies waiting for photo upload. It stays null
     * until queueTagPhotosStart creates it.
     */
    private Queue<RealmModel> photoQueue;

    /**
     * With auto backup on, this does a full push and then keeps Realm changes flowing to the cloud
     * through listeners. With it off, any listeners are detached.
     */
    public void startSync() {
        if (!AuthManager.isSignedIn()) return;

        FirebaseCrashlytics.getInstance().setUserId(AuthManager.getUserEmail());
        UserPreferences prefs = MainApp.getInstance().getUserPreferences();
        if (prefs.isAutoBackupOn()) {
            // sync data
            syncAll(null);
            // monitor data
            attachListeners();
        } else {
            releaseListeners();
        }
    }

    /**
     * Registers change listeners on live queries for the four synced types, so Realm inserts and
     * modifications are uploaded as they happen. Deletions are not handled by these listeners;
     * they go through ObjectAction rows and processDeletions.
     */
    private void attachListeners() {
        if (!AuthManager.isSignedIn()) return;

        if (requirePremium(null, null)) {
            return;
        }

        // Detaching first, and clearing each new result set below, keeps repeated calls from
        // stacking duplicate listeners.
        releaseListeners();
        Realm realm = Realm.getDefaultInstance();
        // Collects the inserted and changed rows, then uploads them in one batch. Example:
        // insertions [0, 3] and changes [5] upload the items at positions 0, 3 and 5.
        final OrderedRealmCollectionChangeListener itemsListener = new OrderedRealmCollectionChangeListener<RealmResults<Item>>() {
            @Override
            public void onChange(RealmResults<Item> updatedItems, OrderedCollectionChangeSet changeSet) {
                ArrayList<Item> items = new ArrayList<>();
                if (changeSet != null) {
                    // Insertion and change indices refer to positions in updatedItems after the
                    // change. A deletion index is not read here.
                    for (int i = 0; i < changeSet.getInsertions().length; i++) {
                        items.add(updatedItems.get(changeSet.getInsertions()[i]));
                    }

                    for (int i = 0; i < changeSet.getChanges().length; i++) {
                        items.add(updatedItems.get(changeSet.getChanges()[i]));
                    }
                    if (items.size() > 0) {
                        uploadItems(items);
                    }
                }
            }
        };

        // The results are stored in the field so they stay referenced and releaseListeners can
        // reach them.
        items = realm.where(Item.class).findAll();
        items.removeAllChangeListeners();
        items.addChangeListener(itemsListener);

        final OrderedRealmCollectionChangeListener groupsListener = new OrderedRealmCollectionChangeListener<RealmResults<Group>>() {
            @Override
            public void onChange(RealmResults<Group> updatedGroups, OrderedCollectionChangeSet changeSet) {
                ArrayList<Group> groups = new ArrayList<>();
                if (changeSet != null) {
                    for (int i = 0; i < changeSet.getInsertions().length; i++) {
                        groups.add(updatedGroups.get(changeSet.getInsertions()[i]));
                    }

                    for (int i = 0; i < changeSet.getChanges().length; i++) {
                        groups.add(updatedGroups.get(changeSet.getChanges()[i]));
                    }
                    if (groups.size() > 0) {
                        uploadGroups(groups);
                    }
                }
            }
        };

        groups = realm.where(Group.class).findAll();
        groups.removeAllChangeListeners();
        groups.addChangeListener(groupsListener);

        final OrderedRealmCollectionChangeListener tagsListener = new OrderedRealmCollectionChangeListener<RealmResults<Tag>>() {
            @Override
            public void onChange(RealmResults<Tag> updatedTags, OrderedCollectionChangeSet changeSet) {
                ArrayList<Tag> tags = new ArrayList<>();
                if (changeSet != null) {
                    for (int i = 0; i < changeSet.getInsertions().length; i++) {
                        tags.add(updatedTags.get(changeSet.getInsertions()[i]));
                    }

                    for (int i = 0; i < changeSet.getChanges().length; i++) {
                        tags.add(updatedTags.get(changeSet.getChanges()[i]));
                    }
                    if (tags.size() > 0) {
                        uploadTags(tags);
                    }
                }
            }
        };

        tags = realm.where(Tag.class).findAll();
        tags.removeAllChangeListeners();
        tags.addChangeListener(tagsListener);

        final OrderedRealmCollectionChangeListener customAreasListener = new OrderedRealmCollectionChangeListener<RealmResults<CustomArea>>() {
            @Override
            public void onChange(RealmResults<CustomArea> updatedCustomAreas, OrderedCollectionChangeSet changeSet) {
                ArrayList<CustomArea> customAreas = new ArrayList<>();
                if (changeSet != null) {
                    for (int i = 0; i < changeSet.getInsertions().length; i++) {
                        customAreas.add(updatedCustomAreas.get(changeSet.getInsertions()[i]));
                    }

                    for (int i = 0; i < changeSet.getChanges().length; i++) {
                        customAreas.add(updatedCustomAreas.get(changeSet.getChanges()[i]));
                    }
                    if (customAreas.size() > 0) {
                        uploadCustomAreas(customAreas);
                    }
                }
            }
        };
        // Uses the same scope filter as pushCustomAreas, so live updates cover the same rows as a
        // full push.
        RealmQuery<CustomArea> customAreaQuery = realm.where(CustomArea.class);
        customAreaQuery.notEqualTo("customAreaType", AppConstants.ColorScope.DEFAULT.ordinal());
        customAreaQuery.notEqualTo("customAreaType", AppConstants.ColorScope.ONLY_FOR_THIS_QUANTITY_OP.ordinal());
        customAreas = customAreaQuery.findAll();
        customAreas.removeAllChangeListeners();
        customAreas.addChangeListener(customAreasListener);
    }

    /**
     * Removes every change listener from the four stored result sets. Fields that are still null,
     * because attachListeners never ran, are skipped.
     */
    public void releaseListeners() {
        if (!AuthManager.isSignedIn()) return;

        Realm realm = Realm.getDefaultInstance();

        if (items != null) {
            items.removeAllChangeListeners();
        }
        if (groups != null) {
            groups.removeAllChangeListeners();
        }
        if (tags != null) {
            tags.removeAllChangeListeners();
        }
        if (customAreas != null) {
            customAreas.removeAllChangeListeners();
        }

        realm.close();
    }

    /**
     * onStart and onComplete frame sync, pull and photo-queue runs. Only pullCloudData and
     * checkCloudData ever call onError, and only when the database read is cancelled.
     */
    public interface SyncListener {
        void onStart();

        void onComplete();

        void onError();
    }

    /**
     * Uses the same type dispatch as getPhotoRef: anything that is neither an Item nor a Group is
     * treated as a Tag.
     */
    private String getPhotoPath(RealmModel photoItem) {
        if (photoItem instanceof Item) {
            Item item = (Item) photoItem;
            return item.getPhotoPath();
        } else if (photoItem instanceof Group) {
            Group group = (Group) photoItem;
            return group.getPhotoPath();
        } else {
            Tag tag = (Tag) photoItem;
            return tag.getPhotoPath();
        }
    }

    /**
     * The activity argument plays no part. The call only asks the app's remote config manager to
     * fetch and activate.
     */
    public static void fetchRemoteConfig(AppCompatActivity activity) {
        MainApp.getInstance().getRemoteConfigManager().fetchAndActivate();
    }

    /**
     * Handles the locally recorded deletions of one object type. Each matching ObjectAction row
     * triggers a remote delete and is then removed from Realm.
     */
    private void processDeletions(ObjectType objectType) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<ObjectAction> realmQuery = realm.where(ObjectAction.class);
        //filter
        realmQuery.equalTo("objectAction", AppConstants.ChangeType.DELETION.ordinal());
        realmQuery.equalTo("objectType", objectType.ordinal());
        RealmResults<ObjectAction> realmObjects = realmQuery.findAll();
        // The loop walks a copy of the results, so deleting rows inside it does not change the
        // list being iterated.
        for (final ObjectAction realmObject : new ArrayList<>(realmObjects)) {
            deleteObject(objectType, realmObject.getObjectId());
            // The local record is removed as soon as the remote delete has been started, without
            // waiting for it to succeed. A failed remote delete is therefore not retried.
            realm.executeTransaction(r -> RealmObject.deleteFromRealm(realmObject));
        }

        realm.close();
    }
}
