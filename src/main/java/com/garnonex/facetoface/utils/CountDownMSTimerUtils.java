/*
 * A CountDownTimer that writes the remaining time into a TextView on each tick and can call a
 * TimeIsFinsh listener when it ends. With tag 1, it disables clicks and shows endText followed by
 * formatDuring's day-hour-minute-second text. With any other tag, it shows "跳过" plus getTimeFormat
 * of the remaining whole seconds. A null TextView makes every tick a no-op.
 */
package com.garnonex.facetoface.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时类
 *
 */
public class CountDownMSTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private TimeIsFinsh timeIsFinsh;
    private String endText = "获取验证码";
    private int tag = -1;//1表示在endText后显示天时分秒的剩余时间，其它值显示“跳过”倒计时
    private boolean isFinshWithListener = true;


    /**
     *
     * @param textView :倒计时后该显示在哪个文本框。
     * @param millisInFuture :总计的毫秒数。
     * @param countDownInterval :间隔多少毫秒调用一次onTick方法。
     */
    public CountDownMSTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }
    public CountDownMSTimerUtils(TextView textView, long millisInFuture, long countDownInterval, String endText, int tag) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.endText = endText;
        this.tag = tag;
    }

    /**
     * Passing false stops onFinish from calling the listener without having to unset it.
     */
    public void setIsFinshWithListener(boolean isFinshWithListener){
        this.isFinshWithListener = isFinshWithListener;
    }

    public void setTimeIsFinsh(TimeIsFinsh timeIsFinsh){
        this.timeIsFinsh = timeIsFinsh;
    }


    /**
     * 间隔多少毫秒调用一次onTick方法。
     */
    @Override
    public void onTick(long millisUntilFinished) {   //millisUntilFinished毫秒数
        if (tag == 1){
            if (mTextView != null) {
                mTextView.setClickable(false);
            }
            String time = CompareDate.formatDuring(millisUntilFinished);
            if (mTextView != null) {
                mTextView.setText(endText + time);
            }
        }else {
            // The cast applies before the division. For example, 4500 ms becomes 4 seconds and
            // shows "跳过4秒".
            String time = CompareDate.getTimeFormat((int) millisUntilFinished/1000);
            if (mTextView != null) {
                mTextView.setText("跳过" + time);
            }
        }


    }

    /**
     * 倒计时完成后调用 的方法。
     */
    @Override
    public void onFinish() {
        // The listener runs only if it is set and not switched off. onFinish leaves the text and
        // clickability as the last tick left them.
        if (timeIsFinsh != null && isFinshWithListener){
            timeIsFinsh.timeIsFinshListener();
        }

        this.cancel();
    }


    public interface TimeIsFinsh{
        void timeIsFinshListener();
    }
}
