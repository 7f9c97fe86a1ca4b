package com.garnonex.facetoface.stickyDecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnonex.facetoface.stickyDecoration.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Group headers for a vertical RecyclerView. The first row of each group gets room for a header of
 * groupHeight pixels above it, in which the listener's group view is drawn. The header of the
 * group at the top stays pinned to the top until the next group's header pushes it up.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener listener;
    private final int groupHeight;
    /** Header views by group name, measured once. */
    private final Map<String, View> headers = new HashMap<>();

    private PowerfulStickyDecoration(PowerGroupListener listener, int groupHeight) {
        this.listener = listener;
        this.groupHeight = groupHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = position == RecyclerView.NO_POSITION ? null : listener.getGroupName(position);
            if (name == null || (i != 0 && !isFirstInGroup(position))) {
                continue;
            }
            int bottom = Math.max(parent.getPaddingTop() + groupHeight, child.getTop());
            // The last row of the top group pushes its header up as it scrolls away.
            if (position + 1 < state.getItemCount() && !name.equals(listener.getGroupName(position + 1))
                    && child.getBottom() < bottom) {
                bottom = child.getBottom();
            }
            View header = header(name, position, right - left);
            if (header != null) {
                c.save();
                c.translate(left, bottom - groupHeight);
                header.draw(c);
                c.restore();
            }
        }
    }

    private boolean isFirstInGroup(int position) {
        String name = listener.getGroupName(position);
        return name != null && (position == 0 || !name.equals(listener.getGroupName(position - 1)));
    }

    private View header(String name, int position, int width) {
        View header = headers.get(name);
        if (header == null) {
            header = listener.getGroupView(position);
            if (header == null) {
                return null;
            }
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, width, groupHeight);
            headers.put(name, header);
        }
        return header;
    }

    public static class Builder {
        private final PowerGroupListener listener;
        private int groupHeight;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(listener, groupHeight);
        }
    }
}
