package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the message runtime's base class that PageBundle is generated against: called
 * members only. It keeps each message's default instance and hands back its message info.
 */
public abstract class eT<M, B> {
    private static final Map<Class<?>, Object> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    /** An empty list for a repeated field. */
    public static <E> lT<E> l() {
        return new lT<>();
    }

    /** Registers the default instance of a message class. */
    public static void a(Class<?> messageClass, Object defaultInstance) {
        DEFAULT_INSTANCES.put(messageClass, defaultInstance);
    }

    /** The message info: the default instance, its info string and its field objects. */
    public static Object a(Object defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    /** Dispatches the message's generic operations by code. */
    public abstract Object a(int methodToInvoke, Object arg0, Object arg1);
}
