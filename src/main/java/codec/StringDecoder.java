/*
 * Inherits the static decode unchanged and adds no members of its own.
 */
package codec;

public class StringDecoder extends Decoder {
}
