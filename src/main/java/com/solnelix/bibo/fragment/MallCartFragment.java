/*
 * Drives the shopping-cart screen: it loads the cart from the server into a CartGoodsAdapter and
 * loads recommended goods into a two-column staggered grid. It also keeps a running selection of
 * count, summed price, delete keys and buy keys. Item check events from EventBus update that
 * selection one item at a time, and the select-all box rebuilds it in bulk. Every successful cart
 * load resets the selection, and onResume and onHiddenChanged reload both lists and untick
 * select-all. A manage toggle switches the bottom button between checkout, which hands buyKeys to
 * ConfirmOrderActivity, and delete, which sends deleteKeys to the server and reloads.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.ConfirmOrderActivity;
import com.solnelix.bibo.activity.GoodsDetailActivity;
import com.solnelix.bibo.adapter.CartGoodsAdapter;
import com.solnelix.bibo.adapter.MallRecommendAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.CartGoodsBean;
import com.solnelix.bibo.bean.MallRecommendBean;
import com.solnelix.bibo.event.CartCheckEvent;
import com.solnelix.bibo.event.CartItemCheckChangeEvent;
import com.solnelix.bibo.event.CartReduceAddEvent;
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城模块的购物车主页面
 */
public class MallCartFragment extends BaseFragment {
	@BindView(R.id.iv_cart_back)
	ImageView ivCartBack;
	@BindView(R.id.tv_cart_title)
	TextView tvCartTitle;
	@BindView(R.id.tv_cart_manager)
	TextView tvCartManager;
	@BindView(R.id.tv_goods_count)
	TextView tvGoodsCount;
	@BindView(R.id.rv_goods)
	RecyclerView rvGoods;
	@BindView(R.id.fl_goods)
	FrameLayout flGoods;
	@BindView(R.id.rv_cart_recommend)
	RecyclerView rvCartRecommend;
	@BindView(R.id.tv_cart_empty)
	TextView cartEmpty;
	@BindView(R.id.rl_cart_submit)
	RelativeLayout cartSubmit;
	@BindView(R.id.cb_checkAll)
	CheckBox checkAll;
	@BindView(R.id.tv_totalPrice)
	TextView totalPrice;
	@BindView(R.id.tv_totalPrice_txt)
	TextView totalPriceText;
	@BindView(R.id.btn_submit)
	TextView btnSubmit;
	Unbinder unbinder;

//	fragment主页面运行所需的Activity上下文对象
	private Activity mActivity;
//	当前选中的商品数量
	private int itemCount = 0;
//	最后的商品总价
	private int lastTotalPrice = 0;
//	当前页面是否是删除模式的标志位
	private boolean deleteMode = false;
//	包含商品删除所需信息的集合
	private List<String> deleteKeys = new ArrayList<>();
//	包含商品结算所需信息的集合
	private ArrayList<String> buyKeys = new ArrayList<>();
//	底部推荐商品已取得的数据
	private List<MallRecommendBean> recommendBeans = new ArrayList<>();
//	底部推荐商品的recycleview适配器
	private MallRecommendAdapter recommendAdapter = new MallRecommendAdapter(recommendBeans);
	/**
	 * Null until the first non-empty cart response, and replaced by a new adapter on each such
	 * response, so every click path checks it for null or emptiness first.
	 */
	private CartGoodsAdapter cartGoodsAdapter;

	@Override
	protected View provideLayoutView() {
		return inflate(R.layout.fragment_mallcart);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept as the context for API callbacks, toasts and the intents this fragment starts.
		mActivity = getActivity();
	}

//	响应全选状态事件,更新全选框
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleCheckStatus(CartCheckEvent event) {
		// Only the box changes here; itemCount, lastTotalPrice and the key lists are left to the
		// item and select-all handlers.
		checkAll.setChecked(event.isCheck());
	}

//	响应加减事件,修改购物车商品数量
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleReduceAddStatus(CartReduceAddEvent event) {
		if (event.isAdd()) {
//			加号被点击
			modifyCart(event.isAdd(), event.getGoodsId(), event.getAttrIds());
		} else {
//			减号被点击
			modifyCart(event.isAdd(), event.getGoodsId(), event.getAttrIds());
		}
	}

