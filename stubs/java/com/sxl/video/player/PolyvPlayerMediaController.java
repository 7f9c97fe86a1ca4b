// Stand-in for the player overlay widgets' PolyvPlayerMediaController: the control bar laid over the video view,
// built in code (finish button, landscape title, catalog button, fullscreen button). changeToLandscape/changeToPortrait
// turn the screen, resize the player's parent layout and tell the OnScreenClickListener; the fullscreen button toggles them.
package com.sxl.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.sxl.video.player.util.PolyvScreenUtils;

public class PolyvPlayerMediaController extends PolyvBaseMediaController {

    public interface OnScreenClickListener {
        void onScreenListener(boolean isLandscape);
    }

    private final ImageView ivFinish;
    private final TextView tvTitle;
    private final TextView tvCatalog;
    private final ImageView ivLand;
    private ViewGroup parentLayout;
    private OnScreenClickListener onScreenClickListener;
    private boolean landscape;
    private boolean showAlways;
    private boolean disabled;

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x80000000);
        ivFinish = new ImageView(context);
        ivFinish.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setSingleLine(true);
        tvTitle.setVisibility(GONE);
        tvCatalog = new TextView(context);
        tvCatalog.setTextColor(Color.WHITE);
        tvCatalog.setText("目录");
        ivLand = new ImageView(context);
        ivLand.setImageResource(android.R.drawable.ic_menu_zoom);
        ivLand.setOnClickListener(v -> {
            if (landscape) {
                changeToPortrait();
            } else {
                changeToLandscape();
            }
        });
        bar.addView(ivFinish);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvCatalog);
        bar.addView(ivLand);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setVisibility(GONE);
    }

    public ImageView getIvFinish() {
        return ivFinish;
    }

    public TextView getTvCatalog() {
        return tvCatalog;
    }

    public ImageView getIvLand() {
        return ivLand;
    }

    /** parent: the layout that holds the video view; it is resized when the screen turns. */
    public void initConfig(ViewGroup parent) {
        parentLayout = parent;
    }

    public void setOnScreenClickListenerr(OnScreenClickListener listener) {
        onScreenClickListener = listener;
    }

    public void setlandTitle(String title) {
        tvTitle.setText(title);
    }

    public void setShowalways(boolean showAlways) {
        this.showAlways = showAlways;
        if (showAlways) {
            show();
        }
    }

    public void preparedView() {
        show();
    }

    public void show() {
        if (!disabled) {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if (!showAlways) {
            setVisibility(GONE);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void disable() {
        disabled = true;
        setVisibility(GONE);
    }

    public void changeToLandscape() {
        landscape = true;
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        resizeParent(ViewGroup.LayoutParams.MATCH_PARENT);
        tvTitle.setVisibility(VISIBLE);
        if (onScreenClickListener != null) {
            onScreenClickListener.onScreenListener(true);
        }
    }

    public void changeToPortrait() {
        landscape = false;
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            resizeParent(PolyvScreenUtils.generateHeight16_9(activity));
        }
        tvTitle.setVisibility(GONE);
        if (onScreenClickListener != null) {
            onScreenClickListener.onScreenListener(false);
        }
    }

    private void resizeParent(int height) {
        if (parentLayout != null && parentLayout.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = parentLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height;
            parentLayout.setLayoutParams(params);
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
