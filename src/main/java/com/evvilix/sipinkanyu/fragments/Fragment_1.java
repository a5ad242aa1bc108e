/*
 * Page that lists the downloaded contacts. onCreateView only inflates the layout and keeps the
 * text view. onResume rebuilds the whole text from the static MainActivity.contact each time the
 * page becomes visible, so a list that arrives after the first showing appears on a later resume.
 */
package com.evvilix.sipinkanyu.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvilix.sipinkanyu.Contact;
import com.evvilix.sipinkanyu.MainActivity;
import com.evvilix.sipinkanyu.R;

import java.util.List;

/**
 * 关于页：显示联系人
 */
public class Fragment_1 extends Fragment {

    private TextView tvContact;

    public static Fragment_1 newInstance(Bundle args) {
        Fragment_1 fragment = new Fragment_1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_1, container, false);
        tvContact = view.findViewById(R.id.tv_contact);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 联系人在后台线程下载，未完成时为 null
        List<Contact> contacts = MainActivity.contact;
        StringBuilder text = new StringBuilder();
        // A null list, meaning the download has not finished or failed, leaves the text empty.
        // Each contact adds one line of name, two spaces and number, e.g. "x  13800000002\n",
        // which is the format MainActivityTest matches.
        if (contacts != null) {
            for (Contact c : contacts) {
                text.append(c.name).append("  ").append(c.number).append('\n');
            }
        }
        tvContact.setText(text);
    }
}