	/**
	 * Asks the server for a one-unit change ("inc" or "dec") of the given goods and attribute
	 * combination. On success the whole cart is reloaded, which also resets the current selection
	 * and total to zero.
	 */
	private void modifyCart(boolean add, int goodsId, String attrIds) {
		mLoadingDialog.show();
		String num = add ? "inc" : "dec";
		mCommAPI.modifyCart(num, goodsId, attrIds, 1).enqueue(new CommCallback<BaseDictResponse>(mActivity) {
			@Override
			public void onSuccess(BaseDictResponse data) {
				getCartData();
				mLoadingDialog.dismiss();
			}

			@Override
			public void onFailed(int stateCode, String errorMsg, int errorCode) {
				mLoadingDialog.dismiss();
			}
		});
	}

//	响应单个商品选中状态变化的事件
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleItemCheckStatus(CartItemCheckChangeEvent event) {
		// Tallies are kept incrementally, so each check must be paired with one uncheck of the
		// same item; List.remove drops only the first equal key, so duplicate keys come off one
		// per uncheck.
		CartGoodsBean.GoodsBean goodsBean = event.getGoodsBean();
		if (event.isChecked()) {
//			当前订单选中,增加商品数量和记录所需信息,增加商品总价
			itemCount += 1;
			lastTotalPrice += goodsBean.getPrice();
			deleteKeys.add(event.getDeleteKey());
			buyKeys.add(event.getBuyKey());
		} else {
//			当前订单取消选中,减少商品数量和记录所需信息,减少商品总价
			itemCount -= 1;
			lastTotalPrice -= goodsBean.getPrice();
			deleteKeys.remove(event.getDeleteKey());
			buyKeys.remove(event.getBuyKey());
		}
//		更新UI上的商品总价
		totalPrice.setText(lastTotalPrice + "");
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

//		禁用两个RecyclerView的嵌套滚动
		rvCartRecommend.setNestedScrollingEnabled(false);
		rvGoods.setNestedScrollingEnabled(false);

//		初始化recyclerview的设置
		initRecommendRv();
		// Only getCartData shows the loading dialog; the recommend request runs at the same time
		// without one.
		getCartData();
		getRecommendGoodsData();

//		全选选择框的点击事件
		checkAll.setOnClickListener(view1 -> {
			// Does nothing on an empty or not-yet-loaded cart, so the box can toggle without
			// touching the tallies.
			if (cartGoodsAdapter != null &&
					!cartGoodsAdapter.getData().isEmpty()) {
//				设置Adapter的数据为选中状态
				cartGoodsAdapter.setCheckAll(checkAll.isChecked());
//				刷新数据,更新recyclerView
				cartGoodsAdapter.notifyDataSetChanged();
				int lastItemCount;
				int lastItemPrice;
				if (checkAll.isChecked()) {
//				选择全选时,计算选中商品次数和总价,以及记录删除所需的数据集合
					List<CartGoodsBean> goodsBeanList = cartGoodsAdapter.getData();
					lastItemCount = 0;
					lastItemPrice = 0;
					deleteKeys.clear();
					buyKeys.clear();
					// Counts every item across all shop groups, adding each item's getPrice()
					// once. Example: shop groups holding items priced 30 and 20, and 50, give
					// itemCount 3 and lastTotalPrice 100.
					for (int i = 0; i < goodsBeanList.size(); i++) {
//				遍历数组,计算总次数
						lastItemCount += goodsBeanList.get(i).getGoods().size();
						for (int j = 0; j < goodsBeanList.get(i).getGoods().size(); j++) {
//				遍历集合,计算总价格,记录删除商品所需的信息
							lastItemPrice += goodsBeanList.get(i).getGoods().get(j).getPrice();
							// Delete keys take the form shopId:goodsId:attr_ids, and buy keys take
							// the form goodsId:attr_ids:num. For shop 7 and goods 12 with attr_ids
							// x and num 2, this gives "7:12:x" and "12:x:2".
							String deleteInfo = goodsBeanList.get(i).getShop().getId() + ":"
									+ goodsBeanList.get(i).getGoods().get(j).getId() + ":" + goodsBeanList.get(i).getGoods().get(j).getAttr_ids();
							deleteKeys.add(deleteInfo);
							String buyInfo = goodsBeanList.get(i).getGoods().get(j).getId() + ":" +
									goodsBeanList.get(i).getGoods().get(j).getAttr_ids() + ":" +
									goodsBeanList.get(i).getGoods().get(j).getNum();
							buyKeys.add(buyInfo);
						}
					}
					itemCount = lastItemCount;
					lastTotalPrice = lastItemPrice;
				} else {
//					选择取消全选时,重置选中次数和总价,以及清空删除所需的数据集合
					itemCount = 0;
					lastTotalPrice = 0;
					deleteKeys.clear();
					buyKeys.clear();
				}
				totalPrice.setText(lastTotalPrice + "");
			}
		});
		// Events from item views reach this fragment only after this call and until onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
	}

