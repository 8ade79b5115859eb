/*
 * Both constructors pass jb.y() to the superclass; the marker argument is ignored.
 */
package app.ads.core;

public final class EmptyMessageBuilder extends f52 implements p62 {

    public EmptyMessageBuilder() {
        super(jb.y());
    }

    public EmptyMessageBuilder(g0.b_2 marker) {
        super(jb.y());
    }

}
