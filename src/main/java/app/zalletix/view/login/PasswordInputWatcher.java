/*
 * Keeps a submit button disabled and outlined until the watched password field holds at least six
 * characters, then enables it with a filled main-colour background. attach registers the listener
 * and sets the outlined starting state, and each later edit re-runs the check in afterTextChanged.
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

public class PasswordInputWatcher implements TextWatcher {
    private EditText passwordInput;
    private Button submitButton;

    public PasswordInputWatcher(EditText passwordInput, Button submitButton){
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
        // The button starts disabled even before attach, so nothing can submit before the first
        // check runs.
        this.submitButton.setEnabled(false);
    }

    public void attach(){
        passwordInput.addTextChangedListener(this);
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
        String pwd = passwordInput.getText().toString();

        // Example: "12345" gives false and "123456" gives true. The length test alone would
        // already reject an empty string.
        boolean pwdStatus = !StringUtils2.isEmpty(pwd) && pwd.length() >= 6;

        if(pwdStatus){
            BorderStyler.getInstance().setRadiusFillColor(submitButton, ScreenUtils.dp2px(submitButton.getContext(), 3), R.color.main_color);
        }else{
            BorderStyler.getInstance().setRadiusStroke(submitButton, ScreenUtils.dp2px(submitButton.getContext(), 3), Color.parseColor("#cccccc"));
        }

        // The enabled state uses the same flag as the styling above, so the look and clickability
        // always agree.
        submitButton.setEnabled(pwdStatus);
    }
}
