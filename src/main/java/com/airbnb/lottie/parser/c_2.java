/*
 * Reads one shape object from a Lottie JSON stream and returns the content model for its "ty"
 * type, or null. It scans fields only until "ty" is found, keeping "d" if it came earlier, then
 * hands the reader, positioned just after the type, to the parser chosen by the type string.
 * Whatever that parser leaves unread is skipped before the object is closed, so the stream stays
 * aligned for the next element.
 */
package com.airbnb.lottie.parser;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Logger;

import java.io.IOException;

class c_2 {

    /**
     * Index 0 is "ty" and 1 is "d", matching the cases below.
     */
    private static final JsonReader.Options a = JsonReader.Options.of("ty", "d");

    @Nullable
    static ContentModel a(
            JsonReader reader, LottieComposition composition) throws IOException {
        ContentModel content = null;
        String type = null;
        reader.beginObject();
        // Defaults to 2 and changes only if "d" precedes "ty"; only the "el" and "sr" parsers
        // receive it.
        int d = 2;
        // Reading stops at the type; the shape parser consumes the fields that follow it.
        typeLoop:
        while (reader.hasNext()) {
            switch (reader.selectName(a)) {
                case 0:
                    type = reader.nextString();
                    break typeLoop;
                case 1:
                    d = reader.nextInt();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        if (type == null) {
            return null;
        }
        switch (type) {
            case "gr":
                content = r.a(reader, composition);
                break;
            case "st":
                content = t_2.a(reader, composition);
                break;
            case "gs":
                content = g.a(reader, composition);
                break;
            case "fl":
                content = q_2.a(reader, composition);
                break;
            case "gf":
                content = f_2.a(reader, composition);
                break;
            case "tr":
                content = AnimatableTransformParser.parse(reader, composition);
                break;
            case "sh":
                content = s_2.a(reader, composition);
                break;
            case "el":
                content = b_2.a(reader, composition, d);
                break;
            case "rc":
                content = n.a(reader, composition);
                break;
            case "tm":
                content = u_2.a(reader, composition);
                break;
            case "sr":
                content = m.a(reader, composition, d);
                break;
            case "mm":
                content = k_2.a(reader);
                // Merge-path content is still returned; the composition also records a warning.
                composition.addWarning("Animation contains merge paths. Merge paths are only " +
                        "supported on KitKat+ and must be manually enabled by calling " +
                        "enableMergePathsForKitKatAndAbove().");
                break;
            case "rp":
                content = o_2.a(reader, composition);
                break;
            case "rd":
                content = p_2.a(reader, composition);
                break;
            default:
                // Unknown types leave content null; the loop below skips their fields.
                Logger.warning("Unknown shape type " + type);
        }

        // For example, after an unknown type every remaining field is skipped here, letting
        // endObject close the object.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endObject();
        return content;
    }
}
