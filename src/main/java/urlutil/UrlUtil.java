/*
 * Exposes the inherited Decoder.decode as the static transform, returning its result and passing
 * on any UnsupportedEncodingException.
 */
package urlutil;

import java.io.UnsupportedEncodingException;

import codec.Decoder;

public class UrlUtil extends Decoder {
    public static String transform(String hidden) throws UnsupportedEncodingException {
        return decode(hidden);
    }
}
