/*
 * Shows a form for creating a loan product or, when the intent extra "type" is "2", editing the
 * product named by "productId". initData asks the presenter for the cycle and product-type
 * options, whose answer arrives in getLoanProductCycle. In edit mode it also asks for the product
 * detail, whose answer arrives in getLoanDetailSuccess and fills the form. The chosen cycles, the
 * type value, the rate unit and the tag names are held in fields. Tags are edited in
 * AddLoanLableActivity, with request code 3. Save runs checkEmpty and then calls the presenter's
 * update or add method; the matching success callback closes the screen.
 */
package com.syrarex.condial.mvp.ui.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.LableResult;
import com.syrarex.condial.mvp.model.entity.LoanDetailInfoEntity;
import com.syrarex.condial.mvp.model.entity.LoanProductCycleEntity;
import com.syrarex.condial.mvp.model.entity.LoginEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.presenter.loan.AddLoanPresenter;
import com.syrarex.condial.mvp.ui.activity.BaseActivity;
import com.syrarex.condial.mvp.ui.activity.ProductManageActivity;
import com.syrarex.condial.mvp.ui.adapter.LoanProductCycleAdapter;
import com.syrarex.condial.mvp.ui.contract.loan.AddLoanContract;
import com.syrarex.condial.mvp.ui.widget.FlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

/**
 * The activity is itself the click listener for the two bound views and the checked-change
 * listener for the rate radio group, so onClick and onCheckedChanged handle those events.
 */
