/*
 * A resend countdown for a TextView. Each tick disables the view and shows the remaining seconds
 * with the first two characters in red. onFinish restores a resend label and makes the view
 * clickable again. The TextView must not be null, since every call uses it directly.
 */
package com.garnonex.facetoface.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * SendMessage的倒计时类
 *
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;


    /**
     *
     * @param textView :倒计时后该显示在哪个文本框。
     * @param millisInFuture :总计的毫秒数。
     * @param countDownInterval :间隔多少毫秒调用一次onTick方法。
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;

    }

    /**
     * 间隔多少毫秒调用一次onTick方法。
     */
    @Override
    public void onTick(long millisUntilFinished) {   //millisUntilFinished毫秒数

            mTextView.setClickable(false);
            mTextView.setText(millisUntilFinished /1000+"秒后可重新发送");

            // The span covers characters 0 to 2. At 59 seconds it colours "59", but at 9 seconds
            // it colours "9秒".
            SpannableString spanString = new SpannableString(mTextView.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);

            spanString.setSpan(span,0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTextView.setText(spanString);
    }

    /**
     * 倒计时完成后调用 的方法。
     */
    @Override
    public void onFinish() {
        // The finish text replaces the countdown, and clicking is re-enabled.
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);

        this.cancel();
    }
}
