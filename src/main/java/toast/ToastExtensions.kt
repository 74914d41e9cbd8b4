package toast

import android.content.Context
import android.widget.Toast

/** ToastUtils.makeText as an extension on the context. */
fun Context.makeToast(text: CharSequence): Toast = ToastUtils.makeText(this, text)
