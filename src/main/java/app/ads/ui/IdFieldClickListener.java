/*
 * Copies the text of the machine id field to the system clipboard when the field is clicked, then
 * confirms with a short toast.
 */
package app.ads.ui;

import app.browser.R;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Click on the machine id field of the licence gate: copies the id to the clipboard.
 */
class IdFieldClickListener implements View.OnClickListener {
    final Activity activity;
    final EditText idField;

    IdFieldClickListener(Activity activity, EditText idField) {
        this.activity = activity;
        this.idField = idField;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The field's text at click time is used as both the clip's label and its plain-text
        // content.
        clipboard.setPrimaryClip(ClipData.newPlainText(idField.getText(), idField.getText()));
        Toast.makeText(activity, R.string.machine_id_copied, Toast.LENGTH_SHORT).show();
    }
}
