/*
 * Routes taps on the settings list by position: row 0 mails the cart's sub category names, read
 * from MainActivity.arl_items at tap time, and row 1 opens a feedback mail with no body. Both go
 * through sendMail, which builds a send intent and wraps it in the system chooser.
 */
package com.renratec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Third tab: mails the cart list, mails feedback, and holds the Sound toggle (handled by
 * SettingAdapter).
 */
public class Settings extends Activity {
    ListView lv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        lv = findViewById(R.id.list_setting);
        lv.setAdapter(new SettingAdapter(this));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position == 0) {
                    // The cart's items, one sub category name a line, as the cart names them.
                    String body = "";
                    // With an empty cart the body stays empty but is still attached; with
                    // Watermelon and Almonds in the cart it becomes "Watermelon\nAlmonds\n".
                    for (int i = 0; i < MainActivity.arl_items.size(); i++) {
                        body += MainActivity.arl_items.get(i).getSub_category() + "\n";
                    }
                    sendMail("Alkaline Shopping List", body);
                } else if (position == 1) {
                    // A null body keeps EXTRA_TEXT off the intent entirely; any other position,
                    // such as the Sound row, does nothing here.
                    sendMail("Alkaline FeedBack", null);
                }
            }
        });
    }

    void sendMail(String subject, String body) {
        Intent mail = new Intent(Intent.ACTION_SEND);
        mail.setType("message/rfc822");
        mail.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null) {
            mail.putExtra(Intent.EXTRA_TEXT, body);
        }
        startActivity(Intent.createChooser(mail, "Send mail"));
    }
}
