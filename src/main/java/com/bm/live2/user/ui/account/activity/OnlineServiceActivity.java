/*
 * Fetches the contact list once in onCreate through UserHttpApi.getContractQq. On success,
 * showContacts fills a LinearLayout with one tappable TextView per usable entry, or shows the
 * state text when none are usable. On failure, the state text shows the message. The request's
 * Disposable is kept in a field so onDestroy can dispose it. Callers start the screen through the
 * Companion holder.
 */
package com.bm.live2.user.ui.account.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live2.baselib.data.ConfigData;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.user.R;
import com.bm.live2.user.data.UserHttpApi;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The app's own customer-service page, opened when the channel gives no online-service link. It
 * lists the service contacts from the server's contact configuration (each as "description:
 * value"); tapping one copies its value. With none, it says so.
 */
public class OnlineServiceActivity extends AppCompatActivity {

    /** Kotlin-style entry point the callers use: OnlineServiceActivity.Companion.start(context). */
    public static final Companion Companion = new Companion();

    /**
     * Holder for the static-style start method; the private constructor leaves the Companion field
     * as its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public void start(Context context) {
            // A null context is ignored instead of throwing.
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, OnlineServiceActivity.class);
            // A context that is not an Activity has no task to start into, so
            // FLAG_ACTIVITY_NEW_TASK is required. An Activity context starts the screen in its own
            // task.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    private LinearLayout contactList;
    private TextView stateText;
    /**
     * Handle of the contact request, checked and disposed in onDestroy.
     */
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_service);
        setTitle(R.string.online_service_title);
        contactList = findViewById(R.id.ll_service_contacts);
        stateText = findViewById(R.id.tv_service_state);
        findViewById(R.id.iv_service_back).setOnClickListener(v -> finish());
        // The callback fills the list on success; on failure it shows the returned message, or the
        // fallback string when the message is empty.
        request = new UserHttpApi().getContractQq(0, new ApiCallback<List<ConfigData>>() {
            @Override
            public void onSuccess(List<ConfigData> contacts) {
                showContacts(contacts);
            }

            @Override
            public void onFailed(int code, String error) {
                stateText.setVisibility(View.VISIBLE);
                stateText.setText(TextUtils.isEmpty(error) ? getString(R.string.online_service_error) : error);
            }
        });
    }

    private void showContacts(List<ConfigData> contacts) {
        // Earlier rows are cleared first, so a repeated result replaces the list instead of
        // appending to it.
        contactList.removeAllViews();
        int shown = 0;
        if (contacts != null) {
            for (ConfigData contact : contacts) {
                // Null entries and entries with an empty value are skipped and not counted, so a
                // list made only of such entries ends in the empty state.
                if (contact == null || TextUtils.isEmpty(contact.value)) {
                    continue;
                }
                TextView row = new TextView(this);
                // With description "Support" and value "1001" the row reads "Support: 1001";
                // without a description it is just "1001".
                String label = TextUtils.isEmpty(contact.descrition) ? "" : contact.descrition + ": ";
                row.setText(label + contact.value);
                // setPadding takes pixels, so this spacing is not scaled by screen density.
                row.setPadding(0, 24, 0, 24);
                // The string is captured as it is now, so a later change to contact.value does not
                // alter what the row copies.
                final String value = contact.value;
                row.setOnClickListener(v -> copy(value));
                contactList.addView(row);
                shown++;
            }
        }
        // shown counts only rows actually added. Zero, whether from a null list, an empty one or
        // all entries skipped, shows the error text instead.
        stateText.setVisibility(shown == 0 ? View.VISIBLE : View.GONE);
        if (shown == 0) {
            stateText.setText(R.string.online_service_error);
        }
    }

    private void copy(String value) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null; then nothing is copied and no toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("service", value));
            // The toast echoes the copied value as confirmation.
            Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes before super.onDestroy, so an unfinished request is cancelled while the
        // activity is being torn down.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        super.onDestroy();
    }
}
