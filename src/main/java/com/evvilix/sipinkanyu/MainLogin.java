/*
 * Key-check login screen. On start it stores the device's ANDROID_ID in User.mCode, runs an update
 * check and tries a machine-code login at once. Both login paths, the machine-code button and a
 * 32-character key, run a DbUtil query on a worker thread between two handler messages. Message 1
 * shows the loading dialog. Message 0 dismisses it and branches on User.state. States 100 and 101
 * save the key and code to the "config" preferences and open MainActivity. Every other state only
 * shows a toast.
 */
package com.evvilix.sipinkanyu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.evvilix.sipinkanyu.utils.DbUtil;
import com.evvilix.sipinkanyu.utils.NetworkUtil;
import com.xuexiang.xupdate.easy.EasyUpdate;

public class MainLogin extends AppCompatActivity {

    private EditText key;
    private ImageView imageView;
    private Button btn_ok_key;
    /**
     * The application context, assigned in init and used for most toasts. It is null until init
     * runs, which is why init comes before byMcode in onCreate.
     */
    private Context context;
    private TextView tv_buy_key, tv_mid;
    /**
     * Only set by the key button, so it is still null when success comes from the machine-code
     * path before any key was entered.
     */
    private String key_32;
    private Button btn_code_login;
    private CustomDialog customDialog;

    /**
     * Created on the main thread at construction. Messages from one worker are handled in the
     * order sent, so the dialog shows before it is dismissed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                customDialog.show();

            } else if (msg.what == 0) {
                customDialog.dismiss();
                // Read only after queryKey or queryCode has returned on the worker. 100 and 101
                // are both treated as success.
                switch (User.state) {
                    case 100:
                        Toast.makeText(context, "验证成功! " + User.state, Toast.LENGTH_SHORT).show();
                        startHome();
                        break;
                    case 101:
                        Toast.makeText(context,"验证成功! "+User.state,Toast.LENGTH_SHORT).show();
                        startHome();
                        break;
                    case 102:
                        Toast.makeText(context,"请检查网络链接! "+User.state,Toast.LENGTH_SHORT).show();
                        break;
                    case 103:
                        Toast.makeText(context,"卡号不存在!请重新输入"+User.state,Toast.LENGTH_SHORT).show();
                        break;
                    case 104:
                        Toast.makeText(context,"该卡号已被绑定,换绑请联系管理员!"+User.state,Toast.LENGTH_SHORT).show();
                        break;
                    // Any other value, such as 0 when state was never assigned, gives the
                    // unknown-error toast.
                    default:
                        Toast.makeText(context,"未知的错误",Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        getPermissions();

        // Assigned before byMcode starts, so User.mCode is in place when the query thread runs.
        User.mCode = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        init();
        Log.d("机器码",User.mCode);
        EasyUpdate.checkUpdate(this, Constants.UPDATE_DEFAULT_URL);

        byMcode();

    }

    private void byMcode() {
        // When the connectivity check fails, only a toast is shown, and no thread, dialog or query
        // runs.
        if (NetworkUtil.checkNetworkAvailable(context)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message m1 = new Message();
                    m1.what = 1;
                    mHandler.sendMessage(m1);

                    DbUtil.queryCode();

                    // Sent after the query call returns, so the handler reads User.state from this
                    // attempt.
                    Message m2 = new Message();
                    m2.what = 0;
                    mHandler.sendMessage(m2);
                }
            }).start();

        } else {
            Toast.makeText(context, "请检查网络连接！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    private void init() {
        context = getApplicationContext();
        tv_mid = findViewById(R.id.tv_mid);
        tv_mid.setText("卡密验证");

        tv_buy_key = findViewById(R.id.tv_buy_key);
        tv_buy_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("https://shop.example/buy-key"); //指定网址
                intent.setData(uri);
                // Names an exact activity, so the link opens in that component rather than one the
                // system picks.
                intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");

                startActivity(intent);


            }
        });

        key = findViewById(R.id.et_key);
        imageView = findViewById(R.id.key_background);
        btn_ok_key = findViewById(R.id.btn_ok_key);
        btn_code_login = findViewById(R.id.btn_code_login);

        // Created once here and reused by the handler for every login attempt. init must run
        // before any message 1 is handled.
        customDialog=new CustomDialog(this);

        btn_code_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byMcode();
            }
        });

        btn_ok_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.checkNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(MainLogin.this, "请检查网络连接!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The key is trimmed, then must be exactly 32 characters. For example, 31
                // characters only gives a toast and no query.
                key_32 = key.getText().toString().trim();
                if (key_32.length() == 32) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Message m1 = new Message();
                            m1.what = 1;
                            mHandler.sendMessage(m1);

                            DbUtil.queryKey(key_32);

                            Message m2 = new Message();
                            m2.what = 0;
                            mHandler.sendMessage(m2);
                        }
                    }).start();
                } else {
                    Toast.makeText(getApplicationContext(), "请输入正确的卡密!", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }


    private void getPermissions() {
        // Asks for fine location with request code 1. The rest of onCreate continues without
        // waiting for the answer.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        }, 1);
    }

    private void startHome() {

        // commit writes the private "config" file synchronously before the next screen starts.
        // finish then drops the login screen from the back stack.
        SharedPreferences sharedPre = getSharedPreferences("config",
                MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPre.edit();
        edit.putString("key_32", key_32);
        edit.putString("mcode", User.mCode);
        edit.commit();
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }



}
