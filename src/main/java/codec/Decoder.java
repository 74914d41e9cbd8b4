/*
 * Reads the base address through the application singleton, so any class can get it without a
 * context once the application instance exists.
 */
package codec;

import com.nornenia.app.R;
import com.nornenia.app.application.Application;

import java.io.UnsupportedEncodingException;

/**
 * The backend's base address. Callers pass the hidden form of the address; it is not decoded:
 * the address comes from the api_base setting (strings.xml), which ends with a slash.
 */
public class Decoder {
    public static String decode(String hidden) throws UnsupportedEncodingException {
        return Application.getInstance().getString(R.string.api_base);
    }
}
