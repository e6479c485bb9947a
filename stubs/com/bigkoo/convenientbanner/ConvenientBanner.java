// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): pages one view per data item, made by a holder, swiped sideways.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    private final ViewPager2 pager;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> data) {
        List<T> items = data == null ? new ArrayList<>() : new ArrayList<>(data);
        pager.setAdapter(new RecyclerView.Adapter<PageHolder>() {
            @NonNull
            @Override
            public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                Holder holder = creator.createHolder();
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                View view = holder.createView(parent.getContext());
                page.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return new PageHolder(page, holder);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onBindViewHolder(@NonNull PageHolder page, int position) {
                page.holder.UpdateUI(page.itemView.getContext(), position, items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return this;
    }

    private static class PageHolder extends RecyclerView.ViewHolder {
        final Holder holder;

        PageHolder(View itemView, Holder holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
