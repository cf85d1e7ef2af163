/*
 * Builds a two-list category screen. The left list holds menu names, the right list shows entries
 * through HomeAdapter, and a title view names the current section. showTitle maps each menu
 * position to the right-list position where that section starts. Both the menu click handler and
 * the scroll listener use it to keep the title and the right list in step. On creation the
 * fragment wires the views, caches the AssetManager, then reads category.json from assets through
 * getJson.
 */
package com.solnelix.bibo.fragment;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.HomeAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.AddrBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ClassificationFragment extends BaseFragment {

    private ListView lv_menu;
    private ListView lv_home;
    private TextView tv_title;
    private List<String> menuList = new ArrayList<>();
    private List<AddrBean> homeList = new ArrayList<AddrBean>();
    private int currentItem;
    @SuppressLint("RestrictedApi")
    private HomeAdapter homeAdapter;
    private List<Integer> showTitle;
    private AssetManager assets;

    /**
     * initView must run first so that homeAdapter exists before loadData notifies it. assets must
     * be cached before loadData because getJson reaches the AssetManager through this fragment's
     * getAssets.
     */
    public void onCreate(View view, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(view);
        assets = view.getContext().getAssets();
        loadData();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_classfication);
    }

    /**
     * Reads the asset file through getJson, then asks the adapter to redraw from homeList in its
     * current state.
     */
    private void loadData(){
        getJson(this,"category.json");
        homeAdapter.notifyDataSetChanged();
    }
    @SuppressLint("RestrictedApi")
    private void initView(View view) {

        lv_menu = (ListView) view.findViewById(R.id.lv_menu);
        lv_home = (ListView) view.findViewById(R.id.lv_home);
        tv_title = (TextView) view.findViewById(R.id.tv_title);

        homeAdapter = new HomeAdapter(this, homeList);
        lv_home.setAdapter(homeAdapter);
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //显示标题内容

                tv_title.setText(menuList.get(position));

                // Jumps the right list to the first row of the tapped section, so showTitle needs
                // an entry for every menu position.
                lv_home.setSelection(showTitle.get(position));
            }
        });

        //右边
        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //没有滑动，直接返回
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The field starts at 0, which equals SCROLL_STATE_IDLE. So onScroll calls
                    // made before any user scroll, such as during layout, return here.
                    return;
                }
                //找到当前第一个条目在集合中的索引值
                int index = showTitle.indexOf(firstVisibleItem);
                //判断一下是否相同，不相同才做更新
                if (currentItem != index) {
                    // indexOf matches only exact section starts. With showTitle [0, 5, 12], a top
                    // row of 5 gives index 1 and shows menuList[1], while a top row of 7 gives -1
                    // and the title stays as it was.
                    if (index >= 0) {
                        currentItem = index;
                        //设置
                        tv_title.setText(menuList.get(currentItem));
                    }

                }
            }
        });
    }
    /**
     * Reads the whole asset file as UTF-8 and joins its lines with no separator, which JSON
     * tolerates. On IOException it prints the trace and returns whatever was read, which is an
     * empty string if open itself failed.
     */
    public static String getJson(ClassificationFragment context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();

    }

    /**
     * Returns the AssetManager cached in onCreate(View, Bundle), and null before that has run.
     */
    public AssetManager getAssets() {
        return  assets;
    }
}
