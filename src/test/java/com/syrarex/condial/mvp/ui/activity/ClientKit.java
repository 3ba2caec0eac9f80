package com.syrarex.condial.mvp.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrarex.condial.R;
import com.syrarex.condial.TestHost;
import com.syrarex.condial.host.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** What the tests of the client screens share: the clients tab, rows found by their text, pop-ups. */
public final class ClientKit {

    private ClientKit() {
    }

    /** The real login, then the clients tab (客户) of the main screen. */
    public static MainActivity clientsTab() {
        MainActivity main = TestHost.loginToMain();
        TestHost.tap(main.findViewById(R.id.rd_menu_two));
        TestHost.settle();
        return main;
    }

    /** The visible text view under root that shows text, or null. */
    public static View text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view with this id nearest to the text, in its row or item (the list row itself for 0), if it shows. */
    public static void tap(View root, String text, int id) {
        View v = text(root, text);
        if (v == null) throw new AssertionError("no " + text + " on the screen");
        while (id == 0 ? !(v.getParent() instanceof RecyclerView) : v.findViewById(id) == null) v = (View) v.getParent();
        View target = id == 0 ? v : v.findViewById(id);
        if (!target.isShown()) throw new AssertionError("what is tapped by " + text + " does not show");
        TestHost.tap(target);
        TestHost.settle();
    }

    /** The content of the pop-up window shown last. */
    public static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Presses OK in the confirm dialog shown last. */
    public static void ok() {
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        TestHost.settle();
    }

    /** The seeded user's client with this name, as the stand-in keeps it. */
    public static JsonObject member(String name) {
        for (JsonObject m : BackendServer.rows("members")) {
            if (name.equals(m.get("name").getAsString())) return m;
        }
        throw new AssertionError("no client " + name);
    }

    /** A client of the seeded user who came through a share (type 1), as the stand-in keeps them. */
    public static JsonObject addMember(long id, String name, String messagetype) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("memberId", id);
        m.addProperty("userId", 1);
        m.addProperty("memberType", "1");
        m.addProperty("name", name);
        m.addProperty("phone", "1390000" + id);
        JsonArray phones = new JsonArray();
        phones.add("1390000" + id);
        m.add("phoneList", phones);
        m.addProperty("messagetype", messagetype);
        m.addProperty("protype", "1");
        m.addProperty("dictname", "资讯");
        m.addProperty("reddot", 0);
        m.addProperty("sendtime", 1713000000000L);
        m.addProperty("updateTime", 1713000000000L);
        BackendServer.rows("members").add(m);
        return m;
    }
}
