/*
 * Declares a packet channel: writes that may throw PacketException, flushing, seeking, activation
 * and binding to a target.
 */
package app.ads.core;

public interface Channel {

    void write(PacketData packetData) throws PacketException;

    void flush();

    void apply(ChannelTarget target, ChannelListener onKeepAlive);

    void seek(long position, int whence);

    void setActive(boolean active);
}
