/*
 * Stand-in for the app's backend server, not the real server: a small HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver and Gson) answering POST /appBiz/CallMethod and the absolute URLs of
 * UserService with data kept in memory. What only the server's editors make is seeded from
 * seed.json beside this file. Payment calls never succeed unless test code calls setPaid(true).
 */
package com.syrarex.condial.host;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class BackendServer {

    /**
     * The one table: "functionName.methodName  action args". Generic actions (collection, then
     * the key that the entity reads under data, then filters):
     * list COLL KEY F.. (paged by pageNo/pageSize) | one COLL KEY|- F.. | add COLL - R.. |
     * set COLL SEL R.. | del COLL SEL | def COLL | ok k=v..; any other action is a method below.
     * F: "f" request f equals row f, "r>w" request r equals row w, "w=v" row w equals v,
     * "~r>a|b" row a or b contains request r, "?" at the end: rows without the field match too.
     * R: "r>w" stores request r as w, "w=v" stores v (@now millis, @date text), "w@T" stores the
     * name of w's value in dictionary T. Empty request
     * values do not filter.
     */
    private static final String[] TABLE = {
        "verifyCode.getVerify ok",
        "verifyCode.checkVerify checkVerify",
        "userAppService.checkPhoneRegister code reg",
        "userAppService.checkPhoneLogin code login",
        "userAppService.createCode code any",
        "userAppService.checkPhoneCode checkCode",
        "userAppService.login loginCode",
        "userAppService.loginPwd loginPwd",
        "userAppService.loginWeChat loginWx",
        "userAppService.register register",
        "userAppService.updatePwd set users userId>id",
        "userAppService.updatePhone updatePhone",
        "userAppService.logOff ok",
        "userAppService.queryUserInfo card",
        "userAppService.updateUserInfo updateUser",
        "userAppService.updateLabelsById updateUser",
        "userAppService.updateModules set users userId>id",
        "userAppService.insertCertificate cert",
        "userAppService.deleteCertificate del certs id",
        "userAppService.insertMyPhoto many photos myPhotoList image",
        "userAppService.deleteMyPhoto del photos id",
        "userAppService.insertEduUndergo many edu eduUndergoList eduUndergo replace",
        "userAppService.insertJobResume many jobs jobResumeList jobResume replace",
        "userAppService.insertUserLoginRecord add loginRecords - createTime=@date",
        "userAppService.selectCheckBlacklist ok total=0",
        "activityService.insertActivity add activities - isUsed=0",
        "activityService.updateActivityById set activities id",
        "activityService.selectActivityByPage list activities activityList userId",
        "activityService.updateSetDefault def activities",
        "activityService.deleteActivity del activities id",
        "activityService.deleteImage set activities id activityImage=",
        "appService.selectWeatherByCity weather",
        "appService.selectLabels tabs",
        "appService.selectTagTop list tagTop tagList",
        "appService.selectByParam list news newWorldWideList ~param>title|source|abstractStr",
        "appService.selectHomepage homepage",
        "appService.insertComment add comments - createTime=@date",
        "appWmsService.insertLogoBanner logo",
        "appWmsService.deleteLogoBanner logo",
        "appointmentService.allRead allRead",
        "appointmentService.getAllUn unread",
        "appointmentService.getAllUnRead unread",
        "appointmentService.getAppointmentTimeList appointments",
        "appointmentService.getLookHistoryList visits 1",
        "appointmentService.otherMessageList visits 3",
        "appointmentService.getNewFriendList list messages dataList userId",
        "appointmentService.getMessageTypeList msgTypes",
        "appointmentService.productRemindList list reminds dataList userId",
        "appointmentService.productRemindList20210112 friendNews",
        "bookService.selectNewBook goods books bookList type?",
        "bookService.selectCatalogByBookId book",
        "bookService.selectContentById chapter",
        "bookService.insertBookRead add bookReads -",
        "bookService.goodsPurchased pay",
        "WXPay.wechatPay pay",
        "integralMallService.exchangeGoods pay",
        "integralMallService.buyGoods pay",
        "redPackageService.insertRedPackage redPacket",
        "cashOutService.insertUserCashOut cashOut",
        "cashOutService.selectUserGoldByPage list goldLog userGoldInfoList userId",
        "cashOutService.selectUserGoldInfoByPage list goldLog userGoldInfoList userId",
        "cashOutService.selectUserGoldithdrawPage list goldLog userGoldInfoList userId kind=cash",
        "courseService.selectCourseType list courseTypes courseType",
        "courseService.selectCourseList goods courses courseList type?",
        "courseService.selectInfoById goods courses courseList id",
        "customerTagService.getCustomerTag list custTags tagList unionId",
        "customerTagService.insertCustomLabel addLabels",
        "customerTagService.selectCustomLabelByName labelNames",
        "customerTagService.selectCustomLabelListByCustId list labels labelList userId custId custType",
        "customerTagService.deleteCustomLabelById del labels ids>id",
        "frontParamService.selectFrontParamByFrontType list notices newFrontParamList frontType",
        "groupService.insertNewGroup add groups - isUsed=0",
        "groupService.updateNewGroup set groups id",
        "groupService.deleteNewGroup del groups id",
        "groupService.updateSetDefault def groups",
        "groupService.selectNewGroupByPage groups",
        "groupService.insertCustomCustomer addCust",
        "groupService.insertNewGroupMember groupIn",
        "groupService.deleteGroupMember ungroup",
        "groupService.selectAllMember allMember",
        "groupService.selectAllMemberPage allMember",
        "groupService.selectAllMember20210118 friendsPy",
        "groupService.selectAllMemberList list members groupList userId",
        "groupService.selectGroupMember list members memberList userId ~selectKey>name|phone|remark",
        "groupService.selectGroupMemberByGroupId groupMembers",
        "groupService.selectGroupMemberByPhone groupMembers",
        "groupService.selectGroupMemberBygroupIdAndUserId groupMembers",
        "integralService.dailyCheckIn sign",
        "integralService.goldDouble goldDouble",
        "integralService.receiveScore receive",
        "integralService.selectGoldInfo goldInfo",
        "integralService.selectNewIntegralByUserId integral",
        "liveActivityService.getLiveActivityList list redPackets redPacketList historyId?",
        "liveActivityService.getLiveRoomActivityList list redPackets redPacketList roomId?",
        "liveActivityService.updateSendRedPacket set redPackets redPacketId>id sendState=1",
        "liveService.createLiveRoom room create",
        "liveService.getUserLiveRoomStatus room",
        "liveService.createPresetLiveId preset",
        "liveService.savePresetLive set lives historyId>id backgroundUrl>liveBackgroundUrl",
        "liveService.getPresetLiveInfo liveInfo",
        "liveService.getUserPresetLiveList liveList",
        "liveService.createLiveRecord liveStart",
        "liveService.getChatParams liveChat",
        "liveService.createLiveStopRecord liveStop",
        "liveService.getLiverHistoryLiveVideoList list lives liveHistoryList userId state=2",
        "liveService.deleteHistoryRecord del lives historyIdList>id",
        "liveService.hiddenHistoryRecord set lives historyIdList>id",
        "liveService.getHistoryCommentList list liveComments commentList historyId",
        "liveService.getLiveData liveData",
        "liveService.getLiveRoomUnionProductList list liveProducts productList roomId",
        "liveService.getLiveUnionProductList list liveProducts productList historyId",
        "liveService.getLiveUnionSourceList list liveSources sourceList historyId?",
        "liveService.deleteLiveUnionProduct del liveProducts unionProductId>id",
        "liveService.getLiveShareImgUrl one lives - historyId>id",
        "liveService.saveLiveShareImgUrl liveImage",
        "liveService.getLiverInfo liverInfo",
        "liveService.getVideoLookNum one lives - historyId>id",
        "liveShareService.insertLiveShareHistory add liveShares -",
        "loanApplicationRecordService.loanApplicationRecordListByUserId list loanApps loanProductAppliRecordList userId unionId",
        "loanApplicationRecordService.deleteLoanApplicationRecord del loanApps id",
        "loanProductsService.addLoanProduct loanSave",
        "loanProductsService.updateLoanProduct loanSave",
        "loanProductsService.deleteLoanProduct del loans id",
        "loanProductsService.selectLoanProductCycle loanDicts",
        "loanProductsService.selectLoanProductInfo one loans loanProducts id",
        "loanProductsService.selectLoanProductList list loans loanProductsList userId? ~productName>prodName",
        "marketingTemplateService.selectMarketingTemplates list templates templateList templateType?",
        "marketingTemplateService.selectMarketingTemplateInfo one templates templateInfo templateId>id",
        "marketingTemplateService.insertMarketingTemplateUsedRecord add tplHistory - updateTime=@date",
        "marketingTemplateService.selectHistoryMarketingTemplates list tplHistory historyList appUserId templateType",
        "marketingTemplateService.deleteHistoryMarketingTemplate del tplHistory historyId>id",
        "marketingTemplateService.updateHistoryMarketingTemplate set tplHistory historyId>id updateTime=@date",
        "marketingTemplateService.uploadTemplate upload file sourceUrl smallpicUrl",
        "newBroadCastService.selectBroadHistoryList list broadcasts newBroadCastList",
        "newCheckRecordService.longUrlToShortUrl shortUrl",
        "newPatInformationService.insertNewSuggestions add feedback - createTime=@date",
        "newSysDictService.queryDict dict",
        "newSysDictService.queryDictSimple dict",
        "newTagService.selectTagName tagNames",
        "newTrainingService.selectBannerImage list banners bannerImage",
        "OSSUploadService.uploadImage upload imageBase64 url",
        "paperItemService.selectExamSub examSub",
        "paperItemService.selectPaperByType list papers paperList examType? subType?",
        "paperItemService.selectPaperById one papers paper paperId>id",
        "paperItemService.selectItemByPaperId paperItems",
        "paperItemService.insertPaperSubmit paperSubmit",
        "positionProductService.insertPosition posSave",
        "positionProductService.updatePosition posSave",
        "positionProductService.deletePositionById del positions id",
        "positionProductService.selectPositionById posDetail",
        "positionProductService.selectPositionProductByCust posList",
        "positionProductService.selectPositionProductById posEdit",
        "positionProductService.updateRemindStateByCust set positions id",
        "positionProductService.updateRemindStateByPro remindPro",
        "positionProductService.selectFundDate fundDate",
        "positionProductService.selectFundSubValue fundSub",
        "productManageService.productDBList catalog",
        "productManageService.getCollectionByUserId collected",
        "productManageService.productCollection collect",
        "productManageService.selectProductByPage myProducts",
        "productManageService.selectCollectionPrd myProducts",
        "productManageService.productPutTop set collects id topState>topStatus",
        "productManageService.productCancelCollection del collects id",
        "productManageService.deleteProductByUser delUserProduct",
        "productManageService.getBankByUserId bank",
        "productManageService.getProductRemindUnReadCounts bank",
        "productManageService.productRemindSet set users userId>id selectList>remindSet",
        "productManageService.getSetReturn remindGet",
        "productManageService.getDepositInfo prodDetail depositInfo depositId",
        "productManageService.getFinancialDetail prodDetail resultData productId",
        "productManageService.getFundDetail prodDetail resultData productId",
        "productManageService.recommendProductFridend recommendProducts",
        "productManageService.selectPositionProductByUserId posProducts",
        "productManageService.addProductInfoWithProductType ownAdd addType=user status=1",
        "productManageService.updateProductInfoWithProductType set products productId>id",
        "productManageService.addDepositByUser ownAdd productType=4 addType=user status=1",
        "productManageService.updateDepositByUser set products depositId>id",
        "productService.insertProduct add favorites - proImage>image isUsed=0 riskGrade@RISK_GRADE",
        "productService.updateProductById set favorites id proImage>image riskGrade@RISK_GRADE",
        "productService.deleteProduct del favorites id",
        "productService.selectProductByPage list favorites productList userId",
        "productService.updateSetDefault def favorites",
        "productService.deleteImage set favorites id image=",
        "pushService.updateLookStateByUserId ok",
        "shareService.insertShareHistory share",
        "shareService.selectShareCity shareCity",
        "shareService.selectShareHistoryByPage shareList",
        "shareService.selectShareHistoryDetail shareDetail",
        "shareService.selectWechatLikeArticle recommend",
        "shareService.selectShareStatistics shareStats",
        "userWechatService.getWechatDetailInfo person",
        "userWechatService.selectLookedOpenInfo list members weChatUserList userId memberType=1",
        "userWechatService.updateIsCust set members custId>memberId",
        "userWechatService.updateWechatUser personSave",
        "versionService.selectVersionByType one version newVersion",
        "voiceService.callPhone call",
        "voiceService.callCancel cancelCall",
        "voiceService.getMessageTemplateList list smsTemplates messageList messageType?",
        "voiceService.getVoiceFile one talks - talkId>id",
        "voiceService.getVoiceText one talks - talkId>id",
        "voiceService.getVoiceRecord list talks talkList userId memberType weChatId",
        "voiceService.insertRemark set talks historyId>id newRemark>remark",
        "voiceService.sendMessage sms",
        "voiceService.selectUserLastVoiceLength voiceLeft",
        "appMarketingService.getTopDataByTimeTypes mkTop",
        "appMarketingService.getMiddleDataByTimeTypes mkMiddle",
        "appMarketingService.getBottomDataByTimeTypes mkBottom",
    };

    /** Fields that some entity reads as a number: stored as numbers, the times as milliseconds. */
    private static final Set<String> NUM = new HashSet<>(Arrays.asList("id", "memberId", "weChatId",
            "roomId", "historyId", "paperId", "bookId", "typeCode", "age", "clientNum", "jobYears",
            "isUsed", "fileId", "grade", "deadline", "interestRate", "transactionInterval", "unitTotal",
            "prodRateMin", "prodRateMax", "maxAmount", "tranMoney", "tradingShare", "subValue",
            "tranRateFee", "startMoney", "status", "lookNum", "voiceLength"));
    private static final Set<String> TIME = new HashSet<>(Arrays.asList("pubTime", "shareTime",
            "buyTime", "expireTime", "liveTime", "transStartTime", "transEndTime", "registerTime"));
    private static final Gson GSON = new Gson();
    private static final Random RND = new Random();
    private static final Map<String, String[]> ROWS = new HashMap<>();

    static {
        for (String r : TABLE) {
            String[] p = r.trim().split("\\s+");
            ROWS.put(p[0], Arrays.copyOfRange(p, 1, p.length));
        }
    }

    private static HttpServer server;
    private static String url;
    private static volatile boolean paid;
    private static Map<String, List<JsonObject>> db = new HashMap<>();
    private static JsonObject perUser = new JsonObject();
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, String> imageCodes = new HashMap<>();
    private static final Map<String, String> shortUrls = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static long nextId = 1000;

    private BackendServer() {
    }

    public static synchronized String start() {
        return start(0);
    }

    /** Starts on 127.0.0.1 (port 0: a free one) with fresh seeded data; answers the base URL. */
    public static synchronized String start(int port) {
        if (server != null) {
            return url;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            load();
            server.createContext("/", BackendServer::handle);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized String url() {
        return url;
    }

    /** Test code only: lets payment calls succeed (start() sets it back: they never do). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** The SMS code last sent to this phone, as a phone would show it. */
    public static synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The picture code that getVerify shows for this device id. */
    public static synchronized String imageCode(String equipIdent) {
        String c = imageCodes.get(equipIdent);
        if (c == null) {
            imageCodes.put(equipIdent, c = String.valueOf(1000 + RND.nextInt(9000)));
        }
        return c;
    }

    /** The live rows of a collection (users, members, labels, groups, news, …) for test code. */
    public static synchronized List<JsonObject> rows(String collection) {
        return coll(collection);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    // ---- seed and store ----

    private static void load() throws IOException {
        db = new HashMap<>();
        paid = false;
        smsCodes.clear();
        imageCodes.clear();
        shortUrls.clear();
        files.clear();
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/host/com/syrarex/condial/host/seed.json"));
        }
        JsonObject seed;
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("dict").entrySet()) {
            for (JsonElement v : e.getValue().getAsJsonArray()) {
                String[] p = v.getAsString().split(":", 2);
                coll("dict").add(obj("type", e.getKey(), "dictValue", p[0], "dictName", p[1]));
            }
        }
        perUser = seed.getAsJsonObject("perUser");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement v : e.getValue().getAsJsonArray()) {
                    coll(e.getKey()).add(v.getAsJsonObject().deepCopy());
                }
            }
        }
        nextId = 1000;
        for (JsonObject u : coll("users")) {
            copyPerUser(text(u, "id"));
        }
    }

    /** Gives a new user the sample visitors, messages and reminders, with fresh ids. */
    private static void copyPerUser(String userId) {
        Map<String, Long> ids = new HashMap<>();
        List<JsonObject> made = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : perUser.entrySet()) {
            for (JsonElement v : e.getValue().getAsJsonArray()) {
                JsonObject row = v.getAsJsonObject().deepCopy();
                long id = nextId++;
                ids.put(text(row, "id"), id);
                row.addProperty("id", id);
                row.addProperty("userId", Long.parseLong(userId));
                if (numberOr(row, "voiceLength", 0) > 0) {
                    row.addProperty("voiceUrl", file(silence((int) numberOr(row, "voiceLength", 0)), ".wav"));
                }
                coll(e.getKey()).add(row);
                made.add(row);
            }
        }
        for (JsonObject row : made) {
            for (String k : new String[]{"memberId", "weChatId", "custId"}) {
                if (ids.containsKey(text(row, k))) {
                    row.addProperty(k, ids.get(text(row, k)));
                }
            }
        }
    }

    static List<JsonObject> coll(String name) {
        List<JsonObject> l = db.get(name);
        if (l == null) {
            db.put(name, l = new ArrayList<>());
        }
        return l;
    }

    /** Stores a new row first in its collection (lists show the newest first). */
    static JsonObject put(String c, JsonObject row) {
        if (!row.has("id") || text(row, "id").isEmpty()) {
            row.addProperty("id", nextId++);
        }
        clean(row);
        coll(c).add(0, row);
        return row;
    }

    /** Numbers and times as numbers (other text there is left out), pictures sent as Base64 kept as files. */
    static void clean(JsonObject row) {
        for (String k : new ArrayList<>(row.keySet())) {
            JsonElement v = row.get(k);
            if (v.isJsonArray()) {
                JsonArray a = v.getAsJsonArray();
                for (int i = 0; i < a.size(); i++) {
                    if (a.get(i).isJsonPrimitive()) {
                        a.set(i, new JsonPrimitive(picture(a.get(i).getAsString(), "")));
                    }
                }
            }
            if (!v.isJsonPrimitive()) {
                continue;
            }
            String t = v.getAsString().trim();
            if (NUM.contains(k) || TIME.contains(k)) {
                JsonPrimitive n = number(t);
                if (n == null && TIME.contains(k)) {
                    n = millis(t);
                }
                if (n != null) {
                    row.add(k, n);
                } else {
                    row.remove(k);
                }
            } else if (v.getAsJsonPrimitive().isString()) {
                row.addProperty(k, picture(v.getAsString(), text(row, "ext")));
            }
        }
    }

    static String picture(String v, String ext) {
        boolean data = v.startsWith("data:image");
        if (v.length() < 200 || v.startsWith("http") || (!data && !v.matches("[A-Za-z0-9+/=\\s]+"))) {
            return v;
        }
        byte[] b = Base64.getMimeDecoder().decode(data ? v.substring(v.indexOf(',') + 1) : v);
        return file(b, ext.isEmpty() ? ".png" : ext);
    }

    static String file(byte[] b, String ext) {
        String name = (nextId++) + (ext.startsWith(".") ? ext : "." + ext);
        files.put(name, b);
        return url + "/files/" + name;
    }

    /** The recording of a seeded call: seconds of silence as 8 kHz 8-bit mono WAV. */
    static byte[] silence(int seconds) {
        int n = seconds * 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        while (b.hasRemaining()) {
            b.put((byte) 128);
        }
        return b.array();
    }

    static JsonPrimitive number(String t) {
        if (t.matches("-?\\d{1,18}")) {
            return new JsonPrimitive(Long.parseLong(t));
        }
        return t.matches("-?\\d+\\.\\d+") ? new JsonPrimitive(Double.parseDouble(t)) : null;
    }

    static JsonPrimitive millis(String t) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy年MM月dd日"}) {
            try {
                return new JsonPrimitive(new SimpleDateFormat(f).parse(t).getTime());
            } catch (ParseException ignored) {
                // next format
            }
        }
        return null;
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=utf-8";
        int status = HttpURLConnection.HTTP_OK;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            synchronized (BackendServer.class) {
                if (path.startsWith("/files/")) {
                    out = files.get(path.substring(7));
                    status = out == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK;
                    type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                } else if (path.startsWith("/s/") && shortUrls.containsKey(path.substring(3))) {
                    ex.getResponseHeaders().set("Location", shortUrls.get(path.substring(3)));
                    status = HttpURLConnection.HTTP_MOVED_TEMP;
                    out = null;
                } else if (path.endsWith("/verifyCode/getVerify") && "GET".equals(ex.getRequestMethod())) {
                    out = codeImage(imageCode(q.getOrDefault("equipIdent", "")));
                    type = "image/png";
                } else if (path.endsWith("/api.htm")) {
                    out = GSON.toJson(obj("url", shorten(q.getOrDefault("url", "")), "err", "")).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = GSON.toJson(answer(path, body, String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")))).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out == null || out.length == 0 ? -1 : out.length);
        if (out != null && out.length > 0) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private static JsonObject answer(String path, byte[] body, String contentType) {
        if (contentType.startsWith("multipart/")) {
            return envelope(upload(body, contentType), 0);
        }
        JsonObject req = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject d = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        String key = path.endsWith("/CallMethod") ? text(req, "functionName") + "." + text(req, "methodName")
                : path.contains("/verifyCode/") ? "verifyCode." + path.substring(path.lastIndexOf('/') + 1) : path;
        String[] spec = ROWS.get(key);
        if (spec == null) {
            System.err.println("BackendServer: no row for " + key);
            return fail("500", "接口不存在：" + key, true);
        }
        try {
            JsonObject data = run(spec, d, req);
            JsonElement sum = data.remove("sumCount");
            return envelope(data, sum == null ? 0 : sum.getAsInt());
        } catch (Fail f) {
            return fail(f.code, f.getMessage(), f.hard);
        }
    }

    private static JsonObject envelope(JsonObject data, int sum) {
        if (!data.has("codeType")) {
            data.addProperty("codeType", "200");
        }
        if (!data.has("message")) {
            data.addProperty("message", "成功");
        }
        JsonObject e = obj("errorCode", "ERRORCODE0000", "errorMsg", "");
        e.addProperty("sumCount", sum);
        e.add("data", data);
        return e;
    }

    private static JsonObject fail(String code, String msg, boolean hard) {
        JsonObject e = obj("errorCode", hard ? "ERRORCODE0001" : "ERRORCODE0000", "errorMsg", msg);
        e.add("data", obj("codeType", code, "message", msg));
        return e;
    }

    /** An answer other than success: hard ones carry an errorCode, soft ones a data.codeType. */
    static final class Fail extends RuntimeException {
        final String code;
        final boolean hard;

        Fail(String code, String msg, boolean hard) {
            super(msg);
            this.code = code;
            this.hard = hard;
        }
    }

    static Fail hard(String msg) {
        return new Fail("500", msg, true);
    }

    static Fail soft(String code, String msg) {
        return new Fail(code, msg, false);
    }

    // ---- the generic actions ----

    private static JsonObject run(String[] spec, JsonObject d, JsonObject req) {
        JsonObject out = new JsonObject();
        switch (spec[0]) {
            case "ok":
                for (int i = 1; i < spec.length; i++) {
                    String[] kv = spec[i].split("=", 2);
                    out.add(kv[0], number(kv[1]) != null ? number(kv[1]) : new JsonPrimitive(kv[1]));
                }
                return out;
            case "list":
                return page(out, spec[2], where(spec[1], spec, 3, d), req, d);
            case "one": {
                List<JsonObject> l = where(spec[1], spec, 3, d);
                if (l.isEmpty()) {
                    throw hard("数据不存在");
                }
                return put(out, spec[2], l.get(0));
            }
            case "add":
                put(spec[1], store(d.deepCopy(), spec, 3));
                return out;
            case "set": {
                List<JsonObject> l = select(spec[1], spec[2], d);
                if (l.isEmpty()) {
                    throw hard("数据不存在");
                }
                JsonObject v = keepPictures(d.deepCopy());
                v.remove(spec[2].split(">")[0]);
                store(v, spec, 3);
                for (JsonObject row : l) {
                    for (Map.Entry<String, JsonElement> e : v.entrySet()) {
                        row.add(e.getKey(), e.getValue());
                    }
                }
                return out;
            }
            case "del":
                coll(spec[1]).removeAll(select(spec[1], spec[2], d));
                return out;
            case "def": {
                for (JsonObject row : coll(spec[1])) {
                    if (text(row, "id").equals(text(d, "id"))) {
                        row.add("isUsed", number(text(d, "isUsed")));
                    } else if ("1".equals(text(d, "isUsed")) && text(row, "userId").equals(text(d, "userId"))) {
                        row.addProperty("isUsed", 0);
                    }
                }
                return out;
            }
            default:
                return Handlers.run(spec, d, req, out);
        }
    }

    /** An edit that sends no picture (empty) keeps the stored one: pictures go by their own delete calls. */
    static JsonObject keepPictures(JsonObject v) {
        v.entrySet().removeIf(e -> e.getKey().matches("(?i).*(image|portrait)") && e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty());
        return v;
    }

    /** Renames and fixed values of an add or set, then numbers and pictures. */
    private static JsonObject store(JsonObject v, String[] spec, int from) {
        for (int i = from; i < spec.length; i++) {
            if (spec[i].contains("=")) {
                String[] kv = spec[i].split("=", 2);
                v.addProperty(kv[0], "@now".equals(kv[1]) ? String.valueOf(System.currentTimeMillis())
                        : "@date".equals(kv[1]) ? now() : kv[1]);
            } else if (spec[i].contains(">")) {
                String[] rw = spec[i].split(">");
                JsonElement x = v.remove(rw[0]);
                if (x != null) {
                    v.add(rw[1], x);
                }
            } else if (spec[i].contains("@") && v.has(spec[i].split("@")[0])) {
                String[] wt = spec[i].split("@");
                v.addProperty(wt[0], dictName(wt[1], text(v, wt[0])));
            }
        }
        clean(v);
        return v;
    }

    /** Rows whose field (after ">") holds the request value, or one of its values (array or a,b). */
    private static List<JsonObject> select(String c, String sel, JsonObject d) {
        String[] rw = sel.split(">");
        Set<String> vals = values(d.get(rw[0]));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject row : coll(c)) {
            if (vals.contains(text(row, rw[rw.length - 1]))) {
                l.add(row);
            }
        }
        return l;
    }

    static Set<String> values(JsonElement e) {
        Set<String> vals = new LinkedHashSet<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                vals.add(x.getAsString());
            }
        } else if (e != null && !e.isJsonNull()) {
            for (String x : e.getAsString().split(",")) {
                if (!x.trim().isEmpty()) {
                    vals.add(x.trim());
                }
            }
        }
        return vals;
    }

    static List<JsonObject> where(String c, String[] spec, int from, JsonObject d) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject row : coll(c)) {
            boolean ok = true;
            for (int i = from; i < spec.length && ok; i++) {
                ok = match(row, spec[i], d);
            }
            if (ok) {
                l.add(row);
            }
        }
        return l;
    }

    private static boolean match(JsonObject row, String f, JsonObject d) {
        boolean opt = f.endsWith("?");
        f = opt ? f.substring(0, f.length() - 1) : f;
        if (f.contains("=")) {
            String[] kv = f.split("=", 2);
            return text(row, kv[0]).equals(kv[1]);
        }
        String[] rw = (f.startsWith("~") ? f.substring(1) : f).split(">");
        String v = text(d, rw[0]).trim();
        if (v.isEmpty()) {
            return true;
        }
        for (String w : rw[rw.length - 1].split("\\|")) {
            if (!row.has(w) || row.get(w).isJsonNull()) {
                if (opt) {
                    return true;
                }
            } else if (f.startsWith("~") ? text(row, w).contains(v) : text(row, w).equals(v)) {
                return true;
            }
        }
        return false;
    }

    /** Puts one page of the rows under key and the count before paging as sumCount. */
    static JsonObject page(JsonObject out, String key, List<JsonObject> l, JsonObject req, JsonObject d) {
        int no = (int) numberOr(req, "pageNo", numberOr(d, "pageNo", numberOr(d, "pageIndex", 0)));
        int size = (int) numberOr(req, "pageSize", numberOr(d, "pageSize", 0));
        out.addProperty("sumCount", l.size());
        if (no > 0 && size > 0) {
            int from = Math.min((no - 1) * size, l.size());
            l = l.subList(from, Math.min(from + size, l.size()));
        }
        JsonArray arr = new JsonArray();
        for (JsonObject o : l) {
            arr.add(o);
        }
        out.add(key, arr);
        return out;
    }

    /** data.key = row, or with key "-" the row's fields straight in data. */
    static JsonObject put(JsonObject out, String key, JsonObject row) {
        if ("-".equals(key)) {
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        } else {
            out.add(key, row);
        }
        return out;
    }

    // ---- small helpers used by the handlers ----

    static String text(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double numberOr(JsonObject o, String k, double dflt) {
        try {
            return Double.parseDouble(text(o, k));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            a.add(o);
        }
        return a;
    }

    static JsonObject first(String c, Predicate<JsonObject> p) {
        for (JsonObject row : coll(c)) {
            if (p.test(row)) {
                return row;
            }
        }
        return null;
    }

    static List<JsonObject> all(String c, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject row : coll(c)) {
            if (p.test(row)) {
                l.add(row);
            }
        }
        return l;
    }

    static JsonObject byId(String c, String id) {
        return first(c, r -> text(r, "id").equals(id));
    }

    static JsonObject user(JsonObject d, String k) {
        JsonObject u = byId("users", text(d, k));
        if (u == null) {
            throw hard("用户不存在，请重新登录");
        }
        return u;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static long newId() {
        return nextId++;
    }

    static boolean isPaid() {
        return paid;
    }

    static String baseUrl() {
        return url;
    }

    /** Copies v (numbers and pictures cleaned) over the row's fields. */
    static void merge(JsonObject row, JsonObject v) {
        clean(v);
        for (Map.Entry<String, JsonElement> e : v.entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
    }

    /** A picture sent as Base64 (or a data: URL), kept and served from /files/; a URL stays. */
    static String upload64(String v, String ext) {
        if (v.isEmpty() || v.startsWith("http")) {
            return v;
        }
        try {
            return file(Base64.getMimeDecoder().decode(v.startsWith("data:") ? v.substring(v.indexOf(',') + 1) : v), ext.isEmpty() ? ".png" : ext);
        } catch (IllegalArgumentException e) {
            throw hard("图片格式错误");
        }
    }

    /** A time sent as milliseconds or as date text, as milliseconds; null when neither. */
    static JsonPrimitive time(String t) {
        JsonPrimitive n = number(t.trim());
        return n != null ? n : millis(t.trim());
    }

    static JsonArray dict(String type) {
        JsonArray a = new JsonArray();
        for (JsonObject r : coll("dict")) {
            if (text(r, "type").equals(type)) {
                a.add(obj("dictName", text(r, "dictName"), "dictValue", text(r, "dictValue")));
            }
        }
        return a;
    }

    static String dictName(String type, String value) {
        JsonObject r = first("dict", x -> text(x, "type").equals(type) && text(x, "dictValue").equals(value));
        return r == null ? "" : text(r, "dictName");
    }

    static String sendCode(String phone) {
        String c = String.valueOf(100000 + RND.nextInt(900000));
        smsCodes.put(phone, c);
        return c;
    }

    static void checkCode(JsonObject d) {
        String c = smsCodes.get(text(d, "phone"));
        if (c == null || !c.equals(text(d, "verificationCode").trim())) {
            throw hard("验证码错误");
        }
    }

    static boolean imageCodeOk(String device, String input) {
        String c = imageCodes.get(device);
        return c != null && c.equalsIgnoreCase(input.trim());
    }

    static void newUserData(String userId) {
        copyPerUser(userId);
    }

    static String shorten(String longUrl) {
        String code = Long.toString(nextId++, 36);
        shortUrls.put(code, longUrl);
        return url + "/s/" + code;
    }

    static String pinyinInitial(String name) {
        char c = name.isEmpty() ? '#' : name.charAt(0);
        String[] p = PinyinHelper.toHanyuPinyinStringArray(c);
        char f = p != null && p.length > 0 ? p[0].charAt(0) : c;
        f = Character.toUpperCase(f);
        return f >= 'A' && f <= 'Z' ? String.valueOf(f) : "#";
    }

    private static byte[] codeImage(String code) {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.drawString(code, 30, 25);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A multipart upload: the file part is kept and served from /files/; a userId part sets the user's video. */
    private static JsonObject upload(byte[] body, String contentType) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String fileUrl = "";
        String userId = "";
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String h = part.substring(0, head);
            String v = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            if (h.contains("filename=")) {
                String name = h.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                fileUrl = file(v.getBytes(StandardCharsets.ISO_8859_1), name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".bin");
            } else if (h.contains("name=\"userId\"")) {
                userId = v.trim();
            }
        }
        JsonObject u = byId("users", userId);
        if (u != null) {
            u.addProperty("videoUrl", fileUrl);
        }
        return obj("url", fileUrl, "record", fileUrl);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int k; (k = in.read(b)) > 0; ) {
            out.write(b, 0, k);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                try {
                    q.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return q;
    }
}
