/*
 * Shows an editable list of work-history or education entries for one user, chosen by the integer
 * extra "tag", and saves that list through the presenter. initData reads the intent extras, copies
 * the non-empty entry strings into mPicList and hands the list to an EduListAdapter. The toolbar's
 * right button appends a blank row, a child-view click in a row deletes that row, and the save
 * button posts the non-empty rows. The presenter drives showLoading and hideLoading, and reports
 * success through addWork or addEducation, which close the screen.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.EduExperienceEntity;
import com.syrarex.condial.mvp.model.entity.UserCardEntity;
import com.syrarex.condial.mvp.model.entity.WorkExpereience;
import com.syrarex.condial.mvp.presenter.UpdateWorkPresenter;
import com.syrarex.condial.mvp.ui.adapter.EduListAdapter;
import com.syrarex.condial.mvp.ui.contract.UpdateWorkContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

import xyz.bboylin.universialtoast.UniversalToast;

public class UpdateWorkActivity extends BaseActivity<UpdateWorkPresenter> implements UpdateWorkContract, View.OnClickListener {

    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.rlv_had_works)
    RecyclerView rlvhadWork;
    @BindView(R.id.tv_right)
    TextView mTvUpdate;

    /**
     * Strings of the rows being edited; it is filled in initData before the adapter is built from
     * it.
     */
    private List<String> mPicList = new ArrayList<>();

    private int type; //1为工作经历  否则为教育经历
    private EduListAdapter adapter;
    private int userId;

    /**
     * Created in initData, so showLoading and hideLoading rely on initData having already run.
     */
    private LoadingDialog loadingDialog;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        mTvUpdate.setVisibility(View.VISIBLE);
        loadingDialog=new LoadingDialog(this);
        mTvUpdate.setText("添加履历");
        // The extras bundle must carry "tag", "userid" and a serializable "data" entry, because
        // getExtras() is dereferenced without a null check and dataBean's lists are iterated
        // directly.
        type= getIntent().getExtras().getInt("tag");
        userId=getIntent().getExtras().getInt("userid");
        UserCardEntity.DataBean dataBean= (UserCardEntity.DataBean) getIntent().getExtras().getSerializable("data");
        if(type==1)
        {
            tvTitle.setText("工作履历");
            mTvUpdate.setText("添加履历");
            List<WorkExpereience> workExpereiences=dataBean.getJobResumeList();
            for(int i=0;i<workExpereiences.size();i++)
            {
                String work =workExpereiences.get(i).getJobResume();
                // Blank entries are dropped, so a stored list such as ["A", "", "B"] shows as two
                // rows.
                if(!TextUtils.isEmpty(work))
                    mPicList.add(work);
            }
        }
        else
        {
            tvTitle.setText("教育经历");
            mTvUpdate.setText("添加教育经历");
            List<EduExperienceEntity> eduExperienceEntityList=dataBean.getEduList();
            for(int i=0;i<eduExperienceEntityList.size();i++)
            {
                String edu=eduExperienceEntityList.get(i).getEduUndergo();
                if(!TextUtils.isEmpty(edu))
                    mPicList.add(edu);
            }
        }

        if(mPicList.size()==0)
        {
            // Nothing here is lost on save, since the save button skips empty strings.
            mPicList.add("");  //为了展示默认的空Item
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvhadWork.setLayoutManager(layoutManager);
        adapter=new EduListAdapter(type,mPicList);
        rlvhadWork.setAdapter(adapter);
        adapter.setNewData(mPicList);
        // A click on any child view of a row removes that row by position from mPicList and then
        // redraws the whole list.
        adapter.setOnItemChildClickListener((adapter1, view, i) -> {
            mPicList.remove(i);
            adapter1.notifyDataSetChanged();
        });

    }
    @Nullable
    @Override
    public UpdateWorkPresenter obtainPresenter() {
        return new UpdateWorkPresenter(ArtUtils.obtainAppComponentFromContext(this),this);
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_update_work;
    }

    /**
     * Both buttons work on whatever list adapter.getData() returns at click time.
     */
    @OnClick({R.id.tv_right,R.id.tv_save})
    public void onClick(View view) {
        List<String> list=adapter.getData();
        switch (view.getId())
        {
            case R.id.tv_save:
                // Only non-empty rows are sent, so rows ["A", "", "C"] become the JSON array
                // ["A","C"] and an all-blank list sends an empty array; type 1 goes to addWork and
                // any other value goes to addEdu.
                JsonArray jsonArray=new JsonArray();
                for(int i=0;i<list.size();i++)
                {
                    String item=list.get(i);
                    if(!TextUtils.isEmpty(item))
                        jsonArray.add(item);
                }
                if(type==1)
                    mPresenter.addWork(userId,jsonArray);
                else
                    mPresenter.addEdu(userId,jsonArray);

                break;
            case R.id.tv_right:
                // Appends a blank row for the user to fill in, which is skipped on save if left
                // empty.
                list.add("");
                adapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Presenter callback for a successful education save: it shows a toast, then closes the
     * screen.
     */
    @Override
    public void addEducation() {
        UniversalToast.makeText(this,"保存成功", Toast.LENGTH_SHORT,1).show();
        finish();
    }

    /**
     * Same as addEducation, for the work-history save.
     */
    @Override
    public void addWork() {
        UniversalToast.makeText(this,"保存成功",Toast.LENGTH_SHORT,1).show();
        finish();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
