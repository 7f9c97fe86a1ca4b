/*
 * Plays frame animations and sounds stored in the app's assets. runFrame builds a looping
 * AnimationDrawable from every image in an asset folder. The play methods share one static
 * MediaPlayer, and each call stops and releases the one already in use, so only one sound plays at
 * a time. playSoundList plays a list of files in order: each completion listener calls
 * loopNextSound, which advances the shared index pos until the list runs out.
 */
package com.garnonex.facetoface.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.ImageView;

import com.garnonex.facetoface.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class AssestUtils {
    /**
     * Shared by all play methods and their completion listeners; null when nothing is playing, or
     * after a single sound or a whole list has finished.
     */
    static MediaPlayer player;
    /**
     * Index into the list that playSoundList is currently playing; only playSoundList and
     * loopNextSound read or change it.
     */
    static int pos;

    /**
     * 逐帧动画
     * @param folder assets 下的帧图片目录
     * @return
     */
    public static AnimationDrawable runFrame(Context context,String folder) {
        // Frames are added in the order AssetManager.list returns the names, each shown for 150
        // ms, so a folder of 4 images gives a 600 ms cycle. If an IOException occurs, the frames
        // added before it are kept and the rest are skipped.
        AnimationDrawable frameAnim = new AnimationDrawable();
        AssetManager assetMg = context.getResources().getAssets();
        try {
            String[] fileNames = assetMg.list(folder);
            for (String f : fileNames) {
                InputStream is = assetMg.open(folder + "/" + f);
                Bitmap bm = BitmapFactory.decodeStream(is);
                is.close();
                BitmapDrawable frame = new BitmapDrawable(bm);
                frameAnim.addFrame(frame, 150);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        frameAnim.setOneShot(false);//设置是否只展示一轮，false/true
        return frameAnim;
    }

    /**
     * 连续播放从assets读取多个文件
     * @param context
     * @param fileNames
     */
    public static  void playSoundList(Context context, List<String> fileNames) {
        // Stops any sound already playing, whether it came from this method or from another play
        // method.
        if (player != null) {
            player.stop();
            player.release();
        }
        // Reset before the first file starts, so the first completion moves pos from 0 to 1.
        pos=0;

        try {
            player = new MediaPlayer();
            // An empty list throws IndexOutOfBoundsException here, which the IOException handler
            // does not catch.
            AssetFileDescriptor afd = context.getAssets().openFd(fileNames.get(0));
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed here because the player's data source has already been
            // set from it.
            afd.close();
            player.prepare();
            player.start();

            // Each completion starts the next file, so playback is a chain of listeners rather
            // than a loop.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null) {
                        loopNextSound(context, fileNames);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances pos and plays list.get(pos) with a fresh player that gets the same completion
     * listener. When pos reaches the list size, it cleans up instead. For a list of 3 files: index
     * 0 plays first, then completions advance to indexes 1 and 2, and the third completion makes
     * pos 3, which ends playback.
     */
    private static void loopNextSound(Context context, List<String> list) {
        // 播放下一个音频文件
        ++(pos);
        Log.i("aaa", "loopNextSound: "+pos);
        if ((pos) < list.size()) {
            try {
                if (player != null) {
                    player.stop();
                    player.release();
                    player = new MediaPlayer();
                }
                AssetFileDescriptor afd = context.getAssets().openFd(list.get(pos));
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                player.prepare();
                player.start();

                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp != null) {
                            loopNextSound(context, list);
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Empties the list object the caller passed in, then resets the index and releases the
            // player.
            list.clear();
            pos=0;// 文件播完
            if(player!=null){
                player.stop();
                player.release();
                player=null;
            }
        }
    }

    /**
     * Plays one asset file. The completion listener releases the shared player and sets it back to
     * null.
     */
    public static void playSound(Context context,String soundpath){
        try {
            if (player != null) {
                player.stop();
                player.release();
                player= null;
            }
            player=new MediaPlayer();

            AssetFileDescriptor afd = context.getAssets().openFd(soundpath);

            player.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // The class name is written out because the listener's parameter, also called
                    // player, hides the static field.
                    if (AssestUtils.player != null) {
                        AssestUtils.player.stop();
                        AssestUtils.player.release();
                        AssestUtils.player = null;
                    }
                }
            });
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Plays one asset file and returns the shared player. When playback completes or fails, the
     * listener releases the player and sets ivAudioPlay back to the icon_voice image; each of the
     * three fag branches sets that same image.
     */
    public static MediaPlayer playTestSound(Context context, String soundpath, ImageView ivAudioPlay, final int fag){
        try {
            if (player != null) {
                player.stop();
                player.release();
                player= null;
            }
            player=new MediaPlayer();

            AssetFileDescriptor afd = context.getAssets().openFd(soundpath);

            player.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                        if (fag == 1) {
                            ivAudioPlay.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_voice));
                        } else if (fag == 2) {
                            ivAudioPlay.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_voice));
                        } else {
                            ivAudioPlay.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_voice));
                        }

                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (player != null) {
                        player.stop();
                        player.release();
                        player = null;
                        if (fag == 1) {
                            ivAudioPlay.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_voice));
                        } else if (fag == 2) {
                            ivAudioPlay.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_voice));
                        } else {
                            ivAudioPlay.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_voice));
                        }
                    }
                    // Returning false tells MediaPlayer to call the OnCompletionListener too. By
                    // then player is already null, so that listener does nothing.
                    return false;
                }
            });
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return player;
    }
}
