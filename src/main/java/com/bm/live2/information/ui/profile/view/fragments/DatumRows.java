/*
 * A static helper shared by the club and player datum tabs; the private constructor keeps it from
 * being instantiated.
 */
package com.bm.live2.information.ui.profile.view.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.live2.information.R;

/**
 * Fills a datum tab (资料) with label/value rows; empty values are left out.
 */
final class DatumRows {

    private DatumRows() {
    }

    static void add(LinearLayout container, String label, String value) {
        // Null or empty values skip the row, so callers can pass null for absent fields. For
        // example, a height of 0 passed as null adds nothing.
        if (container == null || TextUtils.isEmpty(value)) {
            return;
        }
        // Inflating with attachToRoot false takes layout params from the container without
        // attaching; addView then appends the row after the existing ones.
        View row = LayoutInflater.from(container.getContext()).inflate(R.layout.infouser_item_profile_datum, container, false);
        ((TextView) row.findViewById(R.id.tvDatumLabel)).setText(label);
        ((TextView) row.findViewById(R.id.tvDatumValue)).setText(value);
        container.addView(row);
    }
}
