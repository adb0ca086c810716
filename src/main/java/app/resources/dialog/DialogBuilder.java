package app.resources.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.belnonia.android.smartinventory.R;

import app.gallery.ImagePagerAdapter;
import app.model.ImageItem;

import java.util.ArrayList;

/**
 * Builds the "what's new" dialog: a title, one pager page per ImageItem and up to two buttons.
 */
public class DialogBuilder {
    private final Context context;
    private String version;
    private String message;
    private boolean showPositiveButton = true;
    private boolean showNegativeButton = true;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private ArrayList<ImageItem> items = new ArrayList<>();
    private boolean cancelable = true;

    private DialogBuilder(Context context) {
        this.context = context;
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public DialogBuilder setVersion(String version) {
        this.version = version;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setShowPositiveButton(boolean showPositiveButton) {
        this.showPositiveButton = showPositiveButton;
        return this;
    }

    public DialogBuilder setShowNegativeButton(boolean showNegativeButton) {
        this.showNegativeButton = showNegativeButton;
        return this;
    }

    public DialogBuilder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public DialogBuilder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public DialogBuilder setItems(ArrayList<ImageItem> items) {
        this.items = items;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Shows the dialog over the activity; the message is its title, or the version when no
     * message was set.
     */
    public void show(AppCompatActivity activity) {
        build(activity).show();
    }

    /**
     * Like show(), but a touch outside the dialog closes it.
     */
    public void showAsPopup(AppCompatActivity activity) {
        AlertDialog dialog = build(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private AlertDialog build(AppCompatActivity activity) {
        ViewPager pager = new ViewPager(context);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));
        pager.setAdapter(new ImagePagerAdapter(context, items, true, true));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(message != null ? message : version)
                .setView(pager)
                .setCancelable(cancelable);
        if (showPositiveButton) {
            builder.setPositiveButton(R.string.ok, positiveListener);
        }
        if (showNegativeButton) {
            builder.setNegativeButton(R.string.remind_me_later, negativeListener);
        }
        return builder.create();
    }
}
