/*
 * Shows a compact preview card for one item, group or tag: its name on a coloured title bar, its
 * photo, and buttons to edit, toggle favourite, export a code image, and open history. newInstance
 * stores the id and type ordinal in the arguments. onCreateDialog loads the object from Realm,
 * copies the needed fields into locals, wires the listeners, closes the Realm and wraps the view
 * in an AlertDialog. onCreateView makes the dialog window background transparent.
 */
package com.belnonia.android.smartinventory.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belnonia.android.smartinventory.R;
import com.belnonia.android.smartinventory.object.db.Group;
import com.belnonia.android.smartinventory.object.db.Item;
import com.belnonia.android.smartinventory.object.db.Tag;
import com.belnonia.android.smartinventory.util.AppConstants;
import com.belnonia.android.smartinventory.util.InventoryUtils;
import com.belnonia.android.smartinventory.util.ThemeColors;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import java.io.File;
import java.util.Date;

public class ObjectPreviewDialog extends DialogFragment {

    /**
     * Set in onCreateDialog; the click listeners capture and use it later.
     */
    private androidx.appcompat.app.AppCompatActivity activity;

    public static ObjectPreviewDialog newInstance(String objectId, int objectTypeId) {
        final Bundle args = new Bundle();
        args.putString("ObjectID", objectId);
        args.putInt("ObjectType", objectTypeId);

        final ObjectPreviewDialog dialog = new ObjectPreviewDialog();
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Opens the detail screen for the object, then closes the preview. It backs the edit button,
     * and the image tap when no local photo file is found.
     */
    private void openObject(String objectId, int objectTypeId) {
        InventoryUtils.openDetailActivity(getActivity(), objectId, objectTypeId);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the window's default background so only the inflated layout is visible around
        // the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = (androidx.appcompat.app.AppCompatActivity) getActivity();

        final String objectId = getArguments().getString("ObjectID", "");
        final int objectTypeId = getArguments().getInt("ObjectType");

        //setup the content view
        final View contentView = activity.getLayoutInflater()
                .inflate(R.layout.dialog_object_preview, null);
        final TextView textViewTitle = contentView.findViewById(R.id.textViewTitle);
        final ImageView imageView = contentView.findViewById(R.id.imageView);

        final ImageButton imageViewEdit = contentView.findViewById(R.id.imageViewEdit);
        final ImageButton imageViewFav = contentView.findViewById(R.id.imageViewFav);
        final ImageButton imageViewQr = contentView.findViewById(R.id.imageViewQR);
        final ImageButton imageViewInfo = contentView.findViewById(R.id.imageViewInfo);

        //load data
        final Realm realm = Realm.getDefaultInstance();

        // These defaults remain if the ordinal matches no type: empty name and file name, null
        // model, and colour pair 0.
        String name = "";
        String idRef = null;
        String photoUrl = null;
        String fileName = "";
        String hexColor = null;
        Date createDate = null;
        RealmModel model = null;
        // Selects the theme colour pair for the title bar: 0 for item, 1 for group, 2 for tag.
        int colorPairIndex = 0;
        if (objectTypeId == AppConstants.ObjectType.ITEM.ordinal()) {
            RealmQuery query = realm.where(Item.class);
            query.equalTo("id", objectId);
            final Item item = (Item) query.findFirst();

            model = item;
            name = item.getName();
            idRef = item.getIdRef();
            photoUrl = item.getPhotoPath();
            fileName = InventoryUtils.buildFileName(Item.class, item.getName());
            hexColor = item.getHexColor();
            createDate = item.getCreateDate();
            colorPairIndex = 0;
        } else if (objectTypeId == AppConstants.ObjectType.GROUP.ordinal()) {
            RealmQuery query = realm.where(Group.class);
            query.equalTo("id", objectId);
            final Group group = (Group) query.findFirst();

            model = group;
            name = group.getName();
            idRef = group.getIdRef();
            photoUrl = group.getPhotoPath();
            fileName = InventoryUtils.buildFileName(Group.class, group.getName());
            hexColor = group.getHexColor();
            createDate = group.getCreateDate();
            colorPairIndex = 1;
        } else if (objectTypeId == AppConstants.ObjectType.TAG.ordinal()) {
            RealmQuery query = realm.where(Tag.class);
            query.equalTo("id", objectId);
            final Tag tag = (Tag) query.findFirst();

            model = tag;
            name = tag.getName();
            idRef = tag.getIdRef();
            photoUrl = tag.getPhotoPath();
            fileName = InventoryUtils.buildFileName(Tag.class, tag.getName());
            hexColor = tag.getHexColor();
            createDate = tag.getCreateDate();
            colorPairIndex = 2;
        }

        // The theme colour is set first, and applyColorToView below runs afterwards, so the
        // object's own hex colour is applied after the theme colour.
        textViewTitle.setText(name);
        textViewTitle.setBackgroundColor(
                ThemeColors.getThemeColor(
                        activity,
                        ThemeColors.getColorPair(colorPairIndex).getPrimaryColor()
                )
        );

        InventoryUtils.loadPhotoWithBitmapCallback(activity, model, imageView, photoUrl, true);
        ThemeColors.applyColorToView(hexColor, colorPairIndex, activity, textViewTitle);

        //setup listeners
        imageView.setOnClickListener(c -> {
            openObject(objectId, objectTypeId);
        });

        // The photo URI is turned into a file path. A null path, or a path whose file does not
        // exist, keeps the default tap. Otherwise the tap opens the image file instead of the
        // object.
        if (photoUrl != null && !photoUrl.isEmpty()) {
            final File photoFile;
            final String path = InventoryUtils.getFilePathFromUri((Context) activity, Uri.parse(photoUrl));
            if (path == null) {
                photoFile = null;
            } else {
                photoFile = new File(path);
            }
            if (photoFile != null && photoFile.exists()) {
                imageView.setOnClickListener(c -> {
                    InventoryUtils.openImageFile(activity, photoFile.getAbsolutePath());
                });
            }
        }

        // The locals above are assigned in the branches, so effectively final copies are needed
        // for the lambdas to capture them.
        final RealmModel finalModel = model;
        final String finalName = name;
        final String finalIdRef = idRef;
        final Date finalCreateDate = createDate;
        final String finalFileName = fileName;
        imageViewEdit.setOnClickListener(c -> openObject(objectId, objectTypeId));
        imageViewFav.setOnClickListener(c -> InventoryUtils.toggleFavoriteWithView(activity, imageViewFav, finalModel));
        // The class is taken from the model's runtime type: Item, then Group, and any other value,
        // including null, becomes Tag.
        imageViewQr.setOnClickListener(c -> InventoryUtils.exportQrCodeImage(
                activity, objectId, finalName, finalIdRef, finalFileName,
                finalCreateDate, true, finalModel instanceof Item ? Item.class : (finalModel instanceof Group ? Group.class : Tag.class)));
        imageViewInfo.setOnClickListener(c -> {
            // values()[objectTypeId] turns the stored ordinal back into the enum; only an item
            // closes the preview after opening its history.
            InventoryUtils.openObjectHistory(activity, objectId, AppConstants.ObjectType.values()[objectTypeId]);
            if (objectTypeId == AppConstants.ObjectType.ITEM.ordinal()) {
                dismiss();
            }
        });

        realm.close();

        // Title and button label are both the empty string resource, and no callbacks are passed,
        // so the card layout carries all the content.
        final androidx.appcompat.app.AlertDialog dialog = InventoryUtils
                .showDialogWithResource(
                        activity,
                        R.string.empty,
                        contentView,
                        0,
                        R.string.empty,
                        null,
                        false,
                        0,
                        null,
                        false);
        // The keyboard is kept hidden, since the preview has no input fields.
        InventoryUtils.setDialogSoftInputHidden(dialog);

        return dialog;
    }
}
