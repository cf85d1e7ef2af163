// Stand-in for Android-PickerView's OptionsPickerView (library not served), written from the
// app's calls: setPicker(level1, level2, level3) and show(), with the listener given to the builder.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * A dialog at the bottom of the screen with up to three linked lists: the second shows the
 * children of the entry chosen in the first, the third those of the entries chosen in the first
 * two. Choosing an entry resets the lists after it to their first entry. "确定" hands the three
 * chosen indices to the listener and closes; "取消" just closes. An item shows its
 * getPickerViewText() if it is an IPickerViewData, else its toString().
 */
public class OptionsPickerView<T> {

    private static final int UNSELECTED_COLOR = 0xFFA8A8A8;

    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final Wheel wheel1;
    private final Wheel wheel2;
    private final Wheel wheel3;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        int padding = dp(context, 12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", padding);
        TextView title = barText(context, builder.titleText, padding);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        TextView confirm = barText(context, "确定", padding);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(builder.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = new Wheel(context, builder);
        wheel2 = new Wheel(context, builder);
        wheel3 = new Wheel(context, builder);
        for (Wheel wheel : new Wheel[]{wheel1, wheel2, wheel3}) {
            wheels.addView(wheel.list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 220)));

        wheel1.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                wheel1.select(position);
                fillWheel2();
            }
        });
        wheel2.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                wheel2.select(position);
                fillWheel3();
            }
        });
        wheel3.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                wheel3.select(position);
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (OptionsPickerView.this.builder.listener != null) {
                    OptionsPickerView.this.builder.listener.onOptionsSelect(wheel1.selected, wheel2.selected, wheel3.selected, v);
                }
            }
        });
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        wheel1.setItems(options1);
        wheel2.list.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.list.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fillWheel2();
    }

    public void show() {
        dialog.show();
    }

    private void fillWheel2() {
        wheel2.setItems(childrenOf(options2, wheel1.selected));
        fillWheel3();
    }

    private void fillWheel3() {
        List<List<T>> areasOfProvince = childrenOf(options3, wheel1.selected);
        wheel3.setItems(childrenOf(areasOfProvince, wheel2.selected));
    }

    private static <E> List<E> childrenOf(List<List<E>> lists, int index) {
        if (lists == null || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    private static TextView barText(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(0xFF057DFF);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** One list of the picker and the index chosen in it. */
    private static class Wheel extends BaseAdapter {
        final OptionsPickerBuilder builder;
        final ListView list;
        List<?> items = Collections.emptyList();
        int selected;

        Wheel(Context context, OptionsPickerBuilder builder) {
            this.builder = builder;
            list = new ListView(context);
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(this);
        }

        void setItems(List<?> items) {
            this.items = items == null ? Collections.emptyList() : items;
            selected = 0;
            notifyDataSetChanged();
            list.setSelection(0);
        }

        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = dp(parent.getContext(), 10);
            view.setPadding(padding / 2, padding, padding / 2, padding);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine(true);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
            view.setTextColor(position == selected ? builder.textColorCenter : UNSELECTED_COLOR);
            Object item = items.get(position);
            view.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            return view;
        }
    }
}
