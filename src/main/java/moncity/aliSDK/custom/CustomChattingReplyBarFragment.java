/*
 * Builds the chat input bar in code and switches it between two states: the smiley panel shown
 * with the keyboard hidden, or the panel gone with the keyboard requested for the text field.
 * newInstance stores the opening state in the arguments, onViewCreated applies it, and the smiley
 * button flips between the two states afterwards. Tapping a smiley inserts its bracketed code into
 * the field at the cursor. send() passes the trimmed text to the TribeWorkCenter and then clears
 * the field.
 */
package moncity.aliSDK.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import moncity.aliSDK.util.SmilyUtil;

/**
 * The live-chat input bar: a smiley button, the text field and a send button, with a smiley panel
 * under them. Flag 1 opens it for typing (keyboard up), flag 0 with the smiley panel open.
 */
public class CustomChattingReplyBarFragment extends Fragment {

    private static final String KEY_FLAG = "flag";
    private static final int FLAG_FACE = 0;
    private static final int FLAG_TEXT = 1;

    /**
     * Set only by newInstance and not kept in the arguments, so an instance made any other way
     * starts with null here; send() covers that case.
     */
    private TribeWorkCenter tribeWorkCenter;
    private EditText inputEt;
    private View facePanel;

    public static CustomChattingReplyBarFragment newInstance(int flag, TribeWorkCenter tribeWorkCenter) {
        CustomChattingReplyBarFragment fragment = new CustomChattingReplyBarFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_FLAG, flag);
        fragment.setArguments(args);
        // A null center is replaced here, so send() has one from the start.
        fragment.tribeWorkCenter = tribeWorkCenter != null ? tribeWorkCenter : new TribeWorkCenter();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button faceBtn = new Button(context);
        faceBtn.setText("\uD83D\uDE42");
        faceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the state: with the panel open the tap returns to typing, otherwise it
                // opens the panel.
                if (facePanel.getVisibility() == View.VISIBLE) {
                    showKeyboard();
                } else {
                    showFaceView();
                }
            }
        });
        bar.addView(faceBtn);
        inputEt = new EditText(context);
        inputEt.setHint("说点什么...");
        inputEt.setSingleLine(true);
        // Width 0 with weight 1 lets the field take all the width the two buttons leave.
        bar.addView(inputEt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendBtn = new Button(context);
        sendBtn.setText("发送");
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(sendBtn);
        root.addView(bar);

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(6);
        // Adds one cell per code, in getSmilyCodes order, six cells to a row.
        for (final String code : SmilyUtil.getSmilyCodes()) {
            TextView face = new TextView(context);
            // The cell shows the code drawn as an emoji at 24 dp, but a tap inserts the code text,
            // so the field and the sent message carry codes.
            face.setText(new SmilyUtil(context).getSmilySpannable(code, context, 24));
            face.setPadding(16, 16, 16, 16);
            face.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputEt.getText().insert(inputEt.getSelectionStart(), code);
                }
            });
            grid.addView(face);
        }
        // Kept as a field so the toggles and hideFaceView can show or hide the whole grid.
        facePanel = grid;
        root.addView(grid);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing key mean text mode, and any value other than FLAG_FACE
        // also opens with the keyboard.
        int flag = getArguments() == null ? FLAG_TEXT : getArguments().getInt(KEY_FLAG, FLAG_TEXT);
        if (flag == FLAG_FACE) {
            showFaceView();
        } else {
            showKeyboard();
        }
    }

    private void send() {
        String text = inputEt.getText().toString().trim();
        // Whitespace-only input sends nothing and leaves the field as it is.
        if (text.length() == 0) {
            return;
        }
        if (tribeWorkCenter == null) {
            tribeWorkCenter = new TribeWorkCenter();
        }
        tribeWorkCenter.sendTextMessage(text);
        // The field is cleared only after the send call returns, so the text stays in place if
        // that call throws.
        inputEt.setText("");
    }

    private void showFaceView() {
        // The keyboard goes down before the panel is made visible.
        hideKeyboard(getActivity());
        facePanel.setVisibility(View.VISIBLE);
    }

    private void showKeyboard() {
        facePanel.setVisibility(View.GONE);
        // Focus comes first because showSoftInput acts on the view that has focus.
        inputEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) inputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputEt, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard(Activity activity) {
        // Does nothing when the fragment is detached (getActivity() is null) or before the view
        // exists.
        if (activity == null || inputEt == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
        }
    }

    /**
     * Closes the smiley panel and the keyboard.
     */
    public void hideFaceView(Activity activity) {
        // facePanel is null until onCreateView has run, so this can be called early without
        // failing.
        if (facePanel != null) {
            facePanel.setVisibility(View.GONE);
        }
        hideKeyboard(activity);
    }
}
