package reflection;

/** Another name of reflect.TypeTokenBase. */
public abstract class TypeTokenBase<T> extends reflect.TypeTokenBase<T> {
}
