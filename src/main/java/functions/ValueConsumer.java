/*
 * Narrows RxJava's Consumer so that implementations of accept need not declare checked exceptions.
 */
package functions;

import io.reactivex.rxjava3.functions.Consumer;

/** RxJava's Consumer, with accept(Object) throwing nothing checked, as the dispatchers write it. */
public interface ValueConsumer extends Consumer<Object> {
    @Override
    void accept(Object value);
}
