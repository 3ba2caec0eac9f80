/* Plain stand-in for the Gson copy inside JMessage (cn.jmessage.support.google.gson.reflect), not the library: only the members this project calls. */
package cn.jmessage.support.google.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Made as an anonymous subclass, new TypeToken<X>() {}; getType() gives X. */
public class TypeToken<T> {
    private final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
