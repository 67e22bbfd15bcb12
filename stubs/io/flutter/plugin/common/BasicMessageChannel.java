// Stand-in for Flutter's BasicMessageChannel: sends messages, encoded by its codec, on a named
// channel.
package io.flutter.plugin.common;

public class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final JSONMessageCodec codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, JSONMessageCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message) {
        messenger.send(name, codec.encodeMessage(message), null);
    }
}
