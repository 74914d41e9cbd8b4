package function;

/** Another name of functions.ValueConsumer. */
public interface ValueConsumer extends functions.ValueConsumer {
}
