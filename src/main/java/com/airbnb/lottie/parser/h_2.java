/*
 * Converts Lottie JSON values into points, colors and floats, multiplying point coordinates by
 * scale. e peeks the next token and picks a reader: an [x, y] array, an object with "x" and "y",
 * or bare numbers inside an array its caller already opened. f walks an array of such arrays,
 * opening each one so e takes the bare-number path.
 */
package com.airbnb.lottie.parser;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class h_2 {
    private static final JsonReader.Options a_10 = JsonReader.Options.of("x", "y");

    /**
     * Extra elements are skipped; e.g. [10, 20, 0] with scale 2 gives (20, 40).
     */
    private static PointF a(JsonReader reader, float scale) throws IOException {
        reader.beginArray();

        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.peek() != JsonReader.Token.END_ARRAY) {
            reader.skipValue();
        }

        reader.endArray();
        return new PointF(x * scale, y * scale);
    }

    /**
     * Leaves the enclosing array open for the caller to close.
     */
    private static PointF b(JsonReader reader, float scale) throws IOException {
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        // Skip remaining value
        while (reader.hasNext()) {
            reader.skipValue();
        }
        return new PointF(x * scale, y * scale);
    }

    /**
     * A missing key leaves 0; e.g. {"x": [3], "y": 4} with scale 1 gives (3, 4).
     */
    private static PointF c(JsonReader reader, float scale) throws IOException {
        float x = 0;
        float y = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(a_10)) {
                case 0:
                    x = g(reader);
                    break;
                case 1:
                    y = g(reader);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new PointF(x * scale, y * scale);
    }

    @ColorInt
    static int d(JsonReader reader) throws IOException {
        reader.beginArray();
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        // Skip remaining value
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    static PointF e(JsonReader reader, float scale) throws IOException {
        // peek consumes nothing, so the chosen reader starts at that token.
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                return a(reader, scale);
            case BEGIN_OBJECT:
                return c(reader, scale);
            case NUMBER:
                return b(reader, scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    static List<PointF> f(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();

        reader.beginArray();
        // Stops at the first element that is not an array.
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(e(reader, scale));
            reader.endArray();
        }
        reader.endArray();

        return points;
    }

    /**
     * Takes a number or the first element of an array, e.g. [5, 7] gives 5.
     */
    static float g(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();

            case BEGIN_ARRAY:
                reader.beginArray();
                float val = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
