/*
 * Builds sixteen string constants once, at class initialization, by walking length-prefixed chunks
 * of two encoded blocks and XOR-decoding and interning each chunk. Chunks are stored in the order
 * they are decoded, and textN receives the Nth one. The fields stay null until this initializer
 * has run.
 */
package zentera.ads;

public class AdStrings {
    public static String text14 = null;
    public static String text7 = null;
    public static String text10 = null;
    public static String text8 = null;
    public static String text2 = null;
    public static String text4 = null;
    public static String text11 = null;
    public static String text3 = null;
    public static String text6 = null;
    public static String text5 = null;
    public static String text1 = null;
    public static String text12 = null;
    public static String text9 = null;
    public static String text15 = null;
    public static String text0 = null;
    public static String text13 = null;
    public static boolean decoded = false;

    static {
        // Holds sixteen chunks across both blocks; count is the next free slot.
        String[] strings = new String[16];
        int count = 0;
        // Two encoded blocks of chunks; each chunk's length is stored in the char before it,
        // and every chunk is XOR-decoded with a rotating 7-value key.
        String encoded = "";
        int length = encoded.length();
        // The first chunk of each block has a fixed length instead of a stored prefix, and offset
        // starts at -1 so that start is 0 on the first pass.
        char chunkLength = 4;
        int offset = -1;
        boolean lastBlock = false;
        while (true) {
            // The length char is skipped here: after a 4-char chunk at 0..3, offset is 4, the next
            // length is read at 4, and the next chunk starts at 5.
            int start = offset + 1;
            char[] chars = encoded.substring(start, start + chunkLength).toCharArray();
            int index = 0;
            do {
                int xorKey;
                // index restarts at 0 for each chunk, so the key follows the position within the
                // chunk, not within the block.
                switch (index % 7) {
                    case 0:
                        xorKey = 100;
                        break;
                    case 1:
                        xorKey = 68;
                        break;
                    case 2:
                        xorKey = 33;
                        break;
                    case 3:
                        xorKey = 24;
                        break;
                    case 4:
                        xorKey = 67;
                        break;
                    case 5:
                        xorKey = 121;
                        break;
                    default:
                        xorKey = 20;
                        break;
                }
                chars[index] = (char) (chars[index] ^ xorKey);
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            offset = start + chunkLength;
            if (offset < length) {
                chunkLength = encoded.charAt(offset);
            } else if (!lastBlock) {
                encoded = "";
                length = encoded.length();
                chunkLength = '\n';
                offset = -1;
                lastBlock = true;
            } else {
                break;
            }
        }

        text14 = strings[14];
        text7 = strings[7];
        text10 = strings[10];
        text8 = strings[8];
        text2 = strings[2];
        text4 = strings[4];
        text11 = strings[11];
        text3 = strings[3];
        text6 = strings[6];
        text5 = strings[5];
        text1 = strings[1];
        text12 = strings[12];
        text9 = strings[9];
        text15 = strings[15];
        text0 = strings[0];
        text13 = strings[13];
        decoded = false;
    }
}
