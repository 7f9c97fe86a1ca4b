// Stand-in for the SuperRecycleView SuperRecyclerView: a plain androidx RecyclerView with the refresh and load-more
// listener. A pull down from the top (or setRefreshing(true)) dispatches onRefresh; coming to rest with the last item
// in view dispatches onLoadMore. completeRefresh/completeLoadMore end those states. As in the library, the adapter is
// wrapped behind a refresh header at position 0 (drawn empty here), so a row's layout position is its index + 1.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SuperRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new HeaderAdapter(adapter));
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    // The progress styles and the arrow only change the look of the header and footer, which are not drawn here.
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void setRefreshing(boolean refresh) {
        if (refresh && refreshEnabled && !refreshing && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    public void completeRefresh() {
        refreshing = false;
    }

    public void completeLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !canScrollVertically(-1)
                && event.getY() - downY > getHeight() / 6f) {
            setRefreshing(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        if (state == SCROLL_STATE_IDLE && loadMoreEnabled && !loadingMore && !refreshing && loadingListener != null
                && layoutManager instanceof LinearLayoutManager && layoutManager.getItemCount() > 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    /** The wrapping adapter: an empty header view at position 0, then the rows of the given adapter. */
    private static final class HeaderAdapter extends Adapter<ViewHolder> {
        private static final int HEADER = Integer.MIN_VALUE;
        private final Adapter<ViewHolder> rows;

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter<?> rows) {
            this.rows = (Adapter<ViewHolder>) rows;
            // The app changes its rows with notifyDataSetChanged only.
            rows.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? HEADER : rows.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == HEADER ? new ViewHolder(new View(parent.getContext())) {
            } : rows.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0) {
                rows.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public int getItemCount() {
            return rows.getItemCount() + 1;
        }
    }
}
