/*
 * Covers three standalone screens: a photo demo that gets a picture from the gallery or the
 * camera, a touch screen that drags an image and shows a screenshot dialog, and a template screen
 * together with the ShowPicture viewer. showsPicture is the shared check that an ImageView holds a
 * real decoded bitmap. Gallery and camera steps are faked by reading the intent the screen started
 * and handing back a result. The order is: tap, read the started intent, prepare the file, deliver
 * the result, then await the picture.
 */
package com.cynemex.cardealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.cardealer.activity.TackPhotoActivity;
import com.cynemex.cardealer.activity.TouchActivity;
import com.cynemex.cardealer.activity.ucrop.ShowPicture;
import com.cynemex.cardealer.ycwcardealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The developer's photo screens and the baseCode screen template. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPhotoScreensTest {
    /**
     * Passes only for a BitmapDrawable whose bitmap is non-null and 60 pixels wide, so an empty
     * view, or a drawable of another kind or size, counts as not showing the picture.
     */
    private static boolean showsPicture(ImageView v) {
        Drawable d = v.getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null && ((BitmapDrawable) d).getBitmap().getWidth() == 60;
    }

    @Test
    public void takePhotoShowsAShotAndAGalleryPick() throws Exception {
        TestSupport.login("admin", "123456");
        TackPhotoActivity demo = TestSupport.open(TackPhotoActivity.class, 0, null);
        ImageView shown = demo.findViewById(R.id.image_view);

        demo.findViewById(R.id.tack_photo).performClick();
        // The gallery path is a GET_CONTENT request, and its reply carries the file Uri as data.
        Intent gallery = shadowOf(demo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picked = Uri.fromFile(new File(TestSupport.picture(demo, "gallery.png")));
        shadowOf(demo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        TestSupport.await(() -> showsPicture(shown));

        // Clearing the view first makes the second await prove that the camera result set the
        // picture, not the earlier gallery one.
        shown.setImageDrawable(null);
        shadowOf(demo.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        demo.findViewById(R.id.tack_picture).performClick();
        Intent camera = shadowOf(demo).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen names its output file in EXTRA_OUTPUT. The camera reply below carries no
        // data, so the test writes the picture itself under temp/ in external storage, using that
        // Uri's last segment, where the screen is expected to read it.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(Environment.getExternalStorageDirectory(), "temp/" + output.getLastPathSegment());
        Files.copy(new File(TestSupport.picture(demo, "shot.png")).toPath(), shot.toPath());
        shadowOf(demo).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.await(() -> showsPicture(shown));
    }

    @Test
    public void touchDragsAnImageAndShowsAScreenshot() throws Exception {
        TouchActivity touch = TestSupport.open(TouchActivity.class, 0, null);
        ViewGroup root = touch.findViewById(R.id.root);
        // The second-to-last child of the root is the image dragged.
        ImageView first = (ImageView) root.getChildAt(root.getChildCount() - 2);
        long t = SystemClock.uptimeMillis();
        // A down at 150,150 and a move to 230,190 is a drag of 80 right and 40 down. The expected
        // margins, 180 and 140, are that drag added to a start of 100 and 100.
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 150, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 230, 190, 0));
        RelativeLayout.LayoutParams moved = (RelativeLayout.LayoutParams) first.getLayoutParams();
        assertEquals(180, moved.leftMargin);
        assertEquals(140, moved.topMargin);

        // Tapping the decor view opens the screenshot dialog, and its image must be set.
        touch.findViewById(R.id.decor_view).performClick();
        Dialog shot = ShadowDialog.getLatestDialog();
        assertTrue(shot.isShowing());
        assertNotNull(((ImageView) shot.findViewById(R.id.show_cut_screen_img)).getDrawable());
        shot.findViewById(R.id.share_cancel).performClick();
        assertFalse(shot.isShowing());
    }

    @Test
    public void theTemplateScreenGoesBackAndShowPictureShowsAPrivateFile() throws Exception {
        // The template screen shows the title string and finishes when its back view is tapped.
        Activity app = TestSupport.open(com.cynemex.cardealer.baseCode.activity.Activity.class, 0, null);
        assertEquals(app.getString(R.string.title), ((TextView) app.findViewById(R.id.title_text)).getText().toString());
        app.findViewById(R.id.title_back).performClick();
        assertTrue(app.isFinishing());

        // ShowPicture is given only a file name under filename, so the picture is copied to
        // getFileStreamPath, the app's private files directory, where the viewer is expected to
        // load it.
        File kept = RuntimeEnvironment.getApplication().getFileStreamPath("kept.png");
        Files.copy(new File(TestSupport.picture(app, "kept.png")).toPath(), kept.toPath());
        Bundle name = new Bundle();
        name.putString("filename", "kept.png");
        ShowPicture picture = TestSupport.open(ShowPicture.class, 0, name);
        assertTrue(showsPicture(picture.findViewById(R.id.picture)));
    }
}
