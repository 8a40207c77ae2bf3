/*
 * Stand-in for the unserved pin-entry widget library (com.poovam.pinedittextfield): a plain
 * one-line numeric EditText that holds at most six digits and tells a listener when all are typed.
 */
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SquarePinField extends AppCompatEditText {
    /** Called with the whole code once the field holds numberOfFields characters. */
    public interface OnTextCompleteListener {
        boolean onTextComplete(String enteredText);
    }

    private int numberOfFields = 6;
    private OnTextCompleteListener onTextCompleteListener;

    public SquarePinField(Context context) {
        this(context, null);
    }

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberOfFields)});
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (onTextCompleteListener != null && s.length() == numberOfFields) {
                    onTextCompleteListener.onTextComplete(s.toString());
                }
            }
        });
    }

    public int getNumberOfFields() {
        return numberOfFields;
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        onTextCompleteListener = listener;
    }
}
