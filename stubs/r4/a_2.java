// Stand-in for Flutter's BasicMessageChannel (io.flutter.plugin.common.BasicMessageChannel):
// sends messages, encoded by its codec, on a named channel.
package r4;

public class a_2<T> {
    private final f4.a_2 messenger;
    private final String name;
    private final e_2 codec;

    public a_2(f4.a_2 messenger, String name, e_2 codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void c(T message) {
        messenger.send(name, codec.encode(message), null);
    }
}
