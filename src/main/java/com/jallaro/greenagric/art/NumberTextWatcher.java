package com.jallaro.greenagric.art;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Groups the digits typed into a price field by thousands as they are typed: 1500000 becomes
 * 1,500,000.
 */
public class NumberTextWatcher implements TextWatcher {

    /**
     * Locale.US fixes the comma as grouping separator whatever the device locale.
     */
    private final DecimalFormat format = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));
    private final EditText editText;

    public NumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Strips the commas put in earlier, and anything else typed, before grouping again.
        String digits = s.toString().replaceAll("[^0-9]", "");
        // BigInteger, so long runs of digits never overflow; leading zeros drop, and a cleared
        // field stays empty.
        String grouped = digits.isEmpty() ? "" : format.format(new BigInteger(digits));
        if (!grouped.equals(s.toString())) {
            // Removed while the text is replaced, so the change does not come back here.
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            editText.setSelection(grouped.length());
            editText.addTextChangedListener(this);
        }
    }
}
