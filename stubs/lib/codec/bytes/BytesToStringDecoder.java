// Stand-in for codec.bytes.BytesToStringDecoder (library not served by any registry): bytes to UTF-8 text.
package codec.bytes;

import java.nio.charset.Charset;

public class BytesToStringDecoder {
    public String decode(byte[] bytes) {
        return new String(bytes, Charset.forName("UTF-8"));
    }
}
