// Stand-in for EasyUpdate (com.xuexiang.xupdate.easy), which no registry here serves: only
// checkUpdate. It fetches the update JSON off the main thread and, when its VersionCode is above
// the app's, shows a dialog whose update button opens DownloadUrl in the browser.
package com.xuexiang.xupdate.easy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class EasyUpdate {

    public static void checkUpdate(final Context context, final String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                if (json.getInt("VersionCode") > current) {
                    new Handler(Looper.getMainLooper()).post(() -> show(context, json));
                }
            } catch (Exception ignored) {
                // no update shown
            }
        }).start();
    }

    private static void show(final Context context, JSONObject json) {
        final Uri download = Uri.parse(json.optString("DownloadUrl"));
        // The update button only opens DownloadUrl with ACTION_VIEW, whereas XUpdate downloads and
        // installs the package itself.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + json.optString("VersionName"))
                .setMessage(json.optString("ModifyContent"))
                .setPositiveButton("更新", (d, w) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, download)))
                .setNegativeButton("取消", null)
                .show();
    }
}
