/*
 * Filters a password EditText as it changes. afterTextChanged keeps only visible ASCII characters,
 * at most 16 of them, writes the result back and shows a toast saying why. isValidPassword checks
 * a finished password, which must also be at least 6 long. The watcher must be added to the same
 * EditText it was built with.
 */
package com.sylarix.androidframe.common.watcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.regex.Pattern;

/**
 * Keeps a password field to what a password may hold: visible ASCII (digits, letters, symbols),
 * no spaces, at most 16 characters. Anything else typed or pasted is removed with a toast.
 */
public class PasswordWatcher implements TextWatcher {

    private static final int MAX_LENGTH = 16;
    private static final Pattern VALID = Pattern.compile("^[\\x21-\\x7E]{6,16}$");

    private final EditText editText;
    private final Context context;

    public PasswordWatcher(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    /**
     * 6 to 16 digits, letters or symbols.
     */
    public static boolean isValidPassword(String password) {
        return password != null && VALID.matcher(password).matches();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder kept = new StringBuilder();
        // The loop stops at 16 kept characters, so a pasted "abc def" keeps "abcdef" and a
        // 20-character paste keeps its first 16.
        for (int i = 0; i < s.length() && kept.length() < MAX_LENGTH; i++) {
            char c = s.charAt(i);
            if (c >= 0x21 && c <= 0x7E)
                kept.append(c);
        }
        if (kept.length() == s.length())
            return;
        // The length message is chosen whenever 16 characters were kept from a longer text, even
        // if a space was also dropped; otherwise the bad-character message is shown.
        boolean tooLong = kept.length() == MAX_LENGTH && s.length() > MAX_LENGTH;
        // Removing the watcher before setText keeps this method from running again on its own
        // change; the cursor is then put at the end.
        editText.removeTextChangedListener(this);
        editText.setText(kept);
        editText.setSelection(kept.length());
        editText.addTextChangedListener(this);
        ToastUtils.show(context, tooLong ? "密码最多16位" : "密码只能包含数字、字母或符号");
    }
}
