/*
 * Splash screen that shows a remote image, counts down about three seconds in a label, then opens
 * MainLogin and closes itself. onCreate posts message 0 to the handler, which replaces any running
 * timer with a new AdCountDownTimer. onTick refreshes the label, and onFinish switches screens.
 * onDestroy cancels the timer so its callbacks stop once the activity is gone.
 */
package com.evvilix.sipinkanyu;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.image.SmartImageView;

public class AdvActivity extends AppCompatActivity {
    private SmartImageView imageView;
    private TextView mPicTextView;

    private AdCountDownTimer mCountDownTimer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv);
        getSupportActionBar().hide();

        imageView=findViewById(R.id.imageView);
        mPicTextView = findViewById(R.id.picTextView);

        imageView.setImageUrl("https://www.app-host.example/images/sf.png");

        handler.sendEmptyMessage(0);

    }

    /**
     * Built during field initialization with no looper argument, so it binds to the thread
     * constructing the activity. Only message 0 does anything.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                mPicTextView.setText("3s");
                // Cancelling first keeps a repeated message 0 from leaving two timers running,
                // each able to call onFinish.
                downTimerCancel();
                // The extra 300 ms keeps the first tick at 3s, since millisUntilFinished starts
                // just under 3300 and 3299/1000 is 3. Later ticks near 2300, 1300 and 300 show 2s,
                // 1s and 0s.
                mCountDownTimer = new AdCountDownTimer(3300, 1000);
                mCountDownTimer.start();
            }
        }
    };
    /**
     * 取消广告计时器
     */
    private synchronized void downTimerCancel() {
        // Nulling the field after cancel lets a later call, such as the one in onDestroy, see that
        // no timer is left.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
    /**
     * 广告计时器
     */
    class AdCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 倒计时完成的时候调用
         */
        @Override
        public void onFinish() {
            mPicTextView.setText(0 + "s");
            startActivity(new Intent(getApplicationContext(),MainLogin.class));
            // Finishing removes the splash screen from the back stack, so Back from the login
            // screen does not return here.
            finish();

        }

        /**
         * 每隔 countDownInterval 毫秒 执行一次该方法
         *
         * @param millisUntilFinished 表示 剩余的毫秒数
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, for example 2300 ms shows as "2s".
            mPicTextView.setText(millisUntilFinished / 1000 + "s");

        }
    }

    @Override
    protected void onDestroy() {
        downTimerCancel();
        super.onDestroy();
    }
    /**
     * 以下覆盖方法防止app改变系统字体大小
     */
    @Override
    public Resources getResources() {
        // setToDefaults gives a font scale of 1. Because this runs on every call, any resource
        // lookup ignores the system font size.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
