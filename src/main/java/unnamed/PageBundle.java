package unnamed;

public final class PageBundle extends eT<PageBundle, PageBundle.Builder> implements OT {
    public static final PageBundle DEFAULT_INSTANCE = new PageBundle();
    public int pageCount;
    public int pageSize;
    public lT<PageEntry> entries = eT.l();
    public String title = "";
    public static volatile WT<PageBundle> PARSER;

    public static final class Builder extends a<PageBundle, PageBundle.Builder> implements OT {
        public /* synthetic */ Builder(Kfa x0) {
            this();
        }
        public Builder() {
            super(PageBundle.DEFAULT_INSTANCE);
        }
    }
    public static WT<PageBundle> parser() {
        return (WT<PageBundle>) DEFAULT_INSTANCE.a(e.g, null, null);
    }

    public static PageBundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the message's generic operations (create, builder, schema, default, parser, ...) by index.
    @Override
    public final Object a(int methodToInvoke, Object arg0, Object arg1) {
        switch (Kfa.a[methodToInvoke - 1]) {
            case 1:
                return new PageBundle();
            case 2:
                return new Builder(null);
            case 3:
                Object[] objects = {
                        "",
                        "",
                        "",
                        PageEntry.class,
                        "",
                        PageSizeType.internalGetVerifier()
                };
                return a(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                WT<PageBundle> parser = PARSER;
                if (parser == null) {
                    synchronized (PageBundle.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new b<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        a(PageBundle.class, DEFAULT_INSTANCE);
    }
}
