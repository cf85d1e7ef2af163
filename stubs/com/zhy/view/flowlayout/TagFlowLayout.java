// Stand-in for FlowLayout's TagFlowLayout (library not served), written from the app's calls:
// setAdapter(TagAdapter) and setOnSelectListener(OnSelectListener.onSelected(Set<Integer>)), and
// from the library's max_select attribute that its layouts set.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. Tapping a tag toggles its selection; a selected tag
 * (and everything inside it) is in the selected state, and Checkable views inside it are checked.
 * max_select caps the selected tags (-1, the default: no cap): at the cap a tap on another tag does
 * nothing, except that with max_select 1 it moves the selection there. After each tap the listener
 * gets the positions of all selected tags.
 */
public class TagFlowLayout extends FlowLayout {

    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;
    private int maxSelect = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        maxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(wrap(tagView, i));
        }
    }

    private View wrap(View tagView, final int position) {
        TagView wrapper = new TagView(getContext());
        ViewGroup.LayoutParams lp = tagView.getLayoutParams();
        MarginLayoutParams wrapperParams = lp instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) lp)
                : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wrapper.setLayoutParams(wrapperParams);
        wrapper.addView(tagView, new FrameLayout.LayoutParams(wrapperParams.width, wrapperParams.height));
        wrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean nowSelected = !selected.contains(position);
                if (nowSelected && maxSelect == 1 && selected.size() == 1) {
                    int previous = selected.iterator().next();
                    selected.remove(previous);
                    setChecked(getChildAt(previous), false);
                } else if (nowSelected && maxSelect > 0 && selected.size() >= maxSelect) {
                    return;
                }
                if (nowSelected) {
                    selected.add(position);
                } else {
                    selected.remove(position);
                }
                setChecked(v, nowSelected);
                if (onSelectListener != null) {
                    onSelectListener.onSelected(new HashSet<>(selected));
                }
            }
        });
        return wrapper;
    }

    private static void setChecked(View view, boolean checked) {
        view.setSelected(checked);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setChecked(group.getChildAt(i), checked);
            }
        }
    }

    /** Holds one tag and takes every touch inside it, so a tap anywhere on the tag toggles it. */
    private static class TagView extends FrameLayout {
        TagView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return true;
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
