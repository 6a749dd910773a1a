/*
 * Reads a colour resource's root tag and builds from it either a colour state list with its
 * default colour or a gradient shader; any other root raises an XmlPullParserException.
 */
package font;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Shader;
import android.util.Xml;

import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.core.content.res.ComplexColorCompat;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * core's ComplexColorCompat (its constructor is private): a colour given as a plain colour, a
 * colour state list or a gradient shader.
 */
public final class ComplexColor {

    public final Shader shader;
    public final ColorStateList colors;
    /**
     * Not final; the selector case sets it to the list's default colour and the gradient case to
     * 0.
     */
    public int color;

    public ComplexColor(Shader shader, ColorStateList colors, int color) {
        this.shader = shader;
        this.colors = colors;
        this.color = color;
    }

    /** Inflates a colour resource whose root is a selector or a gradient. */
    public static ComplexColor inflate(Resources resources, int resId, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        XmlResourceParser parser = resources.getXml(resId);
        try {
            int type;
            // Skips the events before the first element, such as the XML declaration, stopping
            // early if the document ends without one.
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // Skip to the root element.
            }
            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            String name = parser.getName();
            if ("selector".equals(name)) {
                ColorStateList list = ColorStateListInflaterCompat.createFromXmlInner(resources, parser,
                        Xml.asAttributeSet(parser), theme);
                return new ComplexColor(null, list, list.getDefaultColor());
            }
            if ("gradient".equals(name)) {
                // The gradient is parsed again by core from the resource id, and only its shader
                // is kept, with no colour list and colour 0.
                return new ComplexColor(ComplexColorCompat.inflate(resources, resId, theme).getShader(), null, 0);
            }
            throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag " + name);
        } finally {
            // Runs whether a colour is returned or an exception is thrown, so the XML parser is
            // released in every case.
            parser.close();
        }
    }
}
