package toast

import android.content.Context
import android.widget.Toast

/** ToastHelper.makeText as an extension on the context. */
fun Context.toastonFailure(text: CharSequence): Toast = ToastHelper.makeText(this, text)
