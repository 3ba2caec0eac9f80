/*
 * Part of the stand-in for the app's backend server (BackendServer), not the real server: the
 * actions of its table that do more than list, add, change or delete rows.
 */
package com.syrarex.condial.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.syrarex.condial.host.BackendServer.*;

final class Handlers {

    private Handlers() {
    }

    static JsonObject run(String[] spec, JsonObject d, JsonObject req, JsonObject out) {
        String uid = text(d, "userId");
        switch (spec[0]) {
            // ---- account ----
            case "checkVerify": {
                if (!imageCodeOk(text(d, "equipIdent"), text(d, "inputStr"))) {
                    throw soft("201", "图形验证码错误");
                }
                String t = text(d, "verifyType");
                return code("1".equals(t) ? "reg" : "2".equals(t) ? "login" : "any", d, out);
            }
            case "code":
                return code(spec[1], d, out);
            case "checkCode":
                checkCode(d);
                return out;
            case "loginCode": {
                checkCode(d);
                JsonObject u = byPhone(text(d, "phone"));
                if (u == null) {
                    throw hard("该手机号未注册，请先注册");
                }
                return login(u, out);
            }
            case "loginPwd": {
                JsonObject u = byPhone(text(d, "phone"));
                if (u == null || !text(u, "password").equals(text(d, "password"))) {
                    throw hard("账号或密码错误");
                }
                return login(u, out);
            }
            case "loginWx": {
                JsonObject u = first("users", r -> !text(d, "openid").isEmpty() && text(r, "openid").equals(text(d, "openid")));
                if (u == null) {
                    throw hard("该微信未绑定账号，请用手机号登录");
                }
                return login(u, out);
            }
            case "register": {
                if (text(d, "phone").isEmpty() || text(d, "password").isEmpty()) {
                    throw hard("请输入手机号和密码");
                }
                if (byPhone(text(d, "phone")) != null) {
                    throw hard("该手机号已注册");
                }
                JsonObject u = put("users", obj("name", text(d, "name"), "phone", text(d, "phone"), "password", text(d, "password"),
                        "registerTime", System.currentTimeMillis(), "orgnCode", ""));
                newUserData(text(u, "id"));
                return login(u, out);
            }
            case "updatePhone": {
                checkCode(d);
                JsonObject u = user(d, "userId");
                JsonObject other = byPhone(text(d, "phone"));
                if (other != null && other != u) {
                    throw hard("该手机号已被使用");
                }
                u.addProperty("phone", text(d, "phone"));
                return out;
            }
            case "updateUser": {
                JsonObject u = user(d, "userId");
                JsonObject v = keepPictures(d.deepCopy());
                v.remove("userId");
                merge(u, v);
                return login(u, out);
            }
            case "card": {
                JsonObject u = user(d, "userId");
                String id = text(u, "id");
                out.add("userInfo", u.deepCopy());
                out.addProperty("logo", text(u, "logo"));
                out.addProperty("videoUrl", text(u, "videoUrl"));
                out.add("photoList", arr(mine("photos", id)));
                out.add("certificateList", arr(mine("certs", id)));
                out.add("eduList", arr(mine("edu", id)));
                out.add("jobResumeList", arr(mine("jobs", id)));
                return out;
            }
            case "logo": {
                JsonObject u = user(d, "createUser");
                u.addProperty("logo", upload64(text(d, "bannerImage"), ""));
                d.addProperty("userId", text(u, "id"));
                return run(new String[]{"card"}, d, req, out);
            }
            case "cert": {
                JsonObject u = user(d, "userId");
                if (text(d, "certificateImage").isEmpty()) {
                    throw hard("请上传证书照片");
                }
                out.add("certificate", arr(Collections.singletonList(put("certs", obj("userId", text(u, "id"), "typeCode", text(d, "typeCode"), "ceNumber", text(d, "ceNumber"),
                        "ceName", dictName("CERTIFICATE_TYPE", text(d, "typeCode")), "image", upload64(text(d, "certificateImage"), ""))))));
                return out;
            }
            case "many": {
                if (spec.length > 4) {
                    coll(spec[1]).removeIf(r -> text(r, "userId").equals(uid));
                }
                List<String> l = new ArrayList<>(values(d.get(spec[2])));
                Collections.reverse(l);
                for (String v : l) {
                    put(spec[1], obj("userId", uid, spec[3], v));
                }
                return out;
            }
            // ---- news and home ----
            case "weather": {
                JsonObject w = coll("weather").get(0).deepCopy();
                w.addProperty("city", text(d, "city").isEmpty() ? "上海" : text(d, "city"));
                out.add("weather", w);
                return out;
            }
            case "tabs": {
                JsonObject u = byId("users", uid);
                Set<String> mine = u == null || !u.has("labels") ? null : values(u.get("labels"));
                JsonArray yes = new JsonArray();
                JsonArray no = new JsonArray();
                JsonArray labels = dict("NEWS_LABEL");
                // the user's channels in the order saved
                for (String m : mine == null ? Collections.<String>emptySet() : mine) {
                    for (JsonElement e : labels) {
                        if (m.equals(text(e.getAsJsonObject(), "dictValue")) || m.equals(text(e.getAsJsonObject(), "dictName"))) {
                            yes.add(e);
                        }
                    }
                }
                for (JsonElement e : labels) {
                    JsonObject o = e.getAsJsonObject();
                    boolean in = mine == null || mine.contains(text(o, "dictValue")) || mine.contains(text(o, "dictName"));
                    if (mine == null || !in) {
                        (in ? yes : no).add(o);
                    }
                }
                out.add("userLabelsList", yes);
                out.add("noUserLabelsList", no);
                return out;
            }
            case "homepage": {
                String textType = text(d, "textType");
                String title = text(d, "title");
                String city = text(d, "city");
                if ("14".equals(textType)) {
                    return page(out, "newsFlashList", all("flash", r -> text(r, "article").contains(title)), req, d);
                }
                if (!city.isEmpty()) {
                    List<JsonObject> l = all("cityNews", r -> !text(r, "city").isEmpty() && (city.contains(text(r, "city")) || text(r, "city").contains(city)));
                    if (l.isEmpty()) {
                        throw soft("401", "暂无本地资讯");
                    }
                    out.add("newWorldWideList", new JsonArray());
                    return page(out, "newCityArticleList", l, req, d);
                }
                return page(out, "newWorldWideList", all("news", r -> (textType.isEmpty() || text(r, "textType").equals(textType))
                        && (text(r, "title").contains(title) || text(r, "abstractStr").contains(title))), req, d);
            }
            case "recommend": {
                List<JsonObject> news = coll("news");
                if (news.isEmpty()) {
                    throw soft("400", "暂无推荐");
                }
                out.add("guessLike", news.get(0));
                out.add("recentFire", news.get(1 % news.size()));
                out.add("selectedArticle", news.get(2 % news.size()));
                out.add("financeList", new JsonArray());
                out.addProperty("moduleImg", "");
                return out;
            }
            // ---- messages ----
            case "allRead": {
                String t = text(d, "type");
                for (JsonObject r : mine("messages", uid)) {
                    if (t.isEmpty() || text(r, "type").equals(t)) {
                        r.addProperty("unRead", 0);
                    }
                }
                if (t.isEmpty() || "4".equals(t)) {
                    for (JsonObject r : mine("reminds", uid)) {
                        r.addProperty("unRead", 0);
                        r.addProperty("status", "1");
                    }
                }
                return out;
            }
            case "unread": {
                int n = 0;
                for (String c : new String[]{"messages", "reminds"}) {
                    for (JsonObject r : mine(c, uid)) {
                        n += numberOr(r, "unRead", 0) > 0 ? 1 : 0;
                    }
                }
                out.addProperty("total", n);
                return out;
            }
            case "appointments": {
                // type 1: the appointments made today; else the earlier ones
                boolean today = "1".equals(text(d, "type"));
                return page(out, "dataList", all("messages", r -> text(r, "userId").equals(uid) && "2".equals(text(r, "type"))
                        && text(r, "sendTime").startsWith(today()) == today), req, d);
            }
            case "msgTypes": {
                JsonArray l = new JsonArray();
                for (int t = 1; t <= 4; t++) {
                    String ts = String.valueOf(t);
                    List<JsonObject> rows = t == 4 ? mine("reminds", uid) : all("messages", r -> text(r, "userId").equals(uid) && text(r, "type").equals(ts));
                    if (rows.isEmpty()) {
                        continue;
                    }
                    JsonObject last = rows.get(0);
                    int un = 0;
                    for (JsonObject r : rows) {
                        un += numberOr(r, "unRead", 0) > 0 ? 1 : 0;
                    }
                    l.add(obj("type", t, "unRead", un, "name", text(last, "name"), "shareType", text(last, "shareType"), "title", t == 4 ? text(last, "productName") : text(last, "title"),
                            "content", t == 4 ? text(last, "transactionType") + "：" + text(last, "productName") : text(last, "name") + text(last, "content"),
                            "sendTime", t == 4 ? text(last, "startTime") : text(last, "sendTime")));
                }
                out.add("dataList", l);
                return out;
            }
            case "visits": {
                // The app reads a visit's userId as the visitor's client id.
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject m : all("messages", r -> text(r, "userId").equals(uid) && text(r, "type").equals(spec[1]))) {
                    JsonObject v = m.deepCopy();
                    v.add("userId", m.get("weChatId"));
                    l.add(v);
                }
                return page(out, "dataList", l, req, d);
            }
            case "friendNews": {
                String cid = text(d, "custId");
                List<JsonObject> items = new ArrayList<>();
                // the client's positions that mature within 30 days: product-expiry rows (type 5) with their product
                long now = System.currentTimeMillis();
                for (JsonObject p : all("positions", r -> text(r, "userId").equals(uid) && text(r, "custId").equals(cid)
                        && numberOr(r, "expireTime", 0) >= now && numberOr(r, "expireTime", 0) <= now + 30 * 86400000L)) {
                    String t = text(p, "proType");
                    JsonObject i = obj("messagetype", "5", "sendTime", now(), "name", text(byMember(cid), "name"), "protype", t, "proid", text(p, "proId"), "proname", text(p, "proName"));
                    i.add("1".equals(t) ? "newFinancialDetailInfo" : "4".equals(t) ? "newDepositProduct" : "newFundDetailInfo", arr(all("products", r -> text(r, "id").equals(text(p, "proId")))));
                    items.add(i);
                }
                for (JsonObject m : all("messages", r -> text(r, "weChatId").equals(cid))) {
                    JsonObject i = pick(m, "sendTime", "name", "image", "phone", "appointmentTime", "message", "title", "shareType>shareTypeDict");
                    i.addProperty("messagetype", text(m, "type"));
                    items.add(i);
                }
                page(out, "data", items, req, d);
                out.add("userinfo", obj("memberId", (long) numberOr(d, "custId", 0), "memberType", text(d, "memberType")));
                out.add("phoneList", phones(byMember(cid)));
                return out;
            }
            // ---- training and payment ----
            case "goods": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject r : where(spec[1], spec, 3, d)) {
                    JsonObject c = r.deepCopy();
                    c.addProperty("payStatus", bought(uid, text(r, "id")) ? "1" : "0");
                    l.add(c);
                }
                return page(out, spec[2], l, req, d);
            }
            case "book": {
                JsonObject b = byId("books", text(d, "bookId"));
                if (b == null) {
                    throw hard("书籍不存在");
                }
                List<JsonObject> ch = all("chapters", r -> text(r, "bookId").equals(text(b, "id")));
                JsonArray cat = new JsonArray();
                for (JsonObject c : ch) {
                    boolean read = first("bookReads", r -> text(r, "userId").equals(uid) && text(r, "contentId").equals(text(c, "id"))) != null;
                    cat.add(obj("id", c.get("id"), "chap", text(c, "chap"), "title", text(c, "title"), "readId", read ? new JsonPrimitive(text(c, "id")) : JsonNull.INSTANCE));
                }
                out.addProperty("bookUrl", text(b, "bookUrl"));
                out.addProperty("buyCount", all("purchases", r -> text(r, "goodsId").equals(text(b, "id"))).size());
                out.addProperty("chapCount", ch.size());
                out.addProperty("payStatus", bought(uid, text(b, "id")) ? "1" : "0");
                out.add("catalogList", cat);
                return out;
            }
            case "chapter": {
                JsonObject c = byId("chapters", text(d, "contentId"));
                if (c == null) {
                    throw hard("章节不存在");
                }
                if (!"true".equals(text(c, "free")) && !bought(uid, text(c, "bookId"))) {
                    throw soft("201", "购买本书后才能阅读");
                }
                out.addProperty("content", text(c, "content"));
                return out;
            }
            case "pay": {
                String amount = text(d, "money") + text(d, "total_fee") + text(d, "totalAmount");
                if (!isPaid() && (amount.isEmpty() || numberOr(obj("a", amount), "a", 1) > 0)) {
                    throw hard("支付失败，请稍后重试");
                }
                String goods = text(d, "buyGoodsId") + text(d, "goodsId");
                if (!goods.isEmpty()) {
                    put("purchases", obj("userId", uid, "goodsId", goods, "buyType", text(d, "buyType"), "createTime", now()));
                }
                long id = newId();
                out.addProperty("redPacketId", id);
                out.addProperty("out_trade_no", "T" + id);
                out.addProperty("status", "SUCCESS");
                out.add("returnMap", obj("appid", "", "mch_id", "", "prepay_id", "P" + id, "nonce_str", Long.toString(id, 36),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
                return out;
            }
            case "paperSubmit": {
                JsonObject p = byId("papers", text(d, "paperId"));
                if (p == null) {
                    throw hard("试卷不存在");
                }
                p.addProperty("examNumber", (long) numberOr(p, "examNumber", 0) + 1);
                put("paperSubmits", obj("userId", uid, "paperId", text(p, "id"), "grade", text(d, "grade"), "createTime", now()));
                return out;
            }
            case "paperItems": {
                JsonObject p = byId("papers", text(d, "paperId"));
                if (p == null) {
                    throw hard("试卷不存在");
                }
                out.add("paper", p);
                out.add("itemList", arr(all("items", r -> text(r, "paperId").equals(text(p, "id")))));
                return out;
            }
            case "examSub": {
                JsonArray l = new JsonArray();
                for (JsonElement e : dict("EXAM_TYPE")) {
                    JsonObject o = e.getAsJsonObject();
                    o.add("dictList", dict("EXAM_SUB_" + text(o, "dictValue")));
                    l.add(o);
                }
                out.add("sysDictList", l);
                return out;
            }
            // ---- gold and tasks ----
            case "cashOut": {
                JsonObject u = user(d, "userId");
                double amt = numberOr(d, "cashOutAmount", 0);
                if (amt <= 0) {
                    throw hard("请输入提现金额");
                }
                if (amt * 100 > numberOr(u, "gold", 0)) {
                    throw hard("可提现余额不足");
                }
                u.addProperty("gold", (long) (numberOr(u, "gold", 0) - amt * 100));
                put("goldLog", obj("userId", uid, "kind", "cash", "title", "提现", "remark", "4",
                        "accountNum", text(d, "accountNum"), "accountName", text(d, "accountName"),
                        "cashOutAmount", text(d, "cashOutAmount"), "cashOutState", "0", "failedReason", "", "createTime", now().replace('-', '.')));
                return out;
            }
            case "sign": {
                JsonObject u = user(d, "userId");
                if (today().equals(text(u, "signDay"))) {
                    throw soft("201", "今天已经签到过了");
                }
                u.addProperty("signDay", today());
                long score = (long) numberOr(d, "score", 2);
                gold(u, score, "1");
                out.addProperty("gold", score);
                return integral(u, out);
            }
            case "receive": {
                JsonObject u = user(d, "userId");
                String k = "claim" + text(d, "state");
                if (today().equals(text(u, k)) || ("claim1".equals(k) && u.has(k))) {
                    throw soft("201", "奖励已领取");
                }
                u.addProperty(k, today());
                long score = (long) numberOr(d, "score", 0);
                gold(u, score, "1".equals(text(d, "state")) ? "3" : "2");
                out.addProperty("gold", score);
                return integral(u, out);
            }
            case "redPacket": {
                // paid with the user's gold, not with money
                JsonObject u = user(d, "userId");
                long amount = (long) numberOr(d, "totalAmount", 0);
                if (amount > numberOr(u, "gold", 0)) {
                    throw hard("金币余额不足");
                }
                u.addProperty("gold", (long) numberOr(u, "gold", 0) - amount);
                out.add("redPacketId", put("shareRedPackets", obj("userId", uid, "totalAmount", amount, "totalPeopleNum", text(d, "totalPeopleNum"))).get("id"));
                return out;
            }
            case "goldDouble": {
                gold(user(d, "userId"), (long) numberOr(d, "gold", 0), "5");
                return out;
            }
            case "goldInfo": {
                JsonObject u = user(d, "userId");
                out.addProperty("validGold", (long) numberOr(u, "gold", 0));
                out.addProperty("money", String.format("%.2f", numberOr(u, "gold", 0) / 100));
                // One level for each 1000 gold earned; the latest time is that of the newest gold or cash row.
                List<JsonObject> log = mine("goldLog", uid);
                long earned = 0;
                for (JsonObject r : log) {
                    earned += "gold".equals(text(r, "kind")) ? (long) numberOr(r, "cashOutAmount", 0) : 0;
                }
                out.addProperty("userLevel", 1 + earned / 1000);
                out.addProperty("latestTime", log.isEmpty() ? 0 : millis(text(log.get(0), "createTime").replace('.', '-')).getAsLong());
                return out;
            }
            case "integral":
                return integral(user(d, "userId"), out);
            // ---- clients, groups, labels ----
            case "addLabels": {
                String cid = text(d, "custId");
                for (String name : values(d.get("labelNameList"))) {
                    if (first("labels", r -> text(r, "userId").equals(uid) && text(r, "custId").equals(cid) && text(r, "labelName").equals(name)) == null) {
                        put("labels", obj("userId", uid, "custId", cid, "custType", text(d, "custType"), "labelName", name));
                    }
                }
                return out;
            }
            case "labelNames": {
                JsonArray l = new JsonArray();
                for (JsonObject r : mine("labels", uid)) {
                    JsonPrimitive name = new JsonPrimitive(text(r, "labelName"));
                    if (name.getAsString().contains(text(d, "labelName")) && !l.contains(name)) {
                        l.add(name);
                    }
                }
                out.add("labelNameList", l);
                return out;
            }
            case "tagNames": {
                JsonArray l = new JsonArray();
                for (JsonElement e : dict("LOAN_TAG")) {
                    if (text(e.getAsJsonObject(), "dictName").contains(text(d, "tagName"))) {
                        l.add(text(e.getAsJsonObject(), "dictName"));
                    }
                }
                out.add("labelNameList", l);
                return out;
            }
            case "addCust": {
                String name = text(d, "custName").trim();
                if (name.isEmpty()) {
                    throw hard("请输入客户姓名");
                }
                long id = newId();
                long t = System.currentTimeMillis();
                List<String> phones = new ArrayList<>(values(d.get("phoneList")));
                JsonObject p = obj("id", id, "memberId", id, "memberType", "2", "name", name, "custName", name, "remark", "",
                        "image", "", "phone", phones.isEmpty() ? "" : phones.get(0), "sex", text(d, "sex"), "iscustomer", text(d, "iscustomer"),
                        "groupId", text(d, "groupId"), "userId", uid, "openId", "", "unionId", "", "messagetype", "", "reddot", 0,
                        "createTime", t, "updateTime", t, "sendtime", t);
                p.add("phoneList", array(d.get("phoneList")));
                p.add("labelList", array(d.get("labelList")));
                put("members", p);
                for (String l : values(d.get("labelNameList"))) {
                    put("labels", obj("userId", uid, "custId", String.valueOf(id), "custType", "2", "labelName", l));
                }
                return out;
            }
            case "person": {
                JsonObject p = byMember(text(d, "id"));
                if (p == null) {
                    throw hard("客户不存在");
                }
                out.addProperty("total", all("talks", r -> text(r, "weChatId").equals(text(p, "memberId"))).size());
                out.add("newUser", pick(p, "memberId>id", "name", "remark", "remarkName", "image", "sex", "iscustomer", "openId", "unionId"));
                JsonObject nc = pick(p, "memberId>id", "remark", "sex", "iscustomer");
                nc.addProperty("custName", text(p, "name"));
                out.add("newCustomerUser", nc);
                JsonObject g = group(p);
                if (g != null) {
                    out.add("newGroup", obj("id", g.get("id"), "groupName", text(g, "groupName")));
                }
                out.add("phoneList", phones(p));
                JsonArray labels = new JsonArray();
                for (String v : values(p.get("labelList"))) {
                    labels.add(obj("labelId", v, "labelName", dictName("CLIENT_LABEL_TYPE", v)));
                }
                out.add("labelList", labels);
                return out;
            }
            case "personSave": {
                JsonObject p = byMember(text(d, "id"));
                if (p == null) {
                    throw hard("客户不存在");
                }
                String remarkName = text(d, "remarkName");
                if ("2".equals(text(p, "memberType")) && !remarkName.isEmpty()) {
                    p.addProperty("name", remarkName);
                    p.addProperty("custName", remarkName);
                } else if (!"2".equals(text(p, "memberType"))) {
                    p.addProperty("remark", remarkName);
                }
                for (String k : new String[]{"remarkName", "sex", "iscustomer", "groupId"}) {
                    p.addProperty(k, text(d, k));
                }
                if (d.has("phoneList") && d.get("phoneList").isJsonArray()) {
                    List<String> ph = new ArrayList<>(values(d.get("phoneList")));
                    p.add("phoneList", d.get("phoneList"));
                    p.addProperty("phone", ph.isEmpty() ? "" : ph.get(0));
                }
                if (d.has("labelList") && d.get("labelList").isJsonArray()) {
                    p.add("labelList", d.get("labelList"));
                }
                Set<String> gone = values(d.get("ids"));
                coll("labels").removeIf(r -> gone.contains(text(r, "id")));
                return out;
            }
            case "groupIn": {
                for (JsonElement e : array(d.get("groupMemberList"))) {
                    JsonObject p = byMember(text(e.getAsJsonObject(), "memberId"));
                    if (p != null) {
                        p.addProperty("groupId", text(e.getAsJsonObject(), "groupId"));
                    }
                }
                return out;
            }
            case "ungroup": {
                for (String id : values(d.get("deleteList"))) {
                    JsonObject p = byMember(id);
                    if (p != null) {
                        p.addProperty("groupId", "");
                    }
                }
                return out;
            }
            case "groups": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject g : mine("groups", uid)) {
                    JsonObject c = g.deepCopy();
                    c.addProperty("perNum", String.valueOf(inGroup(uid, text(g, "id")).size()));
                    l.add(c);
                }
                return page(out, "groupList", l, req, d);
            }
            case "allMember": {
                JsonArray groups = new JsonArray();
                for (JsonObject g : mine("groups", uid)) {
                    groups.add(obj("id", g.get("id"), "groupName", text(g, "groupName"), "perNum", String.valueOf(inGroup(uid, text(g, "id")).size())));
                }
                out.add("groupList", groups);
                List<JsonObject> un = new ArrayList<>();
                for (JsonObject p : mine("members", uid)) {
                    if (group(p) == null) {
                        un.add(client(p));
                    }
                }
                return page(out, "ungroupedList", un, req, d);
            }
            case "friendsPy": {
                Map<String, JsonArray> m = new TreeMap<>();
                for (JsonObject p : mine("members", uid)) {
                    if (text(p, "name").contains(text(d, "name")) || text(p, "remark").contains(text(d, "name"))) {
                        m.computeIfAbsent(pinyinInitial(text(p, "name")), k -> new JsonArray()).add(client(p));
                    }
                }
                JsonArray l = new JsonArray();
                JsonArray other = m.remove("#");
                for (Map.Entry<String, JsonArray> e : m.entrySet()) {
                    l.add(obj("py", e.getKey(), "groupMembers", e.getValue()));
                }
                if (other != null) {
                    l.add(obj("py", "#", "groupMembers", other));
                }
                out.add("sortList", l);
                return out;
            }
            case "groupMembers": {
                String gid = text(d, "groupId");
                String q = text(d, "phone");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject p : coll("members")) {
                    if ((uid.isEmpty() || text(p, "userId").equals(uid)) && (gid.isEmpty() || text(p, "groupId").equals(gid))
                            && (!uid.isEmpty() || !gid.isEmpty())
                            && (q.isEmpty() || text(p, "phoneList").contains(q) || text(p, "phone").contains(q) || text(p, "name").contains(q) || text(p, "remark").contains(q))) {
                        l.add(client(p));
                    }
                }
                out.add("memberList", arr(l));
                out.add("sortList", arr(l));
                return out;
            }
            // ---- live rooms ----
            case "room": {
                JsonObject r = first("liveRooms", x -> text(x, "userId").equals(uid));
                if (r == null && spec.length > 1) {
                    r = put("liveRooms", obj("userId", uid, "roomName", text(user(d, "userId"), "name") + "的直播间"));
                }
                out.addProperty("exist", r != null);
                if (r != null) {
                    out.add("roomId", r.get("id"));
                }
                return out;
            }
            case "preset": {
                JsonObject u = user(d, "userId");
                JsonObject r = first("liveRooms", x -> text(x, "userId").equals(uid));
                if (r == null) {
                    r = put("liveRooms", obj("userId", uid, "roomName", text(u, "name") + "的直播间"));
                }
                JsonObject l = put("lives", obj("userId", uid, "roomId", r.get("id"), "liveTheme", "", "liveBackgroundUrl", "",
                        "liveTime", System.currentTimeMillis() + 86400000L, "shareImgUrl", "", "state", 0, "lookNum", 0,
                        "liveHiddenFlag", "0", "type", "1"));
                l.add("historyId", l.get("id"));
                out.add("historyId", l.get("id"));
                out.add("roomId", r.get("id"));
                return out;
            }
            case "liveInfo":
                out.add("liveInfo", liveView(live(d, "historyId")));
                return out;
            case "liveList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject x : mine("lives", uid)) {
                    if (numberOr(x, "state", 0) < 2) {
                        l.add(liveView(x));
                    }
                }
                out.add("userLiveList", arr(l));
                out.add("shareLiveList", new JsonArray());
                return out;
            }
            case "liveStart": {
                JsonObject l = live(d, "historyId");
                l.addProperty("state", 1);
                l.addProperty("liveStartTime", System.currentTimeMillis());
                out.addProperty("pushStreamUrl", "rtmp://127.0.0.1/live/" + text(l, "id"));
                out.add("historyId", l.get("id"));
                out.add("param", obj("imRoomId", (long) numberOr(l, "roomId", 0)));
                return out;
            }
            case "liveChat":
                out.add("param", obj("imRoomId", (long) numberOr(d, "roomId", 0)));
                return out;
            case "liveStop": {
                JsonObject l = live(d, "historyId");
                l.addProperty("state", 2);
                long secs = (System.currentTimeMillis() - (long) numberOr(l, "liveStartTime", System.currentTimeMillis())) / 1000;
                l.add("newLiveVideo", obj("historyId", l.get("id"), "videoUrl", baseUrl() + "/files/live" + text(l, "id") + ".mp4",
                        "fileId", "", "appId", "", "duration", secs));
                return out;
            }
            case "liveData": {
                JsonObject l = live(d, "historyId");
                out.addProperty("totalLookNum", (long) numberOr(l, "lookNum", 0));
                for (String k : new String[]{"totalCommentNum", "totalLikeNum", "newAddCount", "productLookCount", "totalLookPerson"}) {
                    out.addProperty(k, 0);
                }
                out.add("newLiveVideo", l.get("newLiveVideo"));
                out.addProperty("totalLiveLength", l.has("newLiveVideo") ? (long) numberOr(l.getAsJsonObject("newLiveVideo"), "duration", 0) : 0);
                out.add("productList", arr(all("liveProducts", r -> text(r, "historyId").equals(text(l, "id")))));
                return out;
            }
            case "liveImage": {
                JsonObject l = live(d, "historyId");
                String u = upload64(text(d, "imageBase64"), text(d, "ext"));
                l.addProperty("shareImgUrl", u);
                out.addProperty("shareImgUrl", u);
                out.addProperty("url", u);
                return out;
            }
            case "liverInfo": {
                String id = uid.isEmpty() ? text(live(d, "liveHistoryId"), "userId") : uid;
                JsonObject u = byId("users", id);
                if (u == null) {
                    throw hard("主播不存在");
                }
                out.add("liverInfo", obj("name", text(u, "name"), "headImage", text(u, "headPortrait"), "orgnCode", text(u, "orgnCode")));
                return out;
            }
            // ---- loans, uploads, dictionaries ----
            case "loanSave": {
                if (text(d, "prodName").trim().isEmpty()) {
                    throw hard("请输入产品名称");
                }
                JsonObject v = d.deepCopy();
                v.add("tagNameList", array(v.remove("lableNames")));
                v.addProperty("prodTypeRes", dictName("LOAN_TYPE", text(d, "prodType")));
                List<String> cycles = new ArrayList<>();
                for (String c : values(d.get("cycle"))) {
                    cycles.add(dictName("LOAN_CYCLE", c));
                }
                v.addProperty("cycleRes", String.join(",", cycles));
                v.addProperty("interestRateUnitRes", dictName("INTEREST_UNIT", text(d, "interestRateUnit")));
                if (text(d, "id").isEmpty()) {
                    v.addProperty("addType", "user");
                    put("loans", v);
                    put("collects", obj("userId", uid, "productType", "5", "productUnique", text(v, "id"), "topStatus", "0"));
                } else {
                    JsonObject row = byId("loans", text(d, "id"));
                    if (row == null) {
                        throw hard("产品不存在");
                    }
                    merge(row, v);
                }
                return out;
            }
            case "loanDicts":
                out.add("cycles", dict("LOAN_CYCLE"));
                out.add("prodTypeLoan", dict("LOAN_TYPE"));
                return out;
            case "upload": {
                String u = upload64(text(d, spec[1]), text(d, "ext"));
                if (u.isEmpty()) {
                    throw hard("请选择图片");
                }
                for (int i = 2; i < spec.length; i++) {
                    out.addProperty(spec[i], u);
                }
                return out;
            }
            case "shortUrl":
                if (text(d, "longUrl").isEmpty()) {
                    throw hard("链接不能为空");
                }
                out.addProperty("shortUrl", shorten(text(d, "longUrl")));
                return out;
            case "dict": {
                JsonArray l = dict(text(d, "dictTypeCode"));
                out.add("sysDictList", l);
                out.add("dataList", l);
                return out;
            }
            // ---- positions ----
            case "posSave": {
                if (text(d, "proName").trim().isEmpty()) {
                    throw hard("请选择产品");
                }
                if (text(d, "id").isEmpty()) {
                    JsonObject v = d.deepCopy();
                    v.addProperty("isRemind", "0");
                    v.addProperty("createTime", System.currentTimeMillis());
                    put("positions", v);
                } else {
                    JsonObject row = byId("positions", text(d, "id"));
                    if (row == null) {
                        throw hard("持仓不存在");
                    }
                    merge(row, d.deepCopy());
                }
                return out;
            }
            case "posList": {
                List<JsonObject> l = new ArrayList<>();
                double assets = 0;
                double income = 0;
                for (JsonObject p : all("positions", r -> text(r, "userId").equals(uid) && text(r, "custId").equals(text(d, "custId")))) {
                    JsonObject u = upper(p);
                    assets += numberOr(p, "tranMoney", 0);
                    income += numberOr(u, "ACCU_INCOME", 0);
                    l.add(u);
                }
                out.addProperty("totalAssets", String.format("%.2f", assets));
                out.addProperty("totalIncome", String.format("%.2f", income));
                return page(out, "posList", l, req, d);
            }
            case "posDetail": {
                JsonObject p = byId("positions", text(d, "id"));
                if (p == null) {
                    throw hard("持仓不存在");
                }
                JsonObject u = upper(p);
                out.add(posKey(text(p, "proType")), u);
                JsonArray inc = new JsonArray();
                inc.add(obj("ACCU_INCOME", u.get("ACCU_INCOME"), "PUB_TIME", System.currentTimeMillis()));
                out.add("incomeList", inc);
                return out;
            }
            case "posEdit": {
                JsonObject p = byId("positions", text(d, "id"));
                if (p == null) {
                    throw hard("持仓不存在");
                }
                JsonObject c = p.deepCopy();
                JsonObject pr = byId("products", text(p, "proId"));
                if (pr != null && number(text(pr, "startMoney")) != null) {
                    c.add("startMoney", number(text(pr, "startMoney")));
                }
                numbersOnly(c, "userId", "proId", "custId", "buyTime", "expireTime");
                out.add(posKey(text(p, "proType")), c);
                return out;
            }
            case "remindPro":
                for (JsonObject p : mine("positions", uid)) {
                    if (text(p, "proId").equals(text(d, "proId"))) {
                        p.addProperty("isRemind", text(d, "isRemind"));
                    }
                }
                return out;
            case "fundDate": {
                out.addProperty("newDate", today().replace('-', '.'));
                return out;
            }
            case "fundSub": {
                JsonObject p = byId("products", text(d, "proId"));
                out.addProperty("subValue", p != null && p.has("unitTotal") ? text(p, "unitTotal") : "1.0000");
                return out;
            }
            case "posProducts": {
                Map<String, JsonObject> m = new LinkedHashMap<>();
                for (JsonObject pos : mine("positions", uid)) {
                    String pt = text(d, "productType");
                    if ((!pt.isEmpty() && !text(pos, "proType").equals(pt)) || !text(pos, "proName").contains(text(d, "productName")) || m.containsKey(text(pos, "proId"))) {
                        continue;
                    }
                    JsonObject p = byId("products", text(pos, "proId"));
                    JsonObject b = bean(p, text(pos, "proType"));
                    JsonObject o = obj("ID", text(pos, "proId"), "PRODUCT_NAME", text(pos, "proName"), "PRODUCT_CODE", p == null ? "" : text(p, "productCode"),
                            "PRODUCT_TYPE", text(pos, "proType"), "FIRST_ITEM", text(b, "firstItem"), "SECOND_ITEM", text(b, "secondItem"),
                            "THIRD_ITEM", text(b, "thirdItem"), "START_TIME", p == null ? "" : text(p, "startTimes"), "IS_REMIND", text(pos, "isRemind"), "STATUS", 1);
                    numbersOnly(o, "ID");
                    m.put(text(pos, "proId"), o);
                }
                return page(out, "proList", new ArrayList<>(m.values()), req, d);
            }
            // ---- products ----
            case "catalog": {
                String pt = text(d, "productType");
                String q = text(d, "productName");
                Set<String> mine = keys(uid, pt);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject p : coll("products")) {
                    if ((pt.isEmpty() || text(p, "productType").equals(pt)) && (!"user".equals(text(p, "addType")) || text(p, "userId").equals(uid))
                            && (text(p, "productName") + text(p, "prdName") + text(p, "productCode")).contains(q)) {
                        JsonObject c = p.deepCopy();
                        c.addProperty("isCollection", mine.contains(key(p)) ? "1" : "0");
                        l.add(c);
                    }
                }
                return page(out, "dataList", l, req, d);
            }
            case "collected": {
                JsonArray l = new JsonArray();
                for (String k : keys(uid, text(d, "productType"))) {
                    l.add(k);
                }
                out.add("dataList", l);
                return out;
            }
            case "collect": {
                String pt = text(d, "productType");
                Map<String, String> top = new HashMap<>();
                for (JsonObject r : all("collects", r -> text(r, "userId").equals(uid) && text(r, "productType").equals(pt))) {
                    top.put(text(r, "productUnique"), text(r, "topStatus"));
                }
                coll("collects").removeIf(r -> text(r, "userId").equals(uid) && text(r, "productType").equals(pt));
                List<String> ks = new ArrayList<>(values(d.get("collectionList")));
                Collections.reverse(ks);
                for (String k : ks) {
                    put("collects", obj("userId", uid, "productType", pt, "productUnique", k, "topStatus", top.getOrDefault(k, "0")));
                }
                return out;
            }
            case "myProducts": {
                List<JsonObject> top = new ArrayList<>();
                List<JsonObject> rest = new ArrayList<>();
                for (JsonObject c : mine("collects", uid)) {
                    JsonObject p = product(text(c, "productType"), text(c, "productUnique"));
                    String name = p == null ? "" : text(p, "productName") + text(p, "prdName") + text(p, "prodName");
                    if (p == null || (!text(d, "productType").isEmpty() && !text(c, "productType").equals(text(d, "productType"))) || !name.contains(text(d, "productName"))) {
                        continue;
                    }
                    JsonObject b = bean(p, text(c, "productType"));
                    b.add("id", c.get("id"));
                    for (String[] kv : new String[][]{{"productName", name}, {"productType", text(c, "productType")}, {"productUnique", text(c, "productUnique")},
                            {"productUnique2", text(p, "productCode")}, {"riskLevel", text(p, "riskLevel")}, {"source", "user".equals(text(p, "addType")) ? "1" : "0"}, {"status", "1"}, {"topStatus", text(c, "topStatus")}}) {
                        b.addProperty(kv[0], kv[1]);
                    }
                    ("1".equals(text(c, "topStatus")) ? top : rest).add(b);
                }
                top.addAll(rest);
                return page(out, "dataList", top, req, d);
            }
            case "ownAdd": {
                JsonObject p = d.deepCopy();
                for (int i = 1; i < spec.length; i++) {
                    p.addProperty(spec[i].split("=")[0], spec[i].split("=")[1]);
                }
                put("products", p);
                put("collects", obj("userId", uid, "productType", text(p, "productType"), "productUnique", key(p), "topStatus", "0"));
                return out;
            }
            case "delUserProduct": {
                String pt = text(d, "productType");
                String k = text(d, "productUnique");
                coll("collects").removeIf(r -> text(r, "userId").equals(uid) && text(r, "productType").equals(pt) && text(r, "productUnique").equals(k));
                coll("products").removeIf(p -> "user".equals(text(p, "addType")) && text(p, "userId").equals(uid) && key(p).equals(k));
                return out;
            }
            case "bank": {
                int un = 0;
                for (JsonObject r : mine("reminds", uid)) {
                    un += numberOr(r, "unRead", 0) > 0 ? 1 : 0;
                }
                out.addProperty("bankName", text(user(d, "userId"), "company"));
                out.addProperty("unReadCounts", un);
                return out;
            }
            case "remindGet": {
                JsonArray l = new JsonArray();
                for (String v : values(user(d, "userId").get("remindSet"))) {
                    l.add(v);
                }
                out.add("dataList", l);
                return out;
            }
            case "prodDetail": {
                String v = text(d, spec[2]);
                JsonObject p = first("products", r -> text(r, "id").equals(v) || (!v.isEmpty() && text(r, "productCode").equals(v)));
                if (p == null) {
                    throw hard("产品不存在");
                }
                if ("resultData".equals(spec[1]) && "1".equals(text(p, "productType"))) {
                    p = p.deepCopy();
                    p.addProperty("term", text(p, "term") + "天");
                    p.addProperty("startMoney", text(p, "startMoney") + "元");
                }
                out.add(spec[1], p);
                return out;
            }
            case "recommendProducts": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : mine("collects", uid)) {
                    JsonObject p = product(text(c, "productType"), text(c, "productUnique"));
                    if (p != null) {
                        l.add(p);
                    }
                }
                if (l.isEmpty()) {
                    l = all("products", p -> !"user".equals(text(p, "addType")) || text(p, "userId").equals(uid));
                }
                JsonArray fin = new JsonArray();
                JsonArray dep = new JsonArray();
                JsonArray fund = new JsonArray();
                for (JsonObject p : l) {
                    String t = text(p, "productType");
                    if ("1".equals(t) || "2".equals(t) || "4".equals(t)) {
                        ("1".equals(t) ? fin : "2".equals(t) ? fund : dep).add(p);
                    }
                }
                out.add("finList", fin);
                out.add("depositList", dep);
                out.add("fundList", fund);
                return out;
            }
            // ---- shares and statistics ----
            case "share": {
                JsonObject v = d.deepCopy();
                if (number(text(v, "fileId")) == null) {
                    v.add("fileKey", v.remove("fileId"));
                }
                if (uid.isEmpty()) {
                    v.addProperty("userId", text(d, "shareUser"));
                }
                v.addProperty("day", today());
                // the user's first share of an item (its type and id) each day earns 10 gold
                boolean earns = first("shares", r -> text(r, "userId").equals(text(v, "userId")) && text(r, "day").equals(text(v, "day")) && text(r, "shareType").equals(text(v, "shareType"))
                        && text(r, "fileId").equals(text(v, "fileId")) && text(r, "fileKey").equals(text(v, "fileKey"))) == null;
                v.addProperty("lookPerson", 0);
                v.addProperty("lookNum", 0);
                v.addProperty("shareNum", 1);
                v.add("headImage", new JsonArray());
                v.add("tagList", new JsonArray());
                put("shares", v);
                if (earns) {
                    gold(user(v, "userId"), 10, "2");
                }
                out.addProperty("gold", earns ? 10 : 0);
                return out;
            }
            case "shareCity": {
                JsonPrimitive t = time(text(d, "pubTime"));
                JsonObject r = first("shares", x -> text(x, "shareUser").equals(text(d, "shareUser")) && (t == null || text(x, "pubTime").equals(t.getAsString())));
                out.addProperty("shareCity", r == null || "-1".equals(text(r, "shareCity")) ? "" : text(r, "shareCity"));
                return out;
            }
            case "shareList": {
                String st = text(d, "shareType");
                List<JsonObject> l = all("shares", r -> text(r, "shareUser").equals(text(d, "shareUser")) && (st.isEmpty() || text(r, "shareType").equals(st)));
                long look = 0;
                for (JsonObject r : l) {
                    look += (long) numberOr(r, "lookPerson", 0);
                }
                out.addProperty("allShareNum", l.size());
                out.addProperty("allLookPerson", look);
                return page(out, "shareHistoryList", l, req, d);
            }
            case "shareDetail": {
                JsonObject r = byId("shares", text(d, "shareId"));
                if (r == null) {
                    r = first("shares", x -> text(x, "fileId").equals(text(d, "fileId")) && text(x, "shareUser").equals(text(d, "shareUser")));
                }
                out.add("shareHistory", r == null ? obj("fileId", 0, "pubTime", 0, "lookPerson", 0, "lookNum", 0, "shareNum", 0)
                        : pick(r, "fileId", "pubTime", "lookPerson", "lookNum", "shareNum"));
                // Who read it: the visits of clients to what the user shared under this title.
                JsonArray readers = new JsonArray();
                JsonObject sh = r == null ? new JsonObject() : r;
                for (JsonObject m : all("messages", x -> text(x, "userId").equals(text(d, "shareUser"))
                        && "1".equals(text(x, "type")) && text(x, "title").equals(text(sh, "shareTitle")))) {
                    readers.add(obj("userName", text(m, "name"), "headImage", text(m, "image"), "userLevel", "1", "lookNum", 1, "diffTime", "0",
                            "shareWay", text(sh, "shareWay"), "pubTime", millis(text(m, "sendTime")), "shareTime", (long) numberOr(sh, "pubTime", 0)));
                }
                out.add("detailList", readers);
                return out;
            }
            case "shareStats": {
                String month = today().substring(0, 7);
                long[] t = new long[6];
                for (JsonObject r : all("shares", x -> text(x, "shareUser").equals(text(d, "shareUser")))) {
                    int m = text(r, "day").startsWith(month) ? 3 : 0;
                    for (int i = 0; i <= m; i += 3) {
                        t[i]++;
                        t[i + 1] += (long) numberOr(r, "lookNum", 0);
                        t[i + 2] += (long) numberOr(r, "lookPerson", 0);
                    }
                }
                String[] k = {"allShareNum", "allLookNum", "allLookPerson", "monthShareNum", "monthLookNum", "monthLookPerson"};
                for (int i = 0; i < 6; i++) {
                    out.addProperty(k[i], t[i]);
                }
                // The ranking: the clients that read the user's shares, most reads first.
                Map<String, JsonObject> rank = new LinkedHashMap<>();
                for (JsonObject m : all("messages", x -> text(x, "userId").equals(text(d, "shareUser")) && "1".equals(text(x, "type")))) {
                    JsonObject r = rank.computeIfAbsent(text(m, "weChatId"), w -> obj("id", m.get("weChatId"), "userName", text(m, "name"),
                            "headImage", text(m, "image"), "openId", text(m, "openId"), "unionId", text(m, "unionId"), "lookNum", 0));
                    r.addProperty("lookNum", r.get("lookNum").getAsInt() + 1);
                }
                List<JsonObject> l = new ArrayList<>(rank.values());
                l.sort((x, y) -> y.get("lookNum").getAsInt() - x.get("lookNum").getAsInt());
                return page(out, "lookList", l, req, d);
            }
            case "mkTop": {
                long[] t = marketing(uid, text(d, "timeTypes"), 0);
                out.add("topData", obj("informationBrowseNumber", t[0], "productBrowseNumber", t[1], "visitNumber", t[2]));
                return out;
            }
            case "mkMiddle": {
                long[] t = marketing(uid, text(d, "timeTypes"), 0);
                long[] before = marketing(uid, text(d, "timeTypes"), 1);
                String[] names = {"资讯浏览", "产品浏览", "访问人数"};
                JsonArray l = new JsonArray();
                for (int i = 0; i < 3; i++) {
                    l.add(obj("middleName", names[i], "nearlyNumber", t[i], "differenceNumber", t[i] - before[i]));
                }
                out.add("middleDataList", l);
                return out;
            }
            case "mkBottom": {
                // Points of the period: the hours of a day, the days of a week or month, the months of a year.
                String type = text(d, "timeTypes");
                String[] p = period(type, 0);
                int unit = p[0].equals(p[1]) ? Calendar.HOUR_OF_DAY : "5".equals(type) ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
                String key = unit == Calendar.HOUR_OF_DAY ? "%tF %<tH" : unit == Calendar.MONTH ? "%tY-%<tm" : "%tF";
                Calendar c = Calendar.getInstance();
                if (unit == Calendar.MONTH) {
                    c.add(Calendar.MONTH, -11);
                } else {
                    c.setTimeInMillis(millis(p[0]).getAsLong());
                }
                String[] names = {"oneList", "twoList", "threeList", "fourList", "fiveList", "sixList", "sevenList", "eightList", "nineList"};
                JsonArray[] lists = new JsonArray[9];
                for (int k = 0; k < 9; k++) {
                    out.add(names[k], lists[k] = new JsonArray());
                }
                List<JsonObject> shares = sharesIn(uid, p);
                int count = unit == Calendar.HOUR_OF_DAY ? 24 : unit == Calendar.MONTH ? 12 : "3".equals(type) ? 7 : 30;
                for (int i = 0; i < count; i++, c.add(unit, 1)) {
                    long[] v = new long[9];
                    for (JsonObject r : shares) {
                        String at = unit == Calendar.HOUR_OF_DAY ? String.format(key, (long) numberOr(r, "pubTime", 0)) : text(r, "day");
                        if (at.startsWith(String.format(key, c))) {
                            v["3".equals(text(r, "shareType")) ? 2 : text(r, "productType").isEmpty() ? 0 : 1] += (long) numberOr(r, "lookNum", 0);
                            v[4]++;
                        }
                    }
                    String label = String.format(unit == Calendar.HOUR_OF_DAY ? "%tH:00" : unit == Calendar.MONTH ? "%tm月" : "%tm-%<td", c);
                    for (int k = 0; k < 9; k++) {
                        lists[k].add(obj("dayOrHours", c.get(unit), "number", v[k], "dayOrHoursStr", label));
                    }
                }
                return out;
            }
            // ---- calls and text messages ----
            case "call": {
                if (!isPaid()) {
                    throw soft("501", "剩余通话时长不足，请先购买通话时长");
                }
                out.addProperty("callId", text(talk(d, "1", ""), "id"));
                return out;
            }
            case "cancelCall": {
                JsonObject t = byId("talks", text(d, "callId"));
                if (t == null || numberOr(t, "voiceLength", 0) > 0) {
                    throw hard("通话已结束");
                }
                coll("talks").remove(t);
                return out;
            }
            case "sms":
                if (text(d, "message").trim().isEmpty()) {
                    throw hard("短信内容不能为空");
                }
                talk(d, "2", text(d, "message"));
                return out;
            case "voiceLeft":
                out.addProperty("voiceLength", isPaid() ? 600 : 0);
                return out;
            default:
                throw hard("接口未实现：" + spec[0]);
        }
    }

    // ---- helpers of the handlers ----

    private static JsonObject code(String mode, JsonObject d, JsonObject out) {
        String phone = text(d, "phone");
        if (phone.isEmpty()) {
            return out;
        }
        JsonObject u = byPhone(phone);
        if ("reg".equals(mode) && u != null) {
            throw soft("201", "该手机号已注册，请直接登录");
        }
        if ("login".equals(mode) && u == null) {
            throw soft("400", "该手机号未注册");
        }
        out.addProperty("record", sendCode(phone));
        out.addProperty("message", "验证码已发送");
        return out;
    }

    private static JsonObject login(JsonObject u, JsonObject out) {
        JsonObject info = u.deepCopy();
        info.addProperty("token", "tk" + text(u, "id") + Long.toString(System.nanoTime(), 36));
        out.add("userInfo", info);
        return out;
    }

    private static JsonObject byPhone(String phone) {
        return phone.isEmpty() ? null : first("users", r -> text(r, "phone").equals(phone));
    }

    private static JsonObject byMember(String id) {
        return first("members", r -> text(r, "memberId").equals(id));
    }

    private static List<JsonObject> mine(String c, String userId) {
        return all(c, r -> text(r, "userId").equals(userId));
    }

    private static boolean bought(String userId, String goodsId) {
        return first("purchases", r -> text(r, "userId").equals(userId) && text(r, "goodsId").equals(goodsId)) != null;
    }

    private static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The named fields that the row has ("a>b" renames a to b). */
    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            String[] rw = k.split(">");
            if (row.has(rw[0])) {
                o.add(rw[rw.length - 1], row.get(rw[0]));
            }
        }
        return o;
    }

    private static void numbersOnly(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonPrimitive n = o.has(k) ? time(text(o, k)) : null;
            if (n == null) {
                o.remove(k);
            } else {
                o.add(k, n);
            }
        }
    }

    private static JsonArray phones(JsonObject p) {
        JsonArray l = new JsonArray();
        if (p != null) {
            for (String ph : values(p.has("phoneList") ? p.get("phoneList") : p.get("phone"))) {
                l.add(obj("phone", ph, "remark", "", "memberType", text(p, "memberType")));
            }
        }
        return l;
    }

    private static JsonObject group(JsonObject p) {
        return text(p, "groupId").isEmpty() ? null : first("groups", g -> text(g, "id").equals(text(p, "groupId")) && text(g, "userId").equals(text(p, "userId")));
    }

    private static List<JsonObject> inGroup(String userId, String groupId) {
        return all("members", p -> text(p, "userId").equals(userId) && text(p, "groupId").equals(groupId));
    }

    /** A client as ClientEntity reads it: id is the group membership ("" when in no group). */
    private static JsonObject client(JsonObject p) {
        JsonObject c = p.deepCopy();
        c.addProperty("id", group(p) == null ? "" : text(p, "memberId"));
        return c;
    }

    /** kind: a MANAGER_ADDGOLD_TYPE value, which the app turns into the row's title; times as the app reads them (yyyy.MM.dd). */
    private static void gold(JsonObject u, long score, String kind) {
        u.addProperty("gold", (long) numberOr(u, "gold", 0) + score);
        put("goldLog", obj("userId", text(u, "id"), "kind", "gold", "title", dictName("MANAGER_ADDGOLD_TYPE", kind), "remark", kind, "cashOutAmount", String.valueOf(score),
                "cashOutState", "", "failedReason", "", "createTime", now().replace('-', '.')));
    }

    private static JsonObject integral(JsonObject u, JsonObject out) {
        String t = today();
        String id = text(u, "id");
        String[] fields = {"name", "headPortrait", "company", "job", "mobilePhone", "mail", "wechat", "abstractStr", "gender", "age"};
        int filled = 0;
        for (String f : fields) {
            filled += text(u, f).isEmpty() ? 0 : 1;
        }
        boolean done = filled >= 4 && !text(u, "headPortrait").isEmpty();
        boolean shared = first("shares", r -> text(r, "userId").equals(id) && text(r, "day").equals(t)) != null;
        boolean sharedProduct = first("shares", r -> text(r, "userId").equals(id) && text(r, "day").equals(t) && !text(r, "productType").isEmpty()) != null;
        out.add("newIntegral", obj("userInfoState", u.has("claim1") ? "2" : done ? "1" : "0",
                "signInState", t.equals(text(u, "signDay")) ? "2" : "0",
                "shareState", t.equals(text(u, "claim3")) ? "2" : shared ? "1" : "0",
                "shareProductState", t.equals(text(u, "claim4")) ? "2" : sharedProduct ? "1" : "0",
                "commentState", "0", "lookState", "0", "userInfoPercentage", filled * 10 + "%"));
        if (!out.has("gold")) {
            out.addProperty("gold", (long) numberOr(u, "gold", 0));
        }
        return out;
    }

    private static JsonObject live(JsonObject d, String k) {
        JsonObject l = byId("lives", text(d, k));
        if (l == null) {
            throw hard("直播不存在");
        }
        return l;
    }

    private static JsonObject liveView(JsonObject l) {
        JsonObject c = l.deepCopy();
        JsonObject u = byId("users", text(l, "userId"));
        c.addProperty("roomName", text(u, "name") + "的直播间");
        c.addProperty("orgnCode", text(u, "orgnCode"));
        c.addProperty("lookCount", (long) numberOr(l, "lookNum", 0));
        c.add("liveUser", obj("name", text(u, "name"), "headImage", text(u, "headPortrait"), "orgnCode", text(u, "orgnCode"),
                "userInfo", text(l, "userInfo"), "wechatUrl", text(l, "weChatUrl")));
        numbersOnly(c, "liveTime", "userId");
        return c;
    }

    private static String posKey(String proType) {
        return "2".equals(proType) ? "posFund" : "4".equals(proType) ? "posDeposit" : "posFinancial";
    }

    /** A position as the detail and list entities read it: UPPER_CASE keys, figures worked out. */
    private static JsonObject upper(JsonObject pos) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : pos.entrySet()) {
            o.add(e.getKey().replaceAll("([A-Z])", "_$1").toUpperCase(), e.getValue());
        }
        JsonObject p = byId("products", text(pos, "proId"));
        double cost = numberOr(pos, "subValue", 0);
        double unit = p == null ? cost : numberOr(p, "unitTotal", cost);
        double money = numberOr(pos, "tranMoney", 0);
        double rate = numberOr(obj("r", text(pos, "earnRate").replace("%", "")), "r", 0);
        long now = System.currentTimeMillis();
        double days = Math.max(0, (Math.min(now, (long) numberOr(pos, "expireTime", now)) - (long) numberOr(pos, "buyTime", now)) / 86400000.0);
        double income = "2".equals(text(pos, "proType")) ? (unit - cost) * numberOr(pos, "tradingShare", 0) : money * rate / 100 * days / 365;
        if (p != null) {
            o.addProperty("PRODUCT_CODE", text(p, "productCode"));
            o.addProperty("EARN_TYPE", text(p, "earnType"));
            o.addProperty("DEPOSIT_TYPE", text(p, "depositType"));
            o.addProperty("TERM", (long) numberOr(p, "term", numberOr(p, "deadline", 0)));
            o.addProperty("DEADLINE", (long) numberOr(p, "deadline", 0));
        }
        o.addProperty("UNITTOTAL", unit);
        o.addProperty("REF_PRICE", Math.round(unit * numberOr(pos, "tradingShare", 0) * 100) / 100.0);
        o.addProperty("ACCU_INCOME", Math.round(income * 100) / 100.0);
        o.addProperty("POSITION_COST", money);
        numbersOnly(o, "ID", "USER_ID", "CUST_ID", "PRO_ID", "PRO_TYPE", "BUY_TIME", "EXPIRE_TIME", "CREATE_TIME", "TRADING_SHARE");
        return o;
    }

    private static String key(JsonObject p) {
        return "2".equals(text(p, "productType")) ? text(p, "productCode") : text(p, "id");
    }

    private static Set<String> keys(String userId, String productType) {
        Set<String> k = new java.util.LinkedHashSet<>();
        for (JsonObject r : all("collects", r -> text(r, "userId").equals(userId) && (productType.isEmpty() || text(r, "productType").equals(productType)))) {
            k.add(text(r, "productUnique"));
        }
        return k;
    }

    private static JsonObject product(String type, String k) {
        if ("5".equals(type)) {
            return byId("loans", k);
        }
        return first("products", p -> text(p, "productType").equals(type) && key(p).equals(k));
    }

    /** The three figures that product lists show, by product type. */
    private static JsonObject bean(JsonObject p, String type) {
        if (p == null) {
            return obj("firstItem", "", "secondItem", "", "thirdItem", "");
        }
        switch (type) {
            case "2":
                return obj("firstItem", text(p, "unitTotal"), "secondItem", text(p, "pctChange"), "thirdItem", text(p, "riskLevel"));
            case "4":
                return obj("firstItem", text(p, "interestRate") + "%", "secondItem", text(p, "deadline"), "thirdItem", text(p, "startMoney"));
            case "5":
                return obj("firstItem", text(p, "maxAmount"), "secondItem", text(p, "prodRateMin") + "%-" + text(p, "prodRateMax") + "%", "thirdItem", text(p, "prodTypeRes"));
            default:
                return obj("firstItem", text(p, "earnRate"), "secondItem", text(p, "term"), "thirdItem", text(p, "startMoney"));
        }
    }

    private static JsonObject talk(JsonObject d, String type, String content) {
        return put("talks", obj("userId", text(d, "userId"), "memberType", text(d, "memberType"), "weChatId", text(d, "weChatId"),
                "historyType", type, "calledPhone", text(d, "customerPhone"), "voiceLength", 0, "content", content, "remark", "",
                "createTime", now(), "updateTime", now(), "voiceUrl", "", "text", content));
    }

    /** Browsed news, browsed products and visits of the period timeTypes (back periods before it). */
    private static long[] marketing(String userId, String type, int back) {
        String[] p = period(type, back);
        long[] t = new long[3];
        for (JsonObject r : sharesIn(userId, p)) {
            t[text(r, "productType").isEmpty() ? 0 : 1] += (long) numberOr(r, "lookNum", 0);
        }
        t[2] = all("messages", r -> text(r, "userId").equals(userId) && "1".equals(text(r, "type")) && within(text(r, "sendTime"), p)).size();
        return t;
    }

    /** First and last day of timeTypes 1 yesterday, 2 today, 3 the last 7 days, 4 the last 30, 5 the last 365. */
    private static String[] period(String type, int back) {
        int len = "3".equals(type) ? 7 : "4".equals(type) ? 30 : "5".equals(type) ? 365 : 1;
        int end = ("1".equals(type) ? 1 : 0) + back * len;
        String[] p = new String[2];
        for (int i = 0; i < 2; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -end - (i == 0 ? len - 1 : 0));
            p[i] = String.format("%tF", c);
        }
        return p;
    }

    private static boolean within(String time, String[] p) {
        String day = time.length() < 10 ? time : time.substring(0, 10);
        return day.compareTo(p[0]) >= 0 && day.compareTo(p[1]) <= 0;
    }

    private static List<JsonObject> sharesIn(String userId, String[] p) {
        return all("shares", r -> text(r, "userId").equals(userId) && within(text(r, "day"), p));
    }
}
