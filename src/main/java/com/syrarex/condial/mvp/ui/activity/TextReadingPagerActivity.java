/*
 * Reads one book section at a time, splitting its text into screen-sized pages shown in a
 * MyViewPager with a "current/total" label. initData asks BookPresenter for a section,
 * getSectionInfo receives its content and rebuilds the pager, and getTextArray with pageText
 * paginates by character counts. position holds the catalog index of the chapter being read. Edge
 * taps step position and request the neighbouring section, and isLastPager tells the next rebuild
 * to open on its final page.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.mvp.model.entity.BookInfoEntity;
import com.syrarex.condial.mvp.model.entity.BookSectionEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.presenter.BookPresenter;
import com.syrarex.condial.mvp.ui.adapter.VPTextAdapter;
import com.syrarex.condial.mvp.ui.contract.BookContract;
import com.syrarex.condial.mvp.ui.widget.MyViewPager;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

public class TextReadingPagerActivity extends BaseActivity<BookPresenter> implements BookContract {
    private int mPagerCount;
    private float mTextSize;
    private int userId;
    private int position;
    private int sectionId;
    private int readId;
    private BookInfoEntity.DataBean data;
    private List<BookInfoEntity.DataBean.CatalogListBean> catalogList;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    private String content;
    private String title;
    @BindView(R.id.tv_pager_index)
    TextView tvPagerIndex;
    private boolean isLastPager = false;
    private VPTextAdapter mVPTextAdapter;
    private String chap;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_text_reading_pager;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userId = (Integer) getIntent().getExtras().get("userid");
        position = (Integer) getIntent().getExtras().get("position");
        readId = (Integer) getIntent().getExtras().get("readId");
        data = (BookInfoEntity.DataBean) getIntent().getExtras().getSerializable("data");
        catalogList = data.getCatalogList();
        // A readId other than -1 opens that section id directly; otherwise the catalog entry at
        // position is loaded. Chapter stepping always works from position.
        if (readId != -1) {
            mPresenter.getBookSectionInfo(userId + "", readId + "");
        } else {
            mPresenter.getBookSectionInfo(userId + "", catalogList.get(position).getId() + "");
        }
    }

    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

    @Override
    public void addReadTag() {

    }

    @Override
    public void getBookSection(BookInfoEntity data) {

    }

    @Override
    public void goodsPurchasedSuccess(ResultEntity resultEntity) {

    }

    @Override
    public void getWeChatSuccess(WeChatPaySuccessEntity weChatPaySuccessEntity) {

    }

    @Override
    public void getSectionInfo(BookSectionEntity bookSectionEntity) {
        // Each loaded section replaces content and rebuilds the pager, which shows page 1 unless
        // isLastPager is set.
        content = bookSectionEntity.getData().getContent();
        initViews();
    }

    private void initViews() {
        //设置阅读器背景
        viewPager.setBackgroundResource(R.color.gray);
        initViewPager();
    }

    private void initViewPager() {
        String[] textArray = getTextArray();
        LogUtils.debugInfo("-----------" + textArray);
        mTextSize = ArtUtils.dip2px(this, 6);
        mVPTextAdapter = new VPTextAdapter(this, textArray, mTextSize);
        viewPager.setAdapter(mVPTextAdapter);
        // Set only by toLastChapterLastPager, and cleared here so that a later forward step opens
        // on page 1 again.
        if (isLastPager) {
            isLastPager = false;
            viewPager.setCurrentItem(mPagerCount - 1);
            tvPagerIndex.setText(mPagerCount + "/" + mPagerCount);
        } else {
            tvPagerIndex.setText(1 + "/" + mPagerCount);
        }
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPagerIndex.setText((position + 1) + "/" + mPagerCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Chapters change only at the edges: onTouchRight on the last page loads the next chapter,
        // and onTouchLeft on the first page loads the previous chapter at its last page.
        viewPager.setMyOnTouchListener(new MyViewPager.OnMyTouchListener() {
            @Override
            public void onTouchRight() {
                // 最后一页右侧点击
                if (viewPager.getCurrentItem() == mPagerCount - 1) {
                    LogUtils.debugInfo("onTouchRight-----------------");
                    // 跳入下一章
                    toNextChapter();
                }
            }

            @Override
            public void onTouchCenter() {
            }

            @Override
            public void onTouchLeft() {
                // 第一页左侧点击
                if (viewPager.getCurrentItem() == 0) {
                    // 跳入上一章
                    toLastChapterLastPager();
                }
                LogUtils.debugInfo("onTouchLeft-----------------");
            }
        });
    }

    /**
     * With 12 catalog entries and position 11, nothing is requested. Otherwise position advances
     * before the request, so getSectionInfo rebuilds for the new chapter.
     */
    private void toNextChapter() {
        // 已是最后一章
        if (position + 1 >= catalogList.size()) {
            return;
        }
        ++position;
        mPresenter.getBookSectionInfo(userId + "", catalogList.get(position).getId() + "");
    }

    private void toLastChapterLastPager() {
        // Set only when a previous chapter exists, because toLastChapter returns without a request
        // at position 0 and a stray true would make the next forward load open on its last page.
        isLastPager = position > 0;
        toLastChapter();
    }

    private void toLastChapter() {
        // 已是第一章
        if (position <= 0) {
            return;
        }
        --position;
        mPresenter.getBookSectionInfo(userId + "", catalogList.get(position).getId() + "");
    }

    /**
     * Capacity is estimated from screen size, not measured glyphs: width minus 24dp gives
     * characters per line, height minus 60dp gives lines, each character textSize*density wide,
     * each line that plus 2px tall, less one spare line. For example, 1080×1920 at density 3 with
     * textSize 18 gives (1080-72)/54 = 18 characters and (1920-180)/56 - 1 = 30 lines, or 540
     * characters per page.
     */
    private String[] getTextArray() {
        String[] textArray = null;
        // 获取显示内容
        final float scale = getResources().getDisplayMetrics().density;
        float textSize = ArtUtils.dip2px(this, 6);
        final String allText = content;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        // 测算出每行字数
        int mWordCountPerLine = (int) ((width - 24 * scale) / (textSize * scale));
        // 测算出每页行数
        int mLineCountPerPaper = (int) ((height - 60 * scale) / (textSize * scale + 2)) - 1;
        // Each newline becomes a full line of U+E000 private-use markers, so a line break costs a
        // whole line of the page's character budget.
        char[] nLineHelper = new char[mWordCountPerLine];
        for (int i = 0; i < nLineHelper.length; i++) {
            nLineHelper[i] = '\uE000';
        }
        String nLineHelperString=new String(nLineHelper);
        String tempTexts= allText.replace("\n", nLineHelperString);

        int mPaperWordCount = mWordCountPerLine * mLineCountPerPaper;
        // Integer division plus one page: at 540 per page, 1000 characters give 2 pages, the
        // second holding characters 540 to 999.
        int mPagerSize=tempTexts.length()/mPaperWordCount+1;
        // 测算出页数
        mPagerCount = mPagerSize;
        textArray = new String[mPagerCount];
        for (int i=0;i<textArray.length;i++){
         if (tempTexts.length()<(i+1)*mPaperWordCount)
            {
                textArray[i]=pageText(tempTexts,i*mPaperWordCount,tempTexts.length(),nLineHelperString);
                continue;
            }
            textArray[i]=pageText(tempTexts,i*mPaperWordCount,(i+1)*mPaperWordCount,nLineHelperString);
        }
        return textArray;
    }

    /**
     * A page boundary can split a marker run. The markers just before start, taken modulo the line
     * length, show how many leading markers still belong to that newline, and those are skipped,
     * capped at the page length. With 18-character lines, 5 markers before start mean 13 are
     * skipped; 18 or 36 before mean none are.
     */
    private String pageText(String tempTexts, int start, int end, String nLineHelperString) {
        int lineLength = nLineHelperString.length();
        char marker = nLineHelperString.charAt(0);
        int before = 0;
        while (start - before > 0 && tempTexts.charAt(start - before - 1) == marker) {
            before++;
        }
        int skip = Math.min((lineLength - before % lineLength) % lineLength, end - start);
        String page = tempTexts.substring(start + skip, end).replace(nLineHelperString, "\n");
        int tail = page.length();
        // A partial run left at the page end is trimmed and replaced with a single newline, so the
        // page ends on a line break instead of marker characters.
        while (tail > 0 && page.charAt(tail - 1) == marker) {
            tail--;
        }
        return tail < page.length() ? page.substring(0, tail) + "\n" : page;
    }
}
