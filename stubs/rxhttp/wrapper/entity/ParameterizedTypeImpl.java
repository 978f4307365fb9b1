// Stand-in for RxHttp (rxhttp.wrapper.entity.ParameterizedTypeImpl): builds nested generic
// types; a(Response.class, List.class, X.class) is Response<List<X>>.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * get peels off one type per call until a single one is left; with no types after rawType it
 * throws ArrayIndexOutOfBoundsException, and the owner type is always null.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Type rawType;
    private final Type[] args;

    public ParameterizedTypeImpl(Type rawType, Type... args) {
        this.rawType = rawType;
        this.args = args;
    }

    /** Each type wraps the ones after it: a(A, B, C) gives A<B<C>>. */
    public static ParameterizedType get(Type rawType, Type... actualTypes) {
        if (actualTypes.length == 1) return new ParameterizedTypeImpl(rawType, actualTypes[0]);
        Type inner = get(actualTypes[0], Arrays.copyOfRange(actualTypes, 1, actualTypes.length));
        return new ParameterizedTypeImpl(rawType, inner);
    }

    @Override public Type[] getActualTypeArguments() { return args.clone(); }

    @Override public Type getRawType() { return rawType; }

    @Override public Type getOwnerType() { return null; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) return false;
        ParameterizedType p = (ParameterizedType) o;
        return rawType.equals(p.getRawType()) && Arrays.equals(args, p.getActualTypeArguments())
                && p.getOwnerType() == null;
    }

    @Override
    public int hashCode() { return Arrays.hashCode(args) ^ rawType.hashCode(); }
}
