package playback;

/**
 * media3's PlayerMessage.Target: handles a message sent to it on its handler's thread.
 */
public interface MessageTarget {

    /**
     * messageType tells the target how to read message.
     */
    void handleMessage(int messageType, Object message);
}
