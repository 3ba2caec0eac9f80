/*
 * Adds a favourite product through the add-product form. A save without a name is refused first.
 * Then the test fills in the name, the risk level and three property pairs, and takes a picture
 * from the album and crops it, before saving the product to the backend. Robolectric records the
 * album and crop intents started for a result, the test answers them with receiveResult, and
 * picture() writes the JPEG files those answers point to.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.ProductKit.pick;
import static com.syrarex.condial.TestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AddProductActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    /**
     * Writes a 317×80 JPEG at quality 90 to file, creating its folders first, so the file a result
     * points to exists and holds an image.
     */
    private static void picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(317, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void refusesAMissingNameThenAddsTheProductWithThePictureFromTheAlbum() throws IOException {
        long uid = TestHost.login(Robolectric.buildActivity(AboutActivity.class).setup().get()).getId();
        // Mounted external storage and the camera and storage permissions let the picture chooser
        // go ahead without asking.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as my favourite products' add button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class).putExtra("userid", "" + uid).putExtra("tag", 0);
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class, intent).setup().get();
        tap(add.findViewById(R.id.btn_save));
        assertTrue(TestHost.saw(add, "请输入产品名称"));

        ((EditText) add.findViewById(R.id.edit_pro_name)).setText("养老理财");
        tap(add.findViewById(R.id.edit_risk_level));
        // pick chooses an entry in the dialog the field opened.
        pick("中低风险");
        int[] names = {R.id.edit_property_name, R.id.edit_property_name1, R.id.edit_property_name2};
        int[] values = {R.id.edit_property_des, R.id.edit_property_des1, R.id.edit_property_des2};
        for (int i = 0; i < 3; i++) {
            ((EditText) add.findViewById(names[i])).setText("指标" + i);
            ((EditText) add.findViewById(values[i])).setText("值" + i);
        }

        tap(add.findViewById(R.id.iv_product_pic));
        pick("从相册选择");
        ShadowActivity screen = shadowOf(add);
        // The album must be an ACTION_PICK started for a result; the test answers it with a file
        // Uri of a JPEG it writes itself.
        ShadowActivity.IntentForResult album = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picked = new File(add.getExternalCacheDir(), "picked.jpg");
        picture(picked);
        screen.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The album result leads to a crop request; a file is written at the Uri in its
        // EXTRA_OUTPUT before the crop is reported done with an empty intent.
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        picture(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // A delete icon that is visible and an upload hint that is gone show the picture has been
        // taken.
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.tv_upload).getVisibility());
        // the chooser opened again and the album left without a pick: the crop shown stays the one saved
        tap(add.findViewById(R.id.iv_product_pic));
        pick("从相册选择");
        // The cancel comes with a null intent, and the later save still uploads the earlier crop.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        tap(add.findViewById(R.id.btn_save));
        // Saving asks for confirmation, and tv_ok in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(TestHost.saw(add, "保存成功"));
        JsonObject product = BackendServer.rows("favorites").get(0);
        assertEquals("养老理财", product.get("name").getAsString());
        assertEquals("中低风险", product.get("riskGrade").getAsString());
        // The uploaded picture is stored as a URL under the backend's /files/ path.
        assertTrue(product.get("image").getAsString().startsWith(BackendServer.url() + "/files/"));
    }
}
