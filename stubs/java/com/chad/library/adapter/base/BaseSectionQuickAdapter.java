/** Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): only the members this project calls. */
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/** Header rows (SectionEntity.isHeader) use the head layout and convertHead; the others the item layout and convert. */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int SECTION_HEADER_VIEW = Integer.MIN_VALUE + 4;
    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    int getDefItemViewType(int dataPosition) {
        return getData().get(dataPosition).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? sectionHeadResId : super.getLayoutId(viewType);
    }

    @Override
    void bind(K helper, T item) {
        if (item.isHeader) {
            convertHead(helper, item);
        } else {
            convert(helper, item);
        }
    }
}
