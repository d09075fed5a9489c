/*
 * Checks the SVG image pipeline under Robolectric with native graphics. The transcoder turns a
 * parsed SVG into a PictureDrawable and picks its intrinsic size. The stream decoder parses bytes
 * and resizes the document to the requested target. The Glide setup hands out the app's own
 * request manager and builder. Each test builds fresh objects except the Glide singleton, which
 * the teardown resets so one test's registry does not carry into the next.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.PictureDrawable;
import app.image.glide.GlideRequestBuilder;
import app.image.glide.GlideRequestManager;
import app.image.glide.SvgDrawableTranscoder;
import app.image.glide.SvgStreamDecoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgGlideTest {
    /**
     * The trailing space lets the namespace attribute be joined straight in front of the
     * attributes each test adds.
     */
    private static final String NS = "xmlns=\"http://www.w3.org/2000/svg\" ";

    @After
    public void tearDown() {
        // Glide.with creates a process-wide singleton, so resetting it after each test stops later
        // tests from reusing a registry built for an earlier application.
        Glide.tearDown();
    }

    private static InputStream stream(String text) {
        // Wraps test markup as a UTF-8 byte stream, the input form the decoder takes.
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Transcodes {@code <svg attrs>} and returns the drawable's {width, height}. */
    private static int[] size(String attrs) throws Exception {
        // Only the root attributes vary between calls; the fixed 5x5 rect just gives the document
        // some content.
        SVG svg = SVG.getFromString("<svg " + NS + attrs + "><rect width=\"5\" height=\"5\"/></svg>");
        // SimpleResource wraps the parsed SVG the way a decoded resource is handed on in Glide,
        // and default Options are enough because the transcoder is called directly.
        PictureDrawable d = new SvgDrawableTranscoder().transcode(new SimpleResource<>(svg), new Options()).get();
        return new int[] {d.getIntrinsicWidth(), d.getIntrinsicHeight()};
    }

    /**
     * Worked cases: 10.2 rounds up to 11 and 1in at 96 dpi gives 96, so the viewBox is ignored
     * when both sizes are absolute. With width 200 and a 100:50 viewBox, height is 200*50/100 =
     * 100. Height 100 gives width 100*100/50 = 200.
     */
    @Test
    public void transcoderSizesFromDocumentSizeOrViewBox() throws Exception {
        // absolute sizes at 96 dpi, rounded up
        assertEquals("11x96", str(size("width=\"10.2\" height=\"1in\" viewBox=\"0 0 100 50\"")));
        // width with the viewBox aspect ratio
        assertEquals("200x100", str(size("width=\"200\" viewBox=\"0 0 100 50\"")));
        // height with the viewBox aspect ratio
        assertEquals("200x100", str(size("height=\"100\" viewBox=\"0 0 100 50\"")));
        // neither width nor height (or only percentages): fixed size
        assertEquals("512x512", str(size("viewBox=\"0 0 100 50\"")));
        assertEquals("512x512", str(size("width=\"100%\" height=\"50%\"")));
    }

    private static String str(int[] wh) {
        // Formats {width, height} as "WxH" so a failed assertion shows both numbers at once.
        return wh[0] + "x" + wh[1];
    }

    @Test
    public void decoderSizesDocumentToRequestAndRejectsBadSvg() throws Exception {
        SvgStreamDecoder decoder = new SvgStreamDecoder();
        String doc = "<svg " + NS + "width=\"64\" height=\"64\"><circle r=\"5\"/></svg>";
        // Asking for 40x30 rewrites the square 64x64 document to exactly those values, so the
        // decoder does not keep the aspect ratio here.
        SVG sized = decoder.decode(stream(doc), 40, 30, new Options()).get();
        assertEquals(40f, sized.getDocumentWidth(), 0f);
        assertEquals(30f, sized.getDocumentHeight(), 0f);
        // SIZE_ORIGINAL in both dimensions leaves the document size as written.
        SVG original = decoder.decode(stream(doc), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, new Options()).get();
        assertEquals(64f, original.getDocumentWidth(), 0f);

        // The truncated markup fails to parse, and the decoder reports that as an IOException
        // rather than letting a parser exception escape.
        IOException e = assertThrows(IOException.class,
                () -> decoder.decode(stream("<svg " + NS + "><rect"), 10, 10, new Options()));
        assertTrue(e.getMessage(), e.getMessage().contains("Cannot load SVG"));
    }

    @Test
    public void glideWithContextGivesGlideRequestManager() {
        // The failure message carries the actual class name, so a wrong manager type shows which
        // one was built.
        RequestManager manager = Glide.with(RuntimeEnvironment.getApplication());
        assertTrue(manager.getClass().getName(), manager instanceof GlideRequestManager);
        // load must return the app's builder type as well; without into() no request is started,
        // so the URL is never fetched.
        assertTrue(manager.load("http://weather.icons/sun.svg") instanceof GlideRequestBuilder);
    }
}
