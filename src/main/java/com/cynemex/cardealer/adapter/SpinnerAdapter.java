/*
 * Backs a spinner whose closed view and drop-down rows share one layout holding two text views.
 * getView shows spinner_show_text and hides spinner_text, and getDropDownView does the reverse, so
 * each mode shows the same string through its own view.
 */
package com.cynemex.cardealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cynemex.cardealer.util.CommonUtils;
import com.cynemex.cardealer.ycwcardealer.R;

import java.util.List;

public class SpinnerAdapter
        extends ArrayAdapter<String> {

    private List<String> mStrList;
    Context c;

    public SpinnerAdapter(Context context, int viewId, List<String> strList) {
        super(context, viewId, strList);
        mStrList = strList;
        c = context;
    }

    @Override
    public View getDropDownView(int position, View cv, ViewGroup parent) {
        // The layout is inflated against the parent but not attached, so the parent's layout
        // params apply while the spinner adds the view itself.
        if (cv == null) {
            LayoutInflater inflater = LayoutInflater.from(c);
            cv = inflater.inflate(R.layout.item_spinner_text_view, parent, false);
        }

        TextView showTv = (TextView) cv.findViewById(R.id.spinner_show_text);
        // Both visibilities are set on every call rather than relying on the layout's defaults or
        // on a reused view's earlier state.
        showTv.setVisibility(View.GONE);

        TextView spinnerTv = (TextView) cv.findViewById(R.id.spinner_text);
        spinnerTv.setVisibility(View.VISIBLE);
        // An out-of-range position or an empty string leaves the text untouched, so a recycled
        // view keeps whatever it showed before.
        if (position < mStrList.size() && !CommonUtils.isEmpty(mStrList.get(position))) {
            spinnerTv.setText(mStrList.get(position));
        }
        return cv;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        if (cv == null) {
            LayoutInflater inflater = LayoutInflater.from(c);
            cv = inflater.inflate(R.layout.item_spinner_text_view, parent, false);
        }

        TextView spinnerTv = (TextView) cv.findViewById(R.id.spinner_text);
        spinnerTv.setVisibility(View.GONE);

        TextView showTv = (TextView) cv.findViewById(R.id.spinner_show_text);
        showTv.setVisibility(View.VISIBLE);
        if (position < mStrList.size() && !CommonUtils.isEmpty(mStrList.get(position))) {
            showTv.setText(mStrList.get(position));
        }
        return cv;
    }
}
