package functions;

/** Another name of functions.ValueConsumer. */
public interface ValueCallback extends functions.ValueConsumer {
}
