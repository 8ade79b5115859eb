package j4;

/**
 * Both constructors hand e92.y() to the f52 constructor.
 */
public final class c92 extends f52 implements p62 {
    public c92() {
        super(e92.y());
    }

    // The argument is not used; this behaves like the no-argument constructor.
    public c92(ja marker) {
        this();
    }
}
