/*
 * The Builder collects a title, a message and two button texts with listeners. create inflates the
 * layout, hides every part left null, wires the buttons and returns the dialog without showing it.
 * The int overloads resolve string resources through the builder's context.
 */
package com.cynemex.cardealer.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cynemex.cardealer.ycwcardealer.R;

/**
 * iOS 风格的提示框：标题、内容和左右两个按钮，由 Builder 构建
 */
public class IosDialog extends Dialog {

    public IosDialog(Context context) {
        super(context);
    }

    /**
     * The setters only store values, so they can be called in any order before create, and each
     * call to create builds a new dialog from the current values.
     */
    public static class Builder {
        private Context mContext;
        private String mTitle, mMessage, mPositiveText, mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener, mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * The resource is resolved at call time, so an unknown id throws here rather than in
         * create.
         */
        public Builder setTitle(int title) {
            return setTitle(mContext.getString(title));
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getString(text), listener);
        }

        public IosDialog create() {
            IosDialog dialog = new IosDialog(mContext);
            // Must come before setContentView, because requesting a window feature after content
            // has been added throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(mContext).inflate(R.layout.view_ios_dialog, null);
            setText((TextView) layout.findViewById(R.id.ios_dialog_title), mTitle);
            setText((TextView) layout.findViewById(R.id.ios_dialog_message), mMessage);
            // A null text hides that button; both buttons must be set before the divider check
            // below, which reads the same fields.
            setButton(dialog, (TextView) layout.findViewById(R.id.ios_dialog_positive), mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (TextView) layout.findViewById(R.id.ios_dialog_negative), mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
            // 只有一个按钮时不显示中间的分隔线
            if (mPositiveText == null || mNegativeText == null) {
                layout.findViewById(R.id.ios_dialog_button_line).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }

        private void setText(TextView view, String text) {
            // Only null hides the view; an empty string keeps it visible but blank.
            if (text == null) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
            }
        }

        /**
         * 没有监听的按钮点击后直接关闭提示框
         */
        private void setButton(final IosDialog dialog, TextView button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            setText(button, text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is given, the dialog is not dismissed here, so the listener
                    // must call dismiss itself if the dialog should close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
