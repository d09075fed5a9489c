/*
 * Runs the whole app against the stub weather server and checks that the first weather row's icon
 * arrives as a PictureDrawable. It then rasterises the drawable to prove the SVG really drew.
 * generalIcon walks from the activity to the list, the first row and the image view, returning
 * null at any missing step. That lets the polling loop keep waiting until the row is bound.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stub.StubServer;
import testing.AppRun;
import vn.telvazo.calendar.R;
import vn.telvazo.calendar.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherIconTest {
    /** The weather screen's general row shows Hà Nội's icon (stubs/data/icons/cloud.svg) decoded by the SVG pipeline. */
    @Test
    public void weatherRowShowsIconDecodedFromServerSvg() throws Exception {
        StubServer server = AppRun.server("weather");
        try {
            MainActivity activity = AppRun.launch().get();
            // Polls for up to 15 seconds, because the icon is fetched and decoded after the row is
            // bound rather than with it.
            assertTrue("no SVG icon shown", AppRun.idleUntil(() -> generalIcon(activity) instanceof PictureDrawable, 15_000));

            Drawable icon = generalIcon(activity);
            // Sizing the bitmap from the drawable's intrinsic size puts the centre pixel inside
            // the ellipse, whatever size the transcoder chose.
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            icon.draw(new Canvas(bitmap));
            // cloud.svg: one ellipse filled #90A4AE around the centre
            assertEquals(0xFF90A4AE, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        } finally {
            // Both cleanups sit in finally, so a failed assertion does not leave the server or the
            // Glide singleton alive for later tests.
            server.stop();
            Glide.tearDown();
        }
    }

    private static Drawable generalIcon(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 0 is the general row, and findViewHolderForAdapterPosition returns null until
        // the adapter has bound it.
        RecyclerView.ViewHolder row = list == null ? null : list.findViewHolderForAdapterPosition(0);
        View image = row == null ? null : row.itemView.findViewById(R.id.imageIcon);
        return image instanceof ImageView ? ((ImageView) image).getDrawable() : null;
    }
}
