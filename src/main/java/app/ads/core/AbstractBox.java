package app.ads.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Base for boxes whose content is mapped from a {@link SeekableByteBuffer} and handed to
 * {@link #_parseContent(ByteBuffer)}.
 */
public abstract class AbstractBox implements r9 {
    public static final hq1 LOG = hq1.k(AbstractBox.class);
    public final String type;
    public long startOffset;
    public SeekableByteBuffer dataSource;
    public boolean isParsed;
    public long size = -1L;

    public ByteBuffer content;
    public boolean isRead;

    public AbstractBox(String type) {
        this.type = type;
        isRead = true;
        isParsed = true;
    }

    @Override
    public final String a() {
        return type;
    }

    @Override
    public final void b(SeekableByteBuffer source, ByteBuffer header, long contentSize, p9 boxParser) {
        startOffset = source.position();
        header.remaining();
        this.size = contentSize;
        this.dataSource = source;
        source.seek(source.position() + contentSize);
        isRead = false;
        isParsed = false;
        parseDetails();
    }

    @Override
    public final void c() {

    }

    /**
     * Parses the raw content of the box from the <code>ByteBuffer</code>.
     *
     * @param content raw content - without size and type.
     */
    public abstract void _parseContent(ByteBuffer content);

    /** Maps the content from the data source once. */
    public final synchronized void read() {
        if (!isRead) {
            try {
                // keeps the IOException handler reachable for the compiler
                if (false) {
                    throw (IOException) null;
                }
                AbstractBox.LOG.h("mem mapping ".concat(this.type));
                content = dataSource.map(startOffset, size);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            isRead = true;
        }
    }

    public final synchronized void parseDetails() {
        read();

        AbstractBox.LOG.h("parsing details of ".concat(this.type));
        if (content != null) {
            isParsed = true;
            ByteBuffer content = this.content;
            ((Buffer) content).rewind();
            _parseContent(content);
            if (content.remaining() > 0) {
                content.slice();
            }
            this.content = null;
        }
    }
}
