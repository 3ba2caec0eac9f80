/*
 * Shows one chapter of a book, either as HTML text fetched through BookPresenter or as a page of
 * an EPUB file downloaded from a URL and shown in a WebView. initData reads the user id, chapter
 * index, resume id, document type, URL and book data from the intent extras; type "txt" selects
 * the presenter path and any other type selects the EPUB path. On the text path the presenter
 * answers through getSectionInfo, which renders the content and asks the presenter to add a read
 * tag. On the EPUB path loadEpubFile parses the book on a worker thread and getPoi renders the
 * chapter at position. The shared position field indexes both catalogList and the EPUB table of
 * contents, and the previous/next buttons keep it inside catalogList's bounds.
 */
package com.syrarex.condial.mvp.ui.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.syrarex.condial.R;
import com.syrarex.condial.app.utils.DoubleClickUtil;
import com.syrarex.condial.app.utils.IsEmpty;
import com.syrarex.condial.app.utils.ToastUtils;
import com.syrarex.condial.mvp.model.entity.BookInfoEntity;
import com.syrarex.condial.mvp.model.entity.BookSectionEntity;
import com.syrarex.condial.mvp.model.entity.ResultEntity;
import com.syrarex.condial.mvp.model.entity.WeChatPaySuccessEntity;
import com.syrarex.condial.mvp.presenter.BookPresenter;
import com.syrarex.condial.mvp.ui.contract.BookContract;
import com.syrarex.condial.mvp.ui.widget.LoadingDialog;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zzhoujay.richtext.RichText;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.epub.EpubReader;

import xyz.bboylin.universialtoast.UniversalToast;

/***
 * 阅读书的界面
 */
public class BookReadActivity extends BaseActivity<BookPresenter> implements BookContract {

    private int sectionId;
    //电子图书地址
    private String bookUrl;
    //文档类型
    private String type;
    //目录章节
    private List<BookInfoEntity.DataBean.CatalogListBean> catalogList;
    //书信息
    private BookInfoEntity.DataBean data;
    /**
     * Index of the current chapter in catalogList, and also the top-level table-of-contents index
     * on the EPUB path; it starts from the "position" extra.
     */
    private int position;
    private LoadingDialog loadingDialog;

