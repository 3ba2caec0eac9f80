package com.syrarex.condial.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.presenter.UserCardPresenter;
import com.syrarex.condial.mvp.ui.contract.UserCardContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.jessyan.art.utils.ArtUtils;

/** What the user-centre tests share: the card the user-card screen hands on, pictures as a picker returns them. */
final class UserCentreKit {

    private UserCentreKit() {
    }

    /** The card data of the user, loaded as the user-card screen loads it. */
    static UserCardEntity.DataBean card(int userId) {
        UserCardEntity[] got = new UserCardEntity[1];
        new UserCardPresenter(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()), new UserCardContract() {
            public void onGetSucess(UserCardEntity bean) {
                got[0] = bean;
            }

            public void onSucess() {
            }

            public void onUpdateSucess(LoginEntity bean) {
            }
        }).getCardInfo(userId);
        if (!TestHost.waitFor(() -> got[0] != null)) throw new AssertionError("card did not answer");
        return got[0].getData();
    }

    /** The extras the user-card screen sends to its edit screens. */
    static Intent fromCard(Class<? extends Activity> screen, int userId, Integer tag) {
        Bundle b = new Bundle();
        b.putInt("userid", userId);
        b.putSerializable("data", card(userId));
        if (tag != null) b.putInt("tag", tag);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(b);
    }

    /** The intent as the other screen gets it: copied through a parcel, as between screens on a phone. */
    static Intent parceled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the app's and the picture picker's guards against double taps pass again (their last tap may be another test's). */
    static void later() {
        try {
            for (Class<?> guard : new Class<?>[]{DoubleClickUtil.class, DoubleUtils.class}) {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, -1_000_000L);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        TestHost.settle();
    }

    /** Taps a cell of a picture grid once it shows. */
    static void tap(GridView grid, int position) {
        later();
        TestHost.waitFor(() -> grid.getChildCount() > position);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** A picture file on the phone. */
    static String photo(String name) throws IOException {
        BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 24 * 24; i++) img.setRGB(i % 24, i / 24, i * name.hashCode());
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    /** The answer PictureSelector gives: the chosen pictures, compressed. */
    static Intent picked(String... paths) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (String p : paths) {
            LocalMedia m = new LocalMedia();
            m.setCompressed(true);
            m.setCompressPath(p);
            list.add(m);
        }
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
    }

    /** The answer the gallery gives: the chosen picture. */
    static Intent pickedFile(String path) {
        return new Intent().setData(Uri.fromFile(new File(path)));
    }

    /** Turns the wheel of the open picker to index and confirms. */
    static void choose(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) first(root, NumberPicker.class, null)).setValue(index);
        first(root, null, "确定").performClick();
        TestHost.settle();
    }

    private static View first(View v, Class<?> type, String text) {
        if (type != null ? type.isInstance(v) : v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), type, text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
