/*
 * Adapter for a spinner of Country entries that fills one layout with each entry's flag and name.
 * The view for the closed spinner and each drop-down row come from the same getView.
 */
package com.voicemessage.audioshare.hindi.translate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ad.hindi.translation.speaktotranslate.R;
import com.voicemessage.audioshare.hindi.translate.model.Country;

import java.util.ArrayList;

/** The input spinner's adapter: each language as its flag, then its name. */
public class CustomDropDownAdapter extends ArrayAdapter<Country> {

    private final int layout;

    public CustomDropDownAdapter(Context context, ArrayList<Country> countries) {
        this(context, countries, R.layout.spinner_item_input);
    }

    /**
     * The layout is kept so getView can inflate it, and any subclass layout must contain R.id.flag
     * and R.id.name.
     */
    protected CustomDropDownAdapter(Context context, ArrayList<Country> countries, int layout) {
        super(context, layout, countries);
        this.layout = layout;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView is reused and only a missing one is inflated, so each bind just
        // sets the flag and the name again.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        Country country = getItem(position);
        ((ImageView) view.findViewById(R.id.flag)).setImageResource(country.getFlag());
        ((TextView) view.findViewById(R.id.name)).setText(country.getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // The drop-down rows reuse getView, so the open list looks the same as the closed spinner.
        return getView(position, convertView, parent);
    }
}
