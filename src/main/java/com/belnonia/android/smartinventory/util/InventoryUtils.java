/*
 * Static helpers shared by the app's screens. They cover Realm queries and counts over items,
 * groups and tags, barcode image generation, export and printing, dialogs, toasts and toolbars,
 * Glide photo loading from a local file or cloud storage, notifications, analytics events and date
 * and number formatting. Many Realm helpers take an optional Realm: they open the default instance
 * only when given null, and they close only an instance they opened. Barcode output runs from
 * getSelectedBarcodeFormat through generateBarcodeBitmap into saveBitmap, PrintHelper or the
 * export folder from createNestedExportFolder. Deletion runs from showObjectPopupMenu or
 * deleteObject through a confirm dialog, a Realm transaction and deleteExportFiles. Shared mutable
 * state is limited to the static isoDateTimeFormat and the static sort order set on
 * ItemAmountComparator before each sort.
 */
package com.belnonia.android.smartinventory.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.palette.graphics.Palette;
import androidx.print.PrintHelper;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.storage.StorageReference;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.activity.ContactUsDetailActivity;
import com.belnonia.android.smartinventory.activity.ObjectHistoryActivity;
import com.belnonia.android.smartinventory.activity.detail.GroupDetailActivity;
import com.belnonia.android.smartinventory.activity.detail.ItemDetailActivity;
import com.belnonia.android.smartinventory.activity.detail.TagDetailActivity;
import com.belnonia.android.smartinventory.fragment.dialog.ObjectDetailDialog;
import com.belnonia.android.smartinventory.fragment.dialog.ObjectPreviewDialog;
import com.belnonia.android.smartinventory.fragment.dialog.QuantityAdditionalInfoDialog;
import com.belnonia.android.smartinventory.fragment.dialog.QuantityChangeDialogFragment;
import com.belnonia.android.smartinventory.object.BarcodeOption;
import com.belnonia.android.smartinventory.object.db.CustomArea;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.ObjectAction;
import com.belnonia.android.smartinventory.object.db.QuantityHistory;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.webservice.ApiClient;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import me.drakeet.support.toast.ToastCompat;
import me.gujun.android.taggroup.TagGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All members are static and are called directly on the class; the only fields are the shared date
 * format and the comparator state set elsewhere.
 */
public class InventoryUtils {

    /**
     * One shared instance. SimpleDateFormat keeps mutable parse and format state, so concurrent
     * callers need outside locking. The pattern has no zone designator, so values are read and
     * written in the device's default time zone.
     */
    public static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    public static int getSortButtonId(AppConstants.SortOrder sortOrder) {
        // Unmatched orders fall back to the create-date button. Keep this in step with
        // getSortOptionForRadioId.
        int sortButtonId = R.id.radioButtonSortCreateDate;
        // A null sortOrder throws NullPointerException here, because a switch on an enum
        // dereferences the value.
        switch (sortOrder) {
            case CREATE_DATE:
                sortButtonId = R.id.radioButtonSortCreateDate;
                break;
            case NAME:
                sortButtonId = R.id.radioButtonSortName;
                break;
            case UPDATE_DATE:
                sortButtonId = R.id.radioButtonSortUpdateDate;
                break;
            case BARCODE:
                sortButtonId = R.id.radioButtonSortBarcode;
                break;
            case QUANTITY:
                sortButtonId = R.id.radioButtonSortQuantity;
                break;
            case CLOSE_CRITICAL_QUANTITY_LEVEL:
                sortButtonId = R.id.radioButtonSortCloseQuantityCriticalLevel;
                break;
            case CRITICAL_QUANTITY_LEVEL:
                sortButtonId = R.id.radioButtonSortQuantityCriticalLevel;
                break;
            case USE_FREQ:
                sortButtonId = R.id.radioButtonSortUsageCount;
                break;
        }
        return sortButtonId;
    }

    /**
     * Counts the objects of clazz whose customAreas list is not empty. When realm is null, a
     * default instance is opened for the query and closed before returning. A caller's Realm is
     * left open.
     */
    public static <E extends RealmModel> int countCustomAreas(Realm realm, Class<E> clazz) {
        boolean localTransaction;
        if (realm == null) {
            realm = Realm.getDefaultInstance();
            localTransaction = true;
        } else {
            localTransaction = false;
        }

        // A raw RealmQuery is used because clazz is only bounded by RealmModel; the field name
        // must exist on every class passed in, or Realm rejects the query.
        RealmQuery realmQuery = realm.where(clazz);
        realmQuery.isNotEmpty("customAreas");
        RealmResults results = realmQuery.findAll();
        int count = results.size();

        if (localTransaction) {
            realm.close();
        }

        return count;
    }

    /**
     * Output size depends on the format: AZTEC and PDF_417 give 300x200, CODE_128 gives 600x300
     * and every other format gives 300x300. With text labels enabled, 100 px is added to the
     * height, so a labelled QR code becomes 300x400. formatId is a BarcodeFormat ordinal; an
     * ordinal outside the enum makes values()[formatId] throw, and that exception reaches the
     * caller through the throws clause.
     */
    public static Bitmap generateBarcodeBitmap(String barcodeContent, String id, String name, int formatId) throws Exception {
        int width = 300, height = 300;
        try {
            ArrayList<Integer> twoDimensionalFormats = new ArrayList<>(Arrays.asList(
                    BarcodeFormat.AZTEC.ordinal(), BarcodeFormat.PDF_417.ordinal()));
            if (twoDimensionalFormats.contains(formatId)) {
                height = 200;
            } else if (formatId == BarcodeFormat.CODE_128.ordinal()) {
                width = 600;
            }
        } catch (Exception e) {
            // The recording call has its own try so a failure inside Crashlytics cannot escape.
            // The size then falls back to the square default.
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ent) {
            }

            width = 300;
            height = 300;
        }

        // Encoding failures, such as content the chosen format cannot hold, propagate as
        // exceptions to the caller.
        Bitmap originBitmap = new BarcodeEncoder().encodeBitmap(barcodeContent, BarcodeFormat.values()[formatId], width, height);

        if (MainApp.getInstance().getSettings().isAddTextToBarcode()) {
            // extra white space below the code holds the label text
            Bitmap labeledBitmap = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight() + 100, Bitmap.Config.ARGB_8888);
            labeledBitmap.eraseColor(Color.WHITE);
            Context context = MainApp.getInstance().getContext();
            Canvas canvas = new Canvas(labeledBitmap);
            // The code is drawn at the top-left, so the label area lies fully below it.
            canvas.drawBitmap(originBitmap, 0.0f, 0.0f, new Paint());
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(context.getResources().getColor(android.R.color.black));
            textPaint.setTextSize(16.0f);
            // The label is wrapped to the bitmap width minus 18 px. For a 300 px wide code,
            // textWidth is 282 and textX is (300 - 282) / 2 = 9, which leaves 9 px of margin on
            // each side.
            int textWidth = canvas.getWidth() - 18;
            // With a non-empty name the label has two lines, name and then id. Otherwise it is the
            // id alone.
            String label = name != null && !name.isEmpty() ? name + "\n" + id : id;
            StaticLayout textLayout = new StaticLayout(label, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            float textX = (originBitmap.getWidth() - textWidth) / 2.0f;
            // Starts the text 2 px below the bottom edge of the code.
            float textY = originBitmap.getHeight() + 2;
            // Save and restore keep the translation from affecting anything drawn on this canvas
            // later.
            canvas.save();
            canvas.translate(textX, textY);
            textLayout.draw(canvas);
            canvas.restore();
            // The unlabelled bitmap is recycled once copied, so only the labelled one is returned
            // and the caller owns it.
            originBitmap.recycle();
            originBitmap = labeledBitmap;
        }

