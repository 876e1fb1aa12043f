/*
 * Stand-in for the dialog library behind dialog.DialogBuilder (Home's exit dialog), which no registry serves:
 * a small working replacement on top of appcompat's AlertDialog, with only the members the app calls.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogBuilder {
    /** AlertDialog has three button slots; buttons are given them in the order they were added. */
    private static final int[] SLOTS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};

    private final Context context;
    private final List<ButtonSpec> buttons = new ArrayList<>();
    private View customView;
    private DialogTypes dialogType;
    private Integer backgroundColor;
    private boolean cancelable = true;
    private String title;
    private String message;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setCustomView(View view) {
        customView = view;
        return this;
    }

    public DialogBuilder setDialogTypes(DialogTypes type) {
        dialogType = type;
        return this;
    }

    public DialogBuilder setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder addButton(String text, int color, DialogButtonColorTypes type, DialogInterface.OnClickListener listener) {
        if (buttons.size() == SLOTS.length) {
            throw new IllegalStateException("at most " + SLOTS.length + " buttons");
        }
        buttons.add(new ButtonSpec(text, color, type, listener));
        return this;
    }

    /** A new AlertDialog from what was set; show() it. */
    public AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        if (dialogType == DialogTypes.Custom && customView != null) {
            builder.setView(customView);
        }
        for (int i = 0; i < buttons.size(); i++) {
            ButtonSpec spec = buttons.get(i);
            switch (SLOTS[i]) {
                case DialogInterface.BUTTON_POSITIVE:
                    builder.setPositiveButton(spec.text, spec.listener);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    builder.setNegativeButton(spec.text, spec.listener);
                    break;
                default:
                    builder.setNeutralButton(spec.text, spec.listener);
                    break;
            }
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(shown -> {
            if (backgroundColor != null && dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            }
            for (int i = 0; i < buttons.size(); i++) {
                ButtonSpec spec = buttons.get(i);
                Button button = dialog.getButton(SLOTS[i]);
                if (spec.type == DialogButtonColorTypes.Normal) {
                    button.setBackgroundColor(spec.color);
                    button.setTextColor(Color.WHITE);
                } else {
                    button.setTextColor(spec.color);
                }
            }
        });
        return dialog;
    }

    private static final class ButtonSpec {
        final String text;
        final int color;
        final DialogButtonColorTypes type;
        final DialogInterface.OnClickListener listener;

        ButtonSpec(String text, int color, DialogButtonColorTypes type, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.color = color;
            this.type = type;
            this.listener = listener;
        }
    }
}
