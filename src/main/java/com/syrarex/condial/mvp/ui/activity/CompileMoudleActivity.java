/*
 * Lets the user choose which of eleven content modules are shown, and sends that choice to the
 * presenter. The current choice arrives in the "tag" extra as a dash-joined string of one-letter
 * codes. initRlv turns it into one ModuleSelectEntity per module and shows them in a four-column
 * grid, where a tap toggles any module except the first and third. Tapping 完成 rebuilds the
 * dash-joined code string from the entities in module order and passes it, with the "userid"
 * extra, to commitDate. When the presenter reports success through commitSucess, an event is
 * posted and the screen closes.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.mvp.model.entity.ModuleSelectEntity;
import com.syrarex.condial.mvp.presenter.CompileModulePresenter;
import com.syrarex.condial.mvp.ui.adapter.CompileModuleAdapter;
import com.syrarex.condial.mvp.ui.contract.CompileModuleContract;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.EventBus;

import xyz.bboylin.universialtoast.UniversalToast;

/**
 * 模块编辑界面
 */
public class CompileMoudleActivity extends BaseActivity<CompileModulePresenter> implements CompileModuleContract {

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack; //返回
    @BindView(R.id.tv_right)
    TextView mTvUpdate; //完成
    @BindView(R.id.toolbar_title)
    TextView tvTitle; //标题
    @BindView(R.id.rlv_moudle)
    RecyclerView rlvModule;
    private List<ModuleSelectEntity> list = new ArrayList<>();
    private CompileModuleAdapter multipleItemAdapter; //适配器
    private String modules;
    private String modules1;

    private String userId;

    /**
     * Display names that run parallel to string below: index i in both arrays describes the same
     * module, and both the grid order and the submitted order follow these indexes.
     */
    private String[] strings = {"我的名片", "推荐产品", "头条推荐", "地产聚焦", "本地民生", "快讯简报", "行情概览", "推荐活动", "财经聚焦", "深度解析", "财经百科"};
    /**
     * One-letter codes used in the "tag" extra and in the submitted string. They skip letters (no
     * D, F, G or I), so a module's code can't be worked out from its index and must be looked up
     * here.
     */
    private String[] string = {"A", "B", "C", "E", "H", "J", "K", "L", "M", "N", "O"};
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);//设置可见
        tvTitle.setText("模块编辑");//设置titleText
        mTvUpdate.setText("完成");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTvUpdate.setTextColor(getResources().getColor(R.color.bg_share_color, null));
        } else {
            mTvUpdate.setTextColor(getResources().getColor(R.color.bg_share_color));
        }

        mTvUpdate.setVisibility(View.VISIBLE);//完成设置为可见
        // getExtras() must be non-null, and "tag" is expected to be a code string such as "A-C-E",
        // which initRlv splits and searches.
        modules = getIntent().getExtras().getString("tag");
        LogUtils.debugInfo("modules" + modules);
        userId = getIntent().getExtras().getString("userid");
        mTvUpdate.setOnClickListener(v -> {
            if (!DoubleClickUtil.isFastClick()) {
                String data = "";
                // Walks the modules in index order, so the result follows array order and not tap
                // order; with entities 0, 2 and 5 selected it yields "A-C-J". This relies on the
                // adapter holding exactly the eleven entities built in initRlv, in the same order.
                for (int i = 0; i < strings.length; i++) {
                    //选中
                    if (multipleItemAdapter.getData().get(i).isSelect()) {
                        // The first selected code is taken alone so the string never starts with a
                        // dash; with nothing selected, data stays empty.
                        if (TextUtils.isEmpty(data)) {
                            data = string[i];
                        } else {
                            data = data + "-" + string[i];
                        }
                    }
                }
                mPresenter.commitDate(userId, data);
            }
        });
        // Runs after the listener is set, which is fine because the listener reads
        // multipleItemAdapter only on a later tap, by which time initRlv has created it.
        initRlv();
    }

    private void initRlv() {
        // Each "-" segment is one letter code; its first byte minus 65 ('A') gives its offset, for
        // example "C" gives 2. An empty segment, as in "" or "A--B", has no first byte and is skipped.
        String split[] = modules.split("-");
        for (int i = 0; i < split.length; i++) {
            if (split[i].isEmpty()) {
                continue;
            }
            modules1 += (split[i].getBytes()[0] - 65);
        }

        LogUtils.debugInfo("modules1" + modules1);

        for (int i = 0; i < strings.length; i++) {
            ModuleSelectEntity moduleEntity = new ModuleSelectEntity();
            // A plain substring test on the whole tag, so "A-C" selects the modules coded A and C.
            if (modules.contains(string[i])) {
                moduleEntity.setSelect(true);
                LogUtils.debugInfo("modules1111-" + i);
            } else {
                LogUtils.debugInfo("modules1111-" + i);
                moduleEntity.setSelect(false);
            }
            moduleEntity.setTitle(strings[i]);
            list.add(moduleEntity);
        }
        multipleItemAdapter = new CompileModuleAdapter(R.layout.item_article_module);
        multipleItemAdapter.setNewData(list);

        //设置布局管理器
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        rlvModule.setLayoutManager(mLayoutManager);
        //设置适配器
        rlvModule.setAdapter(multipleItemAdapter);
        multipleItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions 0 and 2 (我的名片 and 头条推荐) can't be toggled; they keep the state loaded from
            // the tag.
            if (position == 0) {
                UniversalToast.makeText(this, "不能去掉该模块", Toast.LENGTH_SHORT, 1).show();
            } else if (position == 2) {
                UniversalToast.makeText(this, "不能去掉该模块", Toast.LENGTH_SHORT, 1).show();
            } else {
                // Toggles the entity in list, which holds the same objects the adapter shows, then
                // redraws the whole grid so the new state appears.
                if (list.get(position).isSelect()) {
                    list.get(position).setSelect(false);
                } else {
                    list.get(position).setSelect(true);
                }
                multipleItemAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_compile_moudle;
    }

    @Nullable
    @Override
    public CompileModulePresenter obtainPresenter() {
        return new CompileModulePresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Contract callback for a successful commit. It posts a Message with what 1 under the
     * "page_sucess" tag on the simple EventBus so subscribers to that tag can react, then shows a
     * toast and closes this screen.
     */
    @Override
    public void commitSucess() {
        //通知
        Message message = new Message();
        message.what = 1;
        EventBus.getDefault().post(message, "page_sucess");
        UniversalToast.makeText(this, "模块编辑成功", Toast.LENGTH_SHORT, 1).show();
        finish();
    }
}
