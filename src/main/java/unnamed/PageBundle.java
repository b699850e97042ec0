/*
 * Defines a protobuf-lite message with two int fields, a repeated list of PageEntry messages and a
 * string title. Its generic operations go through dynamicMethod. The static block registers the
 * shared default instance, which builders start from and the parser is based on. The parser is
 * created lazily, once, under a class lock.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PageBundle extends GeneratedMessageLite<PageBundle, PageBundle.Builder> implements MessageLiteOrBuilder {
    public static final PageBundle DEFAULT_INSTANCE = new PageBundle();
    public int pageCount;
    public int pageSize;
    /**
     * Starts as an empty protobuf list, so a fresh instance never has a null entries field.
     */
    public Internal.ProtobufList<PageEntry> entries = emptyProtobufList();
    public String title = "";
    /**
     * Volatile, so a parser stored by the double-checked block in GET_PARSER is seen fully built
     * by other threads.
     */
    public static volatile Parser<PageBundle> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<PageBundle, PageBundle.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(PageBundle.DEFAULT_INSTANCE);
        }
    }
    /**
     * Goes through GET_PARSER, so the first call creates and caches the parser.
     */
    public static Parser<PageBundle> parser() {
        return (Parser<PageBundle>) DEFAULT_INSTANCE.dynamicMethod(MethodToInvoke.GET_PARSER, null, null);
    }

    public static PageBundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the message's generic operations (create, builder, schema, default, parser, ...).
    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PageBundle();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The schema includes PageEntry's class for the repeated field and PageSizeType's
                // verifier.
                Object[] objects = {
                        "",
                        "",
                        "",
                        PageEntry.class,
                        "",
                        PageSizeType.internalGetVerifier()
                };
                return newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PageBundle> parser = PARSER;
                if (parser == null) {
                    synchronized (PageBundle.class) {
                        // Read again under the lock, so threads that race past the first null
                        // check create only one parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Always reports initialized, so no required-field check runs, and the SET case stores
            // nothing.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Registers the default instance so the protobuf runtime can look it up by class.
        registerDefaultInstance(PageBundle.class, DEFAULT_INSTANCE);
    }
}
