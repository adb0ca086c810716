/*
 * Binds the annotated view fields of UserSettingsActivity for ButterKnife. The constructor looks
 * up each of the 18 views in the given root by id and assigns it, and unbind clears them again.
 * ButterKnife.bind in onCreate creates this binding, so setContentView must already have run. It
 * holds the activity until unbind, which may be called only once.
 */
package com.belnonia.android.smartinventory.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnonia.android.smartinventory.R;

public class UserSettingsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind, which marks the bindings
     * as cleared.
     */
    private UserSettingsActivity target;

    /**
     * source is the root view to search. findRequiredViewAsType throws when an id is missing or
     * the view has a different type, and the quoted field name appears in the message.
     */
    public UserSettingsActivity_ViewBinding(UserSettingsActivity target, View source) {
        this.target = target;

        // Each lookup is typed to the field's declared class, so changing a widget class in the
        // layout must be matched here and in the activity.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.circleImageViewProfileImage = Utils.findRequiredViewAsType(source, R.id.circleImageViewProfileImage, "field 'circleImageViewProfileImage'", ImageView.class);
        target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.textViewUsername, "field 'textViewUsername'", TextView.class);
        target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.textViewEmail, "field 'textViewEmail'", TextView.class);
        // The type here is AppCompatEditText, matching the field type declared in the activity.
        target.editTextDisplayName = Utils.findRequiredViewAsType(source, R.id.editTextDisplayName, "field 'editTextDisplayName'", AppCompatEditText.class);
        target.spinnerPrefLanguage = Utils.findRequiredViewAsType(source, R.id.spinnerPrefLanguage, "field 'spinnerPrefLanguage'", Spinner.class);
        target.buttonSave = Utils.findRequiredViewAsType(source, R.id.buttonSave, "field 'buttonSave'", Button.class);
        target.relativeLayoutAutoBackup = Utils.findRequiredViewAsType(source, R.id.relativeLayoutAutoBackup, "field 'relativeLayoutAutoBackup'", RelativeLayout.class);
        // This switch only shows the auto-backup state; the tap target is relativeLayoutAutoBackup
        // above.
        target.switchAutoBackup = Utils.findRequiredViewAsType(source, R.id.switchAutoBackup, "field 'switchAutoBackup'", Switch.class);
        // The nine click rows follow. Their order differs from the field order in the activity,
        // but each one is matched by id, not by position.
        target.linearLayoutItemHolderBackupToServer = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderBackupToServer, "field 'linearLayoutItemHolderBackupToServer'", LinearLayout.class);
        target.linearLayoutItemHolderDownloadFromServer = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderDownloadFromServer, "field 'linearLayoutItemHolderDownloadFromServer'", LinearLayout.class);
        target.linearLayoutItemHolderDeleteServerData = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderDeleteServerData, "field 'linearLayoutItemHolderDeleteServerData'", LinearLayout.class);
        target.linearLayoutItemHolderResetPassword = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderResetPassword, "field 'linearLayoutItemHolderResetPassword'", LinearLayout.class);
        target.linearLayoutItemHolderSignOut = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderSignOut, "field 'linearLayoutItemHolderSignOut'", LinearLayout.class);
        target.linearLayoutItemHolderDeleteAccount = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderDeleteAccount, "field 'linearLayoutItemHolderDeleteAccount'", LinearLayout.class);
        target.linearLayoutItemHolderBackupImagesToServer = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderBackupImagesToServer, "field 'linearLayoutItemHolderBackupImagesToServer'", LinearLayout.class);
        target.linearLayoutItemHolderDownloadImagesFromServer = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderDownloadImagesFromServer, "field 'linearLayoutItemHolderDownloadImagesFromServer'", LinearLayout.class);
        target.linearLayoutItemHolderDeleteServerImages = Utils.findRequiredViewAsType(source, R.id.linearLayoutItemHolderDeleteServerImages, "field 'linearLayoutItemHolderDeleteServerImages'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the field be cleared first while the old target's views are still
        // nulled below.
        UserSettingsActivity target = this.target;
        // A second unbind call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so the activity no longer holds references to its
        // views.
        target.toolbar = null;
        target.circleImageViewProfileImage = null;
        target.textViewUsername = null;
        target.textViewEmail = null;
        target.editTextDisplayName = null;
        target.spinnerPrefLanguage = null;
        target.buttonSave = null;
        target.relativeLayoutAutoBackup = null;
        target.switchAutoBackup = null;
        target.linearLayoutItemHolderBackupToServer = null;
        target.linearLayoutItemHolderDownloadFromServer = null;
        target.linearLayoutItemHolderDeleteServerData = null;
        target.linearLayoutItemHolderResetPassword = null;
        target.linearLayoutItemHolderSignOut = null;
        target.linearLayoutItemHolderDeleteAccount = null;
        target.linearLayoutItemHolderBackupImagesToServer = null;
        target.linearLayoutItemHolderDownloadImagesFromServer = null;
        target.linearLayoutItemHolderDeleteServerImages = null;
    }
}
