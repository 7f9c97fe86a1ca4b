/*
 * Lists downloaded audio courses by class title. Each row has a logo image read from the LOGO_PATH
 * directory and the number of cached lessons from CacheFileInfoDao. Each logo file is looked up as
 * the path plus the class name plus .jpg. A missing or undecodable file falls back to the
 * list_loading image. Tapping a row opens AudioListActivity with flags 2, type audio_download and
 * the class name.
 */
package com.garnonex.facetoface.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfoDao;
import com.garnonex.facetoface.audioPlay.utils.Constants;
import com.garnonex.facetoface.ui.activity.AudioListActivity;

import java.io.File;
import java.util.ArrayList;

public class MyDownloadlistAdapter_audio extends BaseAdapter {
    private static final String TAG = "MyDownloadlistAdapter_audio";
    private LayoutInflater inflater;
    private ArrayList<String> cnamess;
    private Context context;
    /**
     * Static, so it is read once when the class loads. Names are appended directly, so the
     * directory must end with a separator.
     */
    private static String path = Constants.LOGO_PATH;
    public MyDownloadlistAdapter_audio(Context context, ArrayList<String> cnamess) {
        this.context = context;
        this.cnamess = cnamess;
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
            convertView = inflater.inflate(R.layout.mydown_wan_item, null);
            holder = new ViewHolder();
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_study_class_logo);
            holder.tv_class_name = (TextView) convertView.findViewById(R.id.tv_study_class_name);
            holder.tv_item_bottom_end_time = (TextView) convertView.findViewById(R.id.tv_item_bottom_end_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String cname = cnamess.get(position);
        holder.tv_class_name.setText(cname);
        // For example, a class named Math gives LOGO_PATH followed by Math.jpg.
        String filepath = path+cname+".jpg";// 读取文件
        try {
            File file = new File(filepath);
            if(file.exists()){
                Bitmap bm = BitmapFactory.decodeFile(filepath);
                // If the file exists but decodes to null, the ImageView shows the loading
                // placeholder.
                if(bm!=null){
                    holder.iv_logo.setImageBitmap(bm);
                }else{
                    holder.iv_logo.setImageResource(R.mipmap.list_loading);
                }
            }else{
                holder.iv_logo.setImageResource(R.mipmap.list_loading);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }




        // The count query runs on every bind; for example, 4 cached lessons for the class show as
        // 缓存4节课.
        holder.tv_item_bottom_end_time.setText("缓存"+ CacheFileInfoDao.getInstance().getDownloadFilesWithClassTitle(cname).size() +"节课");
        // A new listener replaces the old one on each bind, so a recycled view opens the class it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AudioListActivity.class);
                intent.putExtra("flags", 2);
                intent.putExtra("type", "audio_download");
                intent.putExtra("cname", cname);
                context.startActivity(intent);

            }
        });
        return convertView;
    }
    class ViewHolder {
        ImageView iv_logo;
        TextView tv_class_name;
        TextView tv_item_bottom_end_time;
    }
}