	/**
	 * Every success, empty or not, clears the keys, count and shown total, because the adapter
	 * those checks came from is about to be replaced or hidden.
	 */
	private void getCartData() {
		mLoadingDialog.show();
		mCommAPI.getCartData().enqueue(new CommCallback<BaseDictResponse<List<CartGoodsBean>>>(mActivity) {
			@Override
			public void onSuccess(BaseDictResponse<List<CartGoodsBean>> dictResponse) {
				mLoadingDialog.dismiss();
//				初始化选中商品状态
				buyKeys.clear();
				deleteKeys.clear();
				itemCount = 0;
				lastTotalPrice = 0;
				totalPrice.setText(lastTotalPrice + "");
				if (dictResponse != null && dictResponse.getResult() != null
						&& !dictResponse.getResult().isEmpty()) {
//					数据正常,设置recyclerview的样式
					flGoods.setVisibility(View.VISIBLE);
					cartEmpty.setVisibility(View.GONE);
					cartSubmit.setVisibility(View.VISIBLE);

//					初始化recyclerview的适配器以及样式设定
					cartGoodsAdapter = new CartGoodsAdapter(dictResponse.getResult());
					rvGoods.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
					rvGoods.setAdapter(cartGoodsAdapter);
//					计算商品总数
					int goodsCount = 0;
					// The shown count is items across all shop groups. For example, groups with 2
					// and 1 goods show "共3件商品".
					for (int i = 0; i < dictResponse.getResult().size(); i++) {
						goodsCount = goodsCount + dictResponse.getResult().get(i).getGoods().size();
					}
					tvGoodsCount.setText("共" + goodsCount + "件商品");
				} else {
//					数据为空时的样式设置
					cartEmpty.setVisibility(View.VISIBLE);
					flGoods.setVisibility(View.GONE);
					cartSubmit.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailed(int stateCode, String errorMsg, int errorCode) {
				// On failure the previous list, tallies and visibility stay as they were.
				mLoadingDialog.dismiss();
			}
		});
	}

	/**
	 * Requests goods with is_recommend set to true. A null result or a failed request leaves the
	 * grid showing whatever it held before.
	 */
	private void getRecommendGoodsData() {
		HashMap<String, Object> pamas = new HashMap<>();
		pamas.put("is_recommend", true);
		mCommAPI.getGoods(pamas).enqueue(new CommCallback<BaseDictResponse<List<MallRecommendBean>>>(mActivity) {
			@Override
			public void onSuccess(BaseDictResponse<List<MallRecommendBean>> dictResponse) {
				if (dictResponse != null && dictResponse.getResult() != null) {
					recommendAdapter.setNewData(dictResponse.getResult());
				}
			}

			@Override
			public void onFailed(int stateCode, String errorMsg, int errorCode) {

			}
		});
	}

	private void initRecommendRv() {
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		rvCartRecommend.setLayoutManager(layoutManager);
		rvCartRecommend.setAdapter(recommendAdapter);

		recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
			List<MallRecommendBean> data = recommendAdapter.getData();
			// Reads the adapter's current data at click time, so the position matches the most
			// recently loaded list.
			startActivity(GoodsDetailActivity.newIntent(mActivity, data.get(position).getId()));
		});
	}

//	页面重新显示时,重新加载数据
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible again reloads both lists and clears the select-all state; hiding does
		// nothing.
		if (!hidden){
			getCartData();
			getRecommendGoodsData();
//			设置全选框为未选中状态
			checkAll.setChecked(false);
			if (cartGoodsAdapter != null) {
				cartGoodsAdapter.setCheckAll(checkAll.isChecked());
				cartGoodsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@OnClick({R.id.iv_cart_back, R.id.btn_submit, R.id.tv_cart_manager})
	public void onViewClicked(View view) {
		// The submit button's action depends on deleteMode, which only the manage button and a
		// successful delete change.
		switch (view.getId()) {
			case R.id.iv_cart_back:
				mActivity.finish();
				break;
//			管理模式选中按钮
			case R.id.tv_cart_manager:
				if (cartGoodsAdapter == null
						|| cartGoodsAdapter.getData() == null
						|| cartGoodsAdapter.getData().isEmpty()) {
					Toast.makeText(mActivity, "购物车还没有商品,请添加商品后再操作", Toast.LENGTH_SHORT).show();
				} else {
					if (deleteMode) {
//					从删除模式切换为结算模式
						deleteModeSwitch(false, "管理", "结算", View.VISIBLE);
					} else {
//					从结算模式切换为删除模式
						deleteModeSwitch(true, "确定", "删除", View.GONE);
					}
				}
				break;
			case R.id.btn_submit:
				// The itemCount check comes first, then the key list for the current mode must
				// also be non-empty.
				if (itemCount <= 0) {
					Toast.makeText(mActivity, "请至少选择一个商品", Toast.LENGTH_SHORT).show();
				} else {
					if (deleteMode) {
//					删除模式下的删除按钮
						if (deleteKeys == null || deleteKeys.isEmpty()) {
							Toast.makeText(mActivity, "请至少选择一个商品", Toast.LENGTH_SHORT).show();
						} else {
//						进行商品删除
							deleteCartGoods();
						}
					} else {
//						结算模式下的结算按钮
						if (buyKeys == null || buyKeys.isEmpty()) {
							Toast.makeText(mActivity, "请至少选择一个商品", Toast.LENGTH_SHORT).show();
						} else {
							startActivity(ConfirmOrderActivity.newIntent(mActivity, buyKeys));
						}
					}
				}
				break;
		}
	}

	/**
	 * The key list is copied into an array because deleteCartData takes a String array.
	 */
	private void deleteCartGoods() {
		String[] keys = new String[deleteKeys.size()];
		for (int i = 0; i < deleteKeys.size(); i++) {
			keys[i] = deleteKeys.get(i);
		}

		mLoadingDialog.show();
		mCommAPI.deleteCartData(keys).enqueue(new CommCallback<BaseDictResponse>(mActivity) {
			@Override
			public void onSuccess(BaseDictResponse data) {
				mLoadingDialog.dismiss();
				Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
//				重新获取购物车商品数据,刷新购物车页面
				getCartData();
//				切换回结算模式
				deleteModeSwitch(false, "管理", "结算", View.VISIBLE);

			}

			@Override
			public void onFailed(int stateCode, String errorMsg, int errorCode) {
				mLoadingDialog.dismiss();
			}
		});
	}

//	按钮状态和页面显示切换
	private void deleteModeSwitch(boolean deleteMode, String manage, String submit, int visibility) {
//		模式标志位和按钮的文字状态
		this.deleteMode = deleteMode;
		tvCartManager.setText(manage);
		btnSubmit.setText(submit);
//		价格高亮文字和总价的隐藏/显示
		totalPriceText.setVisibility(visibility);
		totalPrice.setVisibility(visibility);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The same reload-and-untick sequence runs here as in onHiddenChanged, so each return to
		// the foreground starts with nothing selected.
		getCartData();
		getRecommendGoodsData();
//		初始化全选状态
		checkAll.setChecked(false);
		if (cartGoodsAdapter != null) {
			cartGoodsAdapter.setCheckAll(checkAll.isChecked());
			cartGoodsAdapter.notifyDataSetChanged();
		}
	}
}