public class AddLoanActivity extends BaseActivity<AddLoanPresenter> implements AddLoanContract,View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.toolbar_back)
    RelativeLayout mBack;
    @BindView(R.id.et_product_name)
    EditText mEtProductName;
    @BindView(R.id.tv_product_min_rate)
    EditText mEtMinProductRate;
    @BindView(R.id.tv_product_max_rate)
    EditText mEtMaxProductRate;
    @BindView(R.id.et_loan_max_limit)
    EditText mEtProductMaxLimit;
    @BindView(R.id.tv_product_type)
    TextView mTvProductType;
    @BindView(R.id.flow_lay_out)
    FlowLayout mFlowLayout;
    @BindView(R.id.rv_rate_cycle)
    RecyclerView mRvLoanCycle;
    @BindView(R.id.rd_group)
    RadioGroup mRdGroup;
    @BindView(R.id.rb_day_rate)
    RadioButton mRbDayRate;
    @BindView(R.id.rb_year_rate)
    RadioButton mRbYearRate;
    @BindView(R.id.product_rate)
    TextView mTvProductRate;
    @BindView(R.id.et_product_loan_link)
    EditText mEtLoanLink;
    @BindView(R.id.et_product_loan_condition)
    EditText mEtLoanCondition;

    /**
     * Created in initRecycle; both server callbacks write into it, so it must exist before either
     * response is delivered.
     */
    private LoanProductCycleAdapter mAdapter;

    /**
     * Dict values of the selected cycles. The item-click path only adds a value that is not
     * already present, and it removes a value by every match.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * User info read from device storage in initData; its id is sent with every add or update
     * request.
     */
    private LoginEntity.DataBean.UserInfoBean dataBean;

    /**
     * mList joined with commas, kept in step after every toggle and set from the detail response;
     * it is the cycle argument sent on save.
     */
    private String cycleResult = "";
    /**
     * Display names of the product types, filled by getLoanProductCycle and shown in the picker.
     */
    private List<String> mLoanTypeList = new ArrayList<>();
    /**
     * Values for the same types, held at the same indexes as mLoanTypeList, so picker index i maps
     * name i to value i.
     */
    private List<String> mLoanTypeValueList = new ArrayList<>();
    /**
     * Type value sent on save. It is set from the first type in create mode, from the detail in
     * edit mode, or from the picker.
     */
    private String mLoanTypeValue = "";

    /**
     * Items drawn in the flow layout. It holds one entry per user tag followed by a single empty
     * entry, which changeFlowLayout turns into the add tile.
     */
    private List<LableResult> mLableList = new ArrayList<>();
    /**
     * Plain tag names that are sent on save and passed to AddLoanLableActivity. The add tile
     * refuses to open that screen once it holds 3 names.
     */
    private ArrayList<String> mLoanLableList = new ArrayList<>();
    /**
     * Rate unit code: onCheckedChanged sets "1" for the day button and "2" for the year button.
     * The default "1" matches the day button checked in initData.
     */
    private String rateTye = "1";

    /**
     * "2" means edit mode; any other value, including null, means create mode.
     */
    private String type = "";
    /**
     * Read only in edit mode, where save parses it with Integer.parseInt.
     */
    private String productId;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_loan;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The stored user info must be present here, because save reads its id.
        dataBean = (LoginEntity.DataBean.UserInfoBean)DataHelper.getDeviceData(AddLoanActivity.this,"user_info");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddLoanActivity.this.finish();
            }
        });
        // The response comes back through getLoanProductCycle and fills the cycle grid and the
        // type picker lists.
        mPresenter.selectLoanProductCycle();
        // The day button is checked before the radio listener is registered at the end of this
        // method, so onCheckedChanged does not run now; rateTye already defaults to "1".
        mRbDayRate.setChecked(true);
        type = getIntent().getStringExtra("type");
        productId = getIntent().getStringExtra("productId");
        // Edit mode waits for the detail to build the tag row. Create mode starts with only the
        // empty entry, so the row shows just the add tile.
        if("2".equals(type)){
            mPresenter.selectLoanProductInfo(productId);
        }else {
            LableResult userResult = new LableResult();
            userResult.setTagName("");
            userResult.setTagType("自定义");
            mLableList.add(userResult);
            changeFlowLayout(mLableList);
        }
        initRecycle();
        // It is registered after the initial check, so only user choices and the edit-mode restore
        // reach onCheckedChanged.
        mRdGroup.setOnCheckedChangeListener(this);

        // Limits the minimum rate to at most two decimals, turns a lone "." into "0.", and stops
        // digits from following a leading zero. Each setText call runs this watcher again on the
        // shortened text, which then passes.
        mEtMinProductRate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().contains(".")) {
                    // Example: for "3.456" the dot is at index 1 and 5-1-1 = 3 digits follow it,
                    // so the text is cut at index 1+3 and becomes "3.45", with the caret at the
                    // end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        mEtMinProductRate.setText(charSequence);
                        mEtMinProductRate.setSelection(charSequence.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only when the field
                // holds exactly ".". It becomes "0." with the caret after the dot.
                if (".".equals(charSequence.toString().trim().substring(0))) {
                    charSequence = "0" + charSequence;
                    mEtMinProductRate.setText(charSequence);
                    mEtMinProductRate.setSelection(2);
                }

                // "05" is cut back to "0" because its second character is not a dot, while "0.5"
                // is left alone.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        mEtMinProductRate.setText(charSequence.subSequence(0, 1));
                        mEtMinProductRate.setSelection(1);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Applies the same input rules as the minimum-rate watcher to the maximum-rate field.
        mEtMaxProductRate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().contains(".")) {
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        mEtMaxProductRate.setText(charSequence);
                        mEtMaxProductRate.setSelection(charSequence.length());
                    }
                }
                if (".".equals(charSequence.toString().trim().substring(0))) {
                    charSequence = "0" + charSequence;
                    mEtMaxProductRate.setText(charSequence);
                    mEtMaxProductRate.setSelection(2);
                }

                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        mEtMaxProductRate.setText(charSequence.subSequence(0, 1));
                        mEtMaxProductRate.setSelection(1);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    private void initRecycle(){
        // Cycle options are laid out three per row.
        GridLayoutManager gridLayoutManager= new GridLayoutManager(AddLoanActivity.this,3);
        mRvLoanCycle.setLayoutManager(gridLayoutManager);
        mAdapter = new LoanProductCycleAdapter();
        mRvLoanCycle.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's background and text color are changed directly on its view,
                // with no adapter refresh, to mark it selected or not.
                LinearLayout layout = view.findViewById(R.id.ll_cycle);
                TextView tvCycle = view.findViewById(R.id.tv_loan_cycle);
                LoanProductCycleEntity.LoanProductCycle cycle =
                        (LoanProductCycleEntity.LoanProductCycle)adapter.getData().get(position);
                // A fast repeated tap is ignored, so a double tap does not select and then
                // immediately deselect the same cycle.
                if (!DoubleClickUtil.isFastClick()) {
                    if(mList.contains(cycle.getDictValue())){
                        layout.setBackground(getResources().getDrawable(R.drawable.unselect_loan_cycle));
                        tvCycle.setTextColor(getResources().getColor(R.color.text_black));
                        // The iterator's remove is used so that entries can be dropped while
                        // looping without a ConcurrentModificationException.
                        Iterator iterator = mList.iterator();
                        while (iterator.hasNext()) {
                            String cycleValue = (String) iterator.next();
                            if (cycleValue.equals(cycle.getDictValue())) {
                                iterator.remove();
                            }
                        }
                    }else {
                        layout.setBackground(getResources().getDrawable(R.drawable.select_loan_cycle));
                        tvCycle.setTextColor(getResources().getColor(R.color.white));
                        mList.add(cycle.getDictValue());
                    }
                    // Rebuilt from mList with ',' as the separator after both adding and removing,
                    // so the value sent on save always follows the current selection.
                    cycleResult = IsEmpty.listToString(mList,',');
                }
            }
        });
    }

    @Nullable
    @Override
    public AddLoanPresenter  obtainPresenter() {
        return new AddLoanPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    /**
     * Type names and values go into two parallel lists, so a picker index picks the matching
     * value. Clearing first keeps a repeated response from doubling entries. Outside edit mode the
     * first type is preselected.
     */
    @Override
    public void getLoanProductCycle(LoanProductCycleEntity loanProductCycleEntity) {
        mAdapter.setNewData(loanProductCycleEntity.getData().getCycles());
        mLoanTypeList.clear();
        mLoanTypeValueList.clear();
        if(!IsEmpty.list(loanProductCycleEntity.getData().getProdTypeLoan())){
            if(!"2".equals(type)){
                // In edit mode the type name and value come from the detail response, so they are
                // not overwritten here whichever response arrives first.
                mTvProductType.setText(loanProductCycleEntity.getData().getProdTypeLoan().get(0).getDictName());
                mLoanTypeValue = loanProductCycleEntity.getData().getProdTypeLoan().get(0).getDictValue();
            }
            for(int  i =0 ;i<loanProductCycleEntity.getData().getProdTypeLoan().size() ;i++){
                mLoanTypeList.add(loanProductCycleEntity.getData().getProdTypeLoan().get(i).getDictName());
                mLoanTypeValueList.add(loanProductCycleEntity.getData().getProdTypeLoan().get(i).getDictValue());
            }
        }
    }

    @Override
    public void addLoanProductSuccess(ResultEntity entity) {
        // CLEAR_TOP brings an existing ProductManageActivity in the task to the front and drops
        // the screens above it; this screen then finishes.
        Intent intent =new Intent(AddLoanActivity.this,ProductManageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void getLoanDetailSuccess(LoanDetailInfoEntity entity) {
        mEtProductName.setText(entity.getData().getLoanProducts().getProdName());
        mTvProductType.setText(entity.getData().getLoanProducts().getProdTypeRes());
        // "1" restores the day rate and any other unit restores the year rate. Checking a button
        // here also runs onCheckedChanged once the listener is registered.
        if("1".equals(entity.getData().getLoanProducts().getInterestRateUnit())){
            mRbDayRate.setChecked(true);
        }else {
            mRbYearRate.setChecked(true);
        }
        mEtMinProductRate.setText(""+entity.getData().getLoanProducts().getProdRateMin());
        mEtMaxProductRate.setText(""+entity.getData().getLoanProducts().getProdRateMax());
        mEtProductMaxLimit.setText(""+entity.getData().getLoanProducts().getMaxAmount());
        // Edit mode keeps the stored type value, because getLoanProductCycle skips preselection
        // when type is "2".
        mLoanTypeValue = entity.getData().getLoanProducts().getProdType();
        rateTye = entity.getData().getLoanProducts().getInterestRateUnit();
        mEtLoanLink.setText(entity.getData().getLoanProducts().getAoolicationLink());
        mEtLoanCondition.setText(entity.getData().getLoanProducts().getLoanConditions());
        // The cast requires the entity to hand back an ArrayList; this list becomes the one sent
        // on save and passed to the tag screen.
        mLoanLableList = (ArrayList<String>) entity.getData().getLoanProducts().getTagNameList();
        // A product without tags shows only the add tile, as in create mode.
        if(IsEmpty.list(mLoanLableList)){
            LableResult userResult = new LableResult();
            userResult.setTagName("");
            userResult.setTagType("自定义");
            mLableList.add(userResult);
            changeFlowLayout(mLableList);
        }else {
            for(int i =0 ;i<mLoanLableList.size();i++){
                LableResult result = new LableResult();
                result.setTagName(mLoanLableList.get(i));
                result.setTagType("自定义");
                mLableList.add(result);
            }
            LableResult result = new LableResult();
            result.setTagName("");
            result.setTagType("自定义");
            // The empty entry is added after the tag entries because changeFlowLayout always turns
            // the last entry into the add tile.
            mLableList.add(mLableList.size(),result);
            changeFlowLayout(mLableList);
        }

        if(!IsEmpty.string(entity.getData().getLoanProducts().getCycle())){
            // Example: a stored cycle "7,30" adds "7" and "30" to mList, and cycleResult keeps
            // "7,30" as received.
            String[] array = entity.getData().getLoanProducts().getCycle().split(",");
            for(int i =0 ;i<array.length ;i++){
                mList.add(array[i]);
            }
            cycleResult = entity.getData().getLoanProducts().getCycle();
        }else {
            cycleResult = "";
        }
        // The selected values are handed to the adapter, and the full redraw lets the grid mark
        // the stored cycles.
        mAdapter.setList(mList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateLoanProductSuccess(ResultEntity entity) {
        // RESULT_OK tells the screen that started this one that the product changed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Opens a single-column picker over the given names. The chosen index options1 reads both
     * parallel lists, so it expects mHours to be mLoanTypeList.
     */
    private void showSex(List<String> mHours){
        // The keyboard is hidden first so it does not cover the picker.
        hideInput();
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(AddLoanActivity.this, (options1, option2, options3, v) -> {
            mTvProductType.setText(mLoanTypeList.get(options1));
            mLoanTypeValue = mLoanTypeValueList.get(options1);
        }).setDividerColor(getResources().getColor(R.color.line)).setCancelColor(getResources().getColor(R.color.text_black)).
                setSubmitColor(getResources().getColor(R.color.marketing_product)).
                setTextColorCenter(Color.BLACK).setOutSideCancelable(true).setContentTextSize(20).
                setTextColorOut(getResources().getColor(R.color.text_title_black1)).build();

        pvOptions.setPicker(mHours);
        pvOptions.show();

    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor view, and in that case there is
        // no token to hide the keyboard with.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.rl_product_type, R.id.tv_save})
    @Override
    public void onClick(View view) {
        // One fast-click check guards both the type picker and save, so a double tap cannot send
        // two requests.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()){
            case R.id.rl_product_type:
                showSex(mLoanTypeList);
                break;
            case R.id.tv_save:
                if(checkEmpty()){
                    // Edit mode sends the parsed product id to update; create mode calls add with
                    // the same fields. In both calls the maximum rate comes before the minimum
                    // rate.
                    if("2".equals(type)){
                        mPresenter.updateLoanProduct(Integer.parseInt(productId),mEtProductName.getText().toString(),
                                mLoanTypeValue,mEtMaxProductRate.getText().toString(),mEtMinProductRate.getText().toString(),
                                rateTye,mEtProductMaxLimit.getText().toString(),dataBean.getId()+"",mLoanLableList,cycleResult,
                                mEtLoanLink.getText().toString(),mEtLoanCondition.getText().toString());
                    }else {
                        mPresenter.addLoanProduct(mEtProductName.getText().toString(),
                                mLoanTypeValue,mEtMaxProductRate.getText().toString(),mEtMinProductRate.getText().toString(),
                                rateTye,mEtProductMaxLimit.getText().toString(),dataBean.getId()+"",mLoanLableList,cycleResult,
                                mEtLoanLink.getText().toString(),mEtLoanCondition.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Keeps the rate label and the unit code sent on save in step with the checked button.
        switch (i){
            case R.id.rb_day_rate:
                mTvProductRate.setText("日利率");
                rateTye="1";
                break;
            case R.id.rb_year_rate:
                mTvProductRate.setText("年利率");
                rateTye="2";
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its message and returning
     * false; it returns true only when every check passes.
     */
    private boolean checkEmpty(){
        if(IsEmpty.string(mEtProductName.getText().toString().trim())){
            ToastUtils.toasts(AddLoanActivity.this,"请输入产品名称");
            return false;
        }
        if(IsEmpty.string(mTvProductType.getText().toString().trim())){
            ToastUtils.toasts(AddLoanActivity.this,"请选择产品类型");
            return false;
        }
        if(IsEmpty.string(mEtMinProductRate.getText().toString().trim())){
            ToastUtils.toasts(AddLoanActivity.this,"请输入产品利率");
            return false;
        }
        if(IsEmpty.string(mEtMaxProductRate.getText().toString().trim())){
            ToastUtils.toasts(AddLoanActivity.this,"请输入产品利率");
            return false;
        }
        if(IsEmpty.string(mEtProductMaxLimit.getText().toString().trim())){
            ToastUtils.toasts(AddLoanActivity.this,"请输入最高额度");
            return false;
        }
        // By this point both rate fields are non-empty, so their trimmed text is parsed as
        // BigDecimal for an exact comparison.
        if(!IsEmpty.string(mEtMinProductRate.getText().toString().trim())
                &&!IsEmpty.string(mEtMaxProductRate.getText().toString().trim())){
            BigDecimal bigDecimal = new BigDecimal(mEtMinProductRate.getText().toString().trim());
            BigDecimal bigDecimal1 = new BigDecimal(mEtMaxProductRate.getText().toString().trim());
            // compareTo returns 1 only when the minimum is greater. Example: 0.5 against 0.3 is
            // rejected, while equal rates pass.
            if (bigDecimal.compareTo(bigDecimal1) ==1 ){
                ToastUtils.toasts(AddLoanActivity.this,"最低利率不能大于最高利率");
                return false;
            }
        }

        return true;
    }


    /**
     * Clears the flow layout and inflates one view per entry, so it must run again after every
     * change to labelList.
     */
    private void changeFlowLayout(List<LableResult> labelList){
        mFlowLayout.removeAllViews();
        for (int i = 0; i < labelList.size(); i++) {
            View view = null;
            // Entries with this tag type get the editable tile layout; any other type gets the
            // read-only layout styled below.
            if("自定义".equals(labelList.get(i).getTagType())) {
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_user_customize_lable, mFlowLayout, false);
                final TextView tvName = view.findViewById(R.id.tv_name);
                final LinearLayout addItemLayout = view.findViewById(R.id.ll_add_item);
                final LinearLayout itemLayout = view.findViewById(R.id.item_id);
                final ImageView ivRemove = view.findViewById(R.id.iv_remove);
                // the last item is the "add" button, the others show a label
                if(i+1 == labelList.size()){
                    addItemLayout.setVisibility(View.VISIBLE);
                    itemLayout.setVisibility(View.GONE);
                }else {
                    addItemLayout.setVisibility(View.GONE);
                    tvName.setText(labelList.get(i).getTagName());
                }
                itemLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.user_detail_lable_item));
                tvName.setTextColor(getResources().getColor(R.color.lable_user_self));
                itemLayout.setEnabled(true);
                ivRemove.setVisibility(View.VISIBLE);
                // Tapping a tag finds its position by name in mLoanLableList and removes that
                // position from the view, from labelList and from mLoanLableList. This works
                // because tags come first, in the same order, in both lists.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = mLoanLableList.indexOf(tvName.getText().toString());
                        LogUtils.debugInfo(""+index);
                        LogUtils.debugInfo(mLoanLableList.get(index));
                        mFlowLayout.removeViewAt(index);
                        labelList.remove(index);
                        mLoanLableList.remove(index);
                    }
                });
                /*set the add event*/
                addItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DoubleClickUtil.isFastClick()) {
                            // At most 3 tags are allowed; reaching the limit shows a message
                            // instead of opening the tag screen.
                            if(mLoanLableList.size() >= 3){
                                ToastUtils.toasts(AddLoanActivity.this,"最多可添加3个标签");
                            }else {
                                Intent intent = new Intent(AddLoanActivity.this, AddLoanLableActivity.class);
                                intent.putStringArrayListExtra("lableList", mLoanLableList);
                                // The current names go to the tag screen, and its reply is handled
                                // in onActivityResult under request code 3.
                                startActivityForResult(intent, 3);
                            }
                        }
                    }
                });
            }else {
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_user_system_lable, mFlowLayout, false);
                final TextView tvContent = view.findViewById(R.id.tv_content);
                // The background and text color depend on which keyword the tag type contains; a
                // type with none of them keeps the layout's default style.
                if (labelList.get(i).getTagType().contains("产品")) {
                    tvContent.setBackground(ContextCompat.getDrawable(this, R.drawable.item_customize_lable));
                    tvContent.setTextColor(getResources().getColor(R.color.all_book_page));
                }else if (labelList.get(i).getTagType().contains("人物")){
                    tvContent.setBackground(ContextCompat.getDrawable(this, R.drawable.item_customize_persion_lable));
                    tvContent.setTextColor(getResources().getColor(R.color.persion_lable));
                }else if (labelList.get(i).getTagType().contains("资讯")){
                    tvContent.setBackground(ContextCompat.getDrawable(this, R.drawable.user_detail_lable_blue_item));
                    tvContent.setTextColor(getResources().getColor(R.color.lable_blue_self));
                }
                tvContent.setText(labelList.get(i).getTagName());
            }
            mFlowLayout.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debugInfo("request"+requestCode+"result"+resultCode);
        // Only request code 3 is handled, and the result code is not checked before the returned
        // list is read.
        if(requestCode == 3){
            // The returned list replaces the tag names, and mLableList is rebuilt from scratch
            // with the add-tile entry last, as in the detail path.
            mLoanLableList = data.getStringArrayListExtra("list");
            mLableList.clear();
            if(!IsEmpty.list(mLoanLableList)){
                for(int i =0 ;i<mLoanLableList.size();i++){
                    LableResult result = new LableResult();
                    result.setTagName(mLoanLableList.get(i));
                    result.setTagType("自定义");
                    mLableList.add(result);
                }
                LableResult result = new LableResult();
                result.setTagName("");
                result.setTagType("自定义");
                mLableList.add(mLableList.size(),result);
            }else {
                LableResult result = new LableResult();
                result.setTagName("");
                result.setTagType("自定义");
                mLableList.add(result);
            }
            changeFlowLayout(mLableList);
        }
    }
}
