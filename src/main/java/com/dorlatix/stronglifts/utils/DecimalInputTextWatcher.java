package com.dorlatix.stronglifts.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the watched field to at most the given number of digits after the decimal point; digits
 * typed past that are cut back.
 */
public class DecimalInputTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int decimals;

    public DecimalInputTextWatcher(EditText editText, int decimals) {
        this.editText = editText;
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point - 1 > decimals) {
            editText.removeTextChangedListener(this);
            editText.setText(text.substring(0, point + decimals + 1));
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(this);
        }
    }
}
