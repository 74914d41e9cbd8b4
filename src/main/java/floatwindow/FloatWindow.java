package floatwindow;

import android.content.Context;
import android.view.View;

import com.lzf.easyfloat.EasyFloat;

/** The float-window library (EasyFloat) under the names TestActivity uses. */
public class FloatWindow extends EasyFloat {

    public static class Builder extends EasyFloat.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    /** The float window shown last, or null. */
    public static View getFloatWindowView() {
        return getFloatView(null);
    }
}
