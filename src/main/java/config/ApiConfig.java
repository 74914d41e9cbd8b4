/*
 * Passes the string to the inherited Decoder.decode and returns its result.
 */
package config;

import java.io.UnsupportedEncodingException;

import codec.Decoder;

public class ApiConfig extends Decoder {
    public static String getUrl(String hidden) throws UnsupportedEncodingException {
        return decode(hidden);
    }
}
