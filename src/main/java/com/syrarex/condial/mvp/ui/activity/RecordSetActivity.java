/*
 * Shows and edits the phone's call-recording and dialing settings, which live in LocalConfig's
 * static fields and are saved through its XML read and write calls. initData loads that XML first
 * and then fills each view from it, so the refresh helpers depend on that load having run. onClick
 * handles the clicks. It opens the SIM-order picker, flags the recording server for
 * re-registration, opens the system recording setting, starts a test call through randomCall, or
 * launches a file chooser. onActivityResult turns the chosen file into the new recording
 * directory. Each changed value is written back only when it differs from the stored one.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.syrarex.condial.R;
import com.syrarex.condial.app.record.CheckAutoRecordStatus;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.LocalConfig;
import com.syrarex.condial.app.utils.MyLog;
import com.syrarex.condial.app.utils.PhotoUtils;
import com.syrarex.condial.app.utils.SharePrefrence;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.presenter.RecordSetPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

import xyz.bboylin.universialtoast.UniversalToast;

public class RecordSetActivity extends BaseActivity<RecordSetPresenter> implements View.OnClickListener {
    private static final String TAG = "RecordSetActivity";
    /**
     * Static, so one instance is shared by every instance of this screen; it is created lazily in
     * initData on first use.
     */
    private static SharePrefrence sharePrefrence;
    @BindView(R.id.toolbar_back)
    RelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView mTvUpdate;//保存

    @BindView(R.id.tv_record_status)
    TextView mTvrecordstatus;//录音选项
    @BindView(R.id.tv_record_goto)
    ImageView mTvrecordgoto;//录音选项
    @BindView(R.id.tv_device_name)
    TextView mTvdevicename;//电话机型号
    @BindView(R.id.tv_device_version)
    TextView mTvdeviceversion;//Android版本
    @BindView(R.id.edit_call_order)
    TextView mTveditcallorder;//呼叫顺序
    @BindView(R.id.tv_phone)
    TextView mTvphone;//手机号码
    @BindView(R.id.tv_phone_call)
    TextView mTvphonecall;//呼叫手机号码
    @BindView(R.id.tv_record_path)
    TextView mTvrecordpath;//录音路径
    @BindView(R.id.tv_save)
    TextView mTvsave;//呼叫保存
    @BindView(R.id.tv_call_server_status)
    TextView mTv_call_server_status;//呼叫服务器注册状态
    @BindView(R.id.tv_call_server_register)
    TextView mTv_call_server_register;
    @BindView(R.id.tv_call_client_status)
    TextView mTv_call_client_status;//呼叫电脑端
    @BindView(R.id.tv_path_select)
    TextView mTv_path_select;//录音路径选择
    /**
     * Taken from the "userid" intent extra; stays 0 when the activity is started without extras.
     */
    private int userId = 0;
    /**
     * Number read from mTvphone at each call attempt and used to build the "tel:" URI.
     */
    private String tvPhone = "";
    /**
     * Request code passed with the file chooser and matched in onActivityResult to recognise its
     * result.
     */
    private static final int FILE_SELECT_CODE = 1;

    /**
     * Slot toggle for the random dialing mode: true dials index 0 and false dials index 1, and it
     * flips after every started call. It is per instance, so each new opening of the screen starts
     * again at index 0.
     */
    boolean dialRandom = true;
    /**
     * Extra keys set on every SIM-specific call intent, each carrying the same slot index (0 or
     * 1). On API 21 and later a telecom phone account handle is added when one is available.
     */
    public static final String[] dualSimTypes = new String[]{
            "extra_asus_dial_use_dualsim", "com.android.phone.extra.slot", "slot",
            "simslot", "sim_slot", "subscription", "Subscription", "phone",
            "com.android.phone.DialingMode", "simSlot", "slot_id", "simId",
            "simnum", "phone_type", "slotId", "slotIdx"
    };

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource that the base class inflates for this screen.
        return R.layout.activity_record_set;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The back arrow closes the screen; it is wired here directly rather than through
        // onClick's annotation list.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (sharePrefrence == null) {
            sharePrefrence = new SharePrefrence();
        }
        //接受通过bundle传递的参数
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            userId = bundle.getInt("userid");
        }
        // Loads the XML config into LocalConfig's static fields before any of them are read below;
        // the labels filled next show whatever this load produced.
        LocalConfig.ReadXmlFromSdcardByPull();
        RefreshRecordAuto();
        mTvdevicename.setText(LocalConfig.deviceinfo_name);
        mTvdeviceversion.setText(LocalConfig.deviceinfo_version);
        mTvrecordpath.setText(LocalConfig.deviceinfo_recordpath);
        RefreshCallRandom();
        RefreshServerStatus();
    }

    private void RefreshRecordAuto() {
        // Maps the detected recording state to a label and to the visibility of the shortcut into
        // the system setting; app recording and the unknown case both keep the shortcut visible.
        int iSetStatus=new CheckAutoRecordStatus(this).GetAutoStatus();
        if(iSetStatus==CheckAutoRecordStatus.STATUS_APP_RECORD){
            mTvrecordstatus.setText("录音中|无需设置");
            mTvrecordgoto.setVisibility(View.VISIBLE);
        }
        else if(iSetStatus==CheckAutoRecordStatus.STATUS_SYSTEM_AUTO){
            mTvrecordstatus.setText("自动录音");
            mTvrecordgoto.setVisibility(View.GONE);
        }
        else{
            mTvrecordstatus.setText("未开启录音");
            mTvrecordgoto.setVisibility(View.VISIBLE);
        }
        // Persists only when the detected state differs from the stored one. The XML is re-read
        // first, so the write starts from the file's current values with only deviceinfo_recordset
        // replaced.
        if(LocalConfig.deviceinfo_recordset!=iSetStatus) {
            LocalConfig.ReadXmlFromSdcardByPull();
            LocalConfig.deviceinfo_recordset = iSetStatus;
            LocalConfig.WriteXmlToSdcardByXmlSerial();
        }
    }

    private void RefreshServerStatus() {
        // A stored status of "200" counts as success, and anything else is shown after the failure
        // text: "503" displays 失败503. A missing value becomes "" so equals is never called on
        // null, and the label then reads just 失败.
        String recordstauts =   LocalConfig.getDiskStatus("record_server_status");
        if(ArtUtils.isEmpty(recordstauts))recordstauts="";
        if(recordstauts.equals("200")){
            mTv_call_server_status.setText("注册成功");
        }
        else{
            mTv_call_server_status.setText("失败"+recordstauts);
        }
        // Same rule for the PC client login status key.
        String recordclientstauts =   LocalConfig.getDiskStatus("record_client_status");
        if(ArtUtils.isEmpty(recordclientstauts))recordclientstauts="";
        if(recordclientstauts.equals("200")){
            mTv_call_client_status.setText("PC端登录成功");
        }
        else{
            mTv_call_client_status.setText("失败"+recordclientstauts);
        }
    }

    @Override
    @Nullable
    public RecordSetPresenter obtainPresenter() {
        // Presenter built from the app component held by the application context.
        return new RecordSetPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    @OnClick({R.id.tv_right, R.id.edit_call_order,
            R.id.tv_call_server_register,//服务器注册
            R.id.tv_phone_call,//呼叫
            R.id.tv_record_goto, R.id.tv_path_select, R.id.tv_save})
    public void onClick(View v) {
        // Clicks the util reports as too quick after the previous one are dropped before any
        // branch runs; the binding's debouncing listener has already filtered them once.
        if (DoubleClickUtil.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.edit_call_order:
                //呼叫顺序选择
                showCallOrder();
                break;
            case R.id.tv_call_server_register:
                //重新注册录音服务器
                try {
                    // Registration needs both a stored user name and a token; with either one
                    // empty, the user is told to log in again and no status is changed.
                    if(LocalConfig.userinfo_name.equals("")|| LocalConfig.userinfo_token.equals("")){
                        ToastUtils.toasts(this,"注册失败，您需要重新登录。");
                        return;
                    }
                    MyLog.i(TAG,"client ready to re register recordserver client:"+LocalConfig.userinfo_name);
                    // Stores a non-200 code as the server status, so after the two-second pause
                    // the refresh below shows failure followed by that code.
                    LocalConfig.setDiskStatus("record_server_status","ERRORCODE0001");
                    Thread.sleep(2000);
                    RefreshServerStatus();
                    ToastUtils.toasts(this,"重新注册消息已发送，重新打开此界面");
                } catch (Exception e) {
                    MyLog.i(TAG,"注册失败，"+ e.getMessage());
                }
                break;
            case R.id.tv_phone_call:
                goCallPhone();
                break;
            case R.id.tv_record_goto:
                CheckAutoRecordStatus checkAutoRecordStatus = new CheckAutoRecordStatus(this);
                // A negative result is treated as unsupported and points the user to the call
                // settings; any other result is followed by a prompt to re-enter the app.
                if(checkAutoRecordStatus.OpenAutoSet()<0)
                {
                    ToastUtils.toasts(this,"不支持此版本，请到【通话设置】中设置");
                }
                else
                {
                    ToastUtils.toasts(this,"设置成功后，请重新进入此APP应用！");
                }
                break;
            case R.id.tv_path_select:
                //打开文件选择器
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(
                        Intent.createChooser(intent, "需要选择文件"),
                        FILE_SELECT_CODE);
                break;
            default:
                break;
        }
    }

    private void goCallPhone() {
        tvPhone = mTvphone.getText().toString();
        // An empty number only shows a toast; otherwise the order stored in deviceinfo_sim picks
        // the slot.
        if (TextUtils.isEmpty(tvPhone)) {
            UniversalToast.makeText(this, "内容为空", Toast.LENGTH_SHORT, 1).show();
        } else {
            randomCall(LocalConfig.deviceinfo_sim);
        }
    }

    /**
     * Dials tvPhone with the slot chosen by sim: "0" alternates slots, "1" forces the first, "2"
     * the second, and any other value sends a plain call intent with no slot extras. On API 21 and
     * later each SIM branch also attaches the matching call-capable account, and returns without
     * dialing if READ_PHONE_STATE is not granted. A SecurityException from starting the call is
     * logged and shown as a toast.
     */
    private void randomCall(String sim) {
        try {
            MyLog.i(TAG,"randomCall LocalConfig.deviceinfo_sim:"+LocalConfig.deviceinfo_sim+" order:"+sim);
            if (sim.equals("0")) {//随机，两个卡槽轮流使用
                // Example: on a fresh screen the first call uses index 0, the next uses index 1,
                // and the third uses 0 again.
                int dialRandomInt=dialRandom?0:1;
                MyLog.i(TAG,"randomCall order:"+sim+"dialRandom："+dialRandomInt);
                Intent callIntent = new Intent("android.intent.action.CALL").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TelecomManager systemService = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    List<PhoneAccountHandle> handles = systemService.getCallCapablePhoneAccounts();
                    // With only one call-capable account, index 1 is out of range, so no account
                    // handle is attached and only the slot extras carry index 1.
                    if(dialRandomInt<handles.size()){
                        PhoneAccountHandle number = handles.get(dialRandomInt);//读取本次轮到的卡槽
                        callIntent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, number);
                        MyLog.i(TAG, "randomCall order:" + sim+"dialRandom："+dialRandomInt+" EXTRA_PHONE_ACCOUNT_HANDLE:" + number.getId());
                    }
                }
                for (int i = 0; i < dualSimTypes.length; ++i) {
                    callIntent.putExtra(dualSimTypes[i], dialRandomInt);
                    MyLog.i(TAG, "callIntent.putExtra(dualSimTypes[i], slotNum):" + dualSimTypes[i] + "   " + dialRandomInt);
                }
                Bundle bundle = callIntent.getExtras();
                MyLog.i(TAG, "callIntent.getExtras():" + bundle);
                callIntent.setData(Uri.parse("tel:" + tvPhone));
                startActivity(callIntent);
                // Flipped only after startActivity returns, so an attempt that throws keeps the
                // same slot for the next try.
                dialRandom=!dialRandom;
            } else if (sim.equals("1")) {//固定SIM卡1优先
                Intent callIntent = new Intent("android.intent.action.CALL").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callIntent.setData(Uri.parse("tel:" + tvPhone));
                for (int i = 0; i < dualSimTypes.length; ++i) {
                    callIntent.putExtra(dualSimTypes[i], 0);//默认读取了第一个卡槽
                }
                //查询手机中的sim卡数量
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TelecomManager systemService = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    List<PhoneAccountHandle> handles = systemService.getCallCapablePhoneAccounts();
                    //判断手机中是否存在sim卡
                    if (handles.size() > 0) {
                        int sindex = 0;
                        PhoneAccountHandle number = handles.get(sindex);//默认读取了第一个卡槽
                        callIntent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, number);
                        MyLog.i(TAG, "randomCall order:" + sim+"dialRandom：0 EXTRA_PHONE_ACCOUNT_HANDLE:" + number.getId());
                    }
                }
                MyLog.i(TAG, "randomCall order:" + sim+"1callIntent.putExtra(dualSimTypes[i], 0");
                startActivity(callIntent);
            } else if (sim.equals("2")) {//固定SIM卡2优先
                Intent callIntent = new Intent("android.intent.action.CALL").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callIntent.setData(Uri.parse("tel:" + tvPhone));
                for (int i = 0; i < dualSimTypes.length; ++i) {
                    callIntent.putExtra(dualSimTypes[i], 1);//读取第二个卡槽
                }
                //查询手机中的sim卡数量
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    TelecomManager systemService = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    List<PhoneAccountHandle> handles = systemService.getCallCapablePhoneAccounts();
                    //判断手机中是否存在两个及以上的sim卡
                    if (handles.size() > 1) {
                        int sindex = 1;
                        PhoneAccountHandle number = handles.get(sindex);//读取第二个卡槽
                        callIntent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, number);
                        MyLog.i(TAG, "randomCall order:" + sim+"dialRandom：1 EXTRA_PHONE_ACCOUNT_HANDLE:" + number.getId());
                    }
                }
                MyLog.i(TAG, "randomCall order:" + sim+"2callIntent.putExtra(dualSimTypes[i], 1");
                startActivity(callIntent);
            } else {
                // For any other value the intent has no NEW_TASK flag and no slot extras, and no
                // permission check runs before dialing.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + tvPhone));
                startActivity(intent);
            }
        } catch (SecurityException e) {
            MyLog.i(TAG,"CALL_PHONE Failed:" + e.getMessage());
            UniversalToast.makeText(this, "呼叫失败：" + e.getMessage(), Toast.LENGTH_SHORT, 1).show();
            e.printStackTrace();
        }
    }
    /**
     * Any stored value other than "0" or "1" is shown as SIM卡2.
     */
    private void RefreshCallRandom() {
        if (LocalConfig.deviceinfo_sim.equals("0")) {
            mTveditcallorder.setText("随机");
        } else if (LocalConfig.deviceinfo_sim.equals("1")) {
            mTveditcallorder.setText("SIM卡1");
        } else {
            mTveditcallorder.setText("SIM卡2");
        }

    }
    /**
     * Picker positions 0, 1 and 2 are stored as the strings "0", "1" and "2", which are exactly
     * the values randomCall switches on.
     */
    private void showCallOrder() {
        final List<String> list = new ArrayList<>();
        list.add("随机");
        list.add("SIM卡1");
        list.add("SIM卡2");
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            if (options1 == 0) {
                mTveditcallorder.setText("随机");
            } else if (options1 == 1) {
                mTveditcallorder.setText("SIM卡1");
            } else {
                mTveditcallorder.setText("SIM卡2");
            }
            System.out.println("LocalConfig.deviceinfo_sim:"+LocalConfig.deviceinfo_sim+"String.valueOf(options1):"+String.valueOf(options1));
            // Writes the XML only when the selection changed: picking SIM卡2 while "2" is stored
            // leaves the file untouched.
            if(!LocalConfig.deviceinfo_sim.equals(String.valueOf(options1))) {
                LocalConfig.deviceinfo_sim = String.valueOf(options1);
                LocalConfig.WriteXmlToSdcardByXmlSerial();
            }
        })
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(list);//一级选择器
        pickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled choices and other request codes are ignored.
        if (requestCode == FILE_SELECT_CODE && resultCode == Activity.RESULT_OK) {
            String path =PhotoUtils.getPath(this,data.getData());
            if(path.startsWith("file:///"))path = path.replace("file:///", "");
            // Example: choosing /sdcard/Rec/a.amr yields /sdcard/Rec, while a path that is not a
            // file is kept as is.
            if(new File(path).isFile()){
                // 选中的是文件时取其所在目录
                path = path.substring(0, path.lastIndexOf('/'));
            }
            // The new directory is saved and shown only when it differs from the stored one.
            if(!LocalConfig.deviceinfo_recordpath.equals(path)){
                LocalConfig.deviceinfo_recordpath=path;
                LocalConfig.WriteXmlToSdcardByXmlSerial();
                mTvrecordpath.setText(LocalConfig.deviceinfo_recordpath);
            }
        }
    }
}
