/*
 * Helpers for the contact download: getURLContent fetches a URL as one string, and getContact
 * turns that string into Contact objects. Both report every failure as null, so
 * getContact(getURLContent(url)) needs only one null test by the caller.
 */
package com.evvilix.sipinkanyu.utils;

import com.evvilix.sipinkanyu.Contact;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DataUtils {

    /**
     * 下载网页内容，失败返回 null
     */
    public static String getURLContent(String url) {
        try {
            URLConnection conn = new URL(url).openConnection();
            // The call blocks, for up to 5 s to connect and 5 s per read, so it must run off the
            // main thread.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            try (InputStream in = conn.getInputStream()) {
                // The \A delimiter matches only at input start, so next() returns the whole stream
                // as one token. An empty body makes next() throw NoSuchElementException, which the
                // catch below turns into null, as it does bad URLs and I/O errors.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析联系人 JSON 数组，输入为 null 或格式错误时返回 null
     */
    public static List<Contact> getContact(String json) {
        if (json == null) {
            return null;
        }
        try {
            // Input that is not a JSON array, such as a single object, throws here and gives null.
            // "[]" gives an empty list, not null.
            JSONArray array = new JSONArray(json);
            List<Contact> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // getString throws when either key is missing, so one bad entry discards the whole
                // list rather than giving a partial one.
                list.add(new Contact(o.getString("name"), o.getString("number")));
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }
}
