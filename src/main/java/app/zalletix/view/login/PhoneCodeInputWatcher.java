/*
 * Enables a submit button only while a phone field holds exactly 11 characters and a code field
 * exactly 6, both counted after trimming. One instance listens to both fields, so an edit in
 * either re-checks both. attach registers it and sets the disabled, outlined starting state.
 * afterTextChanged then switches between the filled and outlined styles.
 */
package app.zalletix.view.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;
import app.zalletix.center.BorderStyler;

import com.sylarix.androidframe.common.screen.ScreenUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class PhoneCodeInputWatcher implements TextWatcher {
    private EditText phoneInput;
    private EditText codeInput;
    private Button submitButton;

    public PhoneCodeInputWatcher(EditText phoneInput, EditText codeInput, Button submitButton){
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
    }

    public void attach(){
        phoneInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
        submitButton.setEnabled(false);
        BorderStyler.getInstance().setRadiusStroke(submitButton, ScreenUtils.dp2px(submitButton.getContext(), 3), Color.parseColor("#cccccc"));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read directly rather than from s, because s is only whichever field
        // changed.
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        // Example: " 12345678901 " trims to 11 characters and passes, while 10 or 12 characters
        // fail. An empty string fails on length alone.
        boolean phoneStatus = !phone.isEmpty() && phone.length() == 11;
        boolean codeStatus = !StringUtils2.isEmpty(code) && code.length() == 6;

        if(phoneStatus && codeStatus){
            BorderStyler.getInstance().setRadiusFillColor(submitButton, ScreenUtils.dp2px(phoneInput.getContext(), 3), R.color.main_color);
        }else{
            BorderStyler.getInstance().setRadiusStroke(submitButton, ScreenUtils.dp2px(phoneInput.getContext(), 3), Color.parseColor("#cccccc"));
        }

        // The button is enabled only when both checks pass, matching the filled style chosen
        // above.
        submitButton.setEnabled(phoneStatus && codeStatus);
    }
}
