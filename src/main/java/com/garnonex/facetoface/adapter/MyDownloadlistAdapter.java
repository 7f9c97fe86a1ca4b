/*
 * Lists downloaded video courses by class name, with each class's count of downloaded files taken
 * from PolyvDBservice. Tapping a row opens DownloadCentreActivity with that class name as the
 * cname extra. The adapter reads the caller's list directly, so changes to it show after
 * notifyDataSetChanged.
 */
package com.garnonex.facetoface.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.polyvsdk.PolyvDBservice;
import com.garnonex.facetoface.ui.activity.DownloadCentreActivity;

import java.util.ArrayList;

public class MyDownloadlistAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Queried once per bound row for that class's download count.
     */
    PolyvDBservice polyvDBservice;
    private ArrayList<String> cnamess;
    private Context context;

    public MyDownloadlistAdapter(Context context, PolyvDBservice polyvDBservice, ArrayList<String> cnamess) {
        this.context = context;
        this.cnamess = cnamess;
        this.polyvDBservice = polyvDBservice;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return cnamess.size();
    }

    public Object getItem(int position) {
        return cnamess.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Shares mydown_wan_item with the audio download list, which also fills the logo view
            // that this adapter leaves untouched.
            convertView = inflater.inflate(R.layout.mydown_wan_item, null);
            holder = new ViewHolder();
            holder.tv_class_name = (TextView) convertView.findViewById(R.id.tv_study_class_name);
            holder.tv_item_bottom_end_time = (TextView) convertView.findViewById(R.id.tv_item_bottom_end_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String cname = cnamess.get(position);
        holder.tv_class_name.setText(cname);
        // The count is fetched on every bind; for example, three stored files for a class show as
        // 已下载3.
        holder.tv_item_bottom_end_time.setText("已下载" + polyvDBservice.getDownLoadFilesWithCname(cname).size());
        // A new listener replaces the old one on each bind, so a recycled view opens the class it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DownloadCentreActivity.class);
                intent.putExtra("cname",cname);
                // Starting from context needs an Activity context; otherwise Android requires
                // FLAG_ACTIVITY_NEW_TASK on the intent.
                context.startActivity(intent);

            }
        });
        return convertView;
    }
    class ViewHolder {
        TextView tv_class_name;
        TextView tv_item_bottom_end_time;
    }
}
