package app.report;

import java.io.IOException;

/** A value that writes its own MessagePack encoding through a MessagePacker. */
public interface Packable {
    void pack(MessagePacker packer) throws IOException;
}
