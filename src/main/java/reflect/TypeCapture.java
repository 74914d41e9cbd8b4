package reflect;

/** Another name of reflect.TypeTokenBase. */
public abstract class TypeCapture<T> extends reflect.TypeTokenBase<T> {
}
