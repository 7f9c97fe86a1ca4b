package com.garnonex.facetoface.utils.volley;

import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.garnonex.facetoface.app.WmtApplication;

import org.json.JSONObject;

/**
 * The one Volley request queue of the app. Requests carry a tag so a screen can cancel its own.
 */
public class VolleyManager {
    private static VolleyManager instance;
    private final RequestQueue queue;

    private VolleyManager() {
        queue = Volley.newRequestQueue(WmtApplication.getContext());
    }

    public static synchronized VolleyManager newInstance() {
        if (instance == null) {
            instance = new VolleyManager();
        }
        return instance;
    }

    public <T> void add(Request<T> request) {
        queue.add(request);
    }

    /**
     * POSTs body as JSON to url (the parameters travel in url's query) and hands the JSON answer
     * to listener.
     */
    public void PostjsonRequest(String tag, String url, JSONObject body,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener);
        request.setTag(tag);
        add(request);
    }

    /**
     * Loads the image at url into imageView, showing defaultResId while loading and errorResId on
     * failure (0 shows none).
     */
    public void ImageLoaderRequest(ImageView imageView, String url, int defaultResId, int errorResId) {
        Glide.with(imageView).load(url).placeholder(defaultResId).error(errorResId).into(imageView);
    }

    public void cancel(String tag) {
        queue.cancelAll(tag);
    }
}
