/*
 * Builds a dialog from a fixed layout: AlertBuilder only collects settings, and create() inflates
 * the layout. create() then hides the title, message and buttons that were never set, and wires
 * each button to call its listener and then dismiss. Every create() call returns a new dialog, so
 * one builder can produce several. The window is sized to four fifths of the screen width, with a
 * height that wraps the content.
 */
package com.example.ksbk.mybaseproject.UI;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.ksbk.mybaseproject.Util.ScreenUtil;
import com.gz.gartarex.corn.R;

/**
 * Alert dialog with a title, a message or a custom view, and up to two buttons. Built by
 * {@link AlertBuilder}.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.CustomAlertDialogStyle);
    }

    public static class AlertBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        /**
         * 0 means not set: resource ids are never 0, and create() and setupButton skip colouring
         * when they see 0.
         */
        private int titleColorRes;
        private int buttonColorRes;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public AlertBuilder(Context context) {
            this.context = context;
        }

        public AlertBuilder setTitle(int titleRes) {
            // Resolved through the builder's context at once, so a string resource behaves the
            // same as passing its text.
            return setTitle(context.getString(titleRes));
        }

        public AlertBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AlertBuilder setMessage(int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        public AlertBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Shown in place of the message.
         */
        public AlertBuilder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Colour resource of the title.
         */
        public AlertBuilder setTitleColor(int colorRes) {
            this.titleColorRes = colorRes;
            return this;
        }

        /**
         * Colour resource of the title and the buttons.
         */
        public AlertBuilder setThemeColor(int colorRes) {
            // Overwrites any earlier setTitleColor; a later setTitleColor replaces only the title
            // colour again.
            this.titleColorRes = colorRes;
            this.buttonColorRes = colorRes;
            return this;
        }

        /**
         * The listener gets (dialog, BUTTON_POSITIVE); the dialog is dismissed after it.
         */
        public AlertBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * A null listener makes the button only dismiss the dialog.
         */
        public AlertBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Inflated without a parent; the dialog's width comes from the window layout set at
            // the end of create().
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_alert, null);
            TextView titleView = layout.findViewById(R.id.dialog_title);
            TextView messageView = layout.findViewById(R.id.dialog_message);
            FrameLayout contentView = layout.findViewById(R.id.dialog_content);
            Button positiveButton = layout.findViewById(R.id.dialog_positive);
            Button negativeButton = layout.findViewById(R.id.dialog_negative);

            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            if (titleColorRes != 0) {
                titleView.setTextColor(context.getResources().getColor(titleColorRes));
            }
            // A custom view wins over the message. With neither set, the message is hidden and the
            // content frame stays empty.
            if (view != null) {
                messageView.setVisibility(View.GONE);
                contentView.addView(view);
            } else if (message != null) {
                messageView.setText(message);
            } else {
                messageView.setVisibility(View.GONE);
            }
            // A button appears only if its text was set; with null text it is gone, whatever
            // listener was given.
            setupButton(dialog, positiveButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setupButton(dialog, negativeButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);

            dialog.setContentView(layout);
            // Four fifths of the screen width in pixels, e.g. 1080 gives 864.
            dialog.getWindow().setLayout(ScreenUtil.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        private void setupButton(final CustomDialog dialog, Button button, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            // The text alone decides visibility; a listener without text is never attached.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            if (buttonColorRes != 0) {
                button.setTextColor(context.getResources().getColor(buttonColorRes));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it still sees the dialog showing. The
                    // which value tells one shared listener which button was pressed.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
