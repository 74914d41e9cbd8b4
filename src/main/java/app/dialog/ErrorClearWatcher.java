/*
 * Keeps a dialog's input field free of a stale error: each text change turns off the error
 * display, while the before and after callbacks do nothing.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.nornenia.app.databinding.DialogEditBinding;

public final class ErrorClearWatcher implements TextWatcher {
    public final DialogEditBinding binding;

    public ErrorClearWatcher(DialogEditBinding binding) {
        this.binding = binding;
    }


//输入内容变化时清除错误提示

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Turning error display off, instead of only clearing the text, also drops the space the
        // layout kept for the message.
        binding.textInputLayout.setErrorEnabled(false);
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }
}
