/*
 * Reuses inflated item layouts in adapter code. get either inflates a layout and stores the new
 * holder in the root view's tag, or pulls the holder back from a recycled view and updates its
 * position. Child views are then found once by id and cached, and the setters return the holder so
 * calls can be chained.
 */
package com.garnonex.facetoface.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnonex.facetoface.utils.volley.VolleyManager;

@SuppressWarnings("all")
//通用ViewHolder
public class ViewHolder {
    private final SparseArray<View> mViews;

    private int mPosition;

    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        // attachToRoot is false, so parent only supplies layout parameters and the adapter adds
        // the row itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // setTag
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     *
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        // A recycled view is assumed to come from the same layoutId, which is not checked. Its tag
        // must be a holder made here or the cast throws, and a null tag makes get return null.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // 复用的布局更新为当前位置
        if (holder != null) {
            holder.mPosition = position;
        }
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 通过控件的Id获取对于的控件，如果没有则加入views
     *
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // On a miss the view is looked up and cached; if findViewById finds nothing, null is
        // stored and the search repeats on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 为TextView设置字符串
     *
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 为ImageView设置图片
     *
     */
    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }
    /**
     * 为ImageView设置图片
     *
     */
    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }
    /**
     * 为ImageView设置网络图片
     *
     */
    public ViewHolder setImageByUrl(ImageView imageView, String url,int resizeWidth,int resizeHeight) {
        // Takes the ImageView directly, so the id cache is not used, and the sizes pass straight
        // to VolleyManager.
        VolleyManager.newInstance().ImageLoaderRequest(imageView,url,resizeWidth,resizeHeight);
        return this;
    }
    public int getPosition() {
        return mPosition;
    }

}
