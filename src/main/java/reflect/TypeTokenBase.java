package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps a generic type for the JSON parser: a subclass, named or anonymous, fixes T in its
 * superclass declaration, and type holds it at run time.
 */
public abstract class TypeTokenBase<T> {
    public final Type type;

    protected TypeTokenBase() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