    private int userId;
    /**
     * Catalog id of the chapter to open first on the text path; -1 means the chapter at position
     * is opened instead.
     */
    private int readId;
    private String chap;
    private String title;
    /**
     * Sizes of the top-level and child table-of-contents lists, set only when getPoi reaches an
     * entry that has children.
     */
    private int groupSize = 0;
    private int childSize = 0;
    private Book book;
    /**
     * getPoi takes the book from this reference and calls loadEpubFile when it yields null.
     */
    private WeakReference<Book> weakReference;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_section_title)
    TextView tv_section_title;
    @BindView(R.id.tv_previous)
    TextView tv_previous;
    @BindView(R.id.tv_previous_web)
    TextView tv_previous_web;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_next_web)
    TextView tv_next_web;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.toolbar_back)
    AutoRelativeLayout mBack;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;

    @BindView(R.id.web_content)
    WebView mWebContent;
    @BindView(R.id.rl_web)
    RelativeLayout mRlWeb;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_book_read;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(this);
        // These extras are cast to int, so userid, position and readId must be present as Integers
        // or initData throws before anything is shown.
        userId = (int) getIntent().getExtras().get("userid");
        position = (int) getIntent().getExtras().get("position");
        readId = (int) getIntent().getExtras().get("readId");
        type = getIntent().getExtras().getString("type");
        bookUrl = getIntent().getExtras().getString("url");
        data = (BookInfoEntity.DataBean) getIntent().getExtras().getSerializable("data");
        // catalogList drives navigation on both paths, so data must carry a catalog list.
        catalogList = data.getCatalogList();
        if ("txt".equals(type)) {
            //text
            mRlWeb.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // A readId other than -1 opens that catalog id; otherwise the chapter at position is
            // requested, e.g. readId -1 and position 2 request the id of catalogList.get(2).
            if (readId != -1) {
                mPresenter.getBookSectionInfo(userId + "", readId + "");
            } else {
                mPresenter.getBookSectionInfo(userId + "", catalogList.get(position).getId() + "");
            }
        } else {
            //其他文档
            mRlWeb.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            // EPUB path: position is used as the table-of-contents index once parsing finishes.
            loadEpubFile();
        }

        mBack.setVisibility(View.VISIBLE);

        tv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored, so one tap sends one section request.
                if (!DoubleClickUtil.isFastClick()) {
                    // position changes before the request, and getSectionInfo reads position when
                    // the reply arrives, so the title follows the new chapter; at position 0 a
                    // toast is shown instead.
                    if (position > 0) {
                        position--;
                        mPresenter.getBookSectionInfo(userId + "", catalogList.get(position).getId() + "");
                    } else {
                        UniversalToast.makeText(BookReadActivity.this, "当前为第一章", Toast.LENGTH_SHORT, 1).show();
                    }
                }
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtil.isFastClick()) {
                    // The upper bound is catalogList.size() - 1; with 5 chapters, position 4 shows
                    // a toast rather than asking for index 5.
                    if (position < catalogList.size() - 1) {
                        position++;
                        mPresenter.getBookSectionInfo(userId + "", catalogList.get(position).getId() + "");
                    } else {
                        UniversalToast.makeText(BookReadActivity.this, "没有更多章节了", Toast.LENGTH_SHORT, 1).show();
                    }
                }
            }
        });
        tv_previous_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web buttons call getPoi directly on the UI thread with child index 0, so a
                // chapter with sections always opens at its first section.
                if (position > 0) {
                    position--;
                    getPoi(position, 0);
                } else {
                    UniversalToast.makeText(BookReadActivity.this, "当前为第一章", Toast.LENGTH_SHORT, 1).show();
                }
            }
        });
        tv_next_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < catalogList.size() - 1) {
                    position++;
                    getPoi(position, 0);
                } else {
                    UniversalToast.makeText(BookReadActivity.this, "没有更多章节了", Toast.LENGTH_SHORT, 1).show();
                }
            }
        });
    }

    /**
     * Contract callbacks this screen does not act on are left empty.
     */
    @Override
    public void getBookSection(BookInfoEntity bookInfoEntity) {

    }

    @Override
    public void addReadTag() {

    }

    @Override
    public void getSectionInfo(BookSectionEntity users) {
        // Scrolls back to the top so the new chapter starts at its first line; the null check
        // covers a reply arriving after the views are unbound.
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
        // Chap and title come from catalogList at position, not from the reply.
        chap = catalogList.get(position).getChap();
        title = catalogList.get(position).getTitle();

        // When IsEmpty.string judges chap empty, chap is replaced by "" and the toolbar keeps its
        // previous text.
        if (IsEmpty.string(chap)) {
            chap = "";
        } else {
            if (tvTitle != null) {
                tvTitle.setText(chap);
            }
        }
        if (IsEmpty.string(title)) {
            title = "";
        }
        // LinkMovementMethod makes links in the rendered HTML respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // RichText parses the reply's HTML content and fills tvContent with it.
        RichText.fromHtml(users.getData().getContent()).into(tvContent);
        LogUtils.debugInfo("users.getData().getContent()" + users.getData().getContent());
        //章节结束加入阅读标签
        mPresenter.addReadTag(userId + "", catalogList.get(position).getId() + "");

    }

    @Override
    public void getWeChatSuccess(WeChatPaySuccessEntity users) {

    }

    @Override
    public void goodsPurchasedSuccess(ResultEntity resultEntity) {

    }

    @Override
    public void showLoading() {
        // Both loading methods tolerate a null dialog, because it is created only in initData.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * The download and parse run on a new thread because network access is not allowed on the main
     * thread. On an IOException the dialog is hidden and a message is shown.
     */
    private void loadEpubFile() {
        // The dialog stays up until getPoi shows a chapter or reports missing content, or until
        // the failure handler below hides it.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream epubInputStream = null;
                try {
                    // Opens a stream on bookUrl, and EpubReader reads the whole book from it
                    // before any chapter is picked.
                    epubInputStream = new URL(bookUrl).openStream();
                    EpubReader epubReader = new EpubReader();
                    book = epubReader.readEpub(epubInputStream);
                    // book and weakReference are set on this worker thread; getPoi then runs on
                    // the same thread and posts its view updates with runOnUiThread.
                    weakReference = new WeakReference<Book>(book);
                    getPoi(position, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Views and toasts must be touched on the UI thread, so the failure handling
                    // is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.hide();
                            }
                            ToastUtils.toasts(BookReadActivity.this, "加载失败，请重试");
                        }
                    });
                } finally {
                    // The stream is closed in every outcome; an error while closing is ignored
                    // because the book has already been read or the load has already failed.
                    if (epubInputStream != null) {
                        try {
                            epubInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

        }).start();
    }

    /**
     * Renders one EPUB table-of-contents entry, or the child at childposition when the entry has
     * children, into mWebContent. It runs on the worker thread after parsing and on the UI thread
     * from the web buttons, so all view changes go through runOnUiThread. When no book is
     * available it starts loadEpubFile, whose worker calls back here with position and child 0.
     */
    private void getPoi(int groupposition, int childposition) {
        book = weakReference != null ? weakReference.get() : null;
        if (book == null){
            // the book is not loaded yet; loading it shows the current chapter afterwards
            loadEpubFile();
            return;
        }
        // groupposition indexes this list directly, and the buttons bound it by catalogList's
        // size, so both lists are expected to have the same order and length.
        List<TOCReference> tocreference = book.getTableOfContents().getTocReferences();
        TOCReference tocReference = tocreference.get(groupposition);
        Resource resource = null;
        // A leaf entry shows its own resource; an entry with children shows the child at
        // childposition, e.g. getPoi(2, 0) on an entry with three sections shows its first
        // section.
        if (tocReference.getChildren().size() == 0) {
            resource = tocReference.getResource();
        } else {
            List<TOCReference> tocreference1 = tocReference.getChildren();
            groupSize = tocreference.size();
            childSize = tocreference1.size();
            resource = tocreference1.get(childposition).getResource();
        }
        try {
            if (resource != null){
                // The resource bytes are decoded with the platform default charset.
                String html = new String(resource.getData());
                // When the HTML is empty, nothing is posted to the UI thread.
                if (!html.equals("")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("init-66666666662----");
                            if (loadingDialog != null) {
                                loadingDialog.hide();
                            }
                            // The chapter markup gets a DOCTYPE prefix, and scrollTo(0, 0) starts
                            // the page at the top.
                            mWebContent.loadDataWithBaseURL(null, "<!DOCTYPE html>\n" + html, "text/html", "utf-8", null);
                            mWebContent.scrollTo(0, 0);
                        }
                    });
                }
            }else {
                // A missing resource hides the dialog and shows an empty-content toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.hide();
                        }
                        ToastUtils.toasts(BookReadActivity.this,"获取内容为空，请重试");
                    }
                });

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        //章节结束加入阅读标签
        mPresenter.addReadTag(userId + "", catalogList.get(position).getId() + "");
    }

    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        // The presenter receives the app component and this activity as its view, and section
        // results come back through getSectionInfo.
        return new BookPresenter(ArtUtils.obtainAppComponentFromContext(this), this);
    }

}
