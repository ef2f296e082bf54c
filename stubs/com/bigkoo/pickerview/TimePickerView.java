// Replacement of Android-PickerView's TimePickerView (com.bigkoo.pickerview), not served by any registry: a bottom
// dialog with the app's custom layout over NumberPicker wheels; returnData() hands the picked Date to the listener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder b;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private View custom;

    private TimePickerView(Builder b) {
        this.b = b;
        Context c = b.context;
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (b.layoutRes != 0) {
            custom = LayoutInflater.from(c).inflate(b.layoutRes, root, false);
            root.addView(custom);
        }
        View divider = new View(c);
        divider.setBackgroundColor(b.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.CENTER);
        Calendar now = b.date != null ? b.date : Calendar.getInstance();
        // Only the year wheel is bounded by the range, and month and day always span their full
        // values; the library also narrows the month and day wheels at the range's ends, while
        // here an out-of-range date is clamped only in returnData.
        int[][] ranges = {{b.start != null ? b.start.get(Calendar.YEAR) : 1900, b.end != null ? b.end.get(Calendar.YEAR) : 2100},
                {1, 12}, {1, now.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            final String label = b.labels[i];
            NumberPicker w = wheels[i] = new NumberPicker(c);
            w.setMinValue(ranges[i][0]);
            w.setMaxValue(ranges[i][1]);
            w.setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            w.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (wheels[2] != null) wheels[2].setMaxValue(picked(false).getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            });
            if (!b.centerLabel) {
                w.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            row.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (b.centerLabel) {
                TextView t = new TextView(c);
                t.setText(label);
                row.addView(t);
            }
        }
        root.addView(row);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (custom != null && b.customListener != null) b.customListener.customLayout(custom);
    }

    /** The wheels' date (hidden fields from the initial date); clamped to the range if asked. */
    private Calendar picked(boolean clamp) {
        Calendar c = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        int day = wheels[2] != null ? wheels[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) c.set(Calendar.YEAR, wheels[0].getValue());
        if (wheels[1] != null) c.set(Calendar.MONTH, wheels[1].getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) if (wheels[i] != null) c.set(FIELDS[i], wheels[i].getValue());
        if (clamp && b.start != null && c.before(b.start)) return b.start;
        if (clamp && b.end != null && c.after(b.end)) return b.end;
        return c;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void returnData() {
        // The listener's view argument is the inflated custom layout, or null without one, while
        // the library passes the view given to show(View), which this stub's show does not take.
        b.listener.onTimeSelect(picked(true).getTime(), custom);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"", "", "", "", "", ""};
        private boolean centerLabel = true;
        private int dividerColor = 0xFFD5D5D5;
        private Calendar date, start, end;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
