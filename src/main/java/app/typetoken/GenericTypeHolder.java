/*
 * Captures a generic type at runtime, either from the type argument of a subclass or from an
 * explicit Type, and stores it in Gson's canonical form together with its raw class and a cached
 * hash. Equality, hashing and the string form depend only on that canonical type.
 */
package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

/**
 * 用于捕获泛型类型的容器基类
 * 类似于 Gson 的 TypeToken，通过匿名内部类或子类化来保留泛型签名
 */
public class GenericTypeHolder<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int cachedHashCode;

    /**
     * Reads the runtime subclass's generic superclass: new GenericTypeHolder<List<String>>(){}
     * yields type List<String> and raw type List, while a direct instance or a raw subclass sees a
     * plain Class and throws.
     */
    public GenericTypeHolder() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHashCode = this.type.hashCode();
    }

    public GenericTypeHolder(Type type) {
        // A null type throws NullPointerException here before canonicalizing.
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHashCode = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Holders built by either constructor are equal whenever their canonical types match, even
        // if they come from different subclasses.
        return o instanceof GenericTypeHolder
                && $Gson$Types.equals(this.type, ((GenericTypeHolder<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
