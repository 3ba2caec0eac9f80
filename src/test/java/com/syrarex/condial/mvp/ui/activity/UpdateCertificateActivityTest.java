/*
 * Drives the certificate edit screen end to end against the test backend. One test opens the
 * screen with the extras the user card sends, picks a type on the wheel dialog, types a number,
 * answers the gallery request, submits, then opens the new entry full size and deletes it from the
 * list. A second test submits with fields missing one at a time and checks each message and that
 * the "certs" table stays empty. The backend is started once for the class before either test.
 */
package com.syrarex.condial.mvp.ui.activity;

import static com.syrarex.condial.mvp.ui.activity.UserCentreKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateCertificateActivityTest {

    @BeforeClass
    public static void serve() {
        TestHost.serve();
    }

    @Test
    public void addsOneWithTypeAndPictureSeesItFullSizeAndDeletesIt() throws Exception {
        // Mounted storage and the camera and storage permissions are set before the screen is
        // built, so both are in place for the picture step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpdateCertificateActivity screen = open(UpdateCertificateActivity.class, fromCard(UpdateCertificateActivity.class, 1, null));
        TestHost.settle();
        // Clears both double-tap guards so the type row's tap is not dropped because of a tap made
        // in an earlier test.
        later();
        screen.findViewById(R.id.ll_type).performClick();
        // Wheel index 3 is stored as type code "4" and shown as 基金从业资格证, as the assertions below
        // check.
        choose(3);
        ((EditText) screen.findViewById(R.id.edit_certificate_number)).setText("F2019001");
        later();
        screen.findViewById(R.id.rlv_upload_pic).performClick();
        TestHost.settle();
        choose(1);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the ACTION_PICK request with a file Uri to a freshly written 24x24 PNG, as the
        // gallery would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, pickedFile(photo("cert.png")));
        screen.findViewById(R.id.btn_sure_commit).performClick();
        assertTrue(TestHost.saw(screen, "添加成功"));
        assertTrue(TestHost.shows(screen, "基金从业资格证"));
        assertTrue(TestHost.shows(screen, "F2019001"));
        assertEquals("4", BackendServer.rows("certs").get(0).get("typeCode").getAsString());

        RecyclerView list = screen.findViewById(R.id.rlv_had_certificates);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        adapter.getViewByPosition(list, 0, R.id.iv_cer_pic).performClick();
        Intent full = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlusImageActivity.class.getName(), full.getComponent().getClassName());
        // The full-size viewer gets the stored image URL as the first entry of its img_list extra.
        assertEquals(BackendServer.rows("certs").get(0).get("image").getAsString(), full.getStringArrayListExtra("img_list").get(0));

        adapter.getViewByPosition(list, 0, R.id.iv_delete).performClick();
        assertTrue(TestHost.saw(screen, "删除成功"));
        assertTrue(BackendServer.rows("certs").isEmpty());
        // Settles before the check so the removed row is also gone from the list's views.
        TestHost.settle();
        assertTrue(!TestHost.shows(screen, "F2019001"));
    }

    @Test
    public void typeNumberAndPictureAreEachAskedFor() {
        UpdateCertificateActivity screen = open(UpdateCertificateActivity.class, fromCard(UpdateCertificateActivity.class, 1, null));
        TestHost.settle();
        screen.findViewById(R.id.btn_sure_commit).performClick();
        // Submitting checks type, then number, then picture; each following step fills only the
        // field named by the previous message.
        assertTrue(TestHost.saw(screen, "证书类型不能为空"));
        later();
        screen.findViewById(R.id.ll_type).performClick();
        choose(0);
        screen.findViewById(R.id.btn_sure_commit).performClick();
        assertTrue(TestHost.saw(screen, "证书编号不能为空"));
        ((EditText) screen.findViewById(R.id.edit_certificate_number)).setText("A1");
        screen.findViewById(R.id.btn_sure_commit).performClick();
        assertTrue(TestHost.saw(screen, "证书图片不能为空"));
        assertTrue(BackendServer.rows("certs").isEmpty());
    }
}
