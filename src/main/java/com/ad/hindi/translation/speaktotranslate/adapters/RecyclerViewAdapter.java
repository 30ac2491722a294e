/*
 * Shows the history list with two kinds of row. getItemViewType returns the ordinal of each row's
 * SpeakViews, and onCreateViewHolder uses it to pick a layout. Translation rows get a holder whose
 * buttons pass the tapped position to the ControlsAdapterlistener, while the ad row loads one
 * native ad through showNativeAd. The adapter reads the same list the caller holds and never
 * copies it, so the caller must call notify methods after it changes that list. The static flag is
 * shared by every adapter instance and lasts until something sets it back to false, as the tests
 * do after each run.
 */
package com.ad.hindi.translation.speaktotranslate.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.hindi.translation.speaktotranslate.AdsFileKt;
import com.ad.hindi.translation.speaktotranslate.Pojo.ModelClass;
import com.ad.hindi.translation.speaktotranslate.R;
import com.ad.hindi.translation.speaktotranslate.activities.SpeakViews;
import com.ad.hindi.translation.speaktotranslate.analytics.AnalyticsHelper;

import java.util.ArrayList;

/** The history: translation rows with their controls, and the ad row below the newest. */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** true once the ad row holds its ad, so binding it again loads none. */
    public static boolean flag = false;

    private final Context context;
    private final ArrayList<ModelClass> list;
    private final ControlsAdapterlistener listener;
    private final String screen;

    public interface ControlsAdapterlistener {
        void shareText(View v, int position);

        void copyText(View v, int position);

        void speakText(View v, int position);

        void deleteitem(View v, int position);

        void scrollToBottom(int height);

        void onCardTapped(int position);
    }

    public RecyclerViewAdapter(Context context, ArrayList<ModelClass> list, ControlsAdapterlistener listener, String screen) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.screen = screen;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the enum ordinal, so Translation gives 0 and Ads gives 1;
        // onCreateViewHolder compares against that same ordinal.
        return list.get(position).getSpeakViews().ordinal();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == SpeakViews.Ads.ordinal()) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the ad
            // layout, whose root must be a FrameLayout for the cast at bind time.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_ad, parent, false)) {
            };
        }
        return new TranslationHolder(inflater.inflate(R.layout.item_translation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof TranslationHolder)) {
            // Because flag is static, a rebind after recycling or scrolling does not start a
            // second ad load while the first ad is still shown.
            if (!flag) {
                flag = true;
                FrameLayout adFrame = (FrameLayout) holder.itemView;
                AdsFileKt.showNativeAd((Activity) context, adFrame, null, false, R.layout.custom_ad_main_index);
                // The post runs after layout, so getHeight reports the ad's measured height rather
                // than 0 when the listener scrolls.
                adFrame.post(() -> listener.scrollToBottom(adFrame.getHeight()));
            }
            return;
        }
        TranslationHolder row = (TranslationHolder) holder;
        ModelClass item = list.get(position);
        row.from.setText(item.getLanguageFrom() + ": " + item.getTranslationFrom());
        row.to.setText(item.getLanguageTo() + ": " + item.getTranslationTo());
        // A right-mic row has its languages swapped but not its drawables.
        row.fromFlag.setImageResource(item.isState() ? item.getInputDrawable() : item.getOutputDrawable());
        row.toFlag.setImageResource(item.isState() ? item.getOutputDrawable() : item.getInputDrawable());
    }

    class TranslationHolder extends RecyclerView.ViewHolder {
        final TextView from, to;
        final ImageView fromFlag, toFlag;

        TranslationHolder(View view) {
            super(view);
            from = view.findViewById(R.id.tv_from);
            to = view.findViewById(R.id.tv_to);
            fromFlag = view.findViewById(R.id.iv_from_flag);
            toFlag = view.findViewById(R.id.iv_to_flag);
            // getAdapterPosition is read at click time, not at bind time, so the position is still
            // correct after rows have been inserted or deleted above this one.
            view.findViewById(R.id.btn_share).setOnClickListener(v -> listener.shareText(v, getAdapterPosition()));
            view.findViewById(R.id.btn_copy).setOnClickListener(v -> listener.copyText(v, getAdapterPosition()));
            view.findViewById(R.id.btn_speak).setOnClickListener(v -> listener.speakText(v, getAdapterPosition()));
            view.findViewById(R.id.btn_delete).setOnClickListener(v -> listener.deleteitem(v, getAdapterPosition()));
            view.setOnClickListener(v -> {
                // The tap event name is the screen name with "_card" appended, for example
                // "home_card" when screen is "home".
                AnalyticsHelper.getAnalyticsHelper(context).logTapEvent(screen + "_card");
                listener.onCardTapped(getAdapterPosition());
            });
        }
    }
}
