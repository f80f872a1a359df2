package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the URL bar's text. The address is only read when Enter is pressed, so typing itself
 * needs nothing done.
 */
class SearchTextWatcher implements TextWatcher {
    final BrowserActivity browser;

    SearchTextWatcher(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * All three callbacks stay empty; work added here would run on every keystroke.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
