/*
 * Turns text into a QR module matrix and paints it as a bitmap. getQrCodeBitmap calls encode,
 * which picks the smallest version that fits the UTF-8 bytes, builds data codewords, adds
 * Reed-Solomon bytes and interleaves the blocks, then draws the fixed patterns, places the
 * codewords and tries all eight masks, keeping the lowest penalty. The matrix lives in fields of
 * the one shared instance, so encode is synchronized and allocates new arrays each call. function
 * marks reserved modules, which codeword placement and masking leave alone.
 */
package com.talrera.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import java.nio.charset.StandardCharsets;

/**
 * Draws QR codes (ISO 18004: byte mode, error correction level M, versions 1 to 10, up to 213
 * bytes), optionally with a logo in the middle.
 */
public class QrCodeUtils {

    /**
     * One shared encoder whose matrix fields are reused by every call.
     */
    private static QrCodeUtils instance;

    public static synchronized QrCodeUtils getInstance() {
        if (instance == null) instance = new QrCodeUtils();
        return instance;
    }

    private QrCodeUtils() {
    }

    /**
     * The QR code of content as a width x height bitmap (300 when a size is 0). The logo is logo,
     * or else the drawable logoRes of res when given; it covers a sixth of the width.
     */
    public Bitmap getQrCodeBitmap(String content, int width, int height, Bitmap logo, Resources res, int logoRes) {
        // Zero or negative sizes fall back to 300 pixels per side.
        if (width <= 0) width = 300;
        if (height <= 0) height = 300;
        boolean[][] m = encode(content == null ? "" : content);
        int n = m.length;
        int quiet = 2;
        // quiet is the blank margin in modules on each side; for version 1, n is 21 and total is
        // 25.
        int total = n + quiet * 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels map back to modules by integer scaling: with total 25 and height 300, pixels
            // 0 to 11 fall in module -2, the margin, and pixel 24 starts module 0.
            int my = y * total / height - quiet;
            for (int x = 0; x < width; x++) {
                int mx = x * total / width - quiet;
                boolean dark = my >= 0 && my < n && mx >= 0 && mx < n && m[my][mx];
                pixels[y * width + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // The resource is decoded only when no logo bitmap was passed.
        if (logo == null && res != null && logoRes != 0) {
            logo = BitmapFactory.decodeResource(res, logoRes);
        }
        if (logo != null) {
            // A centred square; at 300 x 300 it is 50 pixels wide from (125, 125).
            int size = Math.min(width, height) / 6;
            int left = (width - size) / 2;
            int top = (height - size) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
        }
        return bitmap;
    }

    // ---------------------------------------------------------------- encoder

    /** Per version 1..10 at level M: EC codewords per block, short blocks, data per short block, long blocks. */
    private static final int[][] BLOCKS_M = {
            {10, 1, 16, 0}, {16, 1, 28, 0}, {26, 1, 44, 0}, {18, 2, 32, 0}, {24, 2, 43, 0},
            {16, 4, 27, 0}, {18, 4, 31, 0}, {22, 2, 38, 2}, {22, 3, 36, 2}, {26, 4, 43, 1}};

    /**
     * Alignment centre coordinates per version; version 1 has none, and each pair of values from a
     * row gives one centre.
     */
    private static final int[][] ALIGN = {
            {}, {6, 18}, {6, 22}, {6, 26}, {6, 30}, {6, 34}, {6, 22, 38}, {6, 24, 42}, {6, 26, 46}, {6, 28, 50}};

    /**
     * Indexed [y][x]; true is dark.
     */
    private boolean[][] modules;
    private boolean[][] function;
    private int size;

    /**
     * Data codewords for a version, e.g. version 10 holds 4 x 43 + 1 x 44 = 216 bytes.
     */
    static int dataCapacity(int version) {
        int[] b = BLOCKS_M[version - 1];
        return b[1] * b[2] + b[3] * (b[2] + 1);
    }

    /**
     * Picks the smallest version whose capacity holds the 4-bit mode, the count field and the
     * bytes: 14 bytes fit version 1 (4 + 8 + 112 = 124 of 128 bits), 15 need version 2.
     */
    synchronized boolean[][] encode(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int version = 1;
        while (true) {
            // The byte-mode count field is 8 bits up to version 9 and 16 from version 10.
            int countBits = version < 10 ? 8 : 16;
            if (4 + countBits + bytes.length * 8 <= dataCapacity(version) * 8) break;
            if (++version > 10) throw new IllegalArgumentException("text too long for a QR code: " + bytes.length);
        }
        int capacity = dataCapacity(version);
        BitBuffer bb = new BitBuffer();
        bb.append(4, 4);
        bb.append(bytes.length, version < 10 ? 8 : 16);
        for (byte b : bytes) bb.append(b & 0xff, 8);
        // A terminator of up to four zero bits, fewer when capacity is nearly full, then zero bits
        // up to a byte boundary.
        bb.append(0, Math.min(4, capacity * 8 - bb.length));
        bb.append(0, (8 - bb.length % 8) % 8);
        byte[] data = new byte[capacity];
        byte[] raw = bb.toBytes();
        System.arraycopy(raw, 0, data, 0, raw.length);
        // Remaining bytes alternate the standard pad codewords 0xEC and 0x11; e.g. "hello" fills 7
        // of 16 version-1 bytes, so 9 pads follow.
        for (int i = raw.length, pad = 0xEC; i < capacity; i++, pad ^= 0xEC ^ 0x11) data[i] = (byte) pad;

        byte[] codewords = addEcAndInterleave(data, version);
        // A version-v symbol is 4v + 17 modules wide.
        size = version * 4 + 17;
        modules = new boolean[size][size];
        function = new boolean[size][size];
        // Function patterns must come first so drawCodewords knows which modules to skip.
        drawFunctionPatterns(version);
        drawCodewords(codewords);

        int bestMask = 0;
        int bestPenalty = Integer.MAX_VALUE;
        // applyMask is an XOR, so its second call undoes the first and every mask is scored on the
        // same data; format bits are redrawn per mask so they count in the penalty.
        for (int mask = 0; mask < 8; mask++) {
            applyMask(mask);
            drawFormatBits(mask);
            int p = penalty();
            // Strict less-than keeps the lower mask on a tie.
            if (p < bestPenalty) {
                bestPenalty = p;
                bestMask = mask;
            }
            applyMask(mask);
        }
        // The winner is applied for good, and its format bits replace the last trial's.
        applyMask(bestMask);
        drawFormatBits(bestMask);
        return modules;
    }

    /**
     * Splits data into short blocks then long ones with one extra byte, computes each block's EC
     * bytes, then interleaves byte i of every block in turn, then EC byte i of every block.
     */
    private static byte[] addEcAndInterleave(byte[] data, int version) {
        int[] b = BLOCKS_M[version - 1];
        int ecLen = b[0];
        int blocks = b[1] + b[3];
        byte[] divisor = rsDivisor(ecLen);
        byte[][] dataBlocks = new byte[blocks][];
        byte[][] ecBlocks = new byte[blocks][];
        int pos = 0;
        for (int i = 0; i < blocks; i++) {
            int len = b[2] + (i < b[1] ? 0 : 1);
            dataBlocks[i] = new byte[len];
            System.arraycopy(data, pos, dataBlocks[i], 0, len);
            pos += len;
            ecBlocks[i] = rsRemainder(dataBlocks[i], divisor);
        }
        byte[] out = new byte[data.length + ecLen * blocks];
        int k = 0;
        // i reaches b[2] so the long blocks' last byte is taken; the length check skips short
        // blocks there.
        for (int i = 0; i <= b[2]; i++) {
            for (int j = 0; j < blocks; j++) {
                if (i < dataBlocks[j].length) out[k++] = dataBlocks[j][i];
            }
        }
        for (int i = 0; i < ecLen; i++) {
            for (int j = 0; j < blocks; j++) out[k++] = ecBlocks[j][i];
        }
        return out;
    }

    /**
     * Multiplies in GF(256) from y's top bit, reducing by the field polynomial 0x11D whenever the
     * product passes eight bits.
     */
    private static int gfMultiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z & 0xff;
    }

    /**
     * The generator is the product of (x - 2^i) for i from 0 to degree - 1, stored highest
     * coefficient first with the leading 1 left out.
     */
    private static byte[] rsDivisor(int degree) {
        byte[] result = new byte[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = (byte) gfMultiply(result[j] & 0xff, root);
                if (j + 1 < degree) result[j] ^= result[j + 1];
            }
            root = gfMultiply(root, 0x02);
        }
        return result;
    }

