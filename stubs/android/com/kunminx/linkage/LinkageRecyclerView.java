// Stand-in for linkage-recyclerview's LinkageRecyclerView (not served here): a list of groups beside a list of their items, kept in step both ways.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the secondary list has no header that stays pinned at the top while its group
 * scrolls, unlike linkage-recyclerview, whose LinkageRecyclerView keeps the current group's header
 * stuck there.
 */
public class LinkageRecyclerView<T extends BaseGroupedItem.ItemInfo> extends LinearLayout {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    private final RecyclerView primaryList;
    private final RecyclerView secondaryList;
    private final PrimaryAdapter primaryAdapter = new PrimaryAdapter();
    private final SecondaryAdapter secondaryAdapter = new SecondaryAdapter();

    private final List<String> groupNames = new ArrayList<>();
    /** Position in the secondary list of each group's header. */
    private final List<Integer> headerPositions = new ArrayList<>();
    private final List<BaseGroupedItem<T>> items = new ArrayList<>();
    private ILinkagePrimaryAdapterConfig primaryConfig;
    private ILinkageSecondaryAdapterConfig<T> secondaryConfig;
    private boolean gridMode;
    private int selectedGroup;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primaryList = new RecyclerView(context);
        primaryList.setLayoutManager(new LinearLayoutManager(context));
        primaryList.setAdapter(primaryAdapter);
        addView(primaryList, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        secondaryList = new RecyclerView(context);
        secondaryList.setAdapter(secondaryAdapter);
        addView(secondaryList, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
        applyLayoutManager();
        secondaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx == 0 && dy == 0) {
                    return; // a layout pass (e.g. after a group click), not the user scrolling
                }
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                    if (first != RecyclerView.NO_POSITION) {
                        selectGroup(groupOfPosition(first), true);
                    }
                }
            }
        });
    }

    /** Fills both lists: the headers of linkageItems become the groups, the other rows their items. */
    public void init(List<? extends BaseGroupedItem<T>> linkageItems, ILinkagePrimaryAdapterConfig primaryConfig,
                     ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        items.clear();
        groupNames.clear();
        headerPositions.clear();
        if (linkageItems != null) {
            items.addAll(linkageItems);
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                groupNames.add(items.get(i).header);
                headerPositions.add(i);
            }
        }
        selectedGroup = 0;
        applyLayoutManager();
        primaryAdapter.notifyDataSetChanged();
        secondaryAdapter.notifyDataSetChanged();
    }

    /** Grid: items in rows of the config's span count, headers and footer across the whole row. */
    public void setGridMode(boolean isGridMode) {
        gridMode = isGridMode;
        applyLayoutManager();
        secondaryAdapter.notifyDataSetChanged();
    }

    public boolean isGridMode() {
        return gridMode;
    }

    private void applyLayoutManager() {
        if (gridMode && secondaryConfig != null) {
            final int span = Math.max(1, secondaryConfig.getSpanCountOfGridMode());
            GridLayoutManager glm = new GridLayoutManager(getContext(), span);
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return secondaryAdapter.getItemViewType(position) == TYPE_ITEM ? 1 : span;
                }
            });
            secondaryList.setLayoutManager(glm);
        } else {
            secondaryList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    private int groupOfPosition(int position) {
        int group = 0;
        for (int g = 0; g < headerPositions.size(); g++) {
            if (headerPositions.get(g) <= position) {
                group = g;
            }
        }
        return group;
    }

    private void selectGroup(int group, boolean scrollPrimary) {
        if (group == selectedGroup || group < 0 || group >= groupNames.size()) {
            return;
        }
        int old = selectedGroup;
        selectedGroup = group;
        primaryAdapter.notifyItemChanged(old);
        primaryAdapter.notifyItemChanged(group);
        if (scrollPrimary) {
            primaryList.scrollToPosition(group);
        }
    }

    private void onGroupClicked(int group) {
        if (group < 0 || group >= groupNames.size()) {
            return;
        }
        selectGroup(group, false);
        RecyclerView.LayoutManager lm = secondaryList.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(headerPositions.get(group), 0);
        }
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {
        @NonNull
        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final LinkagePrimaryViewHolder holder = new LinkagePrimaryViewHolder(inflate(parent, primaryConfig.getLayoutId()));
            View clickView = holder.getView(primaryConfig.getRootViewId());
            if (clickView == null) {
                clickView = holder.itemView;
            }
            clickView.setOnClickListener(v -> onGroupClicked(holder.getBindingAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull LinkagePrimaryViewHolder holder, int position) {
            String title = groupNames.get(position);
            View titleView = holder.getView(primaryConfig.getGroupTitleViewId());
            if (titleView instanceof TextView) {
                ((TextView) titleView).setText(title);
            }
            boolean selected = position == selectedGroup;
            holder.itemView.setSelected(selected);
            primaryConfig.onBindViewHolder(holder, selected, title);
        }

        @Override
        public int getItemCount() {
            return primaryConfig == null ? 0 : groupNames.size();
        }
    }

    private class SecondaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private boolean hasFooter() {
            return secondaryConfig != null && secondaryConfig.getFooterLayoutId() != 0 && !items.isEmpty();
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= items.size()) {
                return TYPE_FOOTER;
            }
            return items.get(position).isHeader ? TYPE_HEADER : TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new LinkageSecondaryHeaderViewHolder(inflate(parent, secondaryConfig.getHeaderLayoutId()));
            } else if (viewType == TYPE_FOOTER) {
                return new LinkageSecondaryFooterViewHolder(inflate(parent, secondaryConfig.getFooterLayoutId()));
            }
            int layoutId = gridMode ? secondaryConfig.getGridLayoutId() : secondaryConfig.getLinearLayoutId();
            if (layoutId == 0) {
                layoutId = gridMode ? secondaryConfig.getLinearLayoutId() : secondaryConfig.getGridLayoutId();
            }
            return new LinkageSecondaryViewHolder(inflate(parent, layoutId));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                BaseGroupedItem<T> item = items.get(position);
                View title = ((LinkageSecondaryHeaderViewHolder) holder).getView(secondaryConfig.getHeaderTextViewId());
                if (title instanceof TextView) {
                    ((TextView) title).setText(item.header);
                }
                secondaryConfig.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, item);
            } else if (holder instanceof LinkageSecondaryFooterViewHolder) {
                secondaryConfig.onBindFooterViewHolder((LinkageSecondaryFooterViewHolder) holder, items.get(items.size() - 1));
            } else {
                secondaryConfig.onBindViewHolder((LinkageSecondaryViewHolder) holder, items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            if (secondaryConfig == null) {
                return 0;
            }
            return items.size() + (hasFooter() ? 1 : 0);
        }
    }
}
