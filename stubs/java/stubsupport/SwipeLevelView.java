// Stand-in support code, not a third-party API: what the player overlay widgets' light, volume and progress views
// share. A white text centred over the player (the progress view adds its bar below it), hidden until a swipe on
// the player shows a value, and hidden again when the swipe ends.
package stubsupport;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeLevelView extends FrameLayout {

    protected final LinearLayout box;
    private final TextView text;

    public SwipeLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        box.addView(text);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /** Shows value during the swipe; end hides the view. */
    protected void showValue(String value, boolean end) {
        if (end) {
            hide();
        } else {
            text.setText(value);
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }
}