    /**
     * Polynomial long division run as a shift register, one data byte at a time; what remains are
     * the block's EC bytes.
     */
    private static byte[] rsRemainder(byte[] data, byte[] divisor) {
        byte[] result = new byte[divisor.length];
        for (byte b : data) {
            int factor = (b ^ result[0]) & 0xff;
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int i = 0; i < result.length; i++) {
                result[i] ^= (byte) gfMultiply(divisor[i] & 0xff, factor);
            }
        }
        return result;
    }

    private void set(int x, int y, boolean dark) {
        modules[y][x] = dark;
        function[y][x] = true;
    }

    /**
     * Timing lines run the full width along row and column 6, and the finders drawn afterwards
     * overwrite their ends.
     */
    private void drawFunctionPatterns(int version) {
        for (int i = 0; i < size; i++) {
            set(6, i, i % 2 == 0);
            set(i, 6, i % 2 == 0);
        }
        drawFinder(3, 3);
        drawFinder(size - 4, 3);
        drawFinder(3, size - 4);
        int[] align = ALIGN[version - 1];
        int last = align.length - 1;
        for (int i = 0; i < align.length; i++) {
            for (int j = 0; j < align.length; j++) {
                if ((i == 0 && j == 0) || (i == 0 && j == last) || (i == last && j == 0)) continue;
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        set(align[i] + dx, align[j] + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                    }
                }
            }
        }
        // Format bits for mask 0 only reserve these modules here; encode rewrites them for the
        // chosen mask.
        drawFormatBits(0);
        if (version >= 7) {
            int rem = version;
            // Version info is the 6-bit version plus a 12-bit BCH remainder by 0x1F25; its 18 bits
            // fill a 3 x 6 block beside the top-right finder, mirrored beside the bottom-left one.
            for (int i = 0; i < 12; i++) rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            int bits = version << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean bit = ((bits >>> i) & 1) != 0;
                int a = size - 11 + i % 3;
                int b = i / 3;
                set(a, b, bit);
                set(b, a, bit);
            }
        }
    }

    /**
     * A 9 x 9 square clipped at the edge: distances 0, 1 and 3 are dark, 2 is light, and 4 is the
     * light separator.
     */
    private void drawFinder(int cx, int cy) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int x = cx + dx;
                int y = cy + dy;
                if (x < 0 || x >= size || y < 0 || y >= size) continue;
                int dist = Math.max(Math.abs(dx), Math.abs(dy));
                set(x, y, dist != 2 && dist != 4);
            }
        }
    }

    private void drawFormatBits(int mask) {
        int data = mask; // level M has format bits 00
        int rem = data;
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        // Five data bits (level, then mask) get a 10-bit BCH remainder by 0x537 and are XORed with
        // the standard mask 0x5412.
        int bits = (data << 10 | rem) ^ 0x5412;
        // The first copy wraps the top-left finder, stepping over row and column 6; the second is
        // split along the top-right and bottom-left finders.
        for (int i = 0; i <= 5; i++) set(8, i, bit(bits, i));
        set(8, 7, bit(bits, 6));
        set(8, 8, bit(bits, 7));
        set(7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) set(14 - i, 8, bit(bits, i));
        for (int i = 0; i < 8; i++) set(size - 1 - i, 8, bit(bits, i));
        for (int i = 8; i < 15; i++) set(8, size - 15 + i, bit(bits, i));
        set(8, size - 8, true);
    }

    private static boolean bit(int x, int i) {
        return ((x >>> i) & 1) != 0;
    }

    /**
     * Fills two-module columns from the right edge, zigzagging, skipping reserved modules;
     * leftover modules stay light.
     */
    private void drawCodewords(byte[] data) {
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            // Column 6 is the timing line, so the pair after columns 8 and 7 is 5 and 4.
            if (right == 6) right = 5;
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    // Version 1: right 20 gives (21 & 2) = 0, upward; right 18 gives 2, downward.
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    if (!function[y][x] && i < data.length * 8) {
                        modules[y][x] = bit(data[i >>> 3], 7 - (i & 7));
                        i++;
                    }
                }
            }
        }
    }

    private void applyMask(int mask) {
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                boolean invert;
                switch (mask) {
                    case 0: invert = (x + y) % 2 == 0; break;
                    case 1: invert = y % 2 == 0; break;
                    case 2: invert = x % 3 == 0; break;
                    case 3: invert = (x + y) % 3 == 0; break;
                    case 4: invert = (x / 3 + y / 2) % 2 == 0; break;
                    case 5: invert = x * y % 2 + x * y % 3 == 0; break;
                    case 6: invert = (x * y % 2 + x * y % 3) % 2 == 0; break;
                    default: invert = ((x + y) % 2 + x * y % 3) % 2 == 0; break;
                }
                if (invert && !function[y][x]) modules[y][x] = !modules[y][x];
            }
        }
    }

    /**
     * Adds runs of five or more equal modules in rows and columns (3, then 1 per extra module),
     * single-colour 2 x 2 squares (3 each), finder-like sequences (40 each), and dark imbalance
     * (10 per 5% step).
     */
    private int penalty() {
        int result = 0;
        int dark = 0;
        for (int a = 0; a < size; a++) {
            int runRow = 1;
            int runCol = 1;
            for (int b = 0; b < size; b++) {
                if (modules[a][b]) dark++;
                if (b > 0) {
                    if (modules[a][b] == modules[a][b - 1]) runRow++; else runRow = 1;
                    if (runRow == 5) result += 3; else if (runRow > 5) result++;
                    if (modules[b][a] == modules[b - 1][a]) runCol++; else runCol = 1;
                    if (runCol == 5) result += 3; else if (runCol > 5) result++;
                }
                if (a > 0 && b > 0) {
                    boolean c = modules[a][b];
                    if (c == modules[a - 1][b] && c == modules[a][b - 1] && c == modules[a - 1][b - 1]) result += 3;
                }
                // Keeps the 11-module window inside the matrix.
                if (b + 10 < size) {
                    if (finderLike(a, b, true)) result += 40;
                    if (finderLike(a, b, false)) result += 40;
                }
            }
        }
        int total = size * size;
        // 264 dark of 441: (870 + 440) / 441 - 1 = 1, adding 10.
        int k = (Math.abs(dark * 20 - total * 10) + total - 1) / total - 1;
        return result + Math.max(0, k) * 10;
    }

    /**
     * Dark and light in 1:1:3:1:1 followed by four light modules, and its mirror.
     */
    private static final boolean[] FINDER_A = {true, false, true, true, true, false, true, false, false, false, false};
    private static final boolean[] FINDER_B = {false, false, false, false, true, false, true, true, true, false, true};

    private boolean finderLike(int line, int start, boolean row) {
        boolean a = true;
        boolean b = true;
        for (int i = 0; i < 11; i++) {
            boolean v = row ? modules[line][start + i] : modules[start + i][line];
            if (v != FINDER_A[i]) a = false;
            if (v != FINDER_B[i]) b = false;
        }
        return a || b;
    }

    /**
     * Packs bits most significant first, doubling the array when full.
     */
    private static final class BitBuffer {
        private byte[] bytes = new byte[32];
        int length;

        void append(int value, int bits) {
            for (int i = bits - 1; i >= 0; i--) {
                if (length / 8 >= bytes.length) bytes = java.util.Arrays.copyOf(bytes, bytes.length * 2);
                if (((value >>> i) & 1) != 0) bytes[length / 8] |= (byte) (0x80 >>> (length % 8));
                length++;
            }
        }

        byte[] toBytes() {
            return java.util.Arrays.copyOf(bytes, (length + 7) / 8);
        }
    }
}
