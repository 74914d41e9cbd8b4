/*
 * Clears the save dialog's input error whenever the field is about to change, so an error shown
 * for an empty name goes away once the user types; the other two callbacks do nothing.
 */
package com.nornenia.app.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.nornenia.app.databinding.DialogSaveFileBinding;

final class ErrorResetWatcher implements TextWatcher {
    private final DialogSaveFileBinding binding;

    ErrorResetWatcher(DialogSaveFileBinding binding) {
        this.binding = binding;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        binding.textInputLayout.setErrorEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
