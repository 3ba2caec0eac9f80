/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.android.api.options;

/** Extra details given when an IM user registers. */
public class RegisterOptionalUserInfo {
    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
