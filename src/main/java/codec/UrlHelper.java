/*
 * Adds nothing to Decoder; decode can also be reached under this class name.
 */
package codec;

public class UrlHelper extends Decoder {
}
