// Stand-in for MaterialIntroView (not served here): a dimmed overlay with a hint text placed over
// its target, shown once per usage id (remembered in shared preferences). With dismissOnTouch a tap
// takes it away and tells the listener, if one is set.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.animation.MaterialIntroListener;

public class MaterialIntroView extends FrameLayout {

    private final TextView info;
    private View target;
    private String usageId;
    private boolean dismissOnTouch;
    private MaterialIntroListener listener;

    public MaterialIntroView(Context context) {
        super(context);
        // The whole overlay is dimmed evenly, while the MaterialIntroView library cuts a focus
        // shape out around the target; this stub draws no such shape.
        setBackgroundColor(0xB3000000);
        info = new TextView(context);
        info.setTextColor(Color.WHITE);
        info.setPadding(32, 32, 32, 32);
        addView(info);
        setOnClickListener(v -> {
            if (!dismissOnTouch) return;
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) listener.onUserClicked(usageId);
        });
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialIntroView view;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new MaterialIntroView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setInfoText(String text) {
            view.info.setText(text);
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public Builder dismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setListener(MaterialIntroListener listener) {
            view.listener = listener;
            return this;
        }

        public MaterialIntroView show() {
            SharedPreferences shown = activity.getSharedPreferences("material_intro", Context.MODE_PRIVATE);
            if (shown.getBoolean(view.usageId, false)) return view;
            shown.edit().putBoolean(view.usageId, true).apply();
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
            view.post(() -> {
                int[] location = new int[2];
                view.target.getLocationInWindow(location);
                view.info.setY(Math.max(0, location[1] - view.info.getHeight()));
            });
            return view;
        }
    }
}