        return originBitmap;
    }

    public static AlertDialog showDialogWithResource(Activity context, int titleId, View view, int textId, int yesStringId, DialogInterface.OnClickListener yesListener, boolean isTwoButtonMode, int noStringId, DialogInterface.OnClickListener noListener, boolean isShowDialog) {
        // textId is resolved only when no custom view is given. With a view, the message text is
        // "" and showConfirmDialog ignores it anyway.
        return showDialogWithText(context, titleId, view, view == null ? context.getString(textId) : "", yesStringId, yesListener, isTwoButtonMode, noStringId, noListener, isShowDialog);
    }

    public static AlertDialog showDialogWithText(Activity context, int titleId, View view, String text, int yesStringId, DialogInterface.OnClickListener yesListener, boolean isTwoButtonMode, int noStringId, DialogInterface.OnClickListener noListener, boolean isShowDialog) {
        // Delegates with the third (neutral) button turned off.
        return showConfirmDialog(context, titleId, view, text, yesStringId, yesListener, isTwoButtonMode, noStringId, noListener, false, 0, null, isShowDialog);
    }

    /**
     * Builds an AlertDialog from resource ids, where 0 selects a default: title R.string.warning,
     * yes R.string.yes, no R.string.no, neutral R.string.cancel. A custom view replaces the text
     * message. A null listener becomes an empty lambda, so the button still appears and only
     * closes the dialog.
     */
    public static AlertDialog showConfirmDialog(Activity context, int titleId, View view, String text, int yesStringId, DialogInterface.OnClickListener yesListener, boolean isTwoButtonMode, int noStringId, DialogInterface.OnClickListener noListener, boolean isThreeButtonMode, int cancelStringId, DialogInterface.OnClickListener cancelListener, boolean isShowDialog) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        if (view != null) {
            dialogBuilder.setView(view);
        } else {
            dialogBuilder.setMessage(text);
        }
        dialogBuilder.setTitle(titleId != 0 ? titleId : R.string.warning);
        dialogBuilder.setPositiveButton(yesStringId != 0 ? yesStringId : R.string.yes, yesListener == null ? (dialog, which) -> {
        } : yesListener);
        if (isTwoButtonMode) {
            dialogBuilder.setNegativeButton(noStringId != 0 ? noStringId : R.string.no, noListener == null ? (dialog, which) -> {
            } : noListener);
        }
        if (isThreeButtonMode) {
            dialogBuilder.setNeutralButton(cancelStringId != 0 ? cancelStringId : R.string.cancel, cancelListener == null ? (dialog, which) -> {
            } : cancelListener);
        }
        AlertDialog dialog = dialogBuilder.create();
        // The dialog is shown only when asked and when the activity is not finishing. It is
        // returned either way, so a caller passing isShowDialog false can show it later.
        if (!context.isFinishing() && isShowDialog) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Sorts by amount in the database first, then reorders the result in memory with
     * sortByCloseCriticalLevel.
     */
    public static RealmList<Item> findItemsSortedByAmount(Realm realm, Sort order) {
        RealmQuery<Item> query = realm.where(Item.class);
        query.sort("amount", order);
        return sortByCloseCriticalLevel(query.findAll(), order);
    }

    /**
     * Copies the results into an unmanaged RealmList and sorts that copy, leaving the live
     * RealmResults untouched. Null or empty input gives a new empty list.
     */
    public static RealmList<Item> sortByCloseCriticalLevel(RealmResults<Item> items, Sort order) {
        if (items == null || items.size() <= 0) {
            return new RealmList<>();
        }
        // The comparator reads its direction from a static field, so the field must be set before
        // sorting. Two sorts on different threads would share this one value.
        ItemAmountComparator.sortOrder = order;

        ItemAmountComparator stringComparator = new ItemAmountComparator();
        RealmList<Item> sortingList = new RealmList<>();
        sortingList.addAll(items);
        // List.sort exists only from API 24 (N); older devices use Collections.sort with the same
        // comparator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sortingList.sort(stringComparator);
        } else {
            //noinspection unchecked
            Collections.sort(sortingList, stringComparator);
        }
        return sortingList;
    }

    /**
     * Looks up each name with an exact equalTo on "name" and keeps only the hits, in input order.
     * Unknown names are skipped, and a name listed twice adds the same object twice.
     */
    public static <E extends RealmModel> RealmList<E> findObjectsByNames(Class<E> clazz, List<String> objectNames) {
        Realm r = Realm.getDefaultInstance();
        RealmList<E> results = new RealmList<>();

        for (int i = 0; i < objectNames.size(); i++) {
            String objectName = objectNames.get(i).trim();

            if (clazz == Item.class) {
                // Item labels carry a suffix in parentheses. Cutting one character before the last
                // "(" also drops the separating space: "Hammer (3)" has "(" at index 7, and
                // substring(0, 6) gives "Hammer". An item label must contain "(", or substring
                // receives a negative end index and throws.
                objectName = objectName.substring(0, objectName.lastIndexOf("(") - 1);
            }

            RealmQuery<E> realmQuery = r.where(clazz);
            realmQuery.equalTo("name", objectName);
            E object = realmQuery.findFirst();

            if (object != null) {
                results.add(object);
            }
        }

        // The instance is closed after the loop, so results holds objects found while it was open.
        r.close();
        return results;
    }

    /**
     * Keeps only items that have a warning level and are below it, then returns them favorites
     * first and by amount in the given order. The below-level test is done in Java with
     * isBelowWarningLevel, because it compares two fields of the same object. The matching ids are
     * then turned into an IN query, so the result stays a sortable RealmResults.
     */
    public static RealmResults<Item> sortByCriticalLevel(Realm realm, RealmResults<Item> items, Sort sortOrder) {
        RealmQuery<Item> itemQuery = items.where();
        itemQuery.equalTo("amountWarningSet", true);
        RealmResults<Item> itemResults = itemQuery.findAll();
        ArrayList<String> warningItemIds = new ArrayList<>(); //for IN query
        // Example: A (amount 2, level 5, favorite), B (1, 3) and C (8, 5). C is not below its
        // level, so only A and B are kept. With ASCENDING the order is A then B, because
        // isFavorite DESCENDING puts true first.
        for (Item warnItem : itemResults) {
            if (InventoryUtils.isBelowWarningLevel(warnItem)) {
                warningItemIds.add(warnItem.getId());
            }
        }

        if (warningItemIds.size() > 0) {
            String[] idArray = new String[warningItemIds.size()];
            warningItemIds.toArray(idArray);
            String[] sortOrderFields = new String[]{"isFavorite", "amount"};
            Sort[] orders = new Sort[]{Sort.DESCENDING, sortOrder};

            RealmQuery<Item> realmQueryItems = realm.where(Item.class);
            // The IN query runs against the whole Item table, not against the items passed in.
            // Only ids gathered from items can match, though.
            realmQueryItems.in("id", idArray);
            realmQueryItems.sort(sortOrderFields, orders);

            return realmQueryItems.findAll();
        }

        // When nothing qualifies, an equalTo on an empty id is returned, so the caller still gets
        // a RealmResults rather than null.
        RealmQuery<Item> realmQueryEmptyItems = realm.where(Item.class);
        realmQueryEmptyItems.equalTo("id", "");
        return realmQueryEmptyItems.findAll();
    }

    public static File createExportFolder(Activity activity, String folderName) {
        return createNestedExportFolder(activity, folderName, null);
    }

    /**
     * Returns the folder root/folderName/subFolderName under external storage, creating each
     * missing level with mkdir. A null folderName skips that level, so subFolderName is then
     * created directly under the root. Returns null and shows an error toast when storage is not
     * mounted or a mkdir fails.
     */
    public static File createNestedExportFolder(Activity activity, String folderName, String subFolderName) {
        boolean isFolderOpenedSuccess = true;
        // Without write permission this returns null at once. The permission request it may start
        // completes later, so the caller has to try again after the user grants it.
        if (!checkWriteStoragePermission(activity, true)) {
            return null;
        }
        if (isExternalStorageMounted()) {
            File rootFolder = new File(Environment.getExternalStorageDirectory() + "/SmartInventory/");
            if (!rootFolder.exists()) {
                isFolderOpenedSuccess = rootFolder.mkdir();
            }
            // Each deeper level is attempted only while every earlier level exists or was created.
            if (isFolderOpenedSuccess && folderName != null) {
                rootFolder = new File(rootFolder.getPath(), folderName);
                if (!rootFolder.exists()) {
                    isFolderOpenedSuccess = rootFolder.mkdir();
                }
            }
            if (isFolderOpenedSuccess && subFolderName != null) {
                rootFolder = new File(rootFolder.getPath(), subFolderName);
                if (!rootFolder.exists()) {
                    isFolderOpenedSuccess = rootFolder.mkdir();
                }
            }

            if (!isFolderOpenedSuccess) {
                showToastResource(R.string.external_memory_error, true);
                return null;
            }

            return rootFolder;
        } else {
            showToastResource(R.string.external_memory_error, true);
            return null;
        }
    }

    /**
     * Whole values print without decimals and others are rounded half-up to two places. 2.0f gives
     * "2" and 2.345f gives "2.35".
     */
    public static String formatNumber(float number) {
        return String.valueOf(isWholeNumber(number) ? (int) number : toScaledDecimal(number, 2));
    }

    /**
     * Prefixes a zero only to one-character results: 7 gives "07" and 12 stays "12". -5 is already
     * two characters and stays "-5".
     */
    public static String padTwoDigits(int number) {
        String output = String.valueOf(number);
        if (output.length() == 1) {
            output = "0".concat(output);
        }
        return output;
    }

    /**
     * Resolves a content or file Uri to a file system path where possible. content Uris are first
     * queried for the MediaStore DATA column. A row gives its value, no rows give "", and any
     * query exception is swallowed, leaving null. Other schemes return null.
     */
    public static String getFilePathFromUri(Context context, Uri contentUri) {
        String result = null;
        if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    result = cursor.getString(columnIndex);
                } else {
                    result = "";
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Runs only when the query failed (result still null). For a document path such as
            // "/document/primary:Pictures/a.jpg", the part after "primary:" is returned, here
            // "Pictures/a.jpg".
            if (result == null && contentUri.getPath().contains("primary")) {
                return contentUri.getPath().split("primary:")[1];
            }
            // An empty column value falls back to the Uri string itself, so a content Uri may come
            // back unchanged rather than as a path.
            return result != null && !result.isEmpty() ? result : contentUri.toString();
        } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            return contentUri.getPath();
        }

        return null;
    }

    /**
     * Builds an export file name as the localized type label, "_" and the sanitized name. Null or
     * empty names give null. Any class other than Item or Group gets the tag label.
     */
    public static String buildFileName(Class clazz, String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }

        // Every character outside letters, digits, "." and "-" becomes "_". For example, "Box #1"
        // becomes "Box__1".
        String validName = fileName.replaceAll("[^a-zA-Z0-9.-]", "_"); //escape illegal chars.

        String fileTypeName = MainApp.getInstance().getContext().getString(clazz == Item.class ? R.string.item : clazz == Group.class ? R.string.group : R.string.tag);
        return fileTypeName + "_" + validName;
    }

    /**
     * Hex-encodes the MD5 digest of the string's bytes in the platform default charset. The output
     * is lowercase, two characters per byte, 32 in all.
     */
    public static String md5Hex(String stringToBeHashed) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(stringToBeHashed.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0..255 before hex conversion, and
                // the loop pads single digits. Byte 0x0A gives "a", which is padded to "0a".
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & aMessageDigest));
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // MD5 is a standard MessageDigest algorithm, but if it were ever missing the caller
            // would get "" instead of an exception.
            return "";
        }
    }

    public static String applyHashRounds(String value, String key) {
        if (value == null) return "";

        String hashPassword = "";
        // Five rounds in sequence, each applied to the previous round's output. A null value gives
        // "" without calling XorCipher.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                hashPassword = XorCipher.decrypt(value, key);
            } else {
                hashPassword = XorCipher.decrypt(hashPassword, key);
            }
        }
        return hashPassword;
    }

    /**
     * Day-first "dd.MM.yyyy HH:mm" is the default. When settings exist and the American format is
     * on, "MM/dd/yyyy HH:mm" is used instead. A null settings object keeps the default.
     */
    public static String formatDate(Date date) {
        String datePattern = "dd.MM.yyyy HH:mm";

        UserPreferences pref = MainApp.getInstance().getSettings();
        if (pref != null && pref.isUseAmericanDateFormat()) {
            datePattern = "MM/dd/yyyy HH:mm";
        }

        return formatDateWithPattern(date, datePattern);
    }

    private static String formatDateWithPattern(Date date, String pattern) {
        // A new formatter per call avoids sharing SimpleDateFormat state between threads. It uses
        // the default locale and time zone, and a null date throws.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }

    private static BigDecimal toScaledDecimal(float number, int scale) {
        // Going through Float.toString keeps the short decimal form. new BigDecimal(2.345f) would
        // expand the binary value to about 2.3450000286. The string form "2.345" rounds HALF_UP at
        // scale 2 to 2.35.
        return new BigDecimal(Float.toString(number)).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Alternates elements from the two lists and appends the longer list's leftovers. [a, b, c]
     * with [x] gives [a, x, b, c]. Either list being null throws.
     */
    public static <T> ArrayList<T> interleaveLists(List<T> list1, List<T> list2) {
        ArrayList<T> result = new ArrayList<>();
        int maxSize = Math.max(list1.size(), list2.size());
        for (int i = 0; i < maxSize; i++) {
            if (i < list1.size()) {
                result.add(list1.get(i));
            }
            if (i < list2.size()) {
                result.add(list2.get(i));
            }
        }
        return result;
    }

    // removes every stored item, group, tag and custom area
    public static void initRealmSchema() {
        Realm realm = Realm.getDefaultInstance();
        // All four deletes run in one transaction, so they commit together or not at all.
        realm.executeTransaction(realm1 -> {
            realm1.delete(Item.class);
            realm1.delete(Group.class);
            realm1.delete(Tag.class);
            realm1.delete(CustomArea.class);
        });
        realm.close();
    }

    /**
     * Resolves the string through the application context, so it works without an activity. Any
     * failure, including a bad resource id, is recorded to Crashlytics instead of thrown, and a
     * failure of that recording is ignored.
     */
    public static void showToastResource(int resId, boolean isLongToast) {
        try {
            String message = MainApp.getInstance().getContext().getString(resId);
            showToast(message, isLongToast);
        } catch (Exception ex) {
            try {
                FirebaseCrashlytics.getInstance().recordException(ex);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Acts only when some view has focus, since its window token is needed to hide the input
     * method. Otherwise nothing happens.
     */
    public static void hideKeyboard(Activity context) {
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The ACTION_SENDTO "mailto:" selector limits the chooser to email apps, while ACTION_SEND
     * still carries the extras. The recipient comes from remote config, based on feedbackType.
     */
    public static void sendEmail(Activity activity, int feedbackType, String attachment, String subject) {
        Intent intentEmail = new Intent(Intent.ACTION_SENDTO);
        intentEmail.setData(Uri.parse("mailto:"));

        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{getFeedbackEmail(feedbackType)});
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (attachment != null) {
            i.putExtra(Intent.EXTRA_TEXT, attachment);
        }
        i.setSelector(intentEmail);

        // Request code 99 is what the activity's onActivityResult receives when the chooser
        // returns.
        activity.startActivityForResult(Intent.createChooser(i, activity.getString(R.string.send_email)), 99);
    }

    public static void addToGallery(Activity context, Uri imageUri) {
        // Asks the media scanner to index the file so it shows up in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public static void toggleFavorite(Activity activity, MenuItem menuItem, RealmModel object) {
        toggleFavoriteInner(activity, null, menuItem, object);
    }

    /**
     * Attaches to the view a long-click handler that opens the detail screen of the object whose
     * name the view shows. The lookup is an exact name match on clazz, opened in a fresh default
     * Realm and closed after use.
     */
    private static <T extends RealmModel> void bindLongClickDetail(Activity activity, View view, Class<T> clazz) {
        view.setOnLongClickListener(v -> {

            String clickedChipItemName = null;
            try {
                // Views that are not TextViews fail the cast. The failure is recorded, and the
                // click is consumed without navigation.
                clickedChipItemName = ((TextView) v).getText().toString();
            } catch (ClassCastException ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            if (clickedChipItemName != null) {
                if (clazz == Item.class) {
                    // Same label rule as findObjectsByNames: "Hammer (3)" becomes "Hammer", and an
                    // item label without "(" throws here.
                    clickedChipItemName = clickedChipItemName.substring(0, clickedChipItemName.lastIndexOf("(") - 1);
                }

                Realm realm = Realm.getDefaultInstance();
                RealmQuery<T> recentQuery = realm.where(clazz);
                recentQuery.equalTo("name", clickedChipItemName);
                T foundObject = recentQuery.findFirst();
                if (foundObject != null) {
                    if (foundObject instanceof Item) {
                        InventoryUtils.openDetailActivity(activity, ((Item) foundObject).getId(), AppConstants.ObjectType.ITEM.ordinal());
                    } else if (foundObject instanceof Group) {
                        InventoryUtils.openDetailActivity(activity, ((Group) foundObject).getId(), AppConstants.ObjectType.GROUP.ordinal());
                    } else if (foundObject instanceof Tag) {
                        InventoryUtils.openDetailActivity(activity, ((Tag) foundObject).getId(), AppConstants.ObjectType.TAG.ordinal());
                    }
                }
                realm.close();
            }

            // Returning true consumes the long click even when no object matched, so no normal
            // click or context menu follows.
            return true;
        });
    }

    /**
     * Flips the favorite flag of an Item, Group or Tag and updates whichever icon was given,
     * preferring imageView over menuItem. Anything not an Item or Group is cast to Tag. Removing a
     * favorite waits for the user to confirm in a dialog; adding takes effect at once. Each path
     * logs an analytics event with the type key.
     */
    private static void toggleFavoriteInner(Activity activity, ImageView imageView, MenuItem menuItem, RealmModel object) {
        boolean isFavorite;
        String type;
        if (object instanceof Item) {
            isFavorite = ((Item) object).isFavorite();
            type = "item";
        } else if (object instanceof Group) {
            isFavorite = ((Group) object).isFavorite();
            type = "group";
        } else {
            isFavorite = ((Tag) object).isFavorite();
            type = "tag";
        }

        if (isFavorite) {
            // Lambdas need effectively final captures, and type is assigned in branches, so it is
            // copied first.
            String finalType = type;
            showDialogWithResource(activity, 0, null, R.string.remove_from_favorite_object_warning, 0, (dialog, which) -> {
                setFavoriteFlag(object, false);
                if (imageView != null) {
                    // Grey 48dp stars go on image views and white 36dp stars on menu items,
                    // matching where each is shown.
                    imageView.setImageResource(R.drawable.ic_star_border_grey_48dp);
                } else if (menuItem != null) {
                    menuItem.setIcon(R.drawable.ic_star_border_white_36dp);
                }

                trackEvent(null, finalType, "delete", "remove");
            }, true, 0, null, true);
        } else {
            setFavoriteFlag(object, true);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.ic_star_grey_48dp);
            } else if (menuItem != null) {
                menuItem.setIcon(R.drawable.ic_star_white_36dp);
            }

            trackEvent(null, type, "favorite", "add");
        }
    }

    public static void toggleFavoriteWithView(Activity activity, ImageView imageView, RealmModel object) {
        toggleFavoriteInner(activity, imageView, null, object);
    }

    public static void deleteObject(Activity activity, RealmModel object) {
        deleteObject(activity, object, true);
    }

    /**
     * Loads photoPath into imageView when it points to an existing local file, else the object's
     * cloud photo when cloud photos are allowed, else the add-photo placeholder. The local check
     * needs a resolvable file path, but Glide is given the original photoPath string.
     */
    public static void loadObjectPhoto(Activity activity, RealmModel object, ImageView imageView, String photoPath) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_add_photo_grey_48dp);

        boolean hasNoPhoto = true;
        if (photoPath != null && !photoPath.isEmpty()) {
            String filePath = null;
            try {
                Uri originalUri = Uri.parse(photoPath);
                filePath = getFilePathFromUri(activity, originalUri);
            } catch (Exception ignored) {
            }

            File imgFile = null;
            if (filePath != null) {
                imgFile = new File(filePath);
            }
            if (imgFile != null && imgFile.exists() && InventoryUtils.isContextValid(activity)) { //check local photo first
                Glide.with(activity)
                        .applyDefaultRequestOptions(options)
                        .load(photoPath)
                        .into(imageView);
                hasNoPhoto = false;
            } else if (object != null && InventoryUtils.isContextValid(activity) && FeatureAccess.canUseCloudPhotos()) { //then check cloud photo
                StorageReference cloudPhotoRef = MainApp.getInstance().getAppHelper().getPhotoRef(object);
                GlideUtils.getGlideRequests(activity)
                        .applyDefaultRequestOptions(options)
                        .load(cloudPhotoRef)
                        .placeholder(R.drawable.ic_add_photo_grey_48dp)
                        .into(imageView);
                hasNoPhoto = false;
            }
        }

        // Also reached when photoPath is present but neither source applied, for example an
        // invalid activity or cloud photos not available.
        if (hasNoPhoto) {
            Glide.with(activity)
                    .load(R.drawable.ic_add_photo_grey_48dp)
                    .into(imageView);
        }
    }

    public static void loadObjectPhotoWithOptions(Activity activity, RealmModel object, ImageView imageView, String photoPath, RequestOptions options) {
        // The ITEM type is ignored here, because loadPhotoForObject uses the type only when object
        // is null.
        loadPhotoForObject(activity, object, null, AppConstants.ObjectType.ITEM, imageView, photoPath, options);
    }

    /**
     * Same source order as loadObjectPhoto, but the photo is loaded as a Bitmap into a custom
     * target. The target sets the image itself and, when asked, tints the view background with the
     * picture's dominant color.
     */
    public static void loadPhotoWithBitmapCallback(Activity activity, RealmModel object, ImageView imageView, String photoPath, boolean hasBackgroundColor) {
        boolean hasNoPhoto = true;
        if (photoPath != null && !photoPath.isEmpty()) {
            String filePath = null;
            try {
                Uri originalUri = Uri.parse(photoPath);
                filePath = InventoryUtils.getFilePathFromUri(activity, originalUri);
            } catch (Exception ignored) {
            }

            File imgFile = null;
            if (filePath != null) {
                imgFile = new File(filePath);
            }
            if (imgFile != null && imgFile.exists() && isContextValid(activity)) { //check local photo first
                Glide.with(activity)
                        .asBitmap()
                        .load(photoPath)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);

                                if (hasBackgroundColor) {
                                    setImageBackgroundFromPalette(resource, imageView);
                                }
                            }
                        });
                // hasNoPhoto is cleared as soon as the request starts. A load that fails later
                // does not fall through to the placeholder request below.
                hasNoPhoto = false;

            } else if (object != null && isContextValid(activity) && FeatureAccess.canUseCloudPhotos()) { //then check web
                StorageReference cloudPhotoRef = MainApp.getInstance().getAppHelper().getPhotoRef(object);
                GlideUtils.getGlideRequests(activity)
                        .asBitmap()
                        .load(cloudPhotoRef)
                        .placeholder(R.drawable.ic_add_photo_grey_large)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);

                                if (hasBackgroundColor) {
                                    setImageBackgroundFromPalette(resource, imageView);
                                }
                            }
                        });

                hasNoPhoto = false;
            }
        }

        if (hasNoPhoto) {
            Glide.with(activity)
                    .load(R.drawable.ic_add_photo_grey_large)
                    .into(imageView);
        }
    }

    /**
     * Loads a photo from a local file or cloud storage with the given options, or defaults when
     * options is null. Unlike loadObjectPhoto, the cloud branch works without an object: it builds
     * the reference from photoId and objectType instead.
     */
    public static void loadPhotoForObject(Activity activity, RealmModel object, String photoId, AppConstants.ObjectType objectType, ImageView imageView, String photoPath, RequestOptions options) {
        if (options == null) {
            options = new RequestOptions()
                    .placeholder(R.drawable.ic_no_photo_grey_48dp)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
        }
        boolean hasNoPhoto = true;

        if (photoPath != null && !photoPath.isEmpty()) {
            String filePath = null;
            try {
                Uri originalUri = Uri.parse(photoPath);
                filePath = InventoryUtils.getFilePathFromUri(activity, originalUri);
            } catch (Exception ignored) {
            }

            File imgFile = null;
            if (filePath != null) {
                imgFile = new File(filePath);
            }
            if (imgFile != null && imgFile.exists() && InventoryUtils.isContextValid(activity)) { //check local photo first
                Glide.with(activity)
                        .applyDefaultRequestOptions(options)
                        .load(photoPath)
                        .into(imageView);
                hasNoPhoto = false;
            } else if (InventoryUtils.isContextValid(activity) && FeatureAccess.canUseCloudPhotos()) { //then check cloud photo
                StorageReference cloudPhotoRef = null;
                FirebaseSyncHelper syncHelper = MainApp.getInstance().getAppHelper();
                if (object != null) {
                    cloudPhotoRef = syncHelper.getPhotoRef(object);
                } else {
                    cloudPhotoRef = syncHelper.getPhotoRefForType(photoId, objectType);
                }

                GlideUtils.getGlideRequests(activity)
                        .applyDefaultRequestOptions(options)
                        .load(cloudPhotoRef)
                        .placeholder(R.drawable.ic_no_photo_grey_48dp)
                        .into(imageView);
                hasNoPhoto = false;
            }
        }

        if (hasNoPhoto) {
            Glide.with(activity)
                    .load(R.drawable.ic_no_photo_grey_48dp)
                    .into(imageView);
        }
    }

    /**
     * Asks for confirmation, then deletes the object from Realm, syncs or queues the deletion,
     * removes its exported files and optionally finishes the activity. Type, id and file name are
     * read before the dialog because the object's fields cannot be read once it is deleted.
     * Anything not an Item or Group is handled as a Tag.
     */
    public static void deleteObject(Activity activity, RealmModel object, boolean isClosedActivity) {
        AppConstants.ObjectType objectType;
        String objectId;
        String fileName;
        Class clazz;
        String typeKey;

        if (object instanceof Item) {
            objectType = AppConstants.ObjectType.ITEM;
            Item item = (Item) object;
            objectId = item.getId();
            fileName = InventoryUtils.buildFileName(Item.class, item.getName());
            clazz = Item.class;
            typeKey = "item";
        } else if (object instanceof Group) {
            objectType = AppConstants.ObjectType.GROUP;
            Group group = (Group) object;
            objectId = group.getId();
            fileName = InventoryUtils.buildFileName(Group.class, group.getName());
            clazz = Group.class;
            typeKey = "group";
        } else {
            objectType = AppConstants.ObjectType.TAG;
            Tag tag = (Tag) object;
            objectId = tag.getId();
            fileName = InventoryUtils.buildFileName(Tag.class, tag.getName());
            clazz = Tag.class;
            typeKey = "tag";
        }
        // Logged when the dialog opens, with no label. The choice is logged later as "yes" or
        // "no".
        InventoryUtils.trackEvent(null, typeKey, "delete", null);

        // Copies for the lambdas, which can only capture effectively final locals.
        AppConstants.ObjectType finalObjectType = objectType;
        String finalObjectId = objectId;
        String finalFileName = fileName;
        Class finalClazz = clazz;
        String finalTypeKey = typeKey;
        InventoryUtils.showDialogWithResource(activity, 0, null, R.string.delete_object_warning, 0, (dialog, which) -> {

                    Realm r = Realm.getDefaultInstance();
                    // The deletion and its sync record are in one transaction, so a queued
                    // ObjectAction exists only if the delete committed.
                    r.executeTransaction(realm -> {
                        RealmObject.deleteFromRealm(object);
                        boolean isAutoSyncOn = MainApp.getInstance().getSettings().isAutoBackupOn();
                        // With auto backup on, the remote copy is deleted now. Otherwise a
                        // DELETION action is stored so a later sync can apply it.
                        if (isAutoSyncOn) {
                            MainApp.getInstance().getAppHelper().deleteObject(finalObjectType, finalObjectId);
                        } else {
                            realm.insertOrUpdate(new ObjectAction(finalObjectId, finalObjectType, AppConstants.ChangeType.DELETION));
                        }
                    });
                    r.close();

                    // Runs after the Realm work using the earlier copies, since reading the
                    // deleted object here would fail.
                    InventoryUtils.deleteExportFiles(finalFileName, finalClazz);
                    InventoryUtils.trackEvent(null, finalTypeKey, "delete", "yes");
                    InventoryUtils.showToastResource(R.string.clear_object_success, false);
                    // false suits callers that show lists and stay open after a delete, such as
                    // showObjectPopupMenu.
                    if (isClosedActivity) {
                        activity.finish();
                    }

                }, true, 0, (dialog, which) -> InventoryUtils.trackEvent(null, finalTypeKey, "delete", "no"),
                true);
    }

    /**
     * objectType is an ObjectType ordinal. ITEM and GROUP get their own screens, and every other
     * value opens the tag screen. Each screen reads the id under its own extra key.
     */
    public static void openDetailActivity(Activity activity, String selectedItemId, int objectType) {
        Intent i;
        if (objectType == AppConstants.ObjectType.ITEM.ordinal()) {
            i = new Intent(activity, ItemDetailActivity.class);
            i.putExtra("ItemID", selectedItemId);
        } else if (objectType == AppConstants.ObjectType.GROUP.ordinal()) {
            i = new Intent(activity, GroupDetailActivity.class);
            i.putExtra("GroupID", selectedItemId);
        } else {
            i = new Intent(activity, TagDetailActivity.class);
            i.putExtra("TagID", selectedItemId);
        }
        activity.startActivity(i);
    }

    public static void loadPhotoForType(Activity activity, String id, AppConstants.ObjectType type, ImageView imageView, String photo, RequestOptions options) {
        loadPhotoForObject(activity, null, id, type, imageView, photo, options);
    }

    /**
     * Writes the object's barcode as a PNG under the QR-images/type export folder and optionally
     * opens it. The file is named fileName, " - ", sharedDate as "dd.MM.yyyy HH mm ss", the format
     * suffix and ".png". An existing file with that name is reused rather than redrawn, so the
     * same name and sharedDate export once.
     */
    public static void exportQrCodeImage(Activity activity, String barcodeContent, String barcodeCode, String categoryName, String fileName, Date sharedDate, boolean openOnExport, Class clazz) {
        String exportRoot = activity.getString(R.string.export_qr_code_images);
        String exportTypeRoot = activity.getString(clazz == Item.class ? R.string.export_items : clazz == Group.class ? R.string.export_groups : R.string.export_tags);
        File qrFolder = InventoryUtils.createNestedExportFolder(activity, exportRoot, exportTypeRoot);
        if (qrFolder != null) {
            // The format is read once and used for both the suffix and the image, so the file name
            // always matches the contents.
            int selectedFormatId = getSelectedBarcodeFormat();
            String fileSuffix = getBarcodeFormatSuffix(selectedFormatId);
            File imageFile = new File(qrFolder.getPath(), fileName + " - " + InventoryUtils.formatDateForFile(sharedDate) + fileSuffix + ".png");
            String imageAbsPath = imageFile.getAbsolutePath();
            boolean isNewFile = !imageFile.exists();
            if (isNewFile) {
                try {
                    Bitmap qrBitmap = generateBarcodeBitmap(barcodeContent, barcodeCode, categoryName, selectedFormatId);
                    saveBitmap(qrBitmap, imageAbsPath, true);
                    // Recycled after saving, since nothing else refers to the bitmap.
                    qrBitmap.recycle();

                    // The gallery broadcast is sent only for new files and only when that setting
                    // is on.
                    boolean isBroadcast = MainApp.getInstance().getSettings().isQRImageGalleryBroadcast();
                    if (isBroadcast) {
                        Uri imageUri = Uri.fromFile(imageFile);
                        addToGallery(activity, imageUri);
                    }
                } catch (Exception se) {
                    FirebaseCrashlytics.getInstance().recordException(se);
                    InventoryUtils.showErrorToast(R.string.external_memory_error);
                }
            }

            // Opens the file even when it existed before this call, but not when saving failed and
            // left no file.
            if (openOnExport && imageFile.exists()) {
                openImageFile(activity, imageAbsPath);
            }
        }
    }

    /**
     * Binds only the children present now. Chips added to the TagGroup later need another call.
     */
    public static <T extends RealmModel> void bindTagGroupLongClick(Activity activity, TagGroup tagGroup, Class<T> clazz) {
        for (int i = 0; i < tagGroup.getChildCount(); i++) {
            InventoryUtils.bindLongClickDetail(activity, tagGroup.getChildAt(i), clazz);
        }
    }

    public static void setDialogSoftInputHidden(Dialog dialog) {
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Posts a high-priority notification with sound and auto-cancel. Tapping it fires
     * pendingIntent when one is given. A random id makes each call a separate notification instead
     * of replacing the last one.
     */
    public static void showNotification(PendingIntent pendingIntent, Context context, AppConstants.QuantitySource source, String title, String message) {
        Random r = new Random();
        int id = r.nextInt(Integer.MAX_VALUE);

        // The channel id is the source's enum name, so each source has its own channel in system
        // settings.
        String channelId = source.name();
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notif_icon)
                .setColor(context.getResources().getColor(source == AppConstants.QuantitySource.QUANTITY ? R.color.colorItem : R.color.colorTitle))
                .setLargeIcon(largeIconBitmap)
                .setContentTitle(title != null ? title : "")
                .setContentText(message != null ? message : "")
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSound(sound);
        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O, a notification needs an existing channel. Creating the channel on every
        // call is how it is made sure to exist. Admin messages get default importance and others
        // get high.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    context.getString(source == AppConstants.QuantitySource.FROM_ADMIN ? R.string.notification_admin : R.string.notification_quantity),
                    source == AppConstants.QuantitySource.FROM_ADMIN ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Does nothing unless the item is below its warning level. Otherwise it posts a notification
     * that opens the item and may also email the warning.
     */
    public static void notifyQuantityWarning(Context context, Item itemInDb) {
        AppConstants.QuantitySource source = AppConstants.QuantitySource.QUANTITY;
        if (isBelowWarningLevel(itemInDb)) {
            Intent notificationIntent = new Intent(context, ItemDetailActivity.class);
            notificationIntent.putExtra("ItemID", itemInDb.getId());
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Each item has its own request code, so every warning keeps its own PendingIntent
            // and opens its own item.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, itemInDb.getId().hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            showNotification(pendingIntent, context, source, itemInDb.getName(), context.getString(R.string.quantity_warning_message));

            // The email needs both the feature access and the user's setting.
            if (FeatureAccess.canSendQuantityEmails() && MainApp.getInstance().getSettings().isSendQuantityEmail()) {
                sendQuantityWarningEmail(itemInDb);
            }
        }
    }

    /**
     * Tries the store app through a market: Uri first, and falls back to the web page when no app
     * handles it.
     */
    public static void openPlayStore(Context context, String appPackageName) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Prints the barcode in the currently selected format, scaled to fit the page. Any failure
     * while building or printing is recorded and reported with an error toast.
     */
    public static void printQrCode(Context context, String barcodeContent, String barcodeCode, String categoryName) {
        try {
            PrintHelper printSpooler = new PrintHelper(context);
            printSpooler.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            String printSystemJobName = context.getString(R.string.app_name) + " - Print";
            Bitmap qrBitmap = generateBarcodeBitmap(barcodeContent, barcodeCode, categoryName, InventoryUtils.getSelectedBarcodeFormat());
            printSpooler.printBitmap(printSystemJobName, qrBitmap);
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ent) {
            }

            InventoryUtils.showErrorToast(R.string.error_message_print_qr_code);
        }
    }

    /**
     * Writes bitmap to filename as lossless PNG, or as a downscaled JPEG at quality 80. Names
     * longer than 300 characters are refused with a toast. Write errors are recorded, not thrown,
     * and the stream is always closed.
     */
    public static void saveBitmap(Bitmap bitmap, String filename, boolean isPng) {
        if (filename.length() > 300) {
            InventoryUtils.showErrorToast(R.string.filename_long_error);
            return;
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filename);

            if (!isPng) {
                // halve the size until both sides are below 1500 px
                int width = 750, height = 750;
                double resizeRatio = 1;
                // Example: 4000x3000 gives 2000 and 1500, both at least 750, so the ratio becomes
                // 2. Then 1000 (at least 750) makes it 4. Then 500 and 375 stop the loop, and the
                // saved size is 1000x750.
                while (bitmap.getWidth() / resizeRatio / 2 >= width || bitmap.getHeight() / resizeRatio / 2 >= height) {
                    resizeRatio = resizeRatio * 2;
                }

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / resizeRatio), (int) (bitmap.getHeight() / resizeRatio), true);
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

            } else {
                // PNG ignores the quality value; the bitmap is saved at full size.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the long-press menu for an object. objectType is an ObjectType ordinal and chooses
     * which entries are visible and the delete label. Deletion calls deleteObject with false, so
     * the current screen stays open.
     */
    public static void showObjectPopupMenu(View view, AppCompatActivity activity, RealmModel object, String objectId, String objectName, int objectType) {
        PopupMenu popup = new PopupMenu(activity, view);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menuButtonPreviewDialog:
                    InventoryUtils.showDetailFragment(activity, objectId, AppConstants.ObjectType.values()[objectType]);
                    break;
                case R.id.menuButtonDelete:

                    UserPreferences pref = MainApp.getInstance().getSettings();
                    boolean isEditMode = pref.isEditMode();
                    // Outside edit mode, a three-button dialog appears. Yes turns edit mode on and
                    // deletes, the neutral "only this object" button deletes without changing the
                    // mode, and No does nothing.
                    if (!isEditMode) {
                        InventoryUtils.showConfirmDialog(activity, R.string.warning, null, activity.getString(R.string.edit_mode_warning), 0, (dialog, which) -> {
                            pref.setEditMode(true);
                            InventoryUtils.deleteObject(activity, object, false);
                        }, true, 0, null, true, R.string.only_this_object, (dialog, which) -> {
                            InventoryUtils.deleteObject(activity, object, false);
                        }, true);
                    } else {
                        InventoryUtils.deleteObject(activity, object, false);
                    }
                    break;
                case R.id.menuButtonQuantityDialog:
                    InventoryUtils.showQuantityDialog(activity, objectId);
                    break;
                case R.id.menuButtonGoDetail:
                    InventoryUtils.openDetailActivity(activity, objectId, objectType);
                    break;
                case R.id.menuButtonCreateRelatedItem:
                    Intent i = new Intent(activity, ItemDetailActivity.class);
                    // Group and tag entries open a new item screen preset with that group or tag
                    // name.
                    i.putExtra(objectType == AppConstants.ObjectType.GROUP.ordinal() ? "GroupName" : "TagName", objectName);
                    activity.startActivity(i);
                    break;
            }
            // Returning false reports the click as not consumed; the action has already run.
            return false;
        });

        MenuInflater menuInflater = activity.getMenuInflater();
        Menu menu = popup.getMenu();
        menuInflater.inflate(R.menu.menu_long_click_actions, menu);

        // Quantity changes apply only to items, and creating a related item only to groups and
        // tags.
        menu.findItem(R.id.menuButtonQuantityDialog).setVisible(objectType == AppConstants.ObjectType.ITEM.ordinal());
        menu.findItem(R.id.menuButtonCreateRelatedItem).setVisible(objectType != AppConstants.ObjectType.ITEM.ordinal());
        int deleteMenuName = R.string.delete_item;
        if (objectType == AppConstants.ObjectType.GROUP.ordinal()) {
            deleteMenuName = R.string.delete_group;
        } else if (objectType == AppConstants.ObjectType.TAG.ordinal()) {
            deleteMenuName = R.string.delete_tag;
        }
        menu.findItem(R.id.menuButtonDelete).setTitle(deleteMenuName);

        popup.show();
    }

    public static void setupToolbarWithResTitle(AppCompatActivity activity, Toolbar toolbar, int titleId, boolean isBackNavigation) {
        setupToolbarWithResTitleAndListener(activity, toolbar, titleId, isBackNavigation, null);
    }

    /**
     * Resolves the title resource and delegates. Afterwards it calls DelayHelper.run with 100 and
     * the activity.
     */
    public static void setupToolbarWithResTitleAndListener(AppCompatActivity activity, Toolbar toolbar, int titleId, boolean isBackNavigation, View.OnClickListener listener) {
        setupToolbarWithTitleAndListener(activity, toolbar, activity.getString(titleId), isBackNavigation, listener);
        DelayHelper.run(100, null, activity);
    }

    public static void setupToolbarWithTitle(AppCompatActivity activity, Toolbar toolbar, String title, boolean isBackNavigation) {
        setupToolbarWithTitleAndListener(activity, toolbar, title, isBackNavigation, null);
    }

    /**
     * Installs toolbar as the action bar with a white title and a white-tinted navigation icon. A
     * null toolbar makes this a no-op.
     */
    public static void setupToolbarWithTitleAndListener(AppCompatActivity activity, Toolbar toolbar, String title, boolean isBackNavigation, View.OnClickListener listener) {
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            ActionBar ab = activity.getSupportActionBar();
            if (ab != null) {
                ab.setTitle(title);
                ab.setDisplayHomeAsUpEnabled(isBackNavigation);
                int color = activity.getResources().getColor(R.color.md_white_1000);
                toolbar.setTitleTextColor(color);
                // The icon tint is applied only if an icon is already set, for example by
                // setDisplayHomeAsUpEnabled above.
                if (toolbar.getNavigationIcon() != null) {
                    toolbar.getNavigationIcon().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }

                // Without a listener, the navigation button finishes the activity.
                if (listener == null) {
                    listener = v -> activity.finish();
                }
                toolbar.setNavigationOnClickListener(listener);
            }
        }
    }

    public static void setupRecyclerView(AppCompatActivity activity, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    public static void updateItemAmount(AppCompatActivity activity, Realm realm, Item item, float amount) {
        // Delegates with isFromExternalApp set to false.
        updateItemAmountWithHistory(activity, realm, item, amount, false);
    }

    public static void showQuantityDialog(AppCompatActivity activity, String itemId) {
        // Opens the quantity dialog with isFromExternalApp true and an amount of 0.
        showQuantityFragment(activity, itemId, true, 0.0f);
    }

    /**
     * Sets an item's amount, records history, checks the warning level and shows a toast with the
     * size of the change. A missing id does nothing, but the Realm is still closed.
     */
    public static void changeItemAmount(AppCompatActivity activity, String itemId, float newItemAmount) {
        Realm r = Realm.getDefaultInstance();
        RealmQuery<Item> itemQuery = r.where(Item.class);
        itemQuery.equalTo("id", itemId);
        final Item itemInDb = itemQuery.findFirst();
        if (itemInDb != null) {
            r.executeTransaction(realm -> {
                // Read before the update, since updateItemAmount overwrites the amount.
                final float oldAmount = itemInDb.getAmount();

                // Passing the transaction's Realm lets updateItemAmount write inside this
                // transaction instead of opening its own instance.
                updateItemAmount(activity, realm, itemInDb, newItemAmount);
                itemInDb.setUpdateDate(new Date());

                InventoryUtils.notifyQuantityWarning(activity, itemInDb);

                // An equal amount counts as a decrease. Old 5 and new 3 gives "decreased by 2";
                // old 3 and new 5 gives "increased by 2".
                boolean isQuantityIncrease = newItemAmount > oldAmount;

                String toastMessage = isQuantityIncrease ?
                        activity.getString(R.string.item_amount_increased_by, InventoryUtils.formatNumber(newItemAmount - oldAmount)) :
                        activity.getString(R.string.item_amount_decreased_by, InventoryUtils.formatNumber(oldAmount - newItemAmount));
                InventoryUtils.showToast(toastMessage, false);
            });
        }

        r.close();
    }

    /**
     * Groups and tags show their history in a dialog over the current screen. Items get the full
     * history activity, with the type passed as an ordinal.
     */
    public static void openObjectHistory(AppCompatActivity activity, String objectId, AppConstants.ObjectType objectType) {
        if (objectType == AppConstants.ObjectType.GROUP || objectType == AppConstants.ObjectType.TAG) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ObjectDetailDialog fragment = ObjectDetailDialog.newInstance(objectId, objectType);
            ft.add(fragment, fragment.getClass().getName());
            ft.commit();
        } else {
            Intent objectHistoryIntent = new Intent(activity, ObjectHistoryActivity.class);
            objectHistoryIntent.putExtra("ObjectType", objectType.ordinal());
            objectHistoryIntent.putExtra("ObjectID", objectId);
            activity.startActivity(objectHistoryIntent);
        }
    }

    /**
     * Adds the dialog fragment with no container, tagged with its class name. It appears once the
     * transaction commits.
     */
    public static void showQuantityFragment(AppCompatActivity activity, String itemId, boolean isFromExternalApp, float amount) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        QuantityChangeDialogFragment fragment = QuantityChangeDialogFragment.newInstance(itemId, isFromExternalApp, amount);
        ft.add(fragment, fragment.getClass().getName());
        ft.commit();
    }

    /**
     * Builds the rating dialog. A 5.0 threshold means any rating below 5 opens the suggestion
     * contact screen with that rating instead.
     */
    public static void showRatingDialog(AppCompatActivity activity, boolean hasPastSession) {
        com.codemybrainsout.ratingdialog.RatingDialog.Builder dialog = new com.codemybrainsout.ratingdialog.RatingDialog.Builder(activity);
        if (!hasPastSession) {
            // The wait count comes from remote config and must be an integer string, or parseInt
            // throws. With a past session, the library's own session setting is kept.
            dialog.session(Integer.parseInt(MainApp.getInstance().getRemoteConfig().getString("show_rating_dialog_session_wait_count")));
        }
        dialog.threshold(5.0f);
        dialog.titleTextColor(R.color.colorTitle);
        dialog.ratingBarColor(R.color.colorGold);
        dialog.onThresholdFailed((dialog1, rating, thanksFeedback) -> {
            Intent i = new Intent(activity, ContactUsDetailActivity.class);
            i.putExtra("ContactUsType", AppConstants.FeedbackType.SUGGESTION.ordinal());
            i.putExtra("IsFromRating", true);
            i.putExtra("RatingValue", rating);
            activity.startActivity(i);
            dialog1.dismiss();
        });
        dialog.build().show();
    }

    /**
     * Sets the favorite flag inside a write transaction, as Realm requires for changes to managed
     * objects. Anything not an Item or Group is cast to Tag.
     */
    private static void setFavoriteFlag(RealmModel object, boolean isFavorite) {
        Realm r = Realm.getDefaultInstance();
        r.executeTransaction(realm -> {
            if (object instanceof Item) {
                ((Item) object).setFavorite(isFavorite);
            } else if (object instanceof Group) {
                ((Group) object).setFavorite(isFavorite);
            } else {
                ((Tag) object).setFavorite(isFavorite);
            }
        });
        r.close();
    }

    public static void deleteExportFiles(String fileName, Class clazz) {
        deleteExportFilesOfType(fileName, clazz, true);
    }

    /**
     * Deletes fileName plus ".png" from the chosen export folder, or fileName plus ".jpg" if no
     * PNG exists. isQr picks the QR-images root over the photos root. Strings come from the
     * application context returned by FacebookSdk.
     */
    private static void deleteExportFilesOfType(String fileName, Class clazz, boolean isQr) {
        String rootName = FacebookSdk.getApplicationContext().getString(isQr ? R.string.export_qr_code_images : R.string.export_photos);
        String exportTypeRoot = FacebookSdk.getApplicationContext().getString(clazz == Item.class ? R.string.export_items : clazz == Group.class ? R.string.export_groups : R.string.export_tags);
        // rootName and exportTypeRoot are appended to the root path with no separator between
        // them.
        File rootFolder = new File(Environment.getExternalStorageDirectory() + "/SmartInventory/" + rootName + exportTypeRoot);
        if (rootFolder.exists()) {
            File imageFile = new File(rootFolder.getPath(), fileName + ".png");
            if (imageFile.exists()) {
                imageFile.delete();
            } else {
                imageFile = new File(rootFolder.getPath(), fileName + ".jpg");
                if (imageFile.exists()) {
                    imageFile.delete();
                }
            }
        }
    }

    /**
     * All events go through logFirebaseEvent with no screen name and no value.
     */
    public static void trackEvent(String itemId, String category, String action, String label) {
        logFirebaseEvent(null, itemId, category, action, label, null);
    }

    /**
     * Sends an event hit with only the non-null fields. A screen name set on the tracker stays on
     * it for later hits.
     */
    private static void sendAnalyticsHit(String screenName, String category, String action, String label, Integer value) {
        Tracker tracker = MainApp.getInstance().getTracker();
        if (screenName != null) {
            tracker.setScreenName(screenName);
        }

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        if (category != null) eventBuilder.setCategory(category);
        if (action != null) eventBuilder.setAction(action);
        if (label != null) eventBuilder.setLabel(label);
        if (value != null) eventBuilder.setValue(value.intValue());


        tracker.send(eventBuilder.build());
    }

    /**
     * Bundles only the non-null fields. Logs to Firebase under the category name, or "category"
     * when it is null, and then sends the same event as an analytics hit. Failures in either are
     * recorded, never thrown.
     */
    private static void logFirebaseEvent(String screenName, String itemId, String category, String action, String label, Integer value) {
        Bundle bundle = new Bundle();
        if (screenName != null) {
            bundle.putString("screen", screenName);
        }
        if (itemId != null) {
            bundle.putString("item_id", itemId);
        }
        if (label != null) {
            bundle.putString("label", label);
        }
        if (action != null) {
            bundle.putString("action", action);
        }
        if (value != null) {
            bundle.putInt("value", (int) value);
        }

        try {
            MainApp.getInstance().getAnalytics().logEvent(category == null ? "category" : category, bundle);

            sendAnalyticsHit(null, category, action, label, null);

        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ent) {
            }
        }
    }

    /**
     * Uses the application context, so toasts work from code that has no activity. Errors are
     * recorded instead of thrown.
     */
    public static void showToast(String text, boolean isLong) {
        try {
            ToastCompat.makeText(MainApp.getInstance().getContext(), text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            try {
                FirebaseCrashlytics.getInstance().recordException(ex);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns whether the camera permission is granted right now. A request it starts is answered
     * later in onRequestPermissionsResult under request code 2, so false here does not mean the
     * user refused.
     */
    public static boolean checkCameraPermission(Activity activity, boolean isShowPrompt) {
        boolean isGranted = true;
        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (isShowPrompt) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2);
            }
            isGranted = false;
        }

        return isGranted;
    }

    /**
     * False for null, finishing or destroyed activities, true for everything else. isDestroyed
     * exists only above API 16 (JELLY_BEAN), so older devices check only isFinishing.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) return false;

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return false;
            } else {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) { //no need to check activity destroyed state lower than 4.2
                    return true;
                } else {
                    return !((Activity) context).isDestroyed();
                }
            }
        }

        return true;
    }

    /**
     * Sets the item's new amount and appends QuantityHistory entries. It returns true only when it
     * also saved through realm and opened the annotation dialog. An unchanged amount on a managed
     * item returns false at once, while an unmanaged item always gets history. A null realm opens
     * the default instance, which is closed before returning.
     */
    public static boolean updateItemAmountWithHistory(AppCompatActivity activity, Realm realm, Item item, float amount, boolean isFromExternalApp) {
        boolean hasChange = false;
        float lastAmount = item.getAmount();

        if (lastAmount == amount && RealmObject.isManaged(item)) {
            return hasChange;
        }

        float localLastAmount = item.getAmount();

        boolean isNewSession = false;
        if (realm == null) {
            isNewSession = true;
            realm = Realm.getDefaultInstance();
        }

        QuantityHistory quantityHistory = new QuantityHistory();
        quantityHistory.setId(InventoryUtils.generateUuid());
        quantityHistory.setChangeDate(new Date());
        quantityHistory.setNewAmount(amount);

        // On the first recorded change of a dated item, the old amount is added as a baseline
        // entry with no date. Example: amount 10 changed to 7 stores (null, 10) and then (now, 7).
        if (item.getCreateDate() != null && item.getQuantityHistories().size() == 0) { //first quantity change history
            QuantityHistory initialQuantityHistory = new QuantityHistory();
            initialQuantityHistory.setId(InventoryUtils.generateUuid());
            initialQuantityHistory.setChangeDate(null);
            initialQuantityHistory.setNewAmount(localLastAmount);
            item.addQuantityHistory(initialQuantityHistory);
        }
        item.addQuantityHistory(quantityHistory);
        item.setAmount(amount);

        boolean isShowQuantityAdditionalInfo = MainApp.getInstance().getSettings().isShowQuantityAnnotations();
        // The save and the annotation dialog happen only when annotations are on and the item is
        // managed. The checkbox appears only for decreases, for example 10 to 7.
        if (isShowQuantityAdditionalInfo && RealmObject.isManaged(item)) {
            realm.insertOrUpdate(item);

            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            boolean showAdditionalInfoCheckbox = localLastAmount > amount;
            QuantityAdditionalInfoDialog fragment = QuantityAdditionalInfoDialog.newInstance(isFromExternalApp, showAdditionalInfoCheckbox, quantityHistory.getId());
            ft.add(fragment, fragment.getClass().getName());
            ft.commit();

            hasChange = true;
        }

        if (isNewSession) {
            realm.close();
        }

        return hasChange;
    }

    public static boolean isBelowWarningLevel(Item item) {
        // A strict comparison: amount 5 with level 5 is not below. Items without a warning level
        // always give false.
        return item.isAmountWarningSet() ? item.getAmount() < item.getWarningAmountLevel() : false;
    }

    /**
     * True when another object of clazz, with a different id, already has exactly this name.
     * Realm's equalTo is case-sensitive by default.
     */
    public static <E extends RealmModel> boolean isNameTakenByOther(Class<E> clazz, String name, String id) {
        Realm r = Realm.getDefaultInstance();
        RealmQuery<E> query = r.where(clazz);
        query.equalTo("name", name);
        query.notEqualTo("id", id);
        boolean exists = query.findAll().size() > 0;
        r.close();
        return exists;
    }

    /**
     * Counts the objects of clazz marked favorite, using the same optional-Realm rule as
     * countCustomAreas.
     */
    public static <E extends RealmModel> int countFavorites(Realm realm, Class<E> clazz) {
        boolean localTransaction;
        if (realm == null) {
            realm = Realm.getDefaultInstance();
            localTransaction = true;
        } else {
            localTransaction = false;
        }

        RealmQuery realmQuery = realm.where(clazz);
        realmQuery.equalTo("isFavorite", true);
        RealmResults results = realmQuery.findAll();
        int count = results.size();

        if (localTransaction) {
            realm.close();
        }

        return count;
    }

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder()
                .build();
    }

    public static RealmResults<Item> getSortedItems(Realm realm, Sort sortOrder) {
        // Applies the critical-level filter and sort to every item in realm.
        return sortByCriticalLevel(realm, realm.where(Item.class).findAll(), sortOrder);
    }

    /**
     * Maps a BarcodeFormat ordinal to "_" plus its label, for example "_" plus the CODE_128 label.
     * QR_CODE and unlisted formats keep R.string.empty, and the underscore is added only when the
     * looked-up string is non-empty. An out-of-range ordinal throws.
     */
    public static String getBarcodeFormatSuffix(int barcodeFormatId) {
        Context c = MainApp.getInstance().getContext();
        int formatId = R.string.empty;
        switch (BarcodeFormat.values()[barcodeFormatId]) {
            case AZTEC:
                formatId = R.string.barcode_format_aztec;
                break;
            case CODE_128:
                formatId = R.string.barcode_format_code_128;
                break;
            case PDF_417:
                formatId = R.string.barcode_format_pdf_417;
                break;
            case DATA_MATRIX:
                formatId = R.string.barcode_format_data_matrix;
                break;
            case QR_CODE:
                break;
        }

        String selected = c.getString(formatId);
        if (!selected.isEmpty()) {
            selected = "_" + selected;
        }

        return selected;
    }

    public static String hashForApp(String unhashedText) {
        // The app's package-name string is the fixed key for applyHashRounds.
        return InventoryUtils.applyHashRounds(unhashedText, "com.belnonia.android.smartinventory");
    }

    public static String altHashForApp(String unhashedText) {
        // Same key as hashForApp, used with the encrypt-based rounds.
        return InventoryUtils.applyAltHashRounds(unhashedText, "com.belnonia.android.smartinventory");
    }

    private static String applyAltHashRounds(String value, String key) {
        String hashPassword = "";
        if (value == null) return hashPassword;

        // Mirror of applyHashRounds using XorCipher.encrypt, also five rounds. A null value
        // gives "".
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                hashPassword = XorCipher.encrypt(value, key);
            } else {
                hashPassword = XorCipher.encrypt(hashPassword, key);
            }
        }
        return hashPassword;
    }

    public static String formatDateShort(Date date) {
        // Hour and minute are separated by a space, as in formatDateForFile.
        return formatDateWithPattern(date, "dd.MM.yyyy HH mm");
    }

    public static void setActivitySoftInputHidden(Activity activity) {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void openCsvFile(Activity activity, String filePath) {
        // Opens the file in a viewer app for the CSV MIME type.
        openFileWithViewer(activity, filePath, "text/csv");
    }

    private static void openFileWithViewer(Activity activity, String filePath, String contentType) {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(filePath));
                intent.setDataAndType(contentUri, contentType);
            } else {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + filePath), contentType);
            }

            // A missing viewer app or a null from the provider lookup is silently ignored.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | NullPointerException e) {
        }
    }

    public static void setDialogSoftInputVisible(Dialog dialog) {
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private static void setImageBackgroundFromPalette(Bitmap bitmap, ImageView imageView) {
        // Palette is generated asynchronously, and the color is applied in the callback. White is
        // used when no dominant swatch is found.
        Palette.from(bitmap).generate(palette -> imageView.setBackgroundColor(palette.getDominantColor(ContextCompat.getColor(MainApp.getInstance().getContext(), R.color.white))));
    }

    public static void showDetailFragment(AppCompatActivity activity, String objectId, AppConstants.ObjectType objectType) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // The dialog receives the type as an ordinal.
        ObjectPreviewDialog fragment = ObjectPreviewDialog.newInstance(objectId, objectType.ordinal());
        ft.add(fragment, fragment.getClass().getName());
        ft.commit();
    }

    /**
     * Asks the web service to email a low-quantity warning. This needs a network and a signed-in
     * user, and silently does nothing otherwise. User id and item name are URL-encoded, and
     * amounts use formatNumber, so 3.0 is sent as "3". The response and any failure are ignored.
     */
    private static void sendQuantityWarningEmail(Item item) {
        try {
            String userId = AuthManager.getUserId();
            if (isNetworkAvailable() && userId != null && !userId.isEmpty()) {
                String encodedUserId = URLEncoder.encode(userId, "UTF-8");
                String encodedItemName = URLEncoder.encode(item.getName(), "UTF-8");
                String quantity = InventoryUtils.formatNumber(item.getAmount());
                String minQuantity = InventoryUtils.formatNumber(item.getWarningAmountLevel());

                ApiClient.getService().sendQuantityWarningEmail(encodedUserId, encodedItemName, quantity, minQuantity).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {

                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                    }
                });
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private static boolean isWholeNumber(float number) {
        float epsilon = 0f;
        // With epsilon 0, only exact whole values count: 3.0f is whole and 3.0001f is not.
        return Math.abs(Math.round(number) - number) <= epsilon;
    }

    /**
     * Same pattern as checkCameraPermission, for external storage writes, with request code 1.
     */
    public static boolean checkWriteStoragePermission(Activity activity, boolean isShowPrompt) {
        boolean isGranted = true;
        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (isShowPrompt) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
            isGranted = false;
        }

        return isGranted;
    }

    /**
     * True when any object of clazz has exactly this name, including the object being edited;
     * isNameTakenByOther excludes one id.
     */
    public static <E extends RealmModel> boolean hasObjectWithName(Class<E> clazz, String name) {
        Realm r = Realm.getDefaultInstance();
        RealmQuery<E> query = r.where(clazz);
        query.equalTo("name", name);
        boolean exists = query.findAll().size() > 0;
        r.close();
        return exists;
    }

    /**
     * Counts objects with a non-null photoPath, using the same optional-Realm rule. An empty path
     * string still counts.
     */
    public static <E extends RealmModel> int countObjectsWithPhotos(Realm realm, Class<E> clazz) {
        boolean localTransaction;
        if (realm == null) {
            realm = Realm.getDefaultInstance();
            localTransaction = true;
        } else {
            localTransaction = false;
        }

        RealmQuery realmQuery = realm.where(clazz);
        realmQuery.isNotNull("photoPath");
        RealmResults results = realmQuery.findAll();
        int count = results.size();

        if (localTransaction) {
            realm.close();
        }

        return count;
    }

    private static String getFeedbackEmail(int feedbackType) {
        // BUG feedback reads the bug address from remote config, and every other type reads the
        // general feedback address.
        String feedbackKey = feedbackType == AppConstants.FeedbackType.BUG.ordinal() ? "bug_email_address" : "feedback_email_address";
        String emailAddress = MainApp.getInstance().getRemoteConfig().getString(feedbackKey);
        return emailAddress;
    }

    public static String formatDateForFile(Date date) {
        // Time parts are separated by spaces instead of colons, which some file systems reject in
        // names.
        return formatDateWithPattern(date, "dd.MM.yyyy HH mm ss");
    }

    public static Date currentDate() {
        return new Date();
    }

    /**
     * Starts a ZXing scan with the user's camera, sound and orientation settings. The result comes
     * back to activity's onActivityResult through IntentIntegrator.
     */
    public static void startBarcodeScan(Activity activity) {
        UserPreferences pref = MainApp.getInstance().getSettings();
        IntentIntegrator integrator = new IntentIntegrator(activity);
        // The scanner's orientation is locked whenever system auto-rotate is off.
        integrator.setOrientationLocked(InventoryUtils.isAutoRotateDisabled());
        integrator.addExtra("SCAN_TYPE", 2);
        integrator.setPrompt(" " + activity.getString(R.string.qr_activity_prompt) + "\n\n");
        // Camera id 1 is asked for when front-camera scanning is on, and 0 otherwise.
        integrator.setCameraId(pref.isUseFrontCameraOnScan() ? 1 : 0);
        integrator.setBeepEnabled(pref.isPlaySoundOnBarcodeScan());
        integrator.initiateScan();
    }

    public static void openImageFile(Activity activity, String filePath) {
        openFileWithViewer(activity, filePath, "image/*");
    }

    /**
     * Reads both addresses from remote config, logs which link was clicked and opens the chosen
     * page with its matching title.
     */
    public static void openPrivacyOrTerms(Activity activity, boolean isPrivacyClick) {
        String privacy = MainApp.getInstance().getRemoteConfig().getString("privacy_web_page_address");
        String terms = MainApp.getInstance().getRemoteConfig().getString("terms_web_page_address");
        InventoryUtils.trackEvent(null, "pages", "click", isPrivacyClick ? "privacy" : "termsandconditions");
        WebLinkOpener.openUrl(activity, !isPrivacyClick ? terms : privacy, isPrivacyClick ? R.string.privacy_policy : R.string.terms_and_conditions, false);
    }

    public static int dpToPx(int dp) {
        Resources r = MainApp.getInstance().getResources();
        // Uses the display density and truncates toward zero. At density 2.0, 16 dp gives 32 px;
        // at 1.5, 15 dp gives 22.5, stored as 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static String getCriticalQuantityLabel() {
        // Builds a one-character string from this code point with Character.toChars.
        return new String(Character.toChars(0x2757));
    }

    /**
     * Date-only form of formatDate, with the same choice between day-first and American
     * month-first order.
     */
    public static String formatDateShortWithSettings(Date date) {
        String datePattern = "dd.MM.yyyy";

        UserPreferences pref = MainApp.getInstance().getSettings();
        if (pref != null && pref.isUseAmericanDateFormat()) {
            datePattern = "MM/dd/yyyy";
        }

        return formatDateWithPattern(date, datePattern);
    }

    /**
     * True when UUID.fromString rejects the text. A null argument throws NullPointerException
     * rather than returning true.
     */
    public static boolean isInvalidUuid(String uuid) {
        try {
            UUID.fromString(uuid);
        } catch (IllegalArgumentException examIdI) {
            return true;
        }
        return false;
    }

    /**
     * Returns the stored output format as a BarcodeFormat ordinal. A stored one-dimensional format
     * is replaced by QR_CODE, both in the return value and in settings, so later calls read
     * QR_CODE directly. On any exception the error is recorded, and the value already held is
     * returned, QR_CODE unless the stored value was read first.
     */
    public static int getSelectedBarcodeFormat() {
        int formatId = BarcodeFormat.QR_CODE.ordinal();
        try {
            UserPreferences pref = MainApp.getInstance().getSettings();
            formatId = pref.getOutputBarcodeType();
            if (getOneDimensionalFormats().contains(formatId)) {
                pref.setOutputBarcodeType(BarcodeFormat.QR_CODE.ordinal());
                formatId = BarcodeFormat.QR_CODE.ordinal();
            }
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ent) {
            }
        }
        return formatId;
    }

    /**
     * Inverse of getSortButtonId, returning a SortOrder ordinal. Unknown radio ids give ordinal 0.
     */
    public static int getSortOptionForRadioId(int radioGroupId) {
        int ordinal = 0;
        switch (radioGroupId) {
            case R.id.radioButtonSortName:
                ordinal = AppConstants.SortOrder.NAME.ordinal();
                break;
            case R.id.radioButtonSortBarcode:
                ordinal = AppConstants.SortOrder.BARCODE.ordinal();
                break;
            case R.id.radioButtonSortCreateDate:
                ordinal = AppConstants.SortOrder.CREATE_DATE.ordinal();
                break;
            case R.id.radioButtonSortUpdateDate:
                ordinal = AppConstants.SortOrder.UPDATE_DATE.ordinal();
                break;
            case R.id.radioButtonSortQuantity:
                ordinal = AppConstants.SortOrder.QUANTITY.ordinal();
                break;
            case R.id.radioButtonSortUsageCount:
                ordinal = AppConstants.SortOrder.USE_FREQ.ordinal();
                break;
            case R.id.radioButtonSortQuantityCriticalLevel:
                ordinal = AppConstants.SortOrder.CRITICAL_QUANTITY_LEVEL.ordinal();
                break;
            case R.id.radioButtonSortCloseQuantityCriticalLevel:
                ordinal = AppConstants.SortOrder.CLOSE_CRITICAL_QUANTITY_LEVEL.ordinal();
                break;
        }
        return ordinal;
    }

    public static void sendScreenView(String screenName) {
        // The screen name stays on the tracker, so later hits sent through sendAnalyticsHit
        // without a screen name carry it too.
        Tracker mTracker = MainApp.getInstance().getTracker();
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static String generateUuid() {
        // Random (version 4) UUID in its standard 36-character text form.
        return UUID.randomUUID().toString();
    }

    public static void showErrorToast(int errorResId) {
        showToastResource(errorResId, true);
    }

    public static void ignoreError(String message) {

    }

    /**
     * Hashes ANDROID_ID with md5Hex. When it is null or empty, the device manufacturer, model and
     * name from settings are concatenated and hashed instead. If that is also empty, or anything
     * throws, the result is "unknown". String concatenation turns null parts into "null", so the
     * fallback text is empty only when all three are empty strings.
     */
    public static String getDeviceId() {
        String deviceIdCrashDefault = "unknown";
        try {
            final String androidId = Settings.Secure.getString(MainApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && !androidId.isEmpty()) {
                return md5Hex(androidId);
            } else {
                UserPreferences settings = MainApp.getInstance().getSettings();
                String backupIdBase = settings.getDeviceManufacturer() + settings.getDeviceModel() + settings.getDeviceName();
                if (!backupIdBase.isEmpty()) {
                    return md5Hex(backupIdBase);
                }
                FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            }
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception ent) {
            }
        }

        return deviceIdCrashDefault;
    }

    /**
     * A fresh list of ordinals on each call. getSelectedBarcodeFormat uses it to reject these
     * formats as output types.
     */
    public static ArrayList<Integer> getOneDimensionalFormats() {
        return new ArrayList<>(Arrays.asList(
                BarcodeFormat.CODABAR.ordinal(), BarcodeFormat.CODE_39.ordinal(), BarcodeFormat.CODE_93.ordinal(), BarcodeFormat.EAN_8.ordinal(), BarcodeFormat.EAN_13.ordinal(), BarcodeFormat.ITF.ordinal(),
                BarcodeFormat.MAXICODE.ordinal(), BarcodeFormat.RSS_14.ordinal(), BarcodeFormat.RSS_EXPANDED.ordinal(), BarcodeFormat.UPC_A.ordinal(), BarcodeFormat.UPC_E.ordinal(), BarcodeFormat.UPC_EAN_EXTENSION.ordinal()));
    }

    /**
     * The five formats offered for output, in display order, each with its icon and label.
     */
    public static ArrayList<BarcodeOption> getBarcodeFormatItems() {
        ArrayList<BarcodeOption> barcodeOptions = new ArrayList<>();

        BarcodeOption option;
        option = new BarcodeOption(R.drawable.qr, R.string.barcode_format_qr, BarcodeFormat.QR_CODE);
        barcodeOptions.add(option);
        option = new BarcodeOption(R.drawable.aztec, R.string.barcode_format_aztec, BarcodeFormat.AZTEC);
        barcodeOptions.add(option);
        option = new BarcodeOption(R.drawable.code_128, R.string.barcode_format_code_128, BarcodeFormat.CODE_128);
        barcodeOptions.add(option);
        option = new BarcodeOption(R.drawable.data_matrix, R.string.barcode_format_data_matrix, BarcodeFormat.DATA_MATRIX);
        barcodeOptions.add(option);
        option = new BarcodeOption(R.drawable.pdf_417, R.string.barcode_format_pdf_417, BarcodeFormat.PDF_417);
        barcodeOptions.add(option);

        return barcodeOptions;
    }

    private static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so read-only storage is treated as unavailable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Any active network counts, even one still connecting. A null connectivity service ends in
     * the NullPointerException catch, so false is returned.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                MainApp.getInstance().getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null;
        } catch (NullPointerException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        return false;
    }

    private static boolean isAutoRotateDisabled() {
        // A missing setting reads as 0, which counts as auto-rotate disabled.
        return Settings.System.getInt(MainApp.getInstance().getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) != 1;
    }

    /**
     * Vibrates once for 500 ms if the service exists. A null context path is recorded instead of
     * thrown.
     */
    public static void vibrateDevice() {
        try {
            Vibrator v = (Vibrator) MainApp.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(500);
            }
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
