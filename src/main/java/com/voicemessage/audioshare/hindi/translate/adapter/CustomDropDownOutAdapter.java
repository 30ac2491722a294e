package com.voicemessage.audioshare.hindi.translate.adapter;

import android.content.Context;

import com.ad.hindi.translation.speaktotranslate.R;
import com.voicemessage.audioshare.hindi.translate.model.Country;

import java.util.ArrayList;

/** The output spinner's adapter: each language as its name, then its flag. */
public class CustomDropDownOutAdapter extends CustomDropDownAdapter {

    public CustomDropDownOutAdapter(Context context, ArrayList<Country> countries) {
        // Only the layout differs. spinner_item_output needs the same ids, flag and name.
        super(context, countries, R.layout.spinner_item_output);
    }
}
