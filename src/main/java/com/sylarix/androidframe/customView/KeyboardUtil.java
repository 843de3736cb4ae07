/*
 * Takes code entry without the system keyboard. The constructor collects the layout's TextView
 * children as boxes, in order, or adds six. showKeyboard lays a 3-column keypad over the bottom of
 * the activity's content. Each key press edits one StringBuilder, and refresh copies it into the
 * boxes, one character per box. The listener hears every accepted key and also gets the full code
 * once every box is filled; resetInput and setInputText change the code without calling it.
 */
package com.sylarix.androidframe.customView;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A digit keypad at the bottom of the screen that types a code into the boxes of a LinearLayout,
 * one digit per box. The boxes are the layout's TextViews; an empty layout gets six.
 */
public class KeyboardUtil {

    public interface InputListener {
        /**
         * The code so far, after each key.
         */
        void inputIng(String str);

        /**
         * Every box is filled.
         */
        void inputHasOver(String txt);
    }

    private static final int DEFAULT_LENGTH = 6;

    private final Activity activity;
    private final InputListener listener;
    private final java.util.List<TextView> boxes = new java.util.ArrayList<>();
    private final StringBuilder input = new StringBuilder();
    private View keypad;

    public KeyboardUtil(Activity activity, LinearLayout inputLayout, InputListener listener) {
        this.activity = activity;
        this.listener = listener;
        // EditText children count too, since EditText is a TextView; other children such as
        // dividers are skipped.
        for (int i = 0; i < inputLayout.getChildCount(); i++) {
            if (inputLayout.getChildAt(i) instanceof TextView) {
                boxes.add((TextView) inputLayout.getChildAt(i));
            }
        }
        if (boxes.isEmpty()) {
            for (int i = 0; i < DEFAULT_LENGTH; i++) {
                TextView box = new TextView(activity);
                box.setGravity(Gravity.CENTER);
                box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                box.setBackgroundColor(Color.parseColor("#F2F2F2"));
                // Zero width with weight 1 shares the row equally among the six boxes, each 48 dp
                // high with 4 dp on each side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(48), 1);
                params.setMargins(dp(4), 0, dp(4), 0);
                inputLayout.addView(box, params);
                boxes.add(box);
            }
        }
    }

    public void showKeyboard() {
        if (keypad == null) {
            keypad = createKeypad();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            ((FrameLayout) activity.findViewById(android.R.id.content)).addView(keypad, params);
        }
        keypad.setVisibility(View.VISIBLE);
    }

    public void resetInput() {
        input.setLength(0);
        refresh();
    }

    /**
     * Puts a whole code in (for example one that was scanned), cut to the number of boxes.
     */
    public void setInputText(String text) {
        input.setLength(0);
        // Extra characters are dropped: "1234567" with six boxes becomes "123456". Characters are
        // taken as they are, so they need not be digits.
        for (int i = 0; text != null && i < text.length() && input.length() < boxes.size(); i++) {
            input.append(text.charAt(i));
        }
        refresh();
    }

    public String getInputText() {
        return input.toString();
    }

    private void press(String key) {
        // The delete key is matched by its label. On an empty code it changes nothing, but
        // inputIng is still called with an empty string.
        if ("删除".equals(key)) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
            }
        } else if (input.length() < boxes.size()) {
            input.append(key);
        } else {
            // A digit pressed when every box is full is ignored, with no refresh and no callbacks.
            return;
        }
        refresh();
        // listener is called without a null check, so it must be set. The digit that fills the
        // last box triggers inputIng and then inputHasOver with the same code.
        listener.inputIng(input.toString());
        if (input.length() == boxes.size()) {
            listener.inputHasOver(input.toString());
        }
    }

    private void refresh() {
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setText(i < input.length() ? String.valueOf(input.charAt(i)) : "");
        }
    }

    private View createKeypad() {
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(3);
        grid.setBackgroundColor(Color.parseColor("#D2D5DB"));
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        // Each cell is a third of the screen width less 2 dp for its 1 dp margins, so three fit in
        // a row: at 1080 px and density 3, a width of 354 plus 3 + 3 gives 360.
        int width = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : keys) {
            TextView button = new TextView(activity);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            button.setTextColor(Color.BLACK);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = width - dp(2);
            params.height = dp(52);
            params.setMargins(dp(1), dp(1), dp(1), dp(1));
            // The blank key gets no background and no click listener, so the grey grid shows
            // through and tapping it does nothing.
            if (key.length() > 0) {
                button.setBackgroundColor(Color.WHITE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
            }
            grid.addView(button, params);
        }
        return grid;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
