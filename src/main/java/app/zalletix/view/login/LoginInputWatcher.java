/*
 * Turns the submit button on only when the trimmed phone field has exactly 11 characters and the
 * code field has at least 6, switching it between a filled style and an outlined style to match.
 * attach() must run first: it registers this one watcher on both fields and puts the button in its
 * disabled, outlined state. After that, every edit in either field checks both fields again.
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

public class LoginInputWatcher implements TextWatcher
{

	private EditText phoneEt;
	private EditText codeEt;
	private Button submitBtn;


	public LoginInputWatcher(EditText phoneEt, EditText eet, Button sbtn) {
		this.phoneEt = phoneEt;
		this.codeEt = eet;
		this.submitBtn = sbtn;
	}

	public void attach(){
		phoneEt.addTextChangedListener(this);
		codeEt.addTextChangedListener(this);
		submitBtn.setEnabled(false);
		BorderStyler.getInstance().setRadiusStroke(submitBtn, ScreenUtils.dp2px(submitBtn.getContext(), 3.0F), Color.parseColor("#cccccc"));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { }

	/**
	 * Reads both fields directly and ignores s, so the result is the same whichever field fired.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		boolean phoneFillOut = false;
		boolean codeFillOut = false;
		String phone = phoneEt.getText().toString().trim();
		String code = codeEt.getText().toString();
		// trim() removes only leading and trailing spaces, so "138 0000 0000" counts as 13
		// characters and fails the exact-11 test.
		if (!phone.isEmpty() && phone.length()==11){
			phoneFillOut = true;
		}
		// The code is not trimmed, so spaces count toward the minimum of 6.
		if (!StringUtils2.isEmpty(code) && code.length() >= 6){
			codeFillOut = true;
		}
		if (phoneFillOut && codeFillOut){
			BorderStyler.getInstance().setRadiusFillColor(submitBtn, ScreenUtils.dp2px(this.phoneEt.getContext(),3.0F), R.color.main_color);
		} else {
			BorderStyler.getInstance().setRadiusStroke(submitBtn, ScreenUtils.dp2px(this.phoneEt.getContext(),3.0F), Color.parseColor("#cccccc"));
		}
		// Only one boolean drives both the style and the enabled state, so the two cannot
		// disagree.
		submitBtn.setEnabled(phoneFillOut && codeFillOut);
	}
}
